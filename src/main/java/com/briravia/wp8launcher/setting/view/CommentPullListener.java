/*
 * Connects the pull-to-refresh comment list to ThemeDetailView. A pull down calls
 * requestComments(true) and a pull up calls requestComments(false). The footer text is worked out
 * again from the view's pageCursor each time the list asks for it.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.ListView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.PullToRefreshBase;
import com.briravia.wp8launcher.view.PullToRefreshListener;

/**
 * Pull down calls loadPage(true) and pull up calls loadPage(false).
 */
class CommentPullListener implements PullToRefreshListener<ListView> {

    final ThemeDetailView holder;

    CommentPullListener(ThemeDetailView detailView) {
        holder = detailView;
    }

    @Override
    public String getFooterText() {
        // Returns null before the first page loads, and while the cursor reports more pages.
        return holder.pageCursor != null && !holder.pageCursor.hasMore() ? holder.activity.getString(R.string.no_more_content) : null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listView) {
        holder.requestComments(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listView) {
        holder.requestComments(false);
    }
}
