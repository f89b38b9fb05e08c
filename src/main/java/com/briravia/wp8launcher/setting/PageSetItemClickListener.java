/*
 * Mirrors a tapped tab item into the page set screen: the tab strip marks the position, then the
 * activity shows that page.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;
import android.widget.AdapterView;

class PageSetItemClickListener implements AdapterView.OnItemClickListener {
	final PageSetAct activity;
	
	PageSetItemClickListener(PageSetAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.tabLayout.setClickedView(position);
		activity.showPage(position);
	}
}
