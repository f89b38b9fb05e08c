package com.briravia.wp8launcher.view;

/**
 * A view of T that can be pulled past its ends, as its refresh listener is told.
 */
public interface PullToRefreshBase<T> {
}
