/*
 * Runs a ten-question timed arithmetic quiz for one category and level. Both are read from static
 * fields that SelectLevel sets by calling the two-argument constructor before it starts this
 * activity by class. onCreate binds the views, loads the mute setting and two sounds, then calls
 * nextQuestion. nextQuestion builds a question with generateQuestion, shuffles its four choices
 * into options and starts the countdown. A click, or the timer running out, goes to checkAnswer,
 * which scores the answer against problem[1], locks the answers and posts nextQuestion through
 * handler. After the tenth answer nextQuestion saves a high score and shows a ResultDialog.
 */
package app.com.matquiz.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.com.mathsgame.ave.R;
import app.com.matquiz.animation.ProgressAnimation;
import app.com.matquiz.dialog.ResultDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.locale.util.LocaleHelper;
import com.robinhood.ticker.TickerView;
import com.robinhood.ticker.TickerUtils;

import java.util.Random;

public class Quiz_Activity extends AppCompatActivity implements View.OnClickListener {

    Context context;

    CardView answerCard1;
    CardView answerCard2;
    CardView answerCard3;
    CardView answerCard4;

    /**
     * Counts answered questions. checkAnswer increments it before nextQuestion reads it, so 0 to 9
     * show a question and 10 ends the quiz.
     */
    int questionIndex = 0;
    /**
     * Output of generateQuestion: [0] question markup, [1] correct answer, [2] to [4] wrong
     * answers.
     */
    String[] problem;
    /**
     * A shuffled copy of problem[1] to problem[4], in the order shown on the four answer views.
     */
    String[] options;
    int score = 0;
    /**
     * Static because Android creates the running activity with the no-argument constructor, so
     * values passed to the other constructor reach it only through these fields.
     */
    static int level;
    static int category;

    Chronometer chronometer;
    long elapsedTime;

    /**
     * STARTED while a question waits for an answer, STOPPED once checkAnswer runs; onPostResume
     * uses it to decide whether an interrupted question must be closed.
     */
    private enum GameState {
        STARTED, STOPPED
    }

    private GameState state = GameState.STOPPED;

    /**
     * Per-question time in milliseconds. It is declared above countDownTimer because field
     * initializers run in textual order, and the timer reads it when it is built.
     */
    private long totalTime = 10000;
    private SoundPool soundPool;
    /** Runs the delayed nextQuestion after an answer; cleared when the quiz is left. */
    Handler handler = new Handler();
    /**
     * [0] is the correct-answer sound and [1] the wrong-answer sound, as returned by
     * SoundPool.load in onCreate.
     */
    int[] soundIds;
    TextView statusView;
    TextView levelView;
    TextView typeView;
    ProgressBar progressBar;
    TextView questionView;
    TextView answer1View;
    TextView answer2View;
    TextView answer3View;
    TextView answer4View;
    TickerView timeTicker;
    TickerView scoreTicker;
    /**
     * Set in onPause and consumed in onPostResume.
     */
    boolean paused = false;
    SharedPreferences prefs;
    boolean muted = false;

    public Quiz_Activity(int category, int level) {
        Quiz_Activity.category = category;
        Quiz_Activity.level = level;
    }

    public Quiz_Activity() {

    }

    /**
     * A 1 ms interval asks for a tick as often as possible, so the bar and ticker update almost
     * continuously.
     */
    CountDownTimer countDownTimer = new CountDownTimer(totalTime, 1) {
        public void onTick(long millisUntilFinished) {
            // With 10000 ms the bar's max is 100; for example, 7350 ms left gives progress 73.
            progressBar.setProgress((int) (millisUntilFinished / 100));
            // 7350 ms shows "7"; checkAnswer parses this text as the time bonus.
            timeTicker.setText("" + (millisUntilFinished / 1000));

        }

        // Passing questionView makes the check compare the question text, which ends in "=?", with
        // the numeric answer, so it never matches and counts as wrong.
        public void onFinish() {
            resetProgress();
            checkAnswer(questionView);
        }
    };

    /**
     * 0 disables both the text views and the cards; any other value enables them. This stops a
     * second answer during the delay before nextQuestion.
     */
    private void setAnswersClickable(int clickable) {
        if (clickable == 0) {
            answer1View.setClickable(false);
            answer2View.setClickable(false);
            answer3View.setClickable(false);
            answer4View.setClickable(false);

            answerCard1.setClickable(false);
            answerCard2.setClickable(false);
            answerCard3.setClickable(false);
            answerCard4.setClickable(false);
        } else {
            answer1View.setClickable(true);
            answer2View.setClickable(true);
            answer3View.setClickable(true);
            answer4View.setClickable(true);

            answerCard1.setClickable(true);
            answerCard2.setClickable(true);
            answerCard3.setClickable(true);
            answerCard4.setClickable(true);
        }
    }

    /**
     * With 10000 ms this sets max 200 and progress 10.
     */
    private void resetProgress() {
        progressBar.setMax((int) totalTime / 50);
        progressBar.setProgress((int) totalTime / 1000);

    }

    private void updateElapsed() {
        elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();
    }

    private void resetAnswerColors() {
        questionView.setTextColor(Color.BLACK);
        answer1View.setTextColor(Color.BLACK);
        answer2View.setTextColor(Color.BLACK);
        answer3View.setTextColor(Color.BLACK);
        answer4View.setTextColor(Color.BLACK);
    }

    /**
     * Order matters: the state and index change first, and the timer is cancelled so onFinish
     * cannot call this again for the same question.
     */
    public void checkAnswer(TextView clicked) {
        state = GameState.STOPPED;
        questionIndex++;
        countDownTimer.cancel();
        progressBar.setMax((int) totalTime / 100);
        // Animates the bar from where the countdown left it down to 0 over one second.
        ProgressAnimation anim = new ProgressAnimation(progressBar, progressBar.getProgress(), 0);
        anim.setDuration(1000);
        progressBar.startAnimation(anim);
        // questionView's text never equals a number, so a timeout always takes the wrong branch.
        if (clicked.getText().equals(problem[1])) {

            if (!muted)
                soundPool.play(soundIds[0], 1.0f, 1.0f, 1, 0, 1.0f);
            // The bonus comes from the seconds still shown on the ticker when the answer lands.
            addScore(Integer.parseInt(timeTicker.getText()));
            scoreTicker.setText("" + score);
            clicked.setTextColor(Color.GREEN);

            setAnswersClickable(0);

            // 1100 ms outlasts the 1000 ms bar animation, so the green answer stays visible until
            // the animation ends.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    nextQuestion();
                }
            }, 1100);
        } else {
            if (!muted)
                soundPool.play(soundIds[1], 1.0f, 1.0f, 1, 0, 1.0f);

            clicked.setTextColor(Color.RED);
            setAnswersClickable(0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    nextQuestion();
                }
            }, 500);
        }
    }

    /**
     * Wraps the context with LocaleHelper so resources load in the chosen language; if wrapping
     * throws, the plain context is used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context newContext = null;
        try {
            newContext = LocaleHelper.wrap(newBase);
        } catch (Exception e) {
            newContext = newBase;
        }
        super.attachBaseContext(newContext);



    }


    /**
     * 100 points plus 8 per remaining second; an answer with 7 seconds left adds 100 + 56 = 156.
     */
    public void addScore(int time) {
        score = score + 100 + time * 8;
    }

    /**
     * The key is the category name plus the level, for example category 2 at level 4 gives
     * "MULTIPLICATION4", the same keys SelectLevel.loadProgress reads. The value is only written
     * when the new score beats the stored one, and a score of 0 is never stored.
     */
    void saveHighScore(int category) {
        prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        SharedPreferences.Editor editor = prefs.edit();
        String abbrev = "";

        switch (category) {
            case 0:
                abbrev = "ADDITION";
                break;
            case 1:
                abbrev = "SUBTRACTION";
                break;
            case 2:
                abbrev = "MULTIPLICATION";
                break;
            case 3:
                abbrev = "DIVISION";
                break;
            case 4:
                abbrev = "POWERED";
                break;
            case 5:
                abbrev = "ROOT";
                break;
            case 6:
                abbrev = "MIXED";
                break;
        }

        int savedHigh = prefs.getInt(abbrev+level, 0);

        if (savedHigh < score)
            editor.putInt(abbrev + level, score);


        editor.apply();
    }

    /**
     * Returns the localized category name; a category outside 0 to 6 gives " ".
     */
    String getOperationName(int category) {


        String name = " ";
        switch (category) {
            case 0:
                name = getResources().getString(R.string.ADDITION);
                break;
            case 1:
                name = getResources().getString(R.string.SUBTRACTION);
                break;
            case 2:
                name = getResources().getString(R.string.MULTIPLICATION);
                break;
            case 3:
                name = getResources().getString(R.string.DIVISION);
                break;
            case 4:
                name = getResources().getString(R.string.POWERED);
                break;
            case 5:
                name = getResources().getString(R.string.ROOT);
                break;
            case 6:
                name = getResources().getString(R.string.MIXED);
                break;
        }
        return name;
    }

    /**
     * Called from onCreate and from the delayed runnables in checkAnswer. The index has already
     * moved past the last answered question.
     */
    public void nextQuestion() {


        if (questionIndex < 10) {
            state = GameState.STARTED;
            setAnswersClickable(1);
            resetAnswerColors();

            // Shows the upcoming question number, for example "3/10" when two are answered.
            statusView.setText((questionIndex + 1) + "/10");
            progressBar.setMax((int) totalTime / 100);
            progressBar.setProgress((int) totalTime / 1000);
            // Restarts the countdown from totalTime for this question.
            countDownTimer.start();

            problem = generateQuestion(level, category);
            options = new String[4];

            // Copies the correct answer and the three wrong ones before shuffling, so problem[1]
            // still holds the answer that checkAnswer compares against.
            for (int i = 0; i < 4; i++) {
                options[i] = problem[i + 1];
            }
            shuffleOptions();
            // The two-argument Html.fromHtml exists only from API 24, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                questionView.setText(Html.fromHtml(problem[0], Html.FROM_HTML_MODE_COMPACT));
            } else {
                questionView.setText(Html.fromHtml(problem[0]));

            }
            answer1View.setText(options[0]);
            answer2View.setText(options[1]);
            answer3View.setText(options[2]);
            answer4View.setText(options[3]);

            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            updateElapsed();
        } else {
            // All ten questions are done: the score is stored first, then the dialog is shown. It
            // cannot be cancelled, so the quiz is left only through its own controls.
            saveHighScore(category);
            ResultDialog resultDialog = new ResultDialog(Quiz_Activity.this, score, 2, category, level);
            resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            resultDialog.setCancelable(false);
            resultDialog.show();
        }
    }

    /**
     * Levels 0 and 1 draw from 0 to 9. A higher level L draws from -5L to 5L-1. The loop redraws
     * any value v with min/2 <= v <= range/4. Level 0 therefore keeps only 3 to 9, and level 4
     * (min -20, range 40) keeps -20 to -11 and 11 to 19. Zero is always rejected.
     */
    public static int[] generateOperands(int level, int numberOfNumbers) {
        int min = 0;
        int max = 10;

        if (level > 1) {
            min = -level * 5;
            max = level * 5;
        }

        int[] operands = new int[numberOfNumbers];

        int range = max - min;

        Random rnd = new Random();

        for (int i = 0; i < numberOfNumbers; i++) {


            operands[i] = rnd.nextInt(range) + min;
            while (operands[i] <= range / 4 && operands[i] >= min / 2) {
                operands[i] = rnd.nextInt(range) + min;

            }

        }

        return operands;
    }

    /**
     * Returns five strings: question markup, the correct result, and three wrong answers. Category
     * 6 is first replaced by 0, 1 or 2.
     */
    public static String[] generateQuestion(int level, int category) {

        String[] output = new String[5];
        int[] operands;
        int result = 0;
        Random rnd = new Random();
        //mixed!!!
        if (category == 6) {
            category = rnd.nextInt(3);

        }

        // Multiplication uses half the level, so level 5 draws operands as level 2 does.
        int levelConversion = level;
        if (category == 2)
            levelConversion = level / 2;
        operands = generateOperands(levelConversion, 2);

        //generate divided proper!
        if (category == 3)
            operands[0] = operands[0] * operands[1];

        //exp
        if (category == 4)
            operands[1] = rnd.nextInt(2) + 2;


        output[0] = "" + operands[0];

        switch (category) {
            case 0:
                result = operands[0] + operands[1];
                output[0] = output[0] + "+";
                break;
            case 1:
                result = operands[0] - operands[1];
                output[0] = output[0] + "-";
                break;
            case 2:
                result = operands[0] * operands[1];
                output[0] = output[0] + "x";
                break;
            case 3:
                result = operands[0] / operands[1];
                output[0] = output[0] + "/";
                break;
            case 4:
                output[0] = operands[0] + "<sup>" + operands[1] + "</sup>";
                result = (int) (Math.pow(operands[0], operands[1]));
                break;
            case 5:
                // Squaring first makes the root exact and non-negative: a base of -7 shows √49
                // with the answer 7.
                operands[0] = (int) Math.pow(operands[0], 2);
                result = (int) (Math.sqrt(operands[0]));
                output[0] = "<span style=\"white-space: nowrap; font-size:larger\">&radic;<span style=\"text-decoration:overline;\">&nbsp;" + operands[0] + "&nbsp;</span></span>";
                break;
        }

        // Only the four basic operators append the second operand; negative values are bracketed,
        // as in "5-(-3)=?".
        if (category < 4) {
            if (operands[1] < 0) {
                output[0] = output[0] + "(" + operands[1] + ")";
            } else {
                output[0] = output[0] + operands[1];
            }
        }
        output[0] = output[0] + "=?";
        output[1] = "" + result;
        // In Java integer division direction*5/2 is ±2, ±5 or ±7 for i = 2, 3 or 4. Adding 0 or 1
        // gives offsets {-2,-1,2,3}, {-5,-4,5,6} and {-7,-6,7,8}. These sets do not overlap and
        // none is 0, so all four choices always differ.
        for (int i = 2; i < 5; i++) {
            int direction = 1;
            if (rnd.nextInt(10) % 2 == 0)
                direction = -1 * (i - 1);
            else
                direction = 1 * (i - 1);

            output[i] = "" + (result + (rnd.nextInt(2) + direction * 5 / 2));

        }


        return output;
    }


    /**
     * Swaps each of the first three slots with a random slot from all four; the hard-coded 4
     * requires options to have exactly four entries.
     */
    public void shuffleOptions() {


        Random rand = new Random();

        for (int i = 0; i != options.length - 1; ++i) {
            int n = rand.nextInt(4);

            String temp = options[i];
            options[i] = options[n];
            options[n] = temp;
        }
    }

    /**
     * Cancels the timer and any posted nextQuestion so neither runs after finish. The SelectLevel
     * constructor only sets its static category before that activity is started by class.
     */
    @Override
    public void onBackPressed() {
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        SelectLevel selectLevelActivity = new SelectLevel(category);
        startActivity(new Intent(getApplicationContext(), selectLevelActivity.getClass()));
        finish();
    }

    /**
     * Each card and its text view route to the same answer view, so both kinds of tap are scored
     * the same way.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Answer1:
                checkAnswer(answer1View);
                break;

            case R.id.tv_Answer2:
                checkAnswer(answer2View);
                break;

            case R.id.tv_Answer3:
                checkAnswer(answer3View);
                break;

            case R.id.tv_Answer4:
                checkAnswer(answer4View);
                break;

            case R.id.card_answer1:
                checkAnswer(answer1View);
                break;
            case R.id.card_answer2:
                checkAnswer(answer2View);
                break;
            case R.id.card_answer3:
                checkAnswer(answer3View);
                break;
            case R.id.card_answer4:
                checkAnswer(answer4View);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        progressBar = findViewById(R.id.progressbar);
        chronometer = findViewById(R.id.chronometer2);

        questionView = findViewById(R.id.tv_Question);
        answer1View = findViewById(R.id.tv_Answer1);
        answer2View = findViewById(R.id.tv_Answer2);
        answer3View = findViewById(R.id.tv_Answer3);
        answer4View = findViewById(R.id.tv_Answer4);
        statusView = findViewById(R.id.tv_status);

        answer1View.setOnClickListener(this);
        answer2View.setOnClickListener(this);
        answer3View.setOnClickListener(this);
        answer4View.setOnClickListener(this);

        timeTicker = findViewById(R.id.timeticker);
        timeTicker.setCharacterList(TickerUtils.getDefaultNumberList());
        timeTicker.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeTicker.setTextSize(50f);
        timeTicker.setGravity(Gravity.CENTER);
        timeTicker.setText("0");
        context = getApplicationContext();

        scoreTicker = findViewById(R.id.score);
        scoreTicker.setCharacterList(TickerUtils.getDefaultNumberList());
        scoreTicker.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        scoreTicker.setTextSize(50f);
        scoreTicker.setGravity(Gravity.CENTER);
        scoreTicker.setText("0");
        scoreTicker.setTextColor(Color.WHITE);

        answerCard1 = findViewById(R.id.card_answer1);
        answerCard2 = findViewById(R.id.card_answer2);
        answerCard3 = findViewById(R.id.card_answer3);
        answerCard4 = findViewById(R.id.card_answer4);

        answerCard1.setOnClickListener(this);
        answerCard2.setOnClickListener(this);
        answerCard3.setOnClickListener(this);
        answerCard4.setOnClickListener(this);


        progressBar.setMax((int) totalTime / 50);
        progressBar.setProgress((int) totalTime / 1000);

        progressBar.setProgress(100);
        statusView.setText((questionIndex + 1) + "/15");

        typeView = findViewById(R.id.tv_type);
        typeView.setText(getOperationName(category));

        levelView = findViewById(R.id.tv_level);
        // Levels are stored from 0 but shown from 1.
        levelView.setText(getResources().getString(R.string.level) + ":" + (level + 1));


        prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        // "isMute" is the key Settings_Activity writes.
        muted = prefs.getBoolean("isMute", false);

        // SoundPool.Builder exists only from API 21; older devices use the deprecated constructor
        // with one stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        soundIds = new int[2];
        soundIds[0] = soundPool.load(context, R.raw.correct, 1);
        soundIds[1] = soundPool.load(context, R.raw.rightover, 1);

        state = GameState.STARTED;
        countDownTimer.cancel();
        countDownTimer.start();
        nextQuestion();

    }

    /**
     * Removing the posted runnables keeps nextQuestion from touching views or showing a dialog
     * after destroy; the pool's native resources are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        soundPool.release();

    }

    /**
     * Cancelling here keeps onFinish from scoring a timeout while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        countDownTimer.cancel();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // returning from the background counts the interrupted question as answered, if one was
        // still open
        if (paused && state == GameState.STARTED) {
            checkAnswer(questionView);
            paused = false;
        }

    }


}
