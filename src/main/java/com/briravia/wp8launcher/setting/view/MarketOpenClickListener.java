/*
 * Opens the store page for the package of the cell's launch intent. It tries a market: URI first
 * and, if that start throws, the Play Store web address. If the second start also fails with no
 * handling activity, nothing happens.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketOpenClickListener implements View.OnClickListener {
	final AppCellEditor editor;
	
	MarketOpenClickListener(AppCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v)
	{
		String pkgName = editor.packageOf(editor.cell.launchIntent);
		try {
			Uri uri = Uri.parse("market://details?id=" + pkgName);   
			editor.host.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception ex) {
			try {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName);   
				editor.host.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException acne) {
			}
		}
	}
}
