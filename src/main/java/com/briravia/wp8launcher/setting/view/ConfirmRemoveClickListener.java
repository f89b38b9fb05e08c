/*
 * Confirms tile removal by returning the edited cell, flagged with cell_delete_or_not = 1, as an
 * OK result, then finishing the editor.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmRemoveClickListener implements View.OnClickListener {
  final RemoveTileClickListener owner;

  ConfirmRemoveClickListener(RemoveTileClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Reuses the intent that started the editor, so any extras it arrived with also go back in the
    // result.
    Intent intent = owner.editor.activity.getIntent();
    owner.editor.cell.writeToIntent(intent);
    intent.putExtra("cell_delete_or_not", 1);
    owner.editor.activity.setResult(Activity.RESULT_OK, intent);
    owner.editor.activity.finish();
  }
}
