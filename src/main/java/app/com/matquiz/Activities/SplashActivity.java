package app.com.matquiz.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import app.com.mathsgame.ave.R;

import com.locale.util.LocaleHelper;

/**
 * The launcher: shows the splash screen briefly, then the main menu. SelectLanguage restarts the
 * app through it.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * In milliseconds. Tests idle for exactly this long to reach the menu.
     */
    static final int SPLASH_TIME = 1500;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A Handler built with no looper posts to the main thread that runs onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // CLEAR_TOP replaces a main menu left in the task, so a restart after a language
                // change shows no screen in the old language.
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing the splash keeps Back on the menu from returning to it.
                finish();
            }
        }, SPLASH_TIME);
    }
}
