/*
 * Compares each release with its touch-down point. When a vertical drag is longer than the touch
 * slop, it asks its PullToRefreshListener for a refresh at the top or for the next page at the
 * end. Only mode BOTH answers pulls. The refreshing flag blocks further pulls from the moment a
 * callback fires, or showLoadingFooter is called, until onRefreshComplete. The caller must call
 * onRefreshComplete when loading ends, or no pull is answered again.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * A grid that asks its listener for a refresh when pulled down at its top, and for more when
 * pulled up at its end, until the listener's footer text says that nothing more follows.
 */
public class PullToRefreshGridView extends GridView implements PullToRefreshBase<GridView> {
    private PullMode mode = PullMode.BOTH;
    private PullToRefreshListener<GridView> listener;
    private boolean refreshing;
    private boolean footerVisible;
    private float downY;
    private final int touchSlop;

    public PullToRefreshGridView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public GridView getRefreshableView() {
        return this;
    }

    public void setMode(PullMode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(PullToRefreshListener<GridView> listener) {
        this.listener = listener;
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
    }

    /**
     * A page is being loaded at the end; no pull is answered until onRefreshComplete.
     */
    public void showLoadingFooter() {
        refreshing = true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // downY is taken on every down event, so dy is measured from the touch that began the
        // current gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && mode == PullMode.BOTH && listener != null && !refreshing) {
            float dy = ev.getY() - downY;
            boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
            boolean atEnd = getLastVisiblePosition() == getCount() - 1
                    && (getChildCount() == 0 || getChildAt(getChildCount() - 1).getBottom() <= getHeight());
            // A pull down is tested first, so one release fires at most one callback.
            if (dy > touchSlop && atTop) {
                refreshing = true;
                listener.onPullDownToRefresh(this);
            } else if (dy < -touchSlop && atEnd && footerVisible && listener.getFooterText() == null) {
                refreshing = true;
                listener.onPullUpToRefresh(this);
            }
        }
        // The event always reaches the GridView as well, so normal scrolling still takes place.
        return super.onTouchEvent(ev);
    }
}
