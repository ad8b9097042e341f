/*
 * Builds one grid cell per LevelItem, showing its one-based number on a locked or open background
 * and as many stars as it holds; the item id is simply the position.
 */
package app.com.matquiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.com.mathsgame.ave.R;
import app.com.matquiz.model.LevelItem;

/**
 * The level grid's cells: the level's number on a locked or open background, and its stars. The
 * cells take no tap themselves, so the grid's item-click listener gets it.
 */
public class LevelAdapter extends BaseAdapter {

    Context context;
    LevelItem[] levels;
    /**
     * Star views in display order; only the first "stars" of them are shown.
     */
    int[] starViews = {R.id.star1, R.id.star2, R.id.star3};

    public LevelAdapter(Context context, LevelItem[] levels) {
        this.context = context;
        this.levels = levels;
    }

    @Override
    public int getCount() {
        return levels.length;
    }

    @Override
    public Object getItem(int position) {
        return levels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when given, so every part of it is set again below.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_level, parent, false);
        LevelItem level = levels[position];

        TextView number = convertView.findViewById(R.id.tv_levelNumber);
        number.setText("" + (position + 1));
        // Only status 0 looks locked; played (1) and open (2) share the open background.
        number.setBackgroundResource(level.status == 0 ? R.drawable.level_locked : R.drawable.level_open);

        // Each star is set either way, so a recycled cell keeps no old stars; with stars = 2,
        // star1 and star2 show and star3 is INVISIBLE, keeping its space in the cell.
        for (int i = 0; i < starViews.length; i++)
            convertView.findViewById(starViews[i])
                    .setVisibility(i < level.stars ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
