/*
 * Shows a grid of 99 levels for the category held in the static field. loadProgress reads each
 * level's best score from default SharedPreferences using the keys Quiz_Activity.saveHighScore
 * writes. buildLevelAdapter turns those scores into stars and lock state for LevelAdapter. Tapping
 * an unlocked cell sets Quiz_Activity's static category and level and starts it.
 */
package app.com.matquiz.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.com.mathsgame.ave.R;
import app.com.matquiz.adapter.LevelAdapter;
import app.com.matquiz.model.LevelItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.locale.util.LocaleHelper;

public class SelectLevel extends AppCompatActivity implements View.OnClickListener {

    /**
     * 0 means locked, 1 means playable but unplayed, and a larger value is a saved best score; a
     * real score is at least 100, so it never collides with 1.
     */
    int[] levelScores = new int[99];
    GridView levelGrid;
    /**
     * Static so that the value set through the one-argument constructor reaches the instance
     * Android creates.
     */
    static int category;
    SharedPreferences prefs;
    TextView categoryNameView;

    public SelectLevel(int cat) {
        category = cat;
    }

    public SelectLevel() {

    }

    /**
     * Keys are the category name plus the level index, for example "ADDITION3".
     */
    private void loadProgress() {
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
        for (int i = 0; i < 99; i++) {
            prefs = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            levelScores[i] = (prefs.getInt(abbrev + i, 0));
            // A level with no saved score defaults to 1 when the previous level has a real score.
            // With ADDITION0 = 1560 and no ADDITION1, level 1 becomes 1 and is playable.
            if ((i > 0) && (levelScores[i - 1] > 1))
                levelScores[i] = (prefs.getInt(abbrev + i, 1));

        }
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
     * A played level gets 3, 2 or 1 as its first LevelItem value for scores above 2250, 1950 and
     * 1. An unplayed level gets 0, plus status 2 when the previous level has stars, else 0.
     */
    public void buildLevelAdapter(int category) {
        LevelItem levels[] = new LevelItem[99];
        for (int i = 0; i < 99; i++) {
            if (levelScores[i] > 2250)
                levels[i] = new LevelItem(3, 1, category);
            else if (levelScores[i] > 1950)
                levels[i] = new LevelItem(2, 1, category);
            else if (levelScores[i] > 1)
                levels[i] = new LevelItem(1, 1, category);
            else {
                // Level 0 always lands in the zero branch here when unplayed; the check after the
                // loop then unlocks it.
                if (i > 0)
                    if (levels[i - 1].stars > 0) {
                        levels[i] = new LevelItem(0, 2, category);
                    } else {
                        levels[i] = new LevelItem(0, 0, category);
                    }
                else
                    levels[i] = new LevelItem(0, 0, category);
            }
        }
        if (levelScores[0] == 1)
            levels[0].status = 2;
        LevelAdapter adapter = new LevelAdapter(this, levels);
        levelGrid.setAdapter(adapter);
    }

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
     * Returns to whatever screen started this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_button:
                Intent intent = new Intent(SelectLevel.this, Settings_Activity.class);
                startActivity(intent);
                break;
            case R.id.mainmenu_button:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_select);

        levelGrid = findViewById(R.id.gridView);
        categoryNameView = findViewById(R.id.tv_catName);
        categoryNameView.setText(getOperationName(category));


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        findViewById(R.id.settings_button).setOnClickListener(this);
        findViewById(R.id.mainmenu_button).setOnClickListener(this);
        // Level 0 must be playable even with no history, so a 0 there is raised to the unplayed
        // marker 1 before the grid is built.
        loadProgress();
        if (levelScores[0] == 0)
            levelScores[0] = 1;
        buildLevelAdapter(1);
        levelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // Only levels with a positive value, meaning unlocked or played, start a quiz;
                // taps on locked cells do nothing.
                if (levelScores[position] > 0) {
                    // This instance only sets Quiz_Activity's static category and level; the
                    // activity itself is started by class.
                    Quiz_Activity quizActivity = new Quiz_Activity(category, position);
                    Intent intent = new Intent(SelectLevel.this, quizActivity.getClass());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
