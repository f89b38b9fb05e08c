/*
 * One instance is made per bar in addBar. It ignores fromUser, so progress set from code refreshes
 * the preview as well, and touch start and stop do nothing.
 */
package com.anall.colorpick;

import android.widget.SeekBar;

/**
 * Shows the dialog's new colour as a slider moves.
 */
class ColorSliderChangeListener implements SeekBar.OnSeekBarChangeListener {
	final ColorPickerDialog dialog;

	ColorSliderChangeListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		dialog.updatePreview();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
