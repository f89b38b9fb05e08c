/*
 * Builds one row of the sound picker: an icon followed by a label that fills the remaining width,
 * centred vertically. The icon and the whole row take separate click listeners, so a tap on the
 * icon and a tap elsewhere on the row can do different things.
 */
package com.briravia.wp8launcher.setting;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SoundRowView extends LinearLayout {
	final LockSoundListAct activity;
	private Context context;
	private ImageView icon;
	private TextView label;

	public SoundRowView(LockSoundListAct activity, Context context) {
		super(context);
		this.activity = activity;
		this.context = context;
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		initViews();
	}

	private void initViews() {
		icon = new ImageView(context);
		label = new TextView(context);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// The text color is read from the activity once, when the row is built, so later changes
		// to it don't reach existing rows.
		label.setTextColor(activity.textColor);
		// This padding is in raw pixels, unlike the text size given in sp.
		label.setPadding(10, 0, 0, 0);
		this.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		this.addView(label, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setIconResource(int res) {
		this.icon.setImageResource(res);
	}

	public void setIconClickListener(OnClickListener listener) {
		this.icon.setOnClickListener(listener);
	}

	public void setLabel(String text) {
		this.label.setText(text);
	}

	public void setRowClickListener(OnClickListener listener) {
		this.setOnClickListener(listener);
	}
}
