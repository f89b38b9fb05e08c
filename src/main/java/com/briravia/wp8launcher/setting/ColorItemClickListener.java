/*
 * Click handler for a color swatch. It takes the clicked view's id as the color value, looks up
 * that color's name, and passes both to the activity as its result.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

import com.briravia.wp8launcher.util.ColorNameResolver;

class ColorItemClickListener implements android.view.View.OnClickListener {
	final ColorPickerAct colorPickerAct;

	ColorItemClickListener(ColorPickerAct act) {
		super();
		colorPickerAct = act;
	}

	@Override
	public void onClick(View view) {
		int color = view.getId();
		String name = ColorNameResolver.getInstance().getColorName(color);
		colorPickerAct.finishWithResult(color, name);
	}
}
