/*
 * Builds one page: a name field, two radio buttons for the colour mode, a colour row enabled only
 * in own-colour mode, a text-art row and an OK button. The colour and text-art rows open pickers.
 * Their answers arrive in onActivityResult, update the fields and redraw the summaries through
 * showValues. saveAndFinish writes the fields back into the launching intent and returns it as the
 * result.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.ColorNameResolver;
import com.briravia.wp8launcher.view.SettingLinear;

/**
 * Picks a tile's title: its text, the default colour (mode 0) or an own one (mode 1), and its
 * text art. It starts from "text_name", "text_color" (0 is the default), "text_gravity" and
 * "text_art", and answers with the same keys on the launching intent.
 */
public class TextStylePickAct extends ViewPageAct {
	SettingLinear titleColorView;
	int titleMode;
	int titleColor;
	int textArtValue;
	private EditText nameEdit;
	private SettingLinear textArtView;

	@Override
	protected void initView() {
		Intent intent = getIntent();
		titleColor = intent.getIntExtra("text_color", 0);
		// A non-zero colour means the title had its own colour, so the own-colour button starts
		// checked.
		titleMode = titleColor != 0 ? 1 : 0;
		textArtValue = intent.getIntExtra("text_art", 10);
		titleView.setText(R.string.facade_settings);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(32, 16, 32, 16);
		nameEdit = new EditText(this);
		nameEdit.setText(intent.getStringExtra("text_name"));
		nameEdit.setGravity(intent.getIntExtra("text_gravity", 0));
		nameEdit.setTextColor(textColor);
		layout.addView(nameEdit);
		// The buttons' ids are the modes.
		RadioGroup modes = new RadioGroup(this);
		int[] labels = { R.string.title_default_color, R.string.title_own_color };
		for (int mode = 0; mode < labels.length; mode++) {
			RadioButton button = new RadioButton(this);
			// Ids equal to the mode numbers let check(titleMode) pick the matching button.
			button.setId(mode);
			button.setText(labels[mode]);
			button.setTextColor(textColor);
			modes.addView(button);
		}
		modes.check(titleMode);
		modes.setOnCheckedChangeListener(new TextStyleCheckListener(this));
		layout.addView(modes);
		titleColorView = new SettingLinear(this, null);
		titleColorView.setTitle(getString(R.string.title_color), 0, 0);
		// In default mode the colour row starts disabled.
		titleColorView.setEnabled(titleMode == 1);
		titleColorView.setOnClickListener(new TextStyleColorClickListener(this));
		layout.addView(titleColorView);
		textArtView = new SettingLinear(this, null);
		textArtView.setTitle(getString(R.string.text_art), 0, 0);
		textArtView.setOnClickListener(new TextStyleSettingsClickListener(this));
		layout.addView(textArtView);
		Button save = new Button(this);
		save.setText(R.string.ok);
		save.setTextColor(textColor);
		save.setBackgroundResource(getButtonBackgroundRes());
		save.setOnClickListener(new TextStyleSaveClickListener(this));
		layout.addView(save);
		addPage(getString(R.string.tile_text_style), layout);
		showValues();
	}

	private void showValues() {
		// Colour 0 leaves the row without a summary or a swatch; the text-art value is always
		// shown, as a number.
		if (titleColor != 0) {
			titleColorView.setBottomColorView(titleColor);
			titleColorView.setSummary(ColorNameResolver.getInstance().getColorName(titleColor), 0, 0);
		}
		textArtView.setSummary(String.valueOf(textArtValue), 0, 0);
	}

	/**
	 * 1 is the title colour, 2 the text art.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves both values as they were.
		if (resultCode != Activity.RESULT_OK)
			return;
		if (requestCode == 1)
			titleColor = data.getIntExtra("extral_value", titleColor);
		else if (requestCode == 2)
			textArtValue = data.getIntExtra("extral_value", textArtValue);
		showValues();
	}

	void saveAndFinish() {
		// The result is the launching intent with some extras overwritten, so text_gravity and any
		// other extras come back as received.
		Intent intent = getIntent();
		intent.putExtra("text_name", nameEdit.getText().toString());
		// In default mode the colour is reported as 0 even if one was picked, matching how
		// initView reads 0 as the default.
		intent.putExtra("text_color", titleMode == 1 ? titleColor : 0);
		intent.putExtra("text_art", textArtValue);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
