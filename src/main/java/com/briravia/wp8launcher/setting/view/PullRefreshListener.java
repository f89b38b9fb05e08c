/*
 * Pull-to-refresh listener for the online theme grid. Pulling down reloads the list from the first
 * page, while pulling up asks the page to load the next one using its current cursor. No footer
 * text is supplied.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.GridView;

import com.briravia.wp8launcher.view.PullToRefreshBase;
import com.briravia.wp8launcher.view.PullToRefreshListener;

/**
* 使用下拉刷新的监听
* 
*/
class PullRefreshListener implements PullToRefreshListener<GridView>
{
    final ThemeOnlineListPage owner;

    PullRefreshListener(ThemeOnlineListPage owner)
    {
        this.owner = owner;
    }

    @Override
    public String getFooterText()
    {
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView)
    {
        owner.loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
    {
        owner.loadPage(false);
    }
}
