package app.com.matquiz.model;

/**
 * One cell of the level grid. Status 0 is locked, 1 played, 2 open and not yet played; stars are
 * 0 to 3.
 */
public class LevelItem {

    public int stars;
    /**
     * Only 0 is drawn as locked. 1 and 2 look alike in the grid.
     */
    public int status;
    public int category;

    public LevelItem(int stars, int status, int category) {
        this.stars = stars;
        this.status = status;
        this.category = category;
    }
}
