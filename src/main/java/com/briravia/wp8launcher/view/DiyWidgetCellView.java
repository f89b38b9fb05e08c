package com.briravia.wp8launcher.view;

import android.content.Context;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellInfo;

/**
 * The tile of a DIY widget (type 39).
 */
public class DiyWidgetCellView extends CellView {
    public DiyWidgetCellView(Context context, CellInfo cell) {
        super(context, cell);
        setBackgroundResource(R.color.tile_widget);
    }

    /**
     * Shows the given widget cell, after it or the theme changed.
     */
    public void refresh(CellInfo cell) {
        info = cell;
        setText(cell.title);
    }
}
