/*
 * Lays its children out side by side, each one view wide, and switches between them by scrolling
 * to the screen index times the width. The first child must be a GridLayout, because addCell,
 * updateCell, removeCell and the find methods all work on it. Each tile's size comes from the
 * cell's size code. Touches are taken over only for a horizontal drag past the touch slop when
 * there is more than one screen. On release, the drag direction moves one screen and the
 * PageChangeListener is told.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.CellInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens side by side, one screen wide each, paged by a horizontal swipe. In the launcher its
 * first screen is the grid of tiles (each cell as its CellView); the paper viewer adds one screen
 * per paper.
 */
public class WorkspaceView extends ViewGroup {
    /**
     * The index of the screen shown. It is kept so that onLayout can scroll back to it after the
     * size changes.
     */
    private int curScreen;
    private PageChangeListener actionListener;
    private float downX;
    private final int touchSlop;

    public WorkspaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Adds the cell's tile to the grid of the first screen: a DiyWidgetCellView for a DIY widget,
     * else a SimpleCellView.
     */
    public CellView addCell(CellInfo cell) {
        CellView view;
        // Only the low 12 bits of type are compared here, while getCellsByType compares the whole
        // type.
        if ((cell.type & 0xfff) == CellFactory.TYPE_DIY_WIDGET)
            view = new DiyWidgetCellView(getContext(), cell);
        else
            view = new SimpleCellView(getContext(), cell);
        ((GridLayout) getChildAt(0)).addView(view, paramsOf(cell));
        view.showStyle();
        return view;
    }

    /**
     * A tile as large as the cell's size: a medium tile (2 x 2) is tile_size wide, each unit half
     * of it less a margin.
     */
    private GridLayout.LayoutParams paramsOf(CellInfo cell) {
        int margin = getResources().getDimensionPixelSize(R.dimen.tile_margin);
        int unit = getResources().getDimensionPixelSize(R.dimen.tile_size) / 2 - margin;
        // cell.size holds columns in the tens and rows in the units, so 21 spans two columns and
        // one row.
        int spanX = cell.size / 10;
        int spanY = cell.size % 10;
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, spanY),
                GridLayout.spec(GridLayout.UNDEFINED, spanX));
        // Example: with tile_size 200 and margin 4 the unit is 96. A 2 x 2 tile is then 2 * 96 + 8
        // = 200 wide, and 208 with its margins, the same span as two 1 x 1 tiles of 96 plus 8
        // each.
        params.width = spanX * unit + (spanX - 1) * 2 * margin;
        params.height = spanY * unit + (spanY - 1) * 2 * margin;
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * Shows the edited cell in its tile.
     */
    public void updateCell(CellView view, CellInfo cell) {
        // info is replaced before showStyle, which reads it. The layout params are rebuilt because
        // the size may have changed.
        view.info = cell;
        view.setText(cell.title);
        view.showStyle();
        view.setLayoutParams(paramsOf(cell));
    }

    public void removeCell(CellView view) {
        ((GridLayout) getChildAt(0)).removeView(view);
    }

    /**
     * The tile of the stored cell with that id, or null.
     */
    public CellView findCell(long id) {
        GridLayout grid = (GridLayout) getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            CellView view = (CellView) grid.getChildAt(i);
            // The first tile with that id is returned, so any later tile with the same id is never
            // reached.
            if (view.info.id == id)
                return view;
        }
        return null;
    }

    /**
     * Collects, in grid order, every tile whose cell type equals type in full. The list is empty
     * when none match.
     */
    public List<CellView> getCellsByType(int type) {
        List<CellView> cells = new ArrayList<CellView>();
        GridLayout grid = (GridLayout) getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            CellView view = (CellView) grid.getChildAt(i);
            if (view.info.type == type)
                cells.add(view);
        }
        return cells;
    }

    public void setCurScreen(int screen) {
        curScreen = screen;
        // Before the first layout the width is 0, so this scrolls to 0; onLayout then scrolls
        // again to curScreen.
        scrollTo(screen * getWidth(), 0);
    }

    /**
     * Told when a swipe has moved to the next or the previous screen.
     */
    public void setOnWorkspaceActionListener(PageChangeListener listener) {
        actionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a scroller the width is open, and a screen is then the device's width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // The screen asked for before the first layout is shown once the width is known.
        scrollTo(curScreen * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down position is kept here as well, because a down event a child handles never
        // reaches onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            downX = ev.getX();
        // With a single screen a swipe is left to the views around, such as the launcher's pages.
        return ev.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 1
                && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With a single screen, touches are handled as a plain ViewGroup handles them.
        if (getChildCount() < 2)
            return super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // A drag to the left (negative dx) moves to the next screen. Nothing happens at the
            // last screen, and a swipe moves only one screen however far it goes.
            if (dx < -touchSlop && curScreen < getChildCount() - 1) {
                setCurScreen(curScreen + 1);
                if (actionListener != null)
                    actionListener.onNext();
            } else if (dx > touchSlop && curScreen > 0) {
                setCurScreen(curScreen - 1);
                if (actionListener != null)
                    actionListener.onPrevious();
            }
        }
        // Every event is consumed so that the up event of the drag also arrives here.
        return true;
    }
}
