/*
 * initView reads PAGE and builds either a checkbox or up to three sliders, followed by one save
 * button whose listener ends in saveAndFinish. valueBars and stateBox carry the controls from the
 * first step to the second. Each slider is tagged with its extra key, which saveAndFinish uses to
 * write the value back.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briravia.wp8launcher.R;

import java.util.ArrayList;

/**
 * The one value screen of the settings. PAGE 900 is an on/off option: extral_value names it,
 * extral_state says what "on" means and extral_boolean is its state. The other pages (150 spacing,
 * 180 transparency, 700 picture position, 800 text art) show a 0-100 slider for each int among
 * extral_value, extral_value1 and extral_value2. Saving returns the launching intent with the
 * new values under the same keys, so extras such as special_id go back untouched.
 */
public class SettingDeskItemsAct extends ViewPageAct {
	static final String[] VALUE_KEYS = { "extral_value", "extral_value1", "extral_value2" };

	/**
	 * Holds only the sliders actually built, in VALUE_KEYS order, skipping any key whose value was
	 * not an int.
	 */
	final ArrayList<SeekBar> valueBars = new ArrayList<SeekBar>();
	/**
	 * Set only on page 900; null tells saveAndFinish to leave extral_boolean as it came.
	 */
	CheckBox stateBox;

	// The page's title, then the labels of its sliders in the order of VALUE_KEYS.
	private int[] labelsOf(int page) {
		switch (page) {
		case 150:
			return new int[] { R.string.desk_items, R.string.desk_horizontal, R.string.desk_vertical };
		case 180:
			return new int[] { R.string.transparency, R.string.alpha_background, R.string.alpha_text, R.string.alpha_light };
		case 700:
			// Picture position and text art have a single slider label, so only extral_value can
			// get a slider.
			return new int[] { R.string.picture_position, R.string.picture_position };
		default:
			// Any other PAGE, 800 included and 0 when none is given, gets the text art labels.
			return new int[] { R.string.text_art, R.string.text_art };
		}
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		int page = intent.getIntExtra("PAGE", 0);
		titleView.setText(R.string.settings);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(32, 16, 32, 16);
		String title;
		if (page == 900) {
			title = intent.getStringExtra("extral_value");
			stateBox = new CheckBox(this);
			String state = intent.getStringExtra("extral_state");
			// Without extral_state, the checkbox reads open_over.
			stateBox.setText(state != null ? state : getString(R.string.open_over));
			stateBox.setTextColor(textColor);
			stateBox.setChecked(intent.getBooleanExtra("extral_boolean", false));
			layout.addView(stateBox);
		} else {
			int[] labels = labelsOf(page);
			title = getString(labels[0]);
			Bundle extras = intent.getExtras();
			// The loop stops at the shorter of the key list and the labels after the title: page
			// 180 allows three sliders, page 150 two, and the rest one.
			for (int i = 0; i < VALUE_KEYS.length && i + 1 < labels.length; i++) {
				// Only int values get a slider; any other value goes back as it came.
				if (extras == null || !(extras.get(VALUE_KEYS[i]) instanceof Integer))
					continue;
				TextView label = new TextView(this);
				label.setText(labels[i + 1]);
				label.setTextColor(textColor);
				layout.addView(label);
				SeekBar bar = new SeekBar(this);
				bar.setMax(100);
				// The value goes in unclamped; the SeekBar holds its progress between 0 and the
				// max of 100.
				bar.setProgress(extras.getInt(VALUE_KEYS[i]));
				bar.setTag(VALUE_KEYS[i]);
				valueBars.add(bar);
				layout.addView(bar);
			}
		}
		Button save = new Button(this);
		save.setText(R.string.ok);
		save.setTextColor(textColor);
		save.setBackgroundResource(getButtonBackgroundRes());
		save.setOnClickListener(new DeskItemsSaveClickListener(this));
		layout.addView(save);
		addPage(title, layout);
	}

	void saveAndFinish() {
		// Each slider's tag is its key, so a value returns under the key it came from; keys
		// without a slider keep their original value.
		Intent intent = getIntent();
		for (SeekBar bar : valueBars)
			intent.putExtra((String) bar.getTag(), bar.getProgress());
		if (stateBox != null)
			intent.putExtra("extral_boolean", stateBox.isChecked());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
