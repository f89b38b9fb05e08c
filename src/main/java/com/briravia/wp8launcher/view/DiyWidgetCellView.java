/*
 * A tile for a DIY widget cell, coloured with the stored theme colour unless the cell has a colour
 * of its own.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;

import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.settings.AppSettings;

/**
 * The tile of a DIY widget (type 39).
 */
public class DiyWidgetCellView extends CellView {
    public DiyWidgetCellView(Context context, CellInfo cell) {
        super(context, cell);
        setThemeColor(new AppSettings(context).getThemeColor());
    }

    /**
     * Shows the given widget cell, after it or the theme changed.
     */
    public void refresh(CellInfo cell) {
        // Only the cell and the title change here; colours and pictures stay as they were until
        // showStyle runs.
        info = cell;
        setText(cell.title);
    }
}
