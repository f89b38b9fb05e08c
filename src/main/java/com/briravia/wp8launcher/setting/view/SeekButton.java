/*
 * A toggle whose whole look comes from onDraw. The state flag, set by setState or by a tap, picks
 * the fill and the block position, and invalidate schedules the redraw. The accent colour is read
 * once in the constructor, so a later theme change shows only on new instances.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.briravia.wp8launcher.settings.AppSettings;

/**
 * An on/off switch: a grey frame with a grey block at its left when off, or filled with the accent
 * colour and the block at its right when on. A tap turns it over and tells the listener; setState does
 * not, so a listener may set the state back without being called again.
 */
public class SeekButton extends View {
	private final Paint paint = new Paint();
	private final int onColor;
	private boolean state;
	private SeekButtonListener listener;

	public SeekButton(Context context) {
		this(context, null);
	}

	public SeekButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		onColor = new AppSettings(context).getThemeColor();
		// Made clickable so that taps reach performClick.
		setClickable(true);
	}

	public void setOnSeekChangedListener(SeekButtonListener listener) {
		this.listener = listener;
	}

	public void setState(boolean state) {
		this.state = state;
		invalidate();
	}

	@Override
	public boolean performClick() {
		setState(!state);
		if (listener != null)
			listener.onSeekChanged(this, state);
		// super.performClick still runs any plain OnClickListener, after the state has flipped and
		// the listener has been told.
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 64x28 dp, which the parent's exact or at-most spec can override through
		// resolveSize. Example: at density 2 the request is 128x56 px.
		setMeasuredDimension(resolveSize((int) (64 * density), widthSpec), resolveSize((int) (28 * density), heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame stroke is a tenth of the height but at least 2 px, and the block is half the
		// height wide. Example: a height of 56 gives a frame of 5 and a block of 28.
		int w = getWidth(), h = getHeight(), frame = Math.max(2, h / 10), block = h / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(frame);
		paint.setColor(Color.GRAY);
		// The stroke is centred on the rectangle's edge, so insetting by half the stroke keeps the
		// frame inside the view.
		canvas.drawRect(frame / 2f, frame / 2f, w - frame / 2f, h - frame / 2f, paint);
		paint.setStyle(Paint.Style.FILL);
		if (state) {
			paint.setColor(onColor);
			canvas.drawRect(frame * 2, frame * 2, w - frame * 2, h - frame * 2, paint);
		}
		paint.setColor(Color.GRAY);
		int left = state ? w - block : 0;
		canvas.drawRect(left, 0, left + block, h, paint);
	}
}
