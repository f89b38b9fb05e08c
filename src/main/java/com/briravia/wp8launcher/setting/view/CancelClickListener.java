/*
 * Negative-button handler for the remove-tile dialog; clicking it leaves the cell and the activity
 * as they are.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final RemoveTileClickListener owner;

  CancelClickListener(RemoveTileClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
  }
}
