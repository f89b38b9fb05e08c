/*
 * Cancel-button handler for the theme confirmation dialog; its click runs no code of its own.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* 对话框取消按钮的点击事件
* 
*/
class DialogCancelListener implements View.OnClickListener
{
    final ThemeMenuClickListener owner;

    DialogCancelListener(ThemeMenuClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // nothing to do with it
    }
}
