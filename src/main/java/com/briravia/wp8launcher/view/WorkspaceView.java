package com.briravia.wp8launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.CellInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page of tiles: each cell as its CellView, in a grid.
 */
public class WorkspaceView extends GridLayout {
    public WorkspaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the cell's tile: a DiyWidgetCellView for a DIY widget, else a SimpleCellView.
     */
    public CellView addCell(CellInfo cell) {
        CellView view;
        if ((cell.type & 0xfff) == CellFactory.TYPE_DIY_WIDGET)
            view = new DiyWidgetCellView(getContext(), cell);
        else
            view = new SimpleCellView(getContext(), cell);
        int size = getResources().getDimensionPixelSize(R.dimen.tile_size);
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        int margin = getResources().getDimensionPixelSize(R.dimen.tile_margin);
        params.setMargins(margin, margin, margin, margin);
        addView(view, params);
        return view;
    }

    public List<CellView> getCellsByType(int type) {
        List<CellView> cells = new ArrayList<CellView>();
        for (int i = 0; i < getChildCount(); i++) {
            CellView view = (CellView) getChildAt(i);
            if (view.info.type == type)
                cells.add(view);
        }
        return cells;
    }
}
