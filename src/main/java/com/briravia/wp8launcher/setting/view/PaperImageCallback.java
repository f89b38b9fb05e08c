package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;
import android.view.View;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Follows the immediate-bitmap branch of PaperAdapter2.getView. A null bitmap leaves the cell in
 * its loading state.
 */
class PaperImageCallback implements ImageLoadCallback {

	final PaperAdapter2 adapter;
	final PaperViewHolder2 holder;

	PaperImageCallback(PaperAdapter2 adapter, PaperViewHolder2 holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			holder.screenshot.setImageBitmap(bitmap);
			holder.screenshot.setVisibility(View.VISIBLE);
			holder.loadingLayout.setVisibility(View.GONE);
			if (adapter.owner.selectedPaper
					.equals(holder.paperItem.getPaperId())) {
				holder.selectedLabel.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onProgress(int progress) {
	}
}
