package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
 * Action button handler: asks the detail activity to load its content again.
 */
class DetailRefreshListener implements View.OnClickListener {

    final ThemeDetailPage thisParent;

    DetailRefreshListener(ThemeDetailPage page) {
        thisParent = page;
    }

    @Override
    public void onClick(View button) {
        thisParent.activity.loadContent();
    }
}
