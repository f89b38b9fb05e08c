package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.view.View;

import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Shows a thumbnail once it arrives for this holder, while the holder is still bound to the item
 * it was requested for. A null bitmap leaves the loading view in place.
 */
class PaperLoadCallback implements ImageLoadCallback {
	final PaperListAdapter adapter;
	final PaperListItemHolder holder;
	final PaperItem item;

	PaperLoadCallback(PaperListAdapter adapter, PaperListItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = holder.item;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		if (bitmap != null && holder.item == item) {
			holder.screenShot.setImageBitmap(bitmap);
			holder.screenShot.setVisibility(View.VISIBLE);
			holder.loadingView.setVisibility(View.GONE);
			if (adapter.activity.currentPaper.equals(holder.item.getPaperId())) {
				holder.selectedLabel.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onProgress(int progress) {
	}
}
