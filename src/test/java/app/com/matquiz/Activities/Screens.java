package app.com.matquiz.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Follows the app from screen to screen in Robolectric, as a person tapping through it would. */
class Screens {

    /** Starts the manifest's launcher activity and returns the screen the splash hands over to. */
    static Activity launch() throws Exception {
        // The launch intent comes from the manifest, so tests enter where a person would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launcher);
        // Idling for the splash delay runs its posted hand-over.
        idle(SplashActivity.SPLASH_TIME);
        return next(splash);
    }

    /** The oldest screen the given one started that no call took yet, created and resumed; or null. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent keeps its extras. setup creates, starts and resumes the activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The answer view that shows the quiz's right answer. */
    static TextView rightAnswer(Quiz_Activity quiz) {
        for (TextView answer : new TextView[]{quiz.answer1View, quiz.answer2View, quiz.answer3View,
                quiz.answer4View})
            if (answer.getText().equals(quiz.problem[1]))
                return answer;
        throw new AssertionError("no answer shows " + quiz.problem[1]);
    }

    static void idle(long millis) {
        // This advances the main looper's clock and runs whatever falls due, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
