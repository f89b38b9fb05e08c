/*
 * Maps the tapped menu view's id to an activity class; the menu is dismissed for every id, and a
 * screen starts only when the id matched.
 */
package com.briravia.wp8launcher;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.AddDiyWidgetAct;
import com.briravia.wp8launcher.setting.SearchAct;
import com.briravia.wp8launcher.setting.SettingAct;
import com.briravia.wp8launcher.setting.ThemeMainAct;
import com.briravia.wp8launcher.setting.WallpaperPickAct;

/**
 * An entry of the launcher's menu dialog: starts the screen it names and closes the menu.
 */
class MenuItemClickListener implements android.view.View.OnClickListener {
    final AnallLauncher launcher;

    MenuItemClickListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void onClick(View view) {
        // Stays null for an unknown id, which then only closes the menu.
        Class<?> screen = null;
        switch (view.getId()) {
        case R.id.menu_more:
            screen = MoreAct.class;
            break;
        case R.id.menu_wallpaper:
            screen = WallpaperPickAct.class;
            break;
        case R.id.menu_settings:
            screen = SettingAct.class;
            break;
        case R.id.menu_themes:
            screen = ThemeMainAct.class;
            break;
        case R.id.menu_search:
            screen = SearchAct.class;
            break;
        case R.id.menu_diy_widget:
            screen = AddDiyWidgetAct.class;
            break;
        default:
            break;
        }
        // The menu is dismissed before the start, so it is not still open when the user comes
        // back.
        launcher.menuDialog.dismiss();
        if (screen != null)
            launcher.startActivity(new Intent(launcher, screen));
    }
}
