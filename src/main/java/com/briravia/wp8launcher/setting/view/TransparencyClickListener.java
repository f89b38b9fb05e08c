/*
 * Opens the transparency settings page (PAGE 180) under request code 7, converting the cell's 0 to
 * 255 alphas to percentages.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class TransparencyClickListener implements View.OnClickListener {
  final CellEditor editor;

  TransparencyClickListener(CellEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(editor.context, SettingDeskItemsAct.class);
    intent.putExtra("PAGE", 180);
    // Background and text are sent as transparency: alpha 255 gives 0, and alpha 128 gives 100 -
    // 50 = 50.
    intent.putExtra("extral_value", 100 - (editor.cell.getBgAlpha() * 100) / 255);
    intent.putExtra("extral_value1", 100 - (editor.cell.getTextAlpha() * 100) / 255);
    // Light is sent as opacity and raised by one when nonzero: alpha 128 gives 50 + 1 = 51, and
    // alpha 0 stays 0.
    int light = (editor.cell.getLightAlpha() * 100) / 255;
    if (light > 0) {
      light += 1;
    }
    intent.putExtra("extral_value2", light);
    editor.activity.startActivityForResult(intent, 7);
  }
}
