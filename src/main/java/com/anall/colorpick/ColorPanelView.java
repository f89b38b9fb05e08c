/*
 * Draws a grey rectangle over the whole view, then the chosen colour inset by two pixels, so a
 * two-pixel grey frame stays around it. A translucent colour blends over the grey beneath it,
 * because both fills go through the same paint.
 */
package com.anall.colorpick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A square of one colour with a grey border, so white shows on a white page too.
 */
public class ColorPanelView extends View {
	private final Paint paint = new Paint();
	private int color = Color.BLACK;

	public ColorPanelView(Context context) {
		super(context);
	}

	public void setColor(int color) {
		this.color = color;
		// Asks for a redraw so the new colour shows.
		invalidate();
	}

	public int getColor() {
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.GRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(color);
		canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
	}
}
