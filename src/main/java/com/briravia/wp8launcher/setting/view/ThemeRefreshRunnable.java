package com.briravia.wp8launcher.setting.view;

/**
 * Reloads the theme list; skipped while the adapter has not been built yet.
 */
class ThemeRefreshRunnable implements Runnable {

    final ThemeMainPage thisParent;

    ThemeRefreshRunnable(ThemeMainPage page) {
        thisParent = page;
    }

    @Override
    public void run() {
        if (thisParent.adapter != null) {
            thisParent.adapter.reload();
            thisParent.adapter.notifyDataSetChanged();
        }
    }
}
