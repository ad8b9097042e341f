/*
 * Offers two language buttons. A tap stores Turkish or US English through LocaleHelper.setLocale
 * and restarts from SplashActivity, so screens built afterwards pick up the new locale through
 * their attachBaseContext wrapping.
 */
package app.com.matquiz.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import app.com.mathsgame.ave.R;

import com.locale.util.LocaleHelper;

import java.util.Locale;

public class SelectLanguage extends AppCompatActivity implements View.OnClickListener {


    ImageButton trButton, usaButton;
    int languageIndex = 0;
    Context appContext;


    /**
     * Falls back to the unwrapped context if LocaleHelper.wrap throws, so the screen still opens.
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

    @Override
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.tr:
                LocaleHelper.setLocale(new Locale("tr", "TR"));
                intent = new Intent(this, SplashActivity.class);
                // CLEAR_TOP removes any activities above an existing SplashActivity in the task.
                // finish also drops this screen, so back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

                break;
            case R.id.usa:
                LocaleHelper.setLocale(new Locale("en", "US"));
                intent = new Intent(this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reapplies the current default locale to the base resources before the layout is
        // inflated.
        Locale locale = Locale.getDefault();
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());


        setContentView(R.layout.activity_select_language);
        trButton=findViewById(R.id.tr);
        usaButton=findViewById(R.id.usa);

        trButton.setOnClickListener(this);
        usaButton.setOnClickListener(this);

        appContext = getApplicationContext();

    }
}
