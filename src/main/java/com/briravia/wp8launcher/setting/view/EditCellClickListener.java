/*
 * Routes clicks on the tile editor screen by view id. Colour, picture-position, open-mode,
 * light-mode and second-picture rows each launch a picker activity for a result, and each picker
 * answers under its own request code (1, 5, 33, 34, 35 or 9). Icon rows delegate to the editor's
 * pickIcon. Confirm writes the cell into a new intent and returns OK, cancel returns CANCELED, and
 * both finish the activity. Ids not listed are ignored.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.IconPathUtil;
import com.briravia.wp8launcher.util.ResourceNames;
import com.briravia.wp8launcher.setting.ColorPickerAct;
import com.briravia.wp8launcher.setting.IconPickAct;
import com.briravia.wp8launcher.setting.SettingDeskItemsAct;
import com.briravia.wp8launcher.setting.SettingLightItemsAct;

class EditCellClickListener implements View.OnClickListener {
  final CellEditor editor;

  EditCellClickListener(CellEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tile_bg_color:// 背景颜色
        Intent intent = new Intent(editor.context, ColorPickerAct.class);
        // Only the background-colour picker gets extral_type and a title; the text-colour picker
        // below is sent just the changeid.
        intent.putExtra("extral_type", 1);
        intent.putExtra("extral_title", editor.activity.getString(R.string.facade_settings));
        // Both colour pickers share request code 1 and differ only in the changeid layout id and
        // this one's type and title extras.
        intent.putExtra("changeid", R.id.act_edit_cell_choose_bgcolor_layout);
        editor.activity.startActivityForResult(intent, 1);
        break;
      case R.id.act_edit_cell_choose_textcolor_layout:// 文字颜色
        intent = new Intent(editor.context, ColorPickerAct.class);
        intent.putExtra("changeid", R.id.act_edit_cell_choose_textcolor_layout);
        editor.activity.startActivityForResult(intent, 1);
        break;
      case R.id.select_icon:// 选择图标
      // The icon preview and its button fall through to the same pickIcon call.
      case R.id.select_icon_btn:
        editor.pickIcon();
        break;
      case R.id.cancel_btn_text:
        // No data is returned, so nothing about the cell is reported back.
        editor.activity.setResult(Activity.RESULT_CANCELED);
        editor.activity.finish();
        break;
      case R.id.confirm_btn_text:
        // A fresh intent, unlike the remove path that reuses the launch intent, holds only what
        // writeToIntent adds and carries no delete flag.
        Intent data = new Intent();
        editor.cell.writeToIntent(data);
        editor.activity.setResult(Activity.RESULT_OK, data);
        editor.activity.finish();
        break;
      case R.id.pic_position_linear:
        intent = new Intent(editor.context, SettingDeskItemsAct.class);
        intent.putExtra("PAGE", 700);
        intent.putExtra("extral_value", editor.cell.getPicPosition());
        editor.activity.startActivityForResult(intent, 5);
        break;
      case R.id.tile_open_mode:
        intent = new Intent(editor.context, SettingLightItemsAct.class);
        // The three SettingLightItemsAct rows differ only in page (100, 200, 300), the current
        // item value and the request code (33, 34, 35).
        intent.putExtra("page", 100);
        intent.putExtra("item", editor.cell.openMode);
        editor.activity.startActivityForResult(intent, 33);
        break;
      case R.id.tile_light_mode:
        intent = new Intent(editor.context, SettingLightItemsAct.class);
        intent.putExtra("page", 200);
        intent.putExtra("item", editor.cell.lightMode);
        editor.activity.startActivityForResult(intent, 34);
        break;
      case R.id.tile_light_long:
        intent = new Intent(editor.context, SettingLightItemsAct.class);
        intent.putExtra("page", 300);
        intent.putExtra("item", editor.cell.lightLong);
        editor.activity.startActivityForResult(intent, 35);
        break;
      case R.id.tile_second_pic:
        Intent i = new Intent(editor.context, IconPickAct.class);
        Bundle bundle = new Bundle();
        // The low 12 bits of styleFlags pick the icon source: 1 and 3 use the resource name of the
        // cell's iconId, and any other value looks up the launched app's icon path. Example:
        // styleFlags 0x2003 masks to 3, so the resource branch runs.
        if ((editor.cell.styleFlags & 0xfff) != 1 && (editor.cell.styleFlags & 0xfff) != 3) {
          // If the launch intent, its component or the matching AppInfo is missing, no icon path
          // is put and the picker gets only the aspect extras.
          if (editor.cell.launchIntent != null) {
            ComponentName cn = editor.cell.launchIntent.getComponent();
            if (cn != null) {
              AnallApp app = (AnallApp) editor.activity.getApplication();
              AppInfo appInfo = app.getModel()
                  .findApp(cn.getPackageName(), cn.getClassName());
              if (appInfo != null) {
                IconPathUtil.putIconPath(bundle, appInfo.iconPath);
              }
            }
          }
        } else {
          IconPathUtil.putIconPath(bundle, ResourceNames.nameOf(editor.cell.iconId));
        }
        // The aspect values are added whichever branch ran.
        bundle.putInt("aspectX", editor.cell.aspectX);
        bundle.putInt("aspectY", editor.cell.aspectY);
        i.putExtras(bundle);
        editor.activity.startActivityForResult(i, 9);
        break;
    }
  }
}
