package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LockScreenPaperDetailAct;

import java.io.Serializable;

class PaperThumbClickListener implements View.OnClickListener {
  final PaperAdapter adapter;
  final int position;

  PaperThumbClickListener(PaperAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // Sends the whole list and the clicked position. papers is an ArrayList, which is
    // Serializable, and its PaperItem elements must be too. Code 25 is shared with the crop result.
    Intent intent = new Intent(adapter.page.activity, LockScreenPaperDetailAct.class);
    intent.putExtra("extral_value", (Serializable) adapter.page.papers);
    intent.putExtra("papertype", adapter.page.paperType);
    intent.putExtra("extral_value1", position);
    adapter.page.activity.startActivityForResult(intent, 25);
  }
}
