/*
 * Feeds LockScreenPaperPage's papers list into the grid, one cell per item, and reuses recycled
 * cells through a PaperViewHolder stored as the view tag. Each bind resets the cell to its loading
 * state and picks a loader from the item's path: none, an asset prefix, http, the download folder,
 * or else the current lockbg. A bitmap returned at once is shown straight away; for http,
 * PaperBitmapCallback can fill the cell later. The selected mark shows when the item's key equals
 * the page's selectedPath, and taps open the detail screen at that position.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.util.PathConfig;
import com.briravia.wp8launcher.setting.model.PaperItem;

class PaperAdapter extends BaseAdapter {
  final LockScreenPaperPage page;

  PaperAdapter(LockScreenPaperPage page) {
    this.page = page;
  }

  public int getCount() {
    return page.papers.size();
  }

  public Object getItem(int i) {
    return page.papers.get(i);
  }

  /**
   * Ids are positions, so they shift whenever the list is rebuilt.
   */
  public long getItemId(int i) {
    return i;
  }

  public View getView(final int i, View view, ViewGroup viewgroup) {
    PaperViewHolder holder;
    // Size, background and drawables are set only when a cell is inflated; recycled cells keep
    // them.
    if (view == null) { // 加载图片的资源
      view = LayoutInflater.from(page.activity).inflate(R.layout.item_list_paper_wp8, null);
      holder = new PaperViewHolder(this);
      holder.loadingView = (LinearLayout) view.findViewById(R.id.item_loading);
      holder.frame = (FrameLayout) view.findViewById(R.id.item_fl);
      // 初始状态，对容器的大小信息有个设置
      holder.frame.setLayoutParams(new LinearLayout.LayoutParams(page.itemWidth, page.itemHeight));
      // 背景色的更换
      holder.frame.setBackgroundColor(page.activity.getBackgroundColor());
      // 设置视图的参数，居中显示
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(page.itemWidth, page.itemHeight,
          Gravity.CENTER);
      // 缩略图
      holder.thumb = (ImageView) view.findViewById(R.id.item_screen_shot);
      holder.thumb.setLayoutParams(params);
      // 图片资源标示
      holder.label = (TextView) view.findViewById(R.id.item_text);
      // 标示符
      holder.selectedMark = (TextView) view.findViewById(R.id.item_selected);
      holder.loadingIcon = (ImageView) view.findViewById(R.id.iv_loading);
      // An OutOfMemoryError while setting the two drawables is swallowed, leaving the cell without
      // them.
      try {// 加载label和loadingIcon图片资源,增加防护措施
        holder.selectedMark.setBackgroundResource(R.drawable.label);
        holder.loadingIcon.setImageResource(R.drawable.refresh);
      } catch (OutOfMemoryError e) {
      }
      view.setTag(holder);
    } else {
      holder = (PaperViewHolder) view.getTag();
    }

    // The cell is reset first, so a thumbnail or mark from its previous item never shows while the
    // new one loads.
    holder.loadingView.setVisibility(View.VISIBLE);
    holder.thumb.setVisibility(View.GONE);
    holder.selectedMark.setVisibility(View.GONE);// 定位标记
    holder.paper = page.papers.get(i);
    final PaperItem paper = holder.paper;

    holder.label.setText(paper.getName());
    // The label text is set but kept hidden.
    holder.label.setVisibility(View.GONE);
    try {
      Bitmap bitmap = null;
      // 加载图片的bitmap，放入到view中
      if (paper.getPath() == null) {
        Resources res = page.activity.getResources();
        // An item with no path shows the built-in default lock picture.
        bitmap = ((BitmapDrawable) res.getDrawable(R.drawable.lock_bg_default)).getBitmap();
      } else {
        // 预设图片使用相对路径，以"lockscreen"、"wallpaper"开头
        if (paper.getPath().startsWith("lockscreen") || paper.getPath().startsWith("wallpaper")) {
          bitmap = BitmapLoader.loadAsset(page.activity, "LockScreenPaperPickAct", paper.getPath(),
              page.shortSide, page.longSide, 10);
        } else if (paper.getPath().startsWith("http://")) {
          // If this returns null, the cell stays in its loading state here, and
          // PaperBitmapCallback can fill it later.
          bitmap = ImageLoader.getInstance().load("LockScreenPaperPickAct", paper.getPath(),
              ImageLoader.getCachePath(paper.getPath()), new PaperBitmapCallback(this, holder), page.shortSide, page.longSide,
              10);
        } else if (paper.getPath().startsWith(PathConfig.baseDir)) {
          bitmap = BitmapLoader.loadFile("LockScreenPaperPickAct", paper.getPath(), page.shortSide, page.longSide, 10);
        } else {
          // 当前的锁屏图片
          bitmap = BitmapLoader.loadFile("WPLockAct", page.activity.getFilesDir() + "/lockbg", page.shortSide,
              page.longSide, 10);
        }
      }
      if (bitmap != null) {
        holder.thumb.setImageBitmap(bitmap);
        holder.thumb.setVisibility(View.VISIBLE);
        holder.loadingView.setVisibility(View.GONE);// 当图片加载完成的时候，将加载隐藏
      }

      // The mark check runs even when no bitmap came back.
      if (page.selectedPath.equals(paper.getKey())) {
        holder.selectedMark.setVisibility(View.VISIBLE);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } catch (Error er) {
      er.printStackTrace();
    }

    // Listeners are recreated on every bind, so they carry the current position and not the one
    // the recycled view had before.
    holder.thumb.setOnClickListener(new PaperThumbClickListener(this, i));
    view.setOnClickListener(new PaperItemClickListener(this, i));

    return view;
  }
}
