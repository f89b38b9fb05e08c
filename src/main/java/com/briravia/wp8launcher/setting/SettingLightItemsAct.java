/*
 * Shows a single page with one radio-button list, chosen by the "page" extra: 100 for opening
 * mode, 200 for light mode and 300 for light duration. initView calls setupTitle, which inflates
 * the title layout, sets the colors from the background mode and dispatches to a setup method.
 * That method fills in category, title and a radio group built from a string array, and the "item"
 * extra selects the initial check. The category then becomes the header text, and the layout is
 * added as the only page. Any other page value shows a toast and finishes the activity. All check
 * changes go to LightItemsCheckListener.
 */
package com.briravia.wp8launcher.setting;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.briravia.wp8launcher.R;

public class SettingLightItemsAct extends ViewPageAct {
	
	/**
	 * Read from the "page" extra in setupTitle; the default of -1 sends a missing extra to the
	 * finishing branch.
	 */
	private int page = -1;
	private int mode = 0;
	/**
	 * setupTitle overwrites this before any button is built, so the default only matters if the
	 * buttons were created earlier.
	 */
	private int textColor = Color.WHITE;
	
	private View titleView = null;
	private String title = null;
	private String category = null;

	private LinearLayout titleRoot = null;
	
	/**
	 * Maps each radio position to its stored value. Since the two are equal here, an "item" of 3
	 * checks the fourth button, and a value outside 0..4 leaves the first button checked.
	 */
	int[] modeValues = new int[] { 0, 1, 2, 3, 4 };
	
	private RadioGroup.OnCheckedChangeListener checkListener = new LightItemsCheckListener(this);

	/**
	 * Button ids run from baseId upward, one per text: page 200 with five texts gives 200 through
	 * 204. The listener is attached only after every button is added, so the initial check does
	 * not reach it.
	 */
	private RadioGroup createRadioGroup(int baseId, String[] texts, int checked) {
		RadioGroup group = new RadioGroup(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		group.setLayoutParams(params);
		for (int i = 0; i < texts.length; i++) {
			RadioButton button = (RadioButton)LayoutInflater.from(this).inflate(R.layout.layout_set_item_radiobutton_wp8, null);
			button.setLayoutParams(params);
			button.setText(texts[i]);
			button.setId(baseId + i);
			button.setTextSize(26);
			if (i == checked) {
				button.setChecked(true);
			}
			// The first matching state row wins: an enabled, checked button uses #31b2e7, and any
			// other enabled button uses the theme text color.
			button.setTextColor(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                            new int[]{android.R.attr.state_enabled}
                    },
                    new int[] {Color.parseColor("#31b2e7"), 
                            textColor
                    })
            );
			group.addView(button);
		}
		group.setOnCheckedChangeListener(checkListener);
		return group;
	}
	
	private void setupTitle() {
		titleView = LayoutInflater.from(this).inflate(R.layout.layout_set_item_title_wp8, null);
		titleRoot = (LinearLayout)titleView.findViewById(R.id.set_item_title_root);
		mode = settings.getBackgroundMode();
		// Every nonzero background mode gets the black background and white text; only mode 0 is
		// light.
		if(mode != 0){
			titleView.findViewById(R.id.scroll_view).setBackgroundColor(Color.BLACK);
			textColor = Color.WHITE;
		}else{
			titleView.findViewById(R.id.scroll_view).setBackgroundColor(Color.WHITE);
			textColor = Color.BLACK;
		}
		
		page = getIntent().getIntExtra("page", -1);
		switch (page) {
		case 100:
			setupOpeningMode();
			break;
		case 200:
			setupLightMode();
			break;
		case 300:
			setupLightLong();
			break;
		default:
			// Any other page value, including a missing extra, shows a short message and finishes
			// the activity.
			Toast.makeText(this, "\u8be5\u9875\u9762\u4e0d\u5b58\u5728", 300).show();
			this.finish();
			break;
		}
	}

	private void setupOpeningMode() {
		category = getString(R.string.cell_settings);
		title = getString(R.string.opening_mode);
		int mode = getIntent().getIntExtra("item", 0);
		
		String[] values = getResources().getStringArray(R.array.fl_open_mode);
		int checked = 0;
		for (int i = 0; i < modeValues.length; i++) {
			if (modeValues[i] == mode) {
				checked = i;
			}
		}
		
		titleRoot.addView(createRadioGroup(100, values, checked));
	}

	private void setupLightMode() {
		category = getString(R.string.cell_settings);
		title = getString(R.string.light_mode);
		int mode = getIntent().getIntExtra("item", 0);
		
		String[] values = getResources().getStringArray(R.array.fl_light_mode);
		int checked = 0;
		for (int i = 0; i < modeValues.length; i++) {
			if (modeValues[i] == mode) {
				checked = i;
			}
		}
		
		// Light mode is the only page that also shows the remark text below the list.
		titleRoot.addView(createRadioGroup(200, values, checked));
		
		TextView remark = (TextView)titleView.findViewById(R.id.set_item_title_remark);
		remark.setText(R.string.light_remark);
		remark.setVisibility(View.VISIBLE);
	}

	private void setupLightLong() {
		category = getString(R.string.cell_settings);
		title = getString(R.string.light_long);
		int mode = getIntent().getIntExtra("item", 0);
		
		String[] values = getResources().getStringArray(R.array.fl_light_long);
		int checked = 0;
		for (int i = 0; i < modeValues.length; i++) {
			if (modeValues[i] == mode) {
				checked = i;
			}
		}
		
		titleRoot.addView(createRadioGroup(300, values, checked));
	}

	/**
	 * setupTitle must run first because it sets category and title. super.titleView is the
	 * inherited header, which is different from this class's own titleView field holding the
	 * inflated layout.
	 */
	@Override
	protected void initView() {
		setupTitle();
		super.titleView.setText(category);
		addPage(title, titleView);
	}
}
