package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* 切换到编号为2的标签的点击事件
* 
*/
class TabTwoClickListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    TabTwoClickListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Passes action code 2 to the owner's shared menu handler.
        owner.handleMenuAction(2);
    }
}
