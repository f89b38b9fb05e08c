/*
 * Opens the app-list style screen on click, building the intent from the page's context and
 * starting it from the page's activity.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.AppListStyleAct;

//应用列表风格，选择列表页面
class AppListStyleClickListener implements View.OnClickListener {
  final AppListSettingsPage page;

  AppListStyleClickListener(AppListSettingsPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(page.context, AppListStyleAct.class);
    page.activity.startActivity(intent);
  }
}
