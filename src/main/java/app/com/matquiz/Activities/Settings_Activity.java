/*
 * Settings screen bound through ButterKnife. The sound button flips the local flag, swaps the
 * icon, mirrors the value into MainActivity.soundMuted and saves it under "isMute", which
 * Quiz_Activity reads in onCreate. The language button opens SelectLanguage, and back and home
 * both just finish.
 */
package app.com.matquiz.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import app.com.mathsgame.ave.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.locale.util.LocaleHelper;

public class Settings_Activity extends AppCompatActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.soundbt)
    ImageView soundbt;
    /**
     * Taken from MainActivity.soundMuted in onCreate, so the first toggle flips what the icon
     * shows.
     */
    boolean muted = false;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * finish closes settings so the language screen's restart does not leave it behind.
     */
    @OnClick(R.id.language)
    public void goLanguageScreen() {
        startActivity(new Intent(this, SelectLanguage.class));
        finish();

    }

    /**
     * prefs must already be set in onCreate. apply writes in the background, so a quiz started
     * right away still reads the new value from the in-memory preferences.
     */
    private void saveMuteSetting(boolean mute) {
        editor = prefs.edit();
        editor.putBoolean("isMute", mute);
        editor.apply();
    }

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
     * Each tap inverts the flag and persists it, so two taps return to the starting state.
     */
    @OnClick(R.id.soundbt)
    public void changeSoundSettings() {
        muted = !muted;
        if (muted) {
            soundbt.setImageDrawable(getResources().getDrawable(R.drawable.mute));
            MainActivity.soundMuted = true;
        } else {
            soundbt.setImageDrawable(getResources().getDrawable(R.drawable.unmute));
            MainActivity.soundMuted = false;
        }
        saveMuteSetting(muted);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_);

        // Must run before soundbt is used below, otherwise the field is still null.
        ButterKnife.bind(this);

        prefs = PreferenceManager
                .getDefaultSharedPreferences(this);


        muted = MainActivity.soundMuted;
        if (MainActivity.soundMuted)
            soundbt.setImageDrawable(getResources().getDrawable(R.drawable.mute));
        else
            soundbt.setImageDrawable(getResources().getDrawable(R.drawable.unmute));

    }

    @OnClick({R.id.button_back, R.id.bt_home})
    public void goBack() {
        finish();
    }
}
