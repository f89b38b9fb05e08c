package com.briravia.wp8launcher.setting;

import android.content.DialogInterface;

/**
 * Does nothing, so no color is returned or saved.
 */
class ColorCancelDialogListener implements android.content.DialogInterface.OnClickListener {
	final ColorPickerAct colorPickerAct;

	ColorCancelDialogListener(ColorPickerAct colorpickeract) {
		super();
		colorPickerAct = colorpickeract;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
