/*
 * Runs a search for a tapped tag, using the text of the view's tag as the query.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class SearchTagClickListener implements View.OnClickListener {
	final SearchAct activity;
	
	SearchTagClickListener(SearchAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The view must carry a non-null tag, or toString throws.
		activity.setQuery(v.getTag().toString());
		activity.search();
	}
}
