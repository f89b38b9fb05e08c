/*
 * Like the grid version, compares each release with its touch-down point and fires a pull callback
 * when the drag is longer than the touch slop and the list sits at its top or end. A pull down
 * goes to the PullToRefreshListener when one is set, otherwise to the OnRefreshListener. A pull up
 * needs mode BOTH, a visible footer and a PullToRefreshListener whose footer text is null.
 * refreshing blocks new pulls until onRefreshComplete.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list that asks its listener for a refresh when pulled down at its top, and (mode BOTH) for
 * more when pulled up at its end, until the listener's footer text says that nothing more follows.
 */
public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {
    private PullMode mode = PullMode.BOTH;
    private PullToRefreshListener<ListView> listener;
    /**
     * Used only when no PullToRefreshListener is set.
     */
    private OnRefreshListener<ListView> refreshListener;
    private boolean refreshing;
    private boolean footerVisible;
    private float downY;
    private final int touchSlop;

    public PullToRefreshListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ListView getRefreshableView() {
        return this;
    }

    public void setMode(PullMode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(PullToRefreshListener<ListView> listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener<ListView> listener) {
        refreshListener = listener;
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && mode != PullMode.DISABLED && !refreshing) {
            float dy = ev.getY() - downY;
            boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
            // Unlike the grid, the end counts as reached as soon as the last item is visible, even
            // if only in part.
            boolean atEnd = getLastVisiblePosition() == getCount() - 1;
            if (dy > touchSlop && atTop && (listener != null || refreshListener != null)) {
                refreshing = true;
                if (listener != null)
                    listener.onPullDownToRefresh(this);
                else
                    refreshListener.onRefresh(this);
            } else if (dy < -touchSlop && atEnd && mode == PullMode.BOTH && footerVisible && listener != null
                    && listener.getFooterText() == null) {
                refreshing = true;
                listener.onPullUpToRefresh(this);
            }
        }
        return super.onTouchEvent(ev);
    }
}
