/*
 * Sorts apps into sets keyed by component name: those selected for the folder being edited, those
 * in other folders, and the hidden ones from settings. show rebuilds the visible list from apps
 * with one filter. getView draws reusable check boxes whose changes go back into selected through
 * AppCheckListener. getSelectedApps checks selected against the full list, whatever the current
 * filter.
 */
package com.briravia.wp8launcher.setting.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.FolderCell;
import com.briravia.wp8launcher.setting.FolderAppPickAct;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The rows of the folder's app picker: each app with a box that puts it in the folder or takes it
 * out. The filters are those of FolderAppPickAct: 0 all, 1 selected, 2 missed (in no folder), 3
 * filtered (in another folder), 4 hidden. Hidden apps are left out of the others until shown.
 */
public class AppListAdapter extends BaseAdapter {
    final FolderAppPickAct activity;
    /**
     * This is the caller's list itself, not a copy, so release empties it for the caller too.
     */
    private final ArrayList<AppInfo> apps;
    private final ArrayList<AppInfo> shown = new ArrayList<AppInfo>();
    // Apps by their component names.
    final Set<String> selected = new HashSet<String>();
    private final Set<String> hidden;
    private final Set<String> inOtherFolders = new HashSet<String>();

    public AppListAdapter(FolderAppPickAct activity, ArrayList apps, FolderCell folder, boolean showHidden) {
        this.activity = activity;
        this.apps = apps;
        hidden = activity.settings.getHiddenApps();
        if (folder != null) {
            // A null folder means nothing starts selected.
            for (AppInfo app : folder.apps)
                selected.add(keyOf(app));
        }
        for (CellInfo cell : AnallApp.getInstance().getModel().getCells()) {
            // Every folder except the one being edited counts as another; with no folder, all of
            // them do.
            if (cell instanceof FolderCell && (folder == null || cell.id != folder.id)) {
                for (AppInfo app : ((FolderCell) cell).apps)
                    inOtherFolders.add(keyOf(app));
            }
        }
        showAllApps(showHidden);
    }

    static String keyOf(AppInfo app) {
        // Each app's intent must name a component; apps sharing a component are one entry in the
        // sets.
        return app.intent.getComponent().flattenToString();
    }

    private void show(int filter, boolean showHidden) {
        shown.clear();
        for (AppInfo app : apps) {
            String key = keyOf(app);
            boolean match;
            switch (filter) {
            case 1:
                match = selected.contains(key);
                break;
            case 2:
                // An app both selected here and in another folder shows under filters 1 and 3, but
                // not under 2.
                match = !selected.contains(key) && !inOtherFolders.contains(key);
                break;
            case 3:
                match = inOtherFolders.contains(key);
                break;
            case 4:
                match = hidden.contains(key);
                break;
            default:
                match = true;
                break;
            }
            // Hidden apps are dropped after the filter unless showHidden is set; showHiddenApps
            // passes true so filter 4 can list them.
            if (match && (showHidden || !hidden.contains(key)))
                shown.add(app);
        }
        // Checking boxes under filter 1 or 2 does not re-filter; the list changes only on the next
        // show call.
        notifyDataSetChanged();
    }

    public void showAllApps(boolean showHidden) {
        show(0, showHidden);
    }

    public void showSelectedApps(boolean showHidden) {
        show(1, showHidden);
    }

    public void showMissedApps(boolean showHidden) {
        show(2, showHidden);
    }

    public void showFilteredApps(boolean showHidden) {
        show(3, showHidden);
    }

    public void showHiddenApps() {
        show(4, true);
    }

    /**
     * The checked apps in list order, hidden ones included.
     */
    public ArrayList<AppInfo> getSelectedApps() {
        ArrayList<AppInfo> result = new ArrayList<AppInfo>();
        for (AppInfo app : apps) {
            if (selected.contains(keyOf(app)))
                result.add(app);
        }
        return result;
    }

    public void release() {
        apps.clear();
        shown.clear();
    }

    public int getCount() {
        return shown.size();
    }

    public Object getItem(int position) {
        return shown.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox box = (CheckBox) convertView;
        // The listener is attached once per new box. Recycled boxes keep it, and it reads the app
        // from the tag.
        if (box == null) {
            box = new CheckBox(activity);
            box.setTextColor(Color.BLACK);
            box.setTextSize(18);
            box.setOnCheckedChangeListener(new AppCheckListener(this));
        }
        AppInfo app = shown.get(position);
        // The tag is set first: the listener then finds the box already in this app's state.
        box.setTag(app);
        box.setText(app.title);
        box.setChecked(selected.contains(keyOf(app)));
        return box;
    }
}
