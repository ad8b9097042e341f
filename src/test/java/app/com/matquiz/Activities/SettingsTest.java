/*
 * Robolectric tests of the settings screen: the sound button's stored mute choice and its effect
 * on the next quiz, and the language screen's restart through the splash into the chosen language.
 */
package app.com.matquiz.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;

import app.com.mathsgame.ave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Settings_Activity openSettings(Activity menu) throws Exception {
        menu.findViewById(R.id.settings_button).performClick();
        return (Settings_Activity) Screens.next(menu);
    }

    /** Whether a quiz started now plays the right-answer sound. */
    static boolean quizPlaysSound() {
        // Answers the first question of a fresh addition level correctly, then asks Robolectric's
        // shadow of the quiz's private soundPool whether the right-answer sound was played.
        Quiz_Activity quiz = QuizTest.quiz(0, 0).get();
        Screens.rightAnswer(quiz).performClick();
        SoundPool sounds = ReflectionHelpers.getField(quiz, "soundPool");
        return shadowOf(sounds).wasResourcePlayed(R.raw.correct);
    }

    @Test
    public void soundButtonStoresMuteAndTheNextQuizFollowsIt() throws Exception {
        Settings_Activity settings = openSettings(Screens.launch());
        ImageView sound = settings.findViewById(R.id.soundbt);
        // One tap mutes: the preference, the menu's static flag and the icon all change, and a
        // quiz then plays nothing.
        sound.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("isMute", false));
        assertTrue(MainActivity.soundMuted);
        assertEquals(R.drawable.mute, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertFalse(quizPlaysSound());

        settings.findViewById(R.id.bt_home).performClick();
        assertTrue(settings.isFinishing());
        // A fresh launch reads the stored mute back into MainActivity.soundMuted, so a second tap
        // here unmutes.
        settings = openSettings(Screens.launch());
        sound = settings.findViewById(R.id.soundbt);
        sound.performClick();
        assertFalse(MainActivity.soundMuted);
        assertEquals(R.drawable.unmute, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertTrue(quizPlaysSound());
    }

    @Test
    public void turkishRestartsTheAppInTurkishAndEnglishBringsItBack() throws Exception {
        Activity menu = Screens.launch();
        // Turkish first, then English; menu is replaced each round, so the second settings screen
        // is opened from the restarted Turkish menu.
        for (int flag : new int[]{R.id.tr, R.id.usa}) {
            Settings_Activity settings = openSettings(menu);
            settings.findViewById(R.id.language).performClick();
            Activity language = Screens.next(settings);
            language.findViewById(flag).performClick();
            Activity splash = Screens.next(language);
            assertTrue(splash instanceof SplashActivity);
            Screens.idle(SplashActivity.SPLASH_TIME);
            menu = Screens.next(splash);
            // The menu shown after the splash uses the chosen language's label for addition.
            assertEquals(flag == R.id.tr ? "Toplama" : "Addition",
                    ((Button) menu.findViewById(R.id.bt_addition)).getText());
        }
    }
}
