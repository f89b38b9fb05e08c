/*
 * Applies each paper-list response to its page; a null nextCursor on the page marks the response
 * as the first page.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

import com.app.common.model.ItemInfo;
import com.app.common.util.ObjectCache;
import com.briravia.wp8launcher.net.ItemCallback;
import com.briravia.wp8launcher.response.PaperListResult;
import com.briravia.wp8launcher.view.PullMode;

class PaperPageListener implements ItemCallback {

	final PaperGridPage owner;

	PaperPageListener(PaperGridPage owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(ItemInfo info) {
		if (owner.loadingText.getVisibility() == View.VISIBLE) {
			owner.loadingText.setVisibility(View.GONE);
			owner.loadingText.stopLoading();
		}
		// Called whether or not the load succeeded.
		owner.gridView.onRefreshComplete();
		if (info != null && !info.isFailed()) {
			PaperListResult data = (PaperListResult) info;
			// The first page replaces papers, is cached under the page key, and turns on pulling
			// in both directions with the footer; later pages are appended.
			if (owner.nextCursor == null) {
				owner.papers = data.items;
				ObjectCache.put(owner.papers,
						owner.cacheKey);
				owner.gridView.setMode(PullMode.BOTH);
				owner.gridView.setFooterVisible(true);
				owner.gridView.setOnRefreshListener(owner.refreshListener);
			} else {
				owner.papers.addAll(data.items);
			}
			if (owner.adapter != null) {
				owner.adapter.notifyDataSetChanged();
			} else {
				owner.adapter = new PaperGridAdapter(owner);
				owner.gridView.setAdapter(owner.adapter);
			}
			// Set last, because the branch above reads the old cursor; a failed response leaves it
			// unchanged, so a retry asks for the same page.
			owner.nextCursor = info.cursor;
		}
	}
}
