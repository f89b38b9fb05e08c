/*
 * Handler for the color picker dialog's confirm button; it reads the chosen color and acts on the
 * activity's customChanged flag. When the flag is set, the dialog was opened to edit a custom
 * color panel, so the handler paints that panel and stores the color in the slot kept in the
 * panel's tag. Otherwise the color and its resolved name become the activity's result.
 */
package com.briravia.wp8launcher.setting;

import android.content.DialogInterface;

import com.anall.colorpick.ColorPanelView;
import com.anall.colorpick.ColorPickerDialog;
import com.briravia.wp8launcher.util.ColorNameResolver;

class ColorConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
	final ColorPickerAct colorPickerAct;
	final ColorPickerDialog colorDialog;
	final ColorPanelView panelView;

	ColorConfirmDialogListener(ColorPickerAct act,
			ColorPickerDialog dialog, ColorPanelView panel) {
		super();
		colorPickerAct = act;
		colorDialog = dialog;
		panelView = panel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int color = colorDialog.getColor();
		// The flag is cleared before anything else, so the next ordinary pick is not treated as a
		// panel edit.
		if (colorPickerAct.customChanged) {
			colorPickerAct.customChanged = false;
			if (panelView != null) {
				panelView.setColor(color);
				// The panel's id is set to the color as well, because the swatch click handler in
				// this package reads a view's id as its color. A panel with no tag is saved to
				// slot 0.
				panelView.setId(color);
				Integer slot = (Integer) panelView.getTag();
				int index = slot != null ? slot.intValue() : 0;
				colorPickerAct.saveCustomColor(color, index);
			}
		} else {
			colorPickerAct.finishWithResult(
					color,
					ColorNameResolver.getInstance().getColorName(color));
		}
	}
}
