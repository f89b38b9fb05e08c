/*
 * Shows a ThemeDetail passed as a serializable extra, in a preview tab and a comment tab. start
 * launches the screen only when detail is non-null. initPages finishes when the extra is missing,
 * takes the title from the theme name or a default text, and gives both tabs the full extras
 * bundle.
 */
package com.briravia.wp8launcher.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.model.ThemeDetail;
import com.briravia.wp8launcher.setting.view.detail.ThemeDetailCommentTab;
import com.briravia.wp8launcher.setting.view.detail.ThemeDetailPreviewTab;

public class ThemeDetailActivityV2 extends SimpleViewPageAct {
	private ThemeDetail detail;

	public static void start(Context context, ThemeDetail detail) {
		if (detail != null) {
			Intent intent = new Intent(context, ThemeDetailActivityV2.class);
			intent.putExtra("detail", detail);
			context.startActivity(intent);
		}
	}

	@Override
	protected void initPages() {
		Intent intent = getIntent();
		// A missing extra, as when the screen is launched without start, closes the screen at
		// once.
		ThemeDetail detail = (ThemeDetail) intent.getSerializableExtra("detail");
		if (detail == null) {
			finish();
			return;
		}
		this.detail = detail;
		// set主题名称
		String themeName = detail.getName();
		if (TextUtils.isEmpty(themeName)) {
			themeName = getString(R.string.theme_detail);
		}
		setTitle(themeName);
		// init概览/评论Tab
		Bundle bundle = intent.getExtras();
		ThemeDetailPreviewTab previewTab = new ThemeDetailPreviewTab(this);
		ThemeDetailCommentTab commentTab = new ThemeDetailCommentTab(this);
		previewTab.init(bundle);
		commentTab.init(bundle);

		addPage("概览", previewTab);
		addPage("评价", commentTab);
	}
}
