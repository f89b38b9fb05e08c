package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LockScreenPaperDetailAct;

import java.io.Serializable;

class PaperItemClickListener implements View.OnClickListener {
  final PaperAdapter adapter;
  final int position;

  PaperItemClickListener(PaperAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // 进入大图浏览模式
    Intent intent = new Intent(adapter.page.activity, LockScreenPaperDetailAct.class);
    // Sends the whole list and the clicked position. papers is an ArrayList, which is
    // Serializable, and its PaperItem elements must be too. Code 25 is shared with the crop result.
    intent.putExtra("extral_value", (Serializable) adapter.page.papers);
    intent.putExtra("papertype", adapter.page.paperType);
    intent.putExtra("extral_value1", position);
    adapter.page.activity.startActivityForResult(intent, 25);
  }
}
