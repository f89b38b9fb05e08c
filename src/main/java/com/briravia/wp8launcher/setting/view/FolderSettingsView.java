/*
 * Builds a scrolling page of two rows over layout_folder_settings, and each row's listener holds
 * this page. onActivityResult copies only the app list from the returned folder into the page's
 * own folder, saves it and makes it the activity's result. refreshState works out both summaries
 * again from the folder and the activity's settings.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.FolderCell;
import com.briravia.wp8launcher.setting.FolderSettingsAct;
import com.briravia.wp8launcher.view.OverScrollView;
import com.briravia.wp8launcher.view.SettingLinear;

import java.util.ArrayList;

/**
 * The folder's settings page: its apps, picked in FolderAppPickAct (request 1), and the password
 * of the hidden apps (request 2). Picked apps are stored at once and the folder becomes the
 * screen's result; the header then lists them, and Back keeps that result.
 */
public class FolderSettingsView implements ContentPage {
	final FolderSettingsAct activity;
	final FolderCell folder;
	private final TextView header;
	private final SettingLinear appsRow;
	private final SettingLinear pwdRow;
	private final OverScrollView scrollView;

	public FolderSettingsView(FolderSettingsAct activity, FolderCell folder) {
		this.activity = activity;
		this.folder = folder;
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_folder_settings, null);
		header = (TextView) view.findViewById(R.id.folder_header);
		appsRow = (SettingLinear) view.findViewById(R.id.folder_apps);
		appsRow.setTitle(activity.getString(R.string.choose_app), 0, 0);
		appsRow.setOnClickListener(new FolderAppsClickListener(this));
		pwdRow = (SettingLinear) view.findViewById(R.id.hidden_apps_pwd);
		pwdRow.setTitle(activity.getString(R.string.hidden_apps_pwd), 0, 0);
		pwdRow.setOnClickListener(new HiddenAppsPwdClickListener(this));
		scrollView = new OverScrollView(activity);
		scrollView.addView(view);
	}

	public View getView() {
		return scrollView;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, request 2 or missing data returns false, so the password answer is not
		// handled here.
		if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null)
			return false;
		// CellInfo.fromIntent must yield a FolderCell or the cast throws; only its apps are kept,
		// and the page's folder keeps its other fields.
		folder.apps = ((FolderCell) CellInfo.fromIntent(data)).apps;
		AnallApp.getInstance().getCellStore().saveCell(folder);
		Intent result = new Intent();
		// The result is rebuilt on each pick, so after several picks the activity returns the last
		// one.
		folder.writeToIntent(result);
		activity.setResult(Activity.RESULT_OK, result);
		// For example, apps titled A and B put "A, B" into folder_changed.
		header.setText(activity.getString(R.string.folder_changed, appNames()));
		header.setVisibility(View.VISIBLE);
		return true;
	}

	private String appNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (AppInfo app : folder.apps)
			names.add(app.title);
		// An empty app list gives an empty string.
		return TextUtils.join(", ", names);
	}

	public boolean isHeaderShown() {
		// True only after a pick has succeeded during this page's life.
		return header.getVisibility() == View.VISIBLE;
	}

	public void refreshState() {
		appsRow.setSummary(activity.getString(R.string.folder_app_count, folder.apps.size()), 0, 0);
		// Any non-empty password shows open_over; null or empty shows close_over.
		boolean locked = !TextUtils.isEmpty(activity.settings.getHiddenAppsPassword());
		pwdRow.setSummary(activity.getString(locked ? R.string.open_over : R.string.close_over), 0, 0);
	}

	public LinearLayout[] getLoadingViews() {
		return null;
	}

	public void loadContent() {
	}
}
