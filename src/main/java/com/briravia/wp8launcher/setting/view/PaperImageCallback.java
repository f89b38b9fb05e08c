/*
 * Fills a grid cell once its screenshot bitmap is ready: hides the loading layout, shows the
 * image, and shows the selected label when the cell's paper id equals the page's selectedPaper.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;
import android.view.View;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Follows the immediate-bitmap branch of PaperGridAdapter.getView. A null bitmap leaves the cell in
 * its loading state.
 */
class PaperImageCallback implements ImageLoadCallback {

	final PaperGridAdapter adapter;
	final PaperGridViewHolder holder;

	PaperImageCallback(PaperGridAdapter adapter, PaperGridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			holder.screenshot.setImageBitmap(bitmap);
			holder.screenshot.setVisibility(View.VISIBLE);
			holder.loadingLayout.setVisibility(View.GONE);
			// This callback only shows the label and never hides it.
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
