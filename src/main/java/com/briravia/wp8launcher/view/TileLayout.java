/*
 * Scrolls horizontally between pages held in one container child, and remembers the page index and
 * the tile spacing. showPage scrolls to the page number times the current width, so it only lands
 * correctly once the view has been laid out. setSpace pads every page equally on all four sides.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.briravia.wp8launcher.R;

/**
 * The home's pages side by side, one screen wide each. It keeps the page shown and the space
 * between tiles.
 */
public class TileLayout extends HorizontalScrollView {
    private int index;
    private int space;

    public TileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The spacing starts from the tile_space dimension until setSpace changes it.
        space = getResources().getDimensionPixelSize(R.dimen.tile_space);
    }

    public int getIndex() {
        return index;
    }

    public int getSpace() {
        return space;
    }

    public void showPage(int page) {
        index = page;
        scrollTo(page * getWidth(), 0);
    }

    public void setSpace(int space) {
        this.space = space;
        ViewGroup pages = (ViewGroup) getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            page.setPadding(space, space, space, space);
        }
    }
}
