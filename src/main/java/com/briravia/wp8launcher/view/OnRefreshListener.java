/*
 * A refresh listener with a single callback, which PullToRefreshListView calls on a pull down when
 * no PullToRefreshListener is set.
 */
package com.briravia.wp8launcher.view;

/**
 * Told when a list is pulled down past its top.
 */
public interface OnRefreshListener<T> {
    void onRefresh(PullToRefreshBase<T> refreshView);

    String getRefreshLabel();
}
