/*
 * Opens the detail screen of the theme clicked in an online list, passing only the theme's id as
 * an extra. It reaches the activity through the page it was built with.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briravia.wp8launcher.setting.ThemeOnlineDetailAct;
import com.briravia.wp8launcher.setting.model.ThemeListItem;

/**
* 点击在线列表中的条目时打开该主题的详情页
* 
*/
class ThemeOnlineListItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Read on every click to reach the activity that starts the detail screen.
     */
    final ThemeOnlineListPage owner;

    ThemeOnlineListItemClickListener(ThemeOnlineListPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A null item opens nothing.
        ThemeListItem item = (ThemeListItem) parent.getItemAtPosition(position);
        if (item != null)
        {
            Intent intent = new Intent(owner.activity, ThemeOnlineDetailAct.class);
            // The key is spelled "extral_id". Whatever reads it must use the same spelling.
            intent.putExtra("extral_id", item.id);
            owner.activity.startActivity(intent);
        }
    }
}
