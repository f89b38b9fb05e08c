package com.briravia.wp8launcher.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellInfo;

/**
 * A tile on the home: a solid square with the cell's title at its foot.
 */
public class CellView extends TextView {
    public CellInfo info;

    public CellView(Context context, CellInfo cell) {
        super(context);
        info = cell;
        int padding = getResources().getDimensionPixelSize(R.dimen.tile_padding);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.BOTTOM | Gravity.LEFT);
        setTextColor(getResources().getColor(R.color.tile_text));
        setText(cell.title);
    }

    /**
     * A tile without a colour of its own shows the theme colour.
     */
    public void setThemeColor(int color) {
        setBackgroundColor(color);
    }

    public CellInfo getCellInfo() {
        return info;
    }
}
