/*
 * Reloads the theme grid when posted; does nothing before the page has built its adapter.
 */
package com.briravia.wp8launcher.setting.view;

class ThemeRefreshRunnable implements Runnable {

    final ThemeMainPage page;

    ThemeRefreshRunnable(ThemeMainPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.adapter != null) {
            page.adapter.reload();
            page.adapter.notifyDataSetChanged();
        }
    }
}
