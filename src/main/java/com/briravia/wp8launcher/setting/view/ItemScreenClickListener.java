/*
 * Opens the theme detail screen for one grid item when its screenshot is tapped.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.setting.ThemeDetailAct;

class ItemScreenClickListener implements View.OnClickListener {

    final ThemeAdapter adapter;
    final LocalTheme theme;

    ItemScreenClickListener(ThemeAdapter themeAdapter, LocalTheme theme) {
        super();
        adapter = themeAdapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.page.activity, ThemeDetailAct.class);
        // The theme travels through the application object, not an intent extra, so it is stored
        // before the activity starts and the intent carries no extras.
        AnallApp.getInstance().setDetailTheme(theme);
        adapter.page.activity.startActivity(intent);
    }
}
