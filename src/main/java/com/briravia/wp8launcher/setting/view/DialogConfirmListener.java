/*
 * Confirm-button handler for the theme selection dialog. At click time it reads whether the
 * dialog's check option is ticked and passes that flag to the detail view's showLoadDialog.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

import com.briravia.wp8launcher.view.AlertDialogBuilder;

/**
* 对话框确定按钮的点击事件
* 
*/
class DialogConfirmListener implements View.OnClickListener
{
    final ThemeMenuClickListener owner;

    final AlertDialogBuilder dialog;

    DialogConfirmListener(ThemeMenuClickListener owner, AlertDialogBuilder dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        owner.owner.showLoadDialog(dialog.isOptionChecked());
    }
}
