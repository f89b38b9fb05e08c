/*
 * Click handler that asks FileNameUtil to install the APK named after the current theme from that
 * theme's directory, using the detail view's activity.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

import com.briravia.wp8launcher.util.FileNameUtil;

/**
* 点击安装应用程序的对应事件
* 
*/
class ApkDownloadClickListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    ApkDownloadClickListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        FileNameUtil.installApk(owner.activity, owner.activity.theme.directory, owner.activity.theme.name + ".apk");
    }
}
