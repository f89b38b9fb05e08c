/*
 * Routes long presses in the custom widget screen to the activity, choosing widget or tag handling
 * by the pressed view's id.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

import com.briravia.wp8launcher.R;

class DiyWidgetLongClickListener implements View.OnLongClickListener {
	final AddDiyWidgetAct activity;

	DiyWidgetLongClickListener(AddDiyWidgetAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		// Positive ids other than 16384 count as widgets, and an id of exactly 0 marks a tag view
		// whose DiyWidgetTag sits under tag_first; negative ids and 16384 do nothing but are still
		// consumed.
		if (view.getId() > 0 && view.getId() != 16384)
		{
			activity.onWidgetLongClick(view);
		} else {
			if (view.getId() == 0)
			{
				activity.onTagLongClick(view,
						(DiyWidgetTag) view.getTag(R.id.tag_first));
			}
		}
		return true;
	}
}
