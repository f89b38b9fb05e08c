/*
 * Scroll listener that controls thumbnail loading for the online theme grid. The image loader is
 * paused while the user drags or flings, and when scrolling stops the page preloads the items now
 * on screen.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.AbsListView;

/**
* 主题列表滚动事件的监听类
* 
*/
class ThemeListScrollListener implements AbsListView.OnScrollListener
{
    final ThemeOnlineListPage owner;

    ThemeListScrollListener(ThemeOnlineListPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        switch (scrollState)
        {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://固定状态
            // preloadVisibleItems also resumes the loader, which undoes the pauses below.
            owner.preloadVisibleItems();
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触控
            owner.loader.pause();
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING://抛
            owner.loader.pause();
            break;
        }
    }
}
