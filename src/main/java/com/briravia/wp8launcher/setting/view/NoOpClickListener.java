/*
 * Click listener whose handler does nothing, for places that need a listener but no action.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* 空的点击事件
* 
*/
class NoOpClickListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    NoOpClickListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // do nothing
    }
}
