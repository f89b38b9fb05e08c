/*
 * Caches one grid cell's child views and the PaperItem bound to it, so PaperAdapter can rebind
 * recycled cells and PaperBitmapCallback can check the item.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.setting.model.PaperItem;

class PaperViewHolder {
  final PaperAdapter adapter;
  FrameLayout frame;
  ImageView loadingIcon;
  LinearLayout loadingView;
  PaperItem paper;
  TextView selectedMark;
  ImageView thumb;
  TextView label;

  PaperViewHolder(PaperAdapter adapter) {
    this.adapter = adapter;
  }
}
