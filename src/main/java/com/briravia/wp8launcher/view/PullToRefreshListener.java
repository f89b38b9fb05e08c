/*
 * Callbacks of the pull-to-refresh views. A null footer text allows the next pull up, and any text
 * stops pulls up.
 */
package com.briravia.wp8launcher.view;

/**
 * Told when a list is pulled down past its top or up past its end.
 */
public interface PullToRefreshListener<T> {
    void onPullDownToRefresh(PullToRefreshBase<T> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<T> refreshView);

    /**
     * The text under the end of the list; null while more may follow.
     */
    String getFooterText();
}
