/*
 * Routes clicks in AddDiyWidgetAct by view id. A fixed id saves, positive ids are merged into
 * selectedFlags, id 0 selects the widget held in the view's tag, and negative ids open
 * EditWidgetActivity.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.lexun.widget.EditWidgetActivity;

class AddDiyWidgetClickListener implements View.OnClickListener {

    final AddDiyWidgetAct activity;

    AddDiyWidgetClickListener(AddDiyWidgetAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 16384) {//保存
            activity.save();
        } else {//选中部件
            // Positive ids are ORed in as bit flags, so selecting 1 and then 4 leaves 5.
            if (v.getId() > 0)
                activity.selectedFlags = activity.selectedFlags | v.getId();//更新选中flags
            else if (v.getId() == 0) {
                DiyWidgetTag tag = (DiyWidgetTag) v.getTag(R.id.tag_first);
                activity.selectWidget(tag);
            } else {//自定义部件入口
                activity.startActivity(new Intent(activity, EditWidgetActivity.class));
            }
            // Every path except id 0 closes the activity, so selecting a tagged widget keeps it
            // open.
            if (v.getId() != 0) activity.finish();
        }
    }
}
