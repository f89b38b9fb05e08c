/*
 * Builds a vertical layout in code: the preview panel, then one SeekBar each for hue, saturation,
 * brightness and alpha. Every bar reports to its own ColorSliderChangeListener, which calls
 * updatePreview. getColor turns the current bar positions back into an ARGB int through HSV, so
 * the bars are the only colour state the dialog keeps.
 */
package com.anall.colorpick;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour by hue, saturation and brightness, and by alpha when its slider is shown; the
 * panel on top shows the colour so far.
 */
public class ColorPickerDialog extends AlertDialog {
	final ColorPanelView preview;
	// Hue 0-360, saturation and brightness 0-100 percent, alpha 0-255.
	final SeekBar hueBar;
	final SeekBar saturationBar;
	final SeekBar valueBar;
	final SeekBar alphaBar;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		float[] hsv = new float[3];
		// For an initial 0x80FF0000 the hsv array becomes {0, 1, 1}, so the bars start at 0, 100
		// and 100, and alpha at 128.
		Color.colorToHSV(initialColor, hsv);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(24, 24, 24, 24);
		preview = new ColorPanelView(context);
		layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
		hueBar = addBar(layout, 360, Math.round(hsv[0]));
		saturationBar = addBar(layout, 100, Math.round(hsv[1] * 100));
		valueBar = addBar(layout, 100, Math.round(hsv[2] * 100));
		alphaBar = addBar(layout, 255, Color.alpha(initialColor));
		// Hidden from the start, so getColor gives an opaque colour even when the initial one had
		// alpha, until setAlphaSliderVisible(true) is called.
		alphaBar.setVisibility(View.GONE);
		setView(layout);
		updatePreview();
	}

	private SeekBar addBar(LinearLayout layout, int max, int value) {
		SeekBar bar = new SeekBar(getContext());
		bar.setMax(max);
		bar.setProgress(value);
		// The progress is set before the listener is attached, so no callback fires while the
		// constructor is still building bars; an early callback would make getColor read a bar
		// field that is still null.
		bar.setOnSeekBarChangeListener(new ColorSliderChangeListener(this));
		layout.addView(bar);
		return bar;
	}

	public void setAlphaSliderVisible(boolean visible) {
		alphaBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public int getColor() {
		// Saturation and brightness are divided back to the 0-1 range; hue stays in degrees.
		float[] hsv = { hueBar.getProgress(), saturationBar.getProgress() / 100f, valueBar.getProgress() / 100f };
		// A hidden alpha slider leaves the colour opaque.
		int alpha = alphaBar.getVisibility() == View.VISIBLE ? alphaBar.getProgress() : 255;
		return Color.HSVToColor(alpha, hsv);
	}

	void updatePreview() {
		preview.setColor(getColor());
	}
}
