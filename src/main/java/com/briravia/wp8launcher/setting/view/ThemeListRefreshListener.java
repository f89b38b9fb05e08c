/*
 * Connects the grid's pull gestures to ThemeListPage paging. Pulling down restarts from the first
 * page, and pulling up requests the page after the stored cursor.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.GridView;

import com.briravia.wp8launcher.view.PullToRefreshBase;
import com.briravia.wp8launcher.view.PullToRefreshListener;

class ThemeListRefreshListener implements PullToRefreshListener<GridView> {

    final ThemeListPage owner;


    ThemeListRefreshListener(ThemeListPage themeListPage) {
        this.owner = themeListPage;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        owner.loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // With refresh false the loading text stays hidden and the current cursor is sent.
        owner.loadPage(false);
    }

    @Override
    public String getFooterText() {
        return null;
    }

}
