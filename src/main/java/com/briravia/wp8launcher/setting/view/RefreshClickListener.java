/*
 * Shows a refreshing toast, then starts a refresh through the application's refresh manager with a
 * ShowSuccessToastRunnable built from this listener.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;
import android.widget.Toast;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;

class RefreshClickListener implements View.OnClickListener {

    final AppListSettingsPage owner;

    RefreshClickListener(AppListSettingsPage page) {
        this.owner = page;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.context,
                owner.activity.getString(R.string.refreshing),
                300).show();
        // The cast requires the running application object to be an AnallApp.
        AnallApp app = (AnallApp) owner.activity.getApplication();
        app.getRefreshManager().refresh(app, new ShowSuccessToastRunnable(this));
    }
}
