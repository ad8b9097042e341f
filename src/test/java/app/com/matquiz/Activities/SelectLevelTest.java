/*
 * Robolectric tests of the level grid, reached through the splash and menu as a user would: which
 * cells are open or starred from saved scores, which taps start a quiz, and the grid's two
 * buttons.
 */
package app.com.matquiz.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;

import app.com.mathsgame.ave.R;
import app.com.matquiz.model.LevelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectLevelTest {

    /**
     * Launches the app fresh, taps the given category button on the menu and returns the grid it
     * opens.
     */
    static SelectLevel openGrid(int categoryButton) throws Exception {
        Activity menu = Screens.launch();
        menu.findViewById(categoryButton).performClick();
        return (SelectLevel) Screens.next(menu);
    }

    static void tap(SelectLevel grid, int position) {
        // Calls the grid's item-click listener directly with no view, as a tap on that cell would;
        // the position doubles as the id, matching what LevelAdapter returns.
        grid.levelGrid.performItemClick(null, position, position);
    }

    @Test
    public void openLevelStartsItsQuizAndButtonsLeaveTheGrid() throws Exception {
        SelectLevel grid = openGrid(R.id.bt_root);
        // Each category has 99 levels; the first is open and starts a quiz titled with the
        // category and a one-based level.
        assertEquals(99, grid.levelGrid.getAdapter().getCount());
        grid.findViewById(R.id.settings_button).performClick();
        assertTrue(Screens.next(grid) instanceof Settings_Activity);

        tap(grid, 0);
        Quiz_Activity quiz = (Quiz_Activity) Screens.next(grid);
        assertEquals("Square root", quiz.typeView.getText());
        assertEquals("Level:1", quiz.levelView.getText());

        grid = openGrid(R.id.bt_root);
        grid.findViewById(R.id.mainmenu_button).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void savedScoresOpenTheNextLevelAndGiveStars() throws Exception {
        // From three saved addition scores, 1500, 2000 and 2300, the test expects 1, 2 and 3
        // stars, the fourth level open and the fifth still locked.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("ADDITION0", 1500).putInt("ADDITION1", 2000).putInt("ADDITION2", 2300)
                .apply();
        SelectLevel grid = openGrid(R.id.bt_addition);
        int[] stars = {1, 2, 3, 0, 0};
        int[] status = {1, 1, 1, 2, 0};
        ListAdapter cells = grid.levelGrid.getAdapter();
        for (int i = 0; i < 5; i++) {
            assertEquals(status[i], ((LevelItem) cells.getItem(i)).status);
            View cell = cells.getView(i, null, grid.levelGrid);
            int shown = 0;
            for (int star : new int[]{R.id.star1, R.id.star2, R.id.star3})
                shown += cell.findViewById(star).getVisibility() == View.VISIBLE ? 1 : 0;
            assertEquals(stars[i], shown);
        }
        // A locked cell starts nothing.
        tap(grid, 4);
        assertNull(Screens.next(grid));

        // With no saved subtraction score, only its first level is open.
        grid = openGrid(R.id.bt_subtraction);
        assertEquals(2, ((LevelItem) grid.levelGrid.getAdapter().getItem(0)).status);
        assertEquals(0, ((LevelItem) grid.levelGrid.getAdapter().getItem(1)).status);
        tap(grid, 1);
        assertNull(Screens.next(grid));
    }
}
