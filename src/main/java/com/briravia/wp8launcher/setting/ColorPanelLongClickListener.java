/*
 * Long-press handler for a color panel. It marks the activity as editing a custom color and then
 * opens the picker for that panel. Returning true consumes the long press, so no click follows it.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

import com.anall.colorpick.ColorPanelView;

class ColorPanelLongClickListener implements android.view.View.OnLongClickListener {
	final ColorPickerAct colorPickerAct;

	ColorPanelLongClickListener(ColorPickerAct act) {
		super();
		colorPickerAct = act;
	}

	@Override
	public boolean onLongClick(View view) {
		colorPickerAct.customChanged = true;
		colorPickerAct.showColorPicker((ColorPanelView) view);
		return true;
	}
}
