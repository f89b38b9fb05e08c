/*
 * Handler for the color dialog's cancel button. It keeps a reference to the picker activity, but
 * its click does nothing.
 */
package com.briravia.wp8launcher.setting;

import android.content.DialogInterface;

class ColorCancelDialogListener implements android.content.DialogInterface.OnClickListener {
	final ColorPickerAct colorPickerAct;

	ColorCancelDialogListener(ColorPickerAct act) {
		super();
		colorPickerAct = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
