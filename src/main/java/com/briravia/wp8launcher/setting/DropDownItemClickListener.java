/*
 * Marks a tapped drop-down entry as selected and, when the drop-down then reports a selection,
 * records the entry's view id as the share activity's category.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;
import android.view.ViewGroup;

import com.anall.statusbar.DropDowmLinearLayout;

class DropDownItemClickListener implements View.OnClickListener {
    final ShareThemeAct activity;
    DropDownItemClickListener(ShareThemeAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null && parent instanceof DropDowmLinearLayout) {
            ((DropDowmLinearLayout) parent).selectItem(v.getId());
        }
        if (((DropDowmLinearLayout) parent).hasSelection()) {
            // The view id doubles as the category id; ShareThemeSubmitListener accepts it only
            // when it is at least 1.
            activity.categoryId = v.getId();
        }
    }
}
