package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.view.View;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Shows a thumbnail once it arrives for this holder. A null bitmap leaves the loading view in
 * place.
 */
class PaperLoadCallback implements ImageLoadCallback {
	final PaperListAdapter adapter;
	final PaperViewHolder2 holder;

	PaperLoadCallback(PaperListAdapter adapter, PaperViewHolder2 holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			holder.screenShot.setImageBitmap(bitmap);
			holder.screenShot.setVisibility(View.VISIBLE);
			holder.loadingView.setVisibility(View.GONE);
			// Selection is checked against the item the holder is bound to when the bitmap
			// arrives.
			if (adapter.activity.currentPaper.equals(holder.item.getPaperId())) {
				holder.selectedLabel.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onProgress(int progress) {
	}
}
