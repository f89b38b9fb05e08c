/*
 * Asks for confirmation before a tile is deleted. OK runs ConfirmRemoveClickListener, which
 * returns the cell with the delete flag; cancel runs CancelClickListener. Both reach the editor
 * through this listener.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

class RemoveTileClickListener implements View.OnClickListener {
  final CellEditor editor;

  RemoveTileClickListener(CellEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View v) {
    new AlertDialogBuilder(editor.activity)
        .setTitle(editor.activity.getString(R.string.warning))
        .setMessage(editor.activity.getString(R.string.warning_msg_remove_tile))
        .setPositiveButton(editor.activity.getString(R.string.ok), new ConfirmRemoveClickListener(this))
        .setNegativeButton(editor.activity.getString(R.string.cancel), new CancelClickListener(this))
        .show();
  }
}
