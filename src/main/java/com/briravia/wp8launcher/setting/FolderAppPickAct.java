/*
 * Lets the user choose which apps a folder holds. onCreate finds the folder from the intent or
 * from the app's editing cell, then sizes the filter popup. It builds a title bar with a filter
 * button above a name-sorted list of all apps. The popup is created on the first toggle and
 * reused, and filterIndex decides which option is highlighted. A result for request 1001 can
 * switch the list to hidden apps. Every back press writes the selected apps into the folder and
 * returns it with RESULT_OK.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.adapter.AppNameComparator;
import com.briravia.wp8launcher.cell.FolderCell;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.setting.adapter.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class FolderAppPickAct extends NoSearchAct {
	private LinearLayout rootLayout;
	private LinearLayout titleLayout;
	AppListAdapter appAdapter;

	private FolderCell folder;

	/**
	 * When true the adapter lists hidden apps; it is set only from the 1001 result.
	 */
	boolean showHidden;
	PopupWindow filterPopup;
	/**
	 * Half the shorter screen side, e.g. 540 on a 1080 by 1920 screen; the filter button and popup
	 * use it minus 15, here 525 px.
	 */
	private int popupWidth;
	TextView previewAllButton;

	/**
	 * Index 0 to 4 of the highlighted option, matching filterButton1 to filterButton5.
	 */
	int filterIndex;
	private TextView filterButton1;
	private TextView filterButton2;
	private TextView filterButton3;
	private TextView filterButton4;
	private TextView filterButton5;

	private View.OnClickListener filterClickListener = new FolderAppFilterClickListener(this);

	private void buildLayout() {
		// titleLayout
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleLayout = new LinearLayout(this);
		titleLayout.setLayoutParams(params);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setBackgroundResource(R.drawable.bg_set_title);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);

		TextView titleText = new TextView(this);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.weight = 1;
		titleText.setLayoutParams(textParams);
		titleText.setText(R.string.choose_app);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextAppearance(this, R.attr.textAppearanceTitle);
		titleText.setTextSize(18);
		titleText.setGravity(Gravity.CENTER_VERTICAL);
		titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_title_sub, 0, 0, 0);
		titleLayout.addView(titleText);

		// Width depends on popupWidth, so onCreate must compute it before calling buildLayout.
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(popupWidth - 15, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnParams.setMargins(0, 10, 0, 10);
		previewAllButton = new TextView(this);
		previewAllButton.setLayoutParams(btnParams);
		previewAllButton.setGravity(Gravity.CENTER_VERTICAL);
		previewAllButton.setTextColor(Color.GRAY);
		previewAllButton.setBackgroundResource(R.drawable.btn_dialog_title_ringht);
		previewAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_dialog_title_down, 0);
		previewAllButton.setPadding(20, 10, 10, 10);
		previewAllButton.setId(19);
		previewAllButton.setOnClickListener(filterClickListener);
		previewAllButton.setText(R.string.preview_all_app);

		titleLayout.addView(previewAllButton);

		rootLayout.addView(titleLayout);

		LayoutInflater inflater = LayoutInflater.from(this);
		ListView listView = (ListView) inflater.inflate(R.layout.layout_list, null);
		LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lvParams.weight = 1;
		// Sorts a clone of the model's app list by name, leaving the order of the model's own list
		// untouched.
		ArrayList apps = (ArrayList) (((AnallApp) getApplication()).getModel().getAllApps().items.clone());
		Collections.sort(apps, new AppNameComparator());

		// The adapter takes folder and showHidden, so both must be set before buildLayout runs.
		appAdapter = new AppListAdapter(this, apps, folder, showHidden);
		listView.setLayoutParams(lvParams);
		listView.setAdapter(appAdapter);

		rootLayout.addView(listView);
	}

	/**
	 * The first call inflates and shows the popup, resets filterIndex to 0 and highlights the
	 * first option. Later calls hide a showing popup, or reshow it with every option black except
	 * the one at filterIndex. An index outside 0 to 4 leaves none highlighted.
	 */
	final void toggleFilterPopup() {
		if (filterPopup == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.dialog_filter_apps, null);
			filterPopup = new PopupWindow(layout, popupWidth - 15, LinearLayout.LayoutParams.WRAP_CONTENT, true);
			// A background drawable lets the focusable popup close on a touch outside it.
			filterPopup.setBackgroundDrawable(new BitmapDrawable());
			filterPopup.showAsDropDown(previewAllButton);

			filterIndex = 0;

			filterButton1 = (TextView) layout.findViewById(R.id.dialog_filter_btn_01);
			filterButton1.setOnClickListener(filterClickListener);
			filterButton2 = (TextView) layout.findViewById(R.id.dialog_filter_btn_02);
			filterButton2.setOnClickListener(filterClickListener);
			filterButton3 = (TextView) layout.findViewById(R.id.dialog_filter_btn_03);
			filterButton3.setOnClickListener(filterClickListener);
			filterButton4 = (TextView) layout.findViewById(R.id.dialog_filter_btn_04);
			filterButton4.setOnClickListener(filterClickListener);
			filterButton5 = (TextView) layout.findViewById(R.id.dialog_filter_btn_05);
			filterButton5.setOnClickListener(filterClickListener);

			filterButton1.setTextColor(getResources().getColor(R.color.blue));
		} else {
			if (filterPopup.isShowing()) {
				filterPopup.dismiss();
			} else {
				filterPopup.showAsDropDown(previewAllButton);
				filterButton1.setTextColor(Color.BLACK);
				filterButton2.setTextColor(Color.BLACK);
				filterButton3.setTextColor(Color.BLACK);
				filterButton4.setTextColor(Color.BLACK);
				filterButton5.setTextColor(Color.BLACK);
				switch (filterIndex) {
				case 0:
					filterButton1.setTextColor(getResources().getColor(R.color.blue));
					break;
				case 1:
					filterButton2.setTextColor(getResources().getColor(R.color.blue));
					break;
				case 2:
					filterButton3.setTextColor(getResources().getColor(R.color.blue));
					break;
				case 3:
					filterButton4.setTextColor(getResources().getColor(R.color.blue));
					break;
				case 4:
					filterButton5.setTextColor(getResources().getColor(R.color.blue));
					break;
				}
			}
		}
	}

	final boolean isPreviewAllowed() {
		// True only while hidden apps are not shown and a hidden-apps password is set.
		return !showHidden && !TextUtils.isEmpty(settings.getHiddenAppsPassword());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The screen for request 1001 returns extral_enable. When it is true, the list switches to
		// hidden apps and the fifth filter option becomes current; a false value changes nothing
		// else.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
			if (data != null) {
				showHidden = data.getBooleanExtra("extral_enable", false);
				if (showHidden) {
					filterIndex = 4;
					appAdapter.showHiddenApps();
					previewAllButton.setText(R.string.preview_hidden_apps);
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		folder = (FolderCell) CellInfo.fromIntent(this.getIntent());
		// A folder from the intent is stored as the editing cell. Without one, it is recovered
		// from the editing cell when that is a FolderCell, before the list shows its selection.
		if (folder != null) {
			AnallApp.getInstance().setEditingCell(folder);
		} else {
			Object o = AnallApp.getInstance().getEditingCell();
			if (o != null && o instanceof FolderCell) {
				folder = (FolderCell) o;
			}
		}
		rootLayout = new LinearLayout(this);

		rootLayout.setBackgroundColor(0xffe9e9e9);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootParams);

		WindowManager wm = getWindow().getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		// Takes the shorter side so the width is the same in portrait and landscape, then halves
		// it.
		popupWidth = width > height ? height : width;
		popupWidth = (int) (popupWidth * 0.5);

		buildLayout();
		setContentView(rootLayout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		appAdapter.release();
		appAdapter = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// There is no repeat check, so each back event rebuilds the result. The adapter's
		// selection replaces folder.apps, and the folder is written into a fresh intent returned
		// with RESULT_OK.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			folder.apps = appAdapter.getSelectedApps();
			folder.writeToIntent(intent);
			setResult(RESULT_OK, intent);
		}

		return super.onKeyDown(keyCode, event);
	}
}
