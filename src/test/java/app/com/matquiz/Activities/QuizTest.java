/*
 * Robolectric tests of the quiz screen: a whole ten-question run from the level grid, how answers
 * and time change the score and question count, leaving mid-quiz, keeping the best score, the
 * result dialog's replay, and the form of each category's questions.
 */
package app.com.matquiz.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.com.mathsgame.ave.R;
import app.com.matquiz.dialog.ResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Constructing Quiz_Activity first stores the category and level that the built screen then
     * reads; setup() takes it through create, start and resume.
     */
    static ActivityController<Quiz_Activity> quiz(int category, int level) {
        new Quiz_Activity(category, level);
        return Robolectric.buildActivity(Quiz_Activity.class).setup();
    }

    /**
     * Multiplication (category 2), level 1: every answer is right, and 1100 ms lets each answer's
     * pause pass before the next question is checked; the score must then be saved under
     * MULTIPLICATION0 and shown in a dialog that can't be cancelled.
     */
    @Test
    public void tenRightAnswersFromTheGridEndInTheSavedResult() throws Exception {
        SelectLevel grid = SelectLevelTest.openGrid(R.id.bt_multiplication);
        SelectLevelTest.tap(grid, 0);
        Quiz_Activity quiz = (Quiz_Activity) Screens.next(grid);
        for (int i = 1; i <= 10; i++) {
            assertEquals(i + "/10", quiz.statusView.getText());
            Screens.rightAnswer(quiz).performClick();
            Screens.idle(1100);
        }
        assertTrue(quiz.score >= 1000);
        assertEquals(quiz.score, PreferenceManager.getDefaultSharedPreferences(quiz)
                .getInt("MULTIPLICATION0", 0));

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertFalse(shadowOf(result).isCancelable());
        assertEquals("Score: " + quiz.score,
                ((TextView) result.findViewById(R.id.tv_score)).getText());
        result.findViewById(R.id.bt_levels).performClick();
        assertTrue(quiz.isFinishing());
        // The levels button finishes the quiz and opens category 2's grid, where levelScores[1] is
        // then expected to be 1.
        grid = (SelectLevel) Screens.next(quiz);
        assertEquals(2, SelectLevel.category);
        assertEquals(1, grid.levelScores[1]);
    }

    @Test
    public void scoreCountsSecondsLeftAndWrongOrLateOrLeftAnswersNothing() {
        ActivityController<Quiz_Activity> controller = quiz(0, 0);
        Quiz_Activity quiz = controller.get();
        // Answering after 2.5 s is expected to earn 100 plus 8 for each of the 7 seconds counted
        // as left, 156 in all.
        Screens.idle(2500);
        TextView right = Screens.rightAnswer(quiz);
        right.performClick();
        assertEquals(100 + 7 * 8, quiz.score);
        assertEquals(Color.GREEN, right.getCurrentTextColor());
        Screens.idle(1100);

        // Picks a view showing a wrong answer: answer1, unless that one is right.
        TextView wrong = quiz.answer1View == Screens.rightAnswer(quiz)
                ? quiz.answer2View : quiz.answer1View;
        wrong.performClick();
        assertEquals(Color.RED, wrong.getCurrentTextColor());
        Screens.idle(500);

        // The wrong answer adds nothing; after its pause and ten more seconds without an answer
        // the quiz is at questionIndex 3, and pausing and resuming moves it on once more without
        // changing the score.
        Screens.idle(10000);
        assertEquals(3, quiz.questionIndex);
        Screens.idle(500);
        controller.pause().resume();
        assertEquals(4, quiz.questionIndex);
        assertEquals(156, quiz.score);
    }

    @Test
    public void leavingInTheDelayAfterAnAnswerSkipsNoQuestionAndStopsTheQuiz() {
        ActivityController<Quiz_Activity> controller = quiz(0, 0);
        Quiz_Activity quiz = controller.get();
        Screens.rightAnswer(quiz).performClick();
        // Pausing and resuming during the pause after an answer must not skip a question, so 1100
        // ms later the second of ten is showing.
        controller.pause().resume();
        Screens.idle(1100);
        assertEquals("2/10", quiz.statusView.getText());

        Screens.rightAnswer(quiz).performClick();
        // Going back during that pause stops the quiz: eleven seconds later it still stands at
        // question 2.
        quiz.onBackPressed();
        Screens.idle(11000);
        assertEquals("2/10", quiz.statusView.getText());
        assertEquals(2, quiz.questionIndex);
    }

    @Test
    public void highScoreIsKeptUnlessBeaten() {
        Quiz_Activity quiz = quiz(3, 4).get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(quiz);
        // With 1000 stored for DIVISION4, a score of 900 leaves it and 1200 replaces it.
        prefs.edit().putInt("DIVISION4", 1000).apply();
        quiz.score = 900;
        quiz.saveHighScore(3);
        assertEquals(1000, prefs.getInt("DIVISION4", 0));
        quiz.score = 1200;
        quiz.saveHighScore(3);
        assertEquals(1200, prefs.getInt("DIVISION4", 0));
    }

    @Test
    public void resultDialogReplaysTheSameLevel() {
        Quiz_Activity quiz = quiz(5, 7).get();
        // Replay must finish this quiz and leave category 5 and level 7 set for the quiz it
        // starts.
        ResultDialog result = new ResultDialog(quiz, 500, 2, 5, 7);
        result.show();
        result.findViewById(R.id.bt_replay).performClick();
        assertTrue(quiz.isFinishing());
        assertEquals(Quiz_Activity.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, Quiz_Activity.category);
        assertEquals(7, Quiz_Activity.level);
    }

    @Test
    public void eachCategoryAsksAQuestionWhoseElementOneIsTheAnswer() {
        // generateQuestion returns the shown text, then the answer: an "a+b=?" style sum with a
        // negative right operand in parentheses, a power as an HTML superscript with a one-digit
        // exponent, or a root whose radicand sits between &nbsp; entities.
        Pattern binary = Pattern.compile("(-?\\d+)([-+x/])\\(?(-?\\d+)\\)?=\\?");
        Pattern power = Pattern.compile("(-?\\d+)<sup>(\\d)</sup>=\\?");
        Pattern root = Pattern.compile(".*&nbsp;(\\d+)&nbsp;.*=\\?");
        for (int category = 0; category <= 6; category++)
            for (int level : new int[]{0, 1, 2, 9, 40}) {
                String[] question = Quiz_Activity.generateQuestion(level, category);
                long answer = Long.parseLong(question[1]);
                Matcher m;
                if ((m = power.matcher(question[0])).matches()) {
                    assertEquals(question[0], (long) Math.pow(Long.parseLong(m.group(1)),
                            Long.parseLong(m.group(2))), answer);
                } else if ((m = root.matcher(question[0])).matches()) {
                    assertEquals(question[0], Long.parseLong(m.group(1)), answer * answer);
                } else {
                    assertTrue(question[0], (m = binary.matcher(question[0])).matches());
                    long a = Long.parseLong(m.group(1)), b = Long.parseLong(m.group(3));
                    switch (m.group(2)) {
                        case "+": assertEquals(a + b, answer); break;
                        case "-": assertEquals(a - b, answer); break;
                        case "x": assertEquals(a * b, answer); break;
                        // Division must come out exact: a equals the answer times b.
                        default: assertEquals(question[0], a, answer * b);
                    }
                }
                // Each special form belongs to one category only: powers to 4, roots to 5, and a
                // digit followed by / to 3.
                assertEquals(category == 4, power.matcher(question[0]).matches());
                assertEquals(category == 5, root.matcher(question[0]).matches());
                assertEquals(category == 3, question[0].matches(".*\\d/.*"));
            }
    }
}
