/*
 * A tile for any cell that is not a DIY widget, coloured with the stored theme colour unless the
 * cell has a colour of its own.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;

import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.settings.AppSettings;

/**
 * A plain tile: an app, a shortcut, a folder, a picture or contacts.
 */
public class SimpleCellView extends CellView {
    public SimpleCellView(Context context, CellInfo cell) {
        super(context, cell);
        setThemeColor(new AppSettings(context).getThemeColor());
    }

    /**
     * Shows the cell's title again, after it or the title settings changed.
     */
    public void setTitleText(CellInfo cell) {
        // Only the text changes; info stays as it was.
        setText(cell.title);
    }
}
