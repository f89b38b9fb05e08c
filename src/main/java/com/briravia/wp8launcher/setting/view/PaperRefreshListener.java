/*
 * Connects the grid's pull gestures to the page: pulling down reloads the first page, and pulling
 * up requests the next one.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.GridView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.PullToRefreshBase;
import com.briravia.wp8launcher.view.PullToRefreshListener;

class PaperRefreshListener implements PullToRefreshListener<GridView> {

	final PaperGridPage owner;

	PaperRefreshListener(PaperGridPage owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		owner.refreshFirstPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		owner.loadNextPage();
	}

	@Override
	public String getFooterText() {
		// No footer text while more pages may follow, including before the first response; once
		// the cursor reports no more, the no-more-content text is shown.
		if (owner.nextCursor == null || owner.nextCursor.hasMore()) {
			return null;
		} else {
			return owner.activity.getString(R.string.no_more_content);
		}
	}
}
