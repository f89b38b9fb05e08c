/*
 * Places every child in one row at the width given by setItemWidth. Each child is measured at its
 * own layout height, and the row takes the tallest child plus padding. setItemWidth must be called
 * before measuring, because a width of 0 gives zero-width children.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of children of one fixed width, spread with equal gaps at both ends and between them.
 */
public class DivideLayout extends ViewGroup {
	private int itemWidth;

	public DivideLayout(Context context) {
		super(context);
	}

	public void setItemWidth(int width) {
		itemWidth = width;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY));
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		// Gaps at both ends and between the children: count + 1 of them.
		int gap = (r - l - itemWidth * count) / (count + 1);
		int x = gap;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + itemWidth, getPaddingTop() + child.getMeasuredHeight());
			x += itemWidth + gap;
		}
	}
}
