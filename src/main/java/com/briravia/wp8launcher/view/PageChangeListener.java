/*
 * Callbacks that WorkspaceView fires after a swipe has switched its screen.
 */
package com.briravia.wp8launcher.view;

/**
 * Told by WorkspaceView when a swipe has moved one screen on or back.
 */
public interface PageChangeListener {
    void onNext();

    void onPrevious();
}
