package app.com.matquiz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.com.mathsgame.ave.R;
import app.com.matquiz.Activities.Quiz_Activity;
import app.com.matquiz.Activities.SelectLevel;

/**
 * Shown after the tenth question: the score, and the way on, since the quiz makes it impossible
 * to cancel. Either button closes the quiz screen.
 */
public class ResultDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    int category;
    int level;

    /** The quiz passes 2 as the third argument; nothing says what it means, so it is not used. */
    public ResultDialog(Activity activity, int score, int unused, int category, int level) {
        super(activity);
        this.activity = activity;
        this.category = category;
        this.level = level;
        // A window feature has to be requested before setContentView, which would otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_result);

        ((TextView) findViewById(R.id.tv_score)).setText(
                activity.getResources().getString(R.string.score) + ": " + score);
        findViewById(R.id.bt_replay).setOnClickListener(this);
        findViewById(R.id.bt_levels).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Constructing either activity only sets its static category (and level), which the
        // started activity then reads.
        Activity next;
        if (view.getId() == R.id.bt_replay)
            next = new Quiz_Activity(category, level);
        else
            next = new SelectLevel(category);
        // Dismissing before the activity finishes keeps the dialog's window from outliving it.
        dismiss();
        activity.startActivity(new Intent(activity, next.getClass()));
        // Finishing the quiz means Back on the next screen does not return to a finished quiz.
        activity.finish();
    }
}
