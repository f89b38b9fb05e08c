package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briravia.wp8launcher.setting.ThemeDetailAct;
import com.briravia.wp8launcher.setting.model.ThemeListItem;

/**
 * Opens ThemeDetailAct for the tapped theme, with its id as extral_id. Positions with no item are
 * ignored, and items must be ThemeListItem.
 */
class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    final ThemeListPage owner;


    ThemeItemClickListener(ThemeListPage themeListPage) {
        this.owner = themeListPage;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Object selected = parent.getItemAtPosition(pos);
        if (selected != null) {
            ThemeListItem item = (ThemeListItem) selected;
            Intent i = new Intent(owner.activity, ThemeDetailAct.class);
            i.putExtra("extral_id", item.id);
            owner.activity.startActivity(i);
        }
    }

}
