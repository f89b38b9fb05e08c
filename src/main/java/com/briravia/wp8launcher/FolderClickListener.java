/*
 * Reads the tapped tile's FolderCell, builds an AppListView row for each app in the folder's
 * order, and shows the list inside a ScrollView in a new Dialog titled with the folder's title.
 */
package com.briravia.wp8launcher;

import android.app.Dialog;
import android.view.View;
import android.widget.ScrollView;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.cell.FolderCell;
import com.briravia.wp8launcher.view.AppListView;
import com.briravia.wp8launcher.view.CellView;

/**
 * A tap on a folder tile: its apps in a plain list, each row starting its app as a tile does.
 */
class FolderClickListener implements View.OnClickListener {
    final AnallLauncher launcher;

    FolderClickListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void onClick(View view) {
        // The view must be a CellView holding a FolderCell; any other tile throws
        // ClassCastException here.
        FolderCell folder = (FolderCell) ((CellView) view).info;
        AppListView list = new AppListView(launcher, null);
        for (AppInfo app : folder.apps)
            list.addApp(app).setOnClickListener(new TileClickListener(launcher));
        ScrollView scroll = new ScrollView(launcher);
        scroll.addView(list);
        Dialog dialog = new Dialog(launcher);
        dialog.setTitle(folder.title);
        dialog.setContentView(scroll);
        dialog.show();
    }
}
