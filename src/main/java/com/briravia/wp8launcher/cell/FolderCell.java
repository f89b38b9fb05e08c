/*
 * Keeps the folder's apps as AppInfo objects and splits them into a title list and an intent list
 * in the bundle, then rebuilds AppInfo objects from the two lists on restore.
 */
package com.briravia.wp8launcher.cell;

import android.content.Intent;
import android.os.Bundle;

import com.anall.apps.model.AppInfo;

import java.util.ArrayList;

/**
 * A tile that opens a folder of apps. The apps go with the folder into an intent, as two lists
 * under "cell_" keys.
 */
public class FolderCell extends CellInfo {
    public ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        // Both lists are filled in one pass, so entry i of each belongs to the same app.
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<Intent> intents = new ArrayList<Intent>();
        for (AppInfo app : apps) {
            titles.add(app.title);
            intents.add(app.intent);
        }
        bundle.putStringArrayList("cell_appTitles", titles);
        bundle.putParcelableArrayList("cell_appIntents", intents);
    }

    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // A fresh list replaces the old one, so restoring twice never doubles the apps.
        apps = new ArrayList<AppInfo>();
        ArrayList<String> titles = bundle.getStringArrayList("cell_appTitles");
        ArrayList<Intent> intents = bundle.getParcelableArrayList("cell_appIntents");
        // A missing title list gives an empty folder; otherwise the intent list must be present
        // and at least as long.
        for (int i = 0; titles != null && i < titles.size(); i++) {
            AppInfo app = new AppInfo();
            app.title = titles.get(i);
            app.intent = intents.get(i);
            apps.add(app);
        }
    }
}
