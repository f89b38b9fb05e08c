package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* 切换到编号为3的标签的点击事件
* 
*/
class TabThreeClickListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    TabThreeClickListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Passes action code 3 to the owner's shared menu handler.
        owner.handleMenuAction(3);
    }
}
