package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.ThemeCommentAct;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

/**
* 主题详情页菜单的点击事件，按视图id分发
* 
*/
class ThemeMenuClickListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    ThemeMenuClickListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the view id. Ids other than 0, 2, 3, 5 and 6 are ignored.
        int id = v.getId();
        // Selecting a theme first asks for confirmation. The option checkbox starts unchecked, and
        // its state is read only when OK is pressed.
        if (id == 0)
        {
            // confirm before selecting this theme
            AlertDialogBuilder builder = new AlertDialogBuilder(owner.activity)
                    .setCheckOption(false, owner.activity.getString(R.string.theme_save_current));
            // The builder is passed to the OK listener so that listener can read the checkbox
            // later.
            builder.setTitle(owner.activity.getString(R.string.warning))
                    .setMessage(owner.activity.getString(R.string.whether_to_select_theme))
                    .setPositiveButton(owner.activity.getString(R.string.ok), new DialogConfirmListener(this, builder))
                    .setNegativeButton(owner.activity.getString(R.string.cancel), new DialogCancelListener(this)).show();
        }
        else if (id == 2)
        {
            owner.toggleDownload();
        }
        else if (id == 3)
        {
            owner.showDeleteDialog();
        }
        else if (id == 5)
        {
            owner.installFromMarket();
        }
        else if (id == 6)
        {
            // Opens the comment screen with this theme's id and title as extras.
            Intent intent = new Intent(owner.activity, ThemeCommentAct.class);
            intent.putExtra("theme_id", owner.themeId);
            intent.putExtra("theme_title", owner.themeName);
            owner.activity.startActivity(intent);
        }
    }
}
