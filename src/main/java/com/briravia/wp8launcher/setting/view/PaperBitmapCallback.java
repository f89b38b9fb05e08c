/*
 * Completes a grid cell when an http image arrives: shows the bitmap, hides the loading view and
 * shows the selected mark if the bound item's key matches selectedPath. A null bitmap changes
 * nothing, and progress reports are ignored.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;
import android.view.View;

import com.briravia.wp8launcher.util.ImageLoadCallback;

class PaperBitmapCallback implements ImageLoadCallback {
  final PaperAdapter adapter;
  final PaperViewHolder holder;

  PaperBitmapCallback(PaperAdapter adapter, PaperViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onLoaded(Bitmap b) {
    if (b != null) {
      holder.thumb.setImageBitmap(b);
      holder.thumb.setVisibility(View.VISIBLE);
      holder.loadingView.setVisibility(View.GONE);
      if (adapter.page.selectedPath.equals(holder.paper.getKey())) {
        holder.selectedMark.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onProgress(int progress) {
  }
}
