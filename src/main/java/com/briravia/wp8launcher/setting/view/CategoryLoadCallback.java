/*
 * Applies the result of the category request to its page: it ends the loading state, then on
 * success swaps in the new list and binds it, creating the adapter on the first success.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

import com.app.common.model.ItemInfo;
import com.app.common.util.ObjectCache;
import com.briravia.wp8launcher.net.ItemCallback;
import com.briravia.wp8launcher.response.PaperClassResult;

class CategoryLoadCallback implements ItemCallback {

	final PaperCategoryPage owner;

	CategoryLoadCallback(PaperCategoryPage owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(ItemInfo info) {
		// Cleared first, so a failed load can be retried on the next loadContent.
		owner.loading = false;
		if (owner.loadingView.getVisibility() == View.VISIBLE) {
			owner.loadingView.setVisibility(View.GONE);
			owner.loadingView.stopLoading();
		}
		// On failure the old list and adapter stay as they were.
		if (info != null && !info.isFailed()) {
			PaperClassResult data = (PaperClassResult) info;
			owner.categories = data.items;
			// Runs after the swap, so it is true when no adapter exists yet (the first load) or
			// the new list has no rows; only then is the list cached.
			if (owner.isListEmpty()) {
				ObjectCache.put(owner.categories, owner.cacheKey);
			}
			if (owner.adapter != null) {
				owner.adapter.notifyDataSetChanged();
			} else {
				owner.adapter = new CategoryAdapter(owner);
				owner.listView.setAdapter(owner.adapter);
			}
		}
	}
}
