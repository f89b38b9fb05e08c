/*
 * Lists installed apps as a vertical column of CellViews, one per AppInfo. Each row is built from
 * an app-type cell that carries the app's title and launch intent. The AppInfo is stored as the
 * row's tag, and applyStyle later reads it back to draw each icon on a coloured square and to
 * space the rows. Rows must therefore be added before they are styled, and every child must be a
 * row made by addApp.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.CellInfo;

/**
 * The launcher's app list: one row for each app, its icon on a coloured square beside its label.
 */
public class AppListView extends LinearLayout {
    public AppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Adds the app's row. A row is the view of an app's tile, so it starts the app as a tile does.
     */
    public CellView addApp(AppInfo app) {
        CellInfo cell = CellFactory.getInstance().create(CellFactory.TYPE_APP);
        cell.title = app.title;
        cell.launchIntent = app.intent;
        CellView row = new CellView(getContext(), cell);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        row.setTag(app);
        addView(row);
        return row;
    }

    /**
     * Puts each icon on a square of the colour. The spacings are percents of the icon's size:
     * horizontal between an icon and its label, vertical between rows.
     */
    public void applyStyle(int color, int horizontal, int vertical) {
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        for (int i = 0; i < getChildCount(); i++) {
            CellView row = (CellView) getChildAt(i);
            LayerDrawable icon = new LayerDrawable(new Drawable[] { new ColorDrawable(color), ((AppInfo) row.getTag()).icon });
            // A rim of the square shows around icons that fill their own bounds.
            icon.setLayerInset(1, size / 8, size / 8, size / 8, size / 8);
            icon.setBounds(0, 0, size, size);
            row.setCompoundDrawables(icon, null, null, null);
            // Example: with a 48 px icon, horizontal 25 gives a 12 px gap before the label and
            // vertical 50 gives a 24 px margin under each row. The inset of size / 8 leaves a 6 px
            // rim of colour.
            row.setCompoundDrawablePadding(size * horizontal / 100);
            LayoutParams params = (LayoutParams) row.getLayoutParams();
            params.bottomMargin = size * vertical / 100;
            row.setLayoutParams(params);
        }
    }
}
