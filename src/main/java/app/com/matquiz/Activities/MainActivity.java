/*
 * Main menu: each screen's context is wrapped with the chosen locale, the stored mute choice is
 * copied into a static flag on creation, and a tap starts either settings or the level grid for
 * the tapped category.
 */
package app.com.matquiz.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.com.mathsgame.ave.R;

import com.locale.util.LocaleHelper;

/**
 * The main menu: a button for each of the seven categories, in category order, and settings.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared mute flag, read elsewhere as MainActivity.soundMuted; it is reset from the "isMute"
     * preference each time the menu is created, and is false if nothing was stored.
     */
    static boolean soundMuted = false;

    /**
     * A button's index here is its category number, 0 for addition through 6 for mixed, so
     * reordering the array changes which category each button opens.
     */
    int[] categoryButtons = {R.id.bt_addition, R.id.bt_subtraction, R.id.bt_multiplication,
            R.id.bt_division, R.id.bt_powered, R.id.bt_root, R.id.bt_mixed};

    @Override
    protected void attachBaseContext(Context newBase) {
        Context newContext = null;
        try {
            // If wrapping throws, the plain context is used so the screen still opens.
            newContext = LocaleHelper.wrap(newBase);
        } catch (Exception e) {
            newContext = newBase;
        }
        super.attachBaseContext(newContext);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.settings_button) {
            startActivity(new Intent(this, Settings_Activity.class));
            return;
        }
        for (int category = 0; category < categoryButtons.length; category++) {
            if (categoryButtons[category] == view.getId()) {
                // The instance only names the class to start; its constructor takes the category,
                // which the tests read back as the static SelectLevel.category.
                SelectLevel selectLevelActivity = new SelectLevel(category);
                startActivity(new Intent(this, selectLevelActivity.getClass()));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        soundMuted = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("isMute", false);

        for (int id : categoryButtons)
            findViewById(id).setOnClickListener(this);
        findViewById(R.id.settings_button).setOnClickListener(this);
    }
}
