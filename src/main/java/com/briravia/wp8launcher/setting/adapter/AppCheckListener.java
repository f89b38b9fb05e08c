/*
 * Keeps adapter.selected in step with each row's box, using the component key of the AppInfo on
 * the box's tag. Since selected is a set, a repeated add or the removal of an absent key changes
 * nothing.
 */
package com.briravia.wp8launcher.setting.adapter;

import android.widget.CompoundButton;

import com.anall.apps.model.AppInfo;

/**
 * A row's box: puts its app in the folder or takes it out.
 */
class AppCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AppListAdapter adapter;

    AppCheckListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        String key = AppListAdapter.keyOf((AppInfo) button.getTag());
        if (checked)
            adapter.selected.add(key);
        else
            adapter.selected.remove(key);
    }
}
