/*
 * Reloads the detail content through the activity's loadContent when the page's action button is
 * clicked.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

class DetailRefreshListener implements View.OnClickListener {

    final ThemeDetailPage page;

    DetailRefreshListener(ThemeDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View button) {
        page.activity.loadContent();
    }
}
