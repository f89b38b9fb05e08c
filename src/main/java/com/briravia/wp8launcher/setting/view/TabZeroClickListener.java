package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* 切换到编号为0的标签的点击事件
* 
*/
class TabZeroClickListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    TabZeroClickListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Passes action code 0 to the owner's shared menu handler.
        owner.handleMenuAction(0);
    }
}
