/*
 * Builds the paper-picking page for either the desktop wallpaper (paperType 1) or the lock screen
 * (any other value). The constructor sizes and creates a grid backed by PaperAdapter and a single
 * tab button. loadContent and refreshState read the selected path and then rebuild the shared
 * papers list, which the adapter and click listeners index by grid position. onActivityResult
 * sends a gallery pick (code 24) to CropImage at the screen's ratio. On code 25 it saves lockbg as
 * the lock paper and moves its entry to the end of the list.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.anall.screenlock.config.LockScreenConfig;
import com.app.common.util.DisplayUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.crop.CropImage;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.util.PathConfig;
import com.briravia.wp8launcher.setting.LockScreenPaperPickAct;
import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.view.PullMode;
import com.briravia.wp8launcher.view.PullToRefreshGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LockScreenPaperPage implements ContentPage {
  LockScreenPaperPickAct activity;
  // 网格分隔的间距
  private int spacing;
  /**
   * Cell size in pixels, computed in createGrid and applied by PaperAdapter to each cell frame and
   * thumbnail.
   */
  int itemWidth;
  int itemHeight;
  private PullToRefreshGridView gridView;// 网格控件
  private PaperAdapter adapter;// 网格信息的适配器
  /**
   * Shared with PaperAdapter and the click listeners, which index it by grid position; cleared and
   * refilled by every loadPapers call.
   */
  List<PaperItem> papers = new ArrayList<PaperItem>(); // 壁纸列表
  /**
   * Screen sides that do not depend on orientation, used for grid sizing, thumbnail loading bounds
   * and the crop aspect.
   */
  int shortSide; // 短边
  int longSide; // 长边
  private LockScreenConfig lockSettings;// 锁屏的一些设置
  /**
   * Compared with each PaperItem key to decide which cell shows the selected mark;
   * loadSelectedPath sets it before loadPapers reads it.
   */
  String selectedPath = ""; // 选中壁纸的路径
  int paperType;// 背景图片的类型（锁屏还是桌面）

  // 用来显示tab的view
  private LinearLayout[] tabViews;
  /** 壁纸页面的主视图，里面包含一个网格视图 */
  private View view;

  public LockScreenPaperPage(LockScreenPaperPickAct activity, int paperType) {
    this.activity = activity;
    this.paperType = paperType;
    lockSettings = new LockScreenConfig(activity);
    // 获得屏幕的长宽信息
    DisplayMetrics dm = activity.getResources().getDisplayMetrics();
    shortSide = Math.min(dm.widthPixels, dm.heightPixels);
    longSide = Math.max(dm.widthPixels, dm.heightPixels);

    view = createView();

    // Only one tab is created; the two icons are the black and white phone drawables handed to
    // createMenuButton.
    tabViews = new LinearLayout[1];
    int[] icons = new int[2];
    // 设置Tab默认的图片icon
    // 黑色的手机
    icons[0] = R.drawable.mb_b_phone;
    // 白色的手机
    icons[1] = R.drawable.mb_w_phone;
    tabViews[0] = activity.createMenuButton(activity.getString(R.string.icon_from_2), icons);
    tabViews[0].setOnClickListener(new PaperTabClickListener(this));
  }

  private PullToRefreshGridView createGrid(int columns) {
    spacing = (int) DisplayUtil.dipToPx(activity, 10);
    int shortSide = this.shortSide;
    int columnCount = columns;
    // Desktop wallpaper drops one column and doubles the local width used for the height ratio, so
    // its cells come out wider than tall.
    if (paperType == 1) { // 壁纸默认是2 列的
      columnCount--;
      shortSide *= 2;
    }
    // Example with shortSide 720, longSide 1280 and spacing 20: lock gives width (720 - 60) / 3 =
    // 220 and height 1280 * 220 / 720 = 391; desktop gives width (720 - 40) / 2 = 340 and height
    // 1280 * 340 / 1440 = 302.
    itemWidth = (this.shortSide - spacing * columnCount) / columnCount;
    itemHeight = (this.longSide * itemWidth) / shortSide;

    PullToRefreshGridView gridView = new PullToRefreshGridView(activity);
    gridView.setNumColumns(columnCount);
    gridView.setHorizontalSpacing(spacing);
    gridView.setVerticalSpacing(spacing);
    gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    gridView.setFadingEdgeLength(0);
    gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    return gridView;
  }

  private View createView() {
    gridView = createGrid(3);
    gridView.setMode(PullMode.DISABLED);
    adapter = new PaperAdapter(this);
    gridView.setAdapter(adapter);

    LinearLayout root = new LinearLayout(activity);
    root.setOrientation(LinearLayout.VERTICAL);
    // Weight 1 lets the grid take the free height of the vertical root.
    root.addView(gridView, DisplayUtil.weightedLinearParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    return root;
  }

  /**
   * 加载壁纸信息，当壁纸来源于用户下载的时候，获取用户下载的图片信息
   * 
   */
  private void loadPapers() {
    // Saved papers come first; the grid shows items in exactly this list order.
    papers.clear();
    papers.addAll(PaperUtil.getSavedPapers(paperType));

    // Lock order is the PaperUtil list, then the current lockbg (id 0), downloaded PNGs (ids
    // -1000 - i), then asset presets (ids -1 - i). Wallpaper presets use -100 - i.
    if (paperType != 1) {
      // 当前使用的当锁屏图片
      File currlock = new File(activity.getFilesDir(), "lockbg");
      // The current crop is listed only when lockbg exists and is the configured lock paper path.
      if (currlock.exists() && currlock.getAbsolutePath().equals(lockSettings.getLockPaperPath())) {
        PaperItem p = new PaperItem();
        p.setId(0); // 序号为0表示为当前正在使用的锁屏图片
        p.setName(currlock.getName());
        p.setPath(currlock.getAbsolutePath());
        p.setKey(currlock.getAbsolutePath());
        // contains and remove go through PaperItem.equals. Removing then adding moves the entry to the
        // end.
        if (papers.contains(p)) {
          papers.remove(p);
        }
        papers.add(p);
      }

      // A failure while scanning the download folder is swallowed, so the presets below are still
      // added.
      try {
        // 用户下载的锁屏图片
        final File dir = new File(PathConfig.baseDir + "lockscreen");
        if (dir.isDirectory()) {
          // listFiles can still return null, which the next check handles.
          File[] files = dir.listFiles(new PngFileFilter(this));
          if (files != null && files.length != 0) {
            // Used only to skip a downloaded file matching the lock source while the current
            // lockbg is selected.
            String path = PaperUtil.getLockSourcePath();
            // The file of a recorded download is listed above, as its paper.
            List<String> downloads = new ArrayList<String>();
            // Each path is rebuilt from a saved paper's URL and paperType under
            // PathConfig.baseDir, to compare with the scanned absolute paths.
            for (PaperItem saved : PaperUtil.getSavedPapers(paperType)) {
              downloads.add(PathConfig.baseDir + PaperUtil.getDownloadName(saved.getUrl(), paperType));
            }
            // Ids use the file's index in the listing, so skipped files leave gaps: with files a,
            // b, c and b skipped, the ids are -1000 and -1002.
            for (int i = 0; i < files.length; i++) {
              // 选中的是当前锁屏图片时，跳过与其相同的文件
              if (selectedPath.endsWith("lockbg") && files[i].getAbsolutePath().equals(path)
                  || downloads.contains(files[i].getAbsolutePath())) {
                continue;
              }
              PaperItem p = new PaperItem();
              p.setId(-1000 - i);
              p.setName("");
              p.setPath(files[i].getAbsolutePath());
              p.setKey(files[i].getAbsolutePath());
              papers.add(p);
            }
          }
        }
      } catch (Exception ex) {
      }

      // 预设
      try {
        // Stored paths are relative asset paths; PaperAdapter recognises the lockscreen and
        // wallpaper prefixes and loads them from assets.
        String[] presets = activity.getResources().getAssets().list("lockscreen");
        for (int i = 0; i < presets.length; i++) {
          PaperItem p = new PaperItem();
          p.setId(-1 - i);
          // The name is the file name without its last extension, so sunset.jpg becomes sunset.
          p.setName(presets[i].substring(0, presets[i].lastIndexOf(".")));
          p.setPath("lockscreen" + File.separator + presets[i]);
          p.setKey("lockscreen" + File.separator + presets[i]);
          papers.add(p);
        }
      } catch (IOException e) {
      }
    } else { // 预设壁纸
      try {
        String[] presets = activity.getResources().getAssets().list("wallpaper");
        for (int i = 0; i < presets.length; i++) {
          PaperItem p = new PaperItem();
          // Wallpaper presets get ids -100, -101 and so on.
          p.setId(-100 - i);
          p.setName(presets[i].substring(0, presets[i].lastIndexOf(".")));
          p.setPath("wallpaper" + File.separator + presets[i]);
          p.setKey("wallpaper" + File.separator + presets[i]);
          papers.add(p);
        }
      } catch (IOException e) {
      }
    }
  }

  /**
   * Sets selectedPath from LockScreenConfig for the current paperType, replacing "none" with a
   * default path.
   */
  private void loadSelectedPath() {
    if (paperType != 1) {
      selectedPath = lockSettings.getLockPaperPath();
      if (selectedPath == null) {
        selectedPath = "none";
      }
      // null is first mapped to "none", so both fall back to FileNameUtil.DEFAULT_PAPER.
      if ("none".equals(selectedPath)) {// 如果没有选中路径，那么使用默认图片
        selectedPath = FileNameUtil.DEFAULT_PAPER;
      }
    } else {
      selectedPath = lockSettings.getDeskPaperPath();
      if ("none".equals(selectedPath)) {
        // Has the same form as the wallpaper preset keys, "wallpaper/" plus the file name, so it
        // marks that preset if one exists.
        selectedPath = "wallpaper/default.jpg";
      }
    }
  }

  /**
   * Returns true for an OK result with data under code 24 or 25, even when lockbg is absent, and
   * false otherwise.
   */
  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && data != null) {
      // 从图库选取图片的结果
      if (requestCode == 24) {
        Uri uri = data.getData();
        Intent intent = new Intent(activity, CropImage.class);
        // The crop aspect is short side by long side, a portrait ratio matching the screen.
        intent.putExtra("aspectX", shortSide);
        intent.putExtra("aspectY", longSide);
        intent.putExtra("noFaceDetection", true);
        intent.setData(uri);
        // The crop writes straight into files/lockbg, the file that code 25 then reads.
        intent.putExtra("output", Uri.parse(new File(activity.getFilesDir(), "lockbg").getAbsolutePath()));
        activity.startActivityForResult(intent, 25);
        return true;
      } else if (requestCode == 25) {
        File lockbg = new File(activity.getFilesDir(), "lockbg");
        if (lockbg.exists()) {
          // 壁纸变更为新产生的图片，重新设置图片
          lockSettings.setLockPaper(lockbg.getAbsolutePath());
          // The bitmap cache is cleared because lockbg keeps its path but now holds a new image.
          BitmapLoader.clearCache();

          PaperItem p = new PaperItem();
          p.setId(0);
          p.setName(lockbg.getName());
          p.setPath(lockbg.getAbsolutePath());
          p.setKey(lockbg.getAbsolutePath());
          // As in loadPapers, an equal entry is removed so the crop ends up last, once.
          if (papers.contains(p)) {
            papers.remove(p);
          }
          papers.add(p);
          adapter.notifyDataSetChanged();
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public LinearLayout[] getLoadingViews() {
    return tabViews;
  }

  @Override
  public View getView() {
    return view;
  }

  @Override
  public boolean isHeaderShown() {
    return false;
  }

  @Override
  public void loadContent() {
    // 加载图片路径
    loadSelectedPath();
    // 加载壁纸信息
    loadPapers();
    // 刷新显示
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void refreshState() {
    // 加载图片路径
    loadSelectedPath();
    // 加载壁纸信息
    loadPapers();
    // 刷新显示
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

}
