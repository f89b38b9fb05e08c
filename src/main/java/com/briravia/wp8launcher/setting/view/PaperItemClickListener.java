/*
 * Opens LockScreenPaperDetailAct for a tapped grid cell, passing the whole papers list, the paper
 * type and the tapped position. The result uses request code 25, the same code LockScreenPaperPage
 * handles for its crop result.
 */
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
    intent.putExtra("extral_value", (Serializable) adapter.page.papers);
    intent.putExtra("papertype", adapter.page.paperType);
    intent.putExtra("extral_value1", position);
    adapter.page.activity.startActivityForResult(intent, 25);
  }
}
