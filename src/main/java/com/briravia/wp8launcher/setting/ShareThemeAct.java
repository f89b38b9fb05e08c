/*
 * onCreate derives themeKey from the path, fills in the name field, and starts the category
 * request, whose handler calls back into onThemeListLoaded. The submit and close buttons, the
 * upload check and the progress dialog are handled by separate listener classes given this
 * activity. They share state through the fields here, such as categoryId, themeMd5, themeId and
 * uploadTask. startShare hands over themeName as it stands at the call, so the name must be set
 * first.
 */
package com.briravia.wp8launcher.setting;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anall.statusbar.DropDowmLinearLayout;
import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.data.ThemeListResult;
import com.briravia.wp8launcher.net.UploadTask;
import com.briravia.wp8launcher.request.ThemeExistRequest;
import com.briravia.wp8launcher.request.ThemeRequest;
import com.briravia.wp8launcher.setting.view.ThemeCategory;

import java.io.File;

/**
 * Shares a local theme file (theme_path, named theme_name) with the theme server: the user names
 * it and picks its category; once the server has said it does not hold the theme yet, the file is
 * uploaded with a progress dialog.
 */
public class ShareThemeAct extends NoSearchAct {
	int categoryId;
	UploadTask uploadTask;
	String themeName;
	EditText themeNameEdit;
	// The theme file's name in the theme folder, without ".anall".
	String themeKey;
	/**
	 * Created along with the activity on its thread, so anything posted to it runs on the UI
	 * thread.
	 */
	final Handler mainHandler = new Handler();
	String themeMd5;
	int themeId;
	DropDowmLinearLayout categoryList;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_share_theme);
		String path = getIntent().getStringExtra("theme_path");
		if (path != null)
			themeKey = new File(path).getName().replace(".anall", "");
		themeNameEdit = (EditText) findViewById(R.id.theme_name_edit);
		themeNameEdit.setText(getIntent().getStringExtra("theme_name"));
		categoryList = new DropDowmLinearLayout(this);
		((LinearLayout) findViewById(R.id.share_categories)).addView(categoryList);
		findViewById(R.id.share_submit).setOnClickListener(new ShareThemeSubmitListener(this));
		findViewById(R.id.share_close).setOnClickListener(new ShareThemeCloseListener(this));
		new ThemeRequest(this).setCallback(new ShareThemeMessageHandler(this)).execute();
	}

	/**
	 * The categories to pick from, one item each, its view id the category's id.
	 */
	void onThemeListLoaded(ThemeListResult result, boolean refresh) {
		// A null or failed result adds nothing and leaves the list empty; the refresh flag is not
		// used here.
		if (result == null || result.isFailed())
			return;
		// One listener instance serves every category item.
		DropDownItemClickListener listener = new DropDownItemClickListener(this);
		for (ThemeCategory category : result.items) {
			TextView item = new TextView(this);
			item.setId(category.id);
			item.setText(category.name);
			item.setTextSize(18);
			item.setTextColor(Color.BLACK);
			item.setPadding(16, 12, 16, 12);
			item.setOnClickListener(listener);
			categoryList.addView(item);
		}
	}

	/**
	 * Asks the server whether it holds this theme already; the upload follows when it does not.
	 */
	void startShare() {
		// themeMd5 is passed as it stands at the call; nothing in this class assigns it.
		new ThemeExistRequest(this, themeMd5).setCallback(new ShareThemeUploadHandler(this, themeName)).execute();
	}

	ProgressDialog createProgressDialog() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle(R.string.theme_menu_share);
		// Progress runs from 0 to 100, so callers report a percentage.
		dialog.setMax(100);
		// Not cancelable, so back cannot dismiss it; from the user's side, only the cancel button,
		// handled by ShareThemeCancelListener, ends it.
		dialog.setCancelable(false);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new ShareThemeCancelListener(this));
		return dialog;
	}
}
