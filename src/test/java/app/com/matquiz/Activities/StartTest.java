/*
 * Checks the app's start path: the splash hands over to the main menu, and the division button
 * opens the level grid headed with that category's name.
 */
package app.com.matquiz.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import app.com.mathsgame.ave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToMenuWhoseCategoryOpensItsLevelGrid() throws Exception {
        Activity menu = Screens.launch();
        assertTrue(menu instanceof MainActivity);

        menu.findViewById(R.id.bt_division).performClick();
        SelectLevel grid = (SelectLevel) Screens.next(menu);
        assertEquals("Division", ((TextView) grid.findViewById(R.id.tv_catName)).getText());
    }
}
