/*
 * initView reads item once into searchMode and shows it both as the status text and as the
 * switch's state. The switch's listener and the clear row are separate classes given this
 * activity. finish writes whatever searchMode holds at that moment, so the reply reflects the mode
 * at closing time.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.view.SeekButton;

/**
 * The search tile's settings: the privacy mode switch (on: the searches leave no history) and
 * clearing the history. It returns the launching intent with the mode under "item", 1 on and 0
 * off, as the tile editor and the search screen read it.
 */
public class SettingSearchItemsAct extends ViewPageAct {
	int searchMode;
	TextView modeStatusText;

	@Override
	protected void initView() {
		titleView.setText(R.string.settings);
		// Without item, the mode is taken as 1, with privacy on.
		searchMode = getIntent().getIntExtra("item", 1);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(32, 16, 32, 16);
		TextView modeText = new TextView(this);
		modeText.setText(R.string.privacy_mode);
		modeText.setTextColor(textColor);
		modeText.setTextSize(20);
		layout.addView(modeText);
		modeStatusText = new TextView(this);
		modeStatusText.setText(searchMode == 1 ? R.string.open : R.string.close);
		modeStatusText.setTextColor(textColor);
		layout.addView(modeStatusText);
		SeekButton modeButton = new SeekButton(this);
		modeButton.setId(R.id.btn_mode_seekbutton);
		modeButton.setState(searchMode == 1);
		modeButton.setOnSeekChangedListener(new SearchItemsSeekListener(this));
		layout.addView(modeButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView clearText = new TextView(this);
		clearText.setText(R.string.clear_search_history);
		clearText.setTextColor(textColor);
		clearText.setTextSize(20);
		clearText.setPadding(0, 32, 0, 16);
		clearText.setOnClickListener(new ClearSearchHistoryClickListener(this));
		layout.addView(clearText);
		addPage(getString(R.string.search_settings), layout);
	}

	@Override
	public void finish() {
		setResult(Activity.RESULT_OK, getIntent().putExtra("item", searchMode));
		super.finish();
	}
}
