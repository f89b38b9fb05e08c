/*
 * Connects the pull-to-refresh grid to LockScreenPaperListAct: pulling up loads the next page and
 * pulling down reloads the list.
 */
package com.briravia.wp8launcher.setting;

import android.widget.GridView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.PullToRefreshBase;
import com.briravia.wp8launcher.view.PullToRefreshListener;

class PaperListRefreshListener implements PullToRefreshListener<GridView> {

    final LockScreenPaperListAct activity;

    PaperListRefreshListener(LockScreenPaperListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<GridView> refreshView) {
        activity.loadMore();
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<GridView> refreshView) {
        activity.reload();
    }

    @Override
    public String getFooterText() {
        // The footer shows no_more_content only once a pager exists and reports no further pages.
        // It stays null before the first page and while more pages remain.
        String footerMsg = null;
        if (activity.pager != null && !activity.pager.hasMore()) {
            footerMsg = activity.getString(R.string.no_more_content);
        }
        return footerMsg;
    }

}
