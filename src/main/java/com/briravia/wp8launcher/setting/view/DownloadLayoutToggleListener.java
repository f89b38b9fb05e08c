/*
 * Decides the next state from the panel's current visibility rather than from the stored field,
 * then writes both the field and the view. It works only through the owner's fields, so activity
 * and downloadLayout must be set before the first click.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* 切换下载布局显示状态的点击事件
* 
*/
class DownloadLayoutToggleListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    DownloadLayoutToggleListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // When the activity is not downloadable, clicks do nothing.
        if (owner.activity.downloadable)
        {
            // Any state other than GONE, including INVISIBLE, switches to GONE. downloadVisibility
            // is kept equal to the view's state.
            if (owner.downloadLayout.getVisibility() == View.GONE)
            {
                owner.downloadVisibility = View.VISIBLE;
                owner.downloadLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                owner.downloadVisibility = View.GONE;
                owner.downloadLayout.setVisibility(View.GONE);
            }
        }
    }
}
