/*
 * Handler of the custom colour button. It resets ColorPickerAct's flag and then opens a fresh
 * picker dialog that has no target slot.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * Opens the color picker with no target panel, so the picked color is returned.
 */
class CustomColorClickListener implements android.view.View.OnClickListener {
	final ColorPickerAct colorPickerAct;

	CustomColorClickListener(ColorPickerAct act) {
		super();
		colorPickerAct = act;
	}

	@Override
	public void onClick(View view) {
		// A slot's dialog that was cancelled or dismissed leaves customChanged set, and this dialog
		// must return its colour, not store it.
		colorPickerAct.customChanged = false;
		colorPickerAct.showColorPicker(null);
	}
}
