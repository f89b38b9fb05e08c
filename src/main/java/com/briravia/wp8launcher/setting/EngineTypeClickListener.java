/*
 * Sets SearchAct.engineUrl from the tapped popup entry, copies the entry's left drawable onto
 * searchTypeButton, and closes the popup.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.briravia.wp8launcher.util.SearchUrls;

/**
 * Chooses the tapped engine of the popup: a server's engine by the URL in its tag, the built-in one
 * by SearchUrls. Its icon moves to the engine button and the popup closes.
 */
class EngineTypeClickListener implements View.OnClickListener {
	final SearchAct activity;

	EngineTypeClickListener(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An entry without a tag falls back to the built-in URL for the activity's current fromId
		// and engineIndex.
		activity.engineUrl = v.getTag() != null ? v.getTag().toString() : SearchUrls.getSearchUrl(activity.fromId, activity.engineIndex);
		// Index 0 of getCompoundDrawables is the left drawable. An entry without one leaves the
		// button's icon unchanged.
		Drawable icon = ((TextView) v).getCompoundDrawables()[0];
		if (icon != null)
			activity.searchTypeButton.setImageDrawable(icon);
		activity.popupWindow.dismiss();
	}
}
