/*
 * Pauses the activity's data loader while the user drags or flings the list, and asks for the
 * visible range to be reported once scrolling stops.
 */
package com.briravia.wp8launcher.setting;

import android.widget.AbsListView;

class PaperListScrollListener implements AbsListView.OnScrollListener {

    final LockScreenPaperListAct activity;

    PaperListScrollListener(LockScreenPaperListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:        // 滚动时停止加载图片
                // Fling and touch scroll both pause loading, so images are not fetched for rows
                // that are only passing by.
                activity.dataLoader.pause();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Idle is the only state that calls beyond pausing, so what loads next is left to
                // reportVisibleRange.
                activity.reportVisibleRange();//先加载可见部分图片
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 滚动时停止加载图片
                activity.dataLoader.pause();
                break;
            default:
                break;
        }
    }

}
