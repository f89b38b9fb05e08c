/*
 * Supplies the theme grid with one cell per saved theme loaded from the page's ThemeDatabase. Each
 * cell is sized from the page's item width and height, shows the theme name and a thumbnail keyed
 * by the theme key plus "_s", and gets fresh click listeners for its theme. Rows are recycled
 * through a ThemeViewHolder kept in the view's tag.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.util.BitmapLoader;

import java.util.ArrayList;

class ThemeAdapter extends BaseAdapter {

    final ThemeMainPage page;
    private LayoutInflater inflater;
    /**
     * Null until reload runs, so the grid reports zero items before the first load.
     */
    private ArrayList<LocalTheme> items;

    public ThemeAdapter(ThemeMainPage mainPage, Activity activity) {
        super();
        page = mainPage;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Replaces the whole list with a fresh load and tells the grid to redraw.
     */
    final void reload() {
        items = page.themeDb.loadThemes(page.activity);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a theme across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_list_theme, null);
            holder = new ThemeViewHolder();
            holder.loadingView = (LinearLayout) view.findViewById(R.id.item_loading);
            holder.imageFrame = (FrameLayout) view.findViewById(R.id.item_fl);
            // Frame and image both take the page's item size, e.g. 310 by 551 pixels on a 1080 by
            // 1920 screen.
            holder.imageFrame.setLayoutParams(new LinearLayout.LayoutParams(page.itemWidth, page.itemHeight));
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(page.itemWidth, page.itemHeight);
            holder.screenShot = (ImageView) view.findViewById(R.id.item_screen_shot);
            holder.screenShot.setLayoutParams(imageParams);

            holder.titleView = (TextView) view.findViewById(R.id.item_text);
            holder.titleView.setTextColor(page.activity.textColor);
            view.setTag(holder);
        } else {
            holder = (ThemeViewHolder) view.getTag();
        }
        // Cleared first so a recycled row does not keep the previous theme's picture when no
        // thumbnail loads.
        holder.screenShot.setImageBitmap(null);
        LocalTheme theme = items.get(position);
        holder.theme = theme;
        holder.titleView.setText(theme.name);
        String name = holder.theme.getKey() + "_s";
        Bitmap bitmap = BitmapLoader.loadThumbnail(page.activity, "ThemeMainAct", holder.theme,
                name, 0, page.screenWidth, page.screenHeight, 2);
        if (bitmap != null) {
            holder.screenShot.setImageBitmap(bitmap);
        }
        // Listeners are made on every bind, because a recycled row may now show a different theme.
        holder.screenShot.setOnClickListener(new ItemScreenClickListener(this, theme));
        view.setOnClickListener(new ThemeCellClickListener(this, theme));
        return view;
    }
}
