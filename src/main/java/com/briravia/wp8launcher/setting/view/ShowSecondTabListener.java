/*
 * Click handler that switches the activity's pager to index 1, the second tab.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* 跳至第二页的点击事件
* 
*/
class ShowSecondTabListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    ShowSecondTabListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.activity.pager.setCurrentItem(1);
    }
}
