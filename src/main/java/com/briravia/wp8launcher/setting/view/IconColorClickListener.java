/*
 * Opens the color picker for the app-list icon background color, or, when icon coloring is turned
 * off on the page, only shows a short toast that explains the setting. The picker is started for a
 * result, so its answer comes back to page.activity's onActivityResult under request code 33.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.ColorPickerAct;

class IconColorClickListener implements View.OnClickListener {
	final AppListSettingsPage page;

	IconColorClickListener(final AppListSettingsPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// The flag is read on every click, so toggling it on the page takes effect at once.
		if (!page.iconColorEnabled) {
			Toast.makeText(page.context,
					page.activity.getString(R.string.icon_bg_color_about), 300)
					.show();
			return;
		}

		Intent intent = new Intent(page.context, ColorPickerAct.class);
		// The extras are read by ColorPickerAct under these exact keys, so the spelling must match
		// on both sides.
		intent.putExtra("extral_type", 1);
		intent.putExtra("extral_title",
				page.activity.getString(R.string.app_list_setting));
		intent.putExtra("extral_text",
				page.activity.getString(R.string.app_icon_color_choose));
		page.activity.startActivityForResult(intent, 33);
	}
}
