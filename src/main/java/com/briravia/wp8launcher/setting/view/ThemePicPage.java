/*
 * One picture page of the theme detail screen: it shows a default image and a loading layout until
 * a preview bitmap arrives, then the bitmap. Local themes take their preview from ThemeDetailAct.
 * Remote themes load a full image and a thumbnail through ImageLoader at screen size, so setUrls
 * must come before loadContent. Once a bitmap is shown, loadContent does nothing. For remote
 * themes the page also mirrors the download task in its progress bar and stores the percent and
 * visibility back on the shared ThemeDetailAct.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.setting.ThemeDetailAct;

public class ThemePicPage implements ContentPage {
	
	ThemeDetailAct themeDetail;
	private ImageView defaultImage;
	private ImageView imageView;
	private LinearLayout loadingLayout;
	private String thumbUrl;
	private String fullUrl;
	/**
	 * True only after a non-null bitmap was shown; setUrls resets it so the next loadContent
	 * fetches again.
	 */
	private boolean loaded;
	
	private View rootView;
	/**
	 * Smaller and larger screen dimension, so the decode target is the same in either orientation;
	 * a 1280x720 screen gives 720 and 1280 as well.
	 */
	private int shortSide;
	private int longSide;
	public ProgressBar progressBar;
	int position;
	
	public ThemePicPage(ThemeDetailAct themeDetail,int position) {
		this.themeDetail = themeDetail;
		this.position = position;
		this.rootView = LayoutInflater.from(themeDetail).inflate(
				R.layout.layout_theme_pic, null);
		this.imageView = ((ImageView) this.rootView.findViewById(R.id.item_image));
		this.loadingLayout = ((LinearLayout) this.rootView.findViewById(R.id.item_loading));
		this.progressBar = ((ProgressBar) this.rootView.findViewById(R.id.pb_percent));
		this.defaultImage = ((ImageView) this.rootView.findViewById(R.id.iv_default));
		this.defaultImage.setImageBitmap(BitmapLoader.loadBitmap(this.themeDetail,
				"ThemeDetailAct", R.drawable.bg_theme_defalt, 42, 42, 0));
		this.progressBar.setProgressDrawable(themeDetail.getResources().getDrawable(
				R.drawable.progress_style_orange));
		DisplayMetrics displayMetrics = this.themeDetail.getResources()
				.getDisplayMetrics();
		this.shortSide = Math.min(displayMetrics.widthPixels,
				displayMetrics.heightPixels);
		this.longSide = Math.max(displayMetrics.widthPixels,
				displayMetrics.heightPixels);
		// Only the first page opens the preview on a tap.
		if (position == 0)
			this.imageView.setOnClickListener(new ThemePicClickListener(this));

	}
	
	/**
	 * A null bitmap still hides the loading layout but leaves loaded false, so a later loadContent
	 * tries again.
	 */
	final void showBitmap(Bitmap bitmap) {
		this.loaded = (bitmap != null);
		this.imageView.setImageBitmap(bitmap);
		this.loadingLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Writes downloadPercent and progressVisibility onto the detail activity before applying them
	 * to this page's bar, so the activity holds the last computed values.
	 */
	private void updateDownloadState() {
		if (themeDetail.theme != null) {
			if (!themeDetail.isRemote()) {
				themeDetail.progressVisibility = View.INVISIBLE;
				progressBar.setVisibility(themeDetail.progressVisibility);
			} else {
				themeDetail.downloadPercent = 0;
				String downloadUrl = themeDetail.theme.downloadUrl;
				DownloadTask task = DbManager.getInstance().getTask(downloadUrl);
				// State 8 hides the bar; any other state shows it, unless the percent check below
				// hides it again.
				if (task.getState() != 8) {
					themeDetail.progressVisibility = View.VISIBLE;
				} else {
					themeDetail.progressVisibility = View.INVISIBLE;
				}
				if (task.getTotalSize() > 0L) {
					// Multiplying by 100 in long arithmetic before dividing keeps the fraction;
					// 750 of 1000 bytes gives 75, and a finished 1000 of 1000 is capped at 99.
					themeDetail.downloadPercent = (int) (100L
							* task.getDownloadedSize() / task.getTotalSize());
					themeDetail.downloadPercent = (themeDetail.downloadPercent > 99) ? 99
							: themeDetail.downloadPercent;
					if (themeDetail.downloadPercent < 0)
						themeDetail.downloadPercent = 0;
				}
				// Below 1 percent the bar stays hidden unless the task is in state 2, so a task at
				// 0 percent is visible only in that state.
				if (themeDetail.downloadPercent < 1 && task.getState() != 2) {
					themeDetail.progressVisibility = View.INVISIBLE;
				}
				progressBar.setProgress(themeDetail.downloadPercent);
				progressBar.setVisibility(themeDetail.progressVisibility);
			}
		}
	}
	public void setUrls(String full,String thumb) {
		this.loaded = false;
		this.fullUrl = full;
		this.thumbUrl = thumb;
	}
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
	@Override
	public View getView() {
		return this.rootView;
	}
	@Override
	public boolean isHeaderShown() {
		return false;
	}
	@Override
	public void refreshState() {
		this.updateDownloadState();
	}
	@Override
	public  LinearLayout[] getLoadingViews() {
		return null;
	}
	@Override
	public void loadContent() {
		if (!this.loaded) {
			if (!themeDetail.isRemote()) {
				Bitmap bitmap = themeDetail.getThemePreview(position);
				this.showBitmap(bitmap);
			} else {
				// Without a thumbnail URL the method returns before updating the download state,
				// and loaded stays false.
				if (TextUtils.isEmpty(this.thumbUrl))
					return;
				// Cached hits are shown at once, the thumbnail only without the full image. Only the
				// thumbnail request's callback updates the page later.
				Bitmap fullBitmap = ImageLoader.getInstance().load("ThemeDetailAct",
						this.fullUrl, ImageLoader.getCachePath(this.fullUrl),
						new ThemePicNoOpCallback(this),
						this.shortSide, this.longSide, 0);
				if (fullBitmap != null)
					this.showBitmap(fullBitmap);
				String thumbKey = ImageLoader.getCachePath(this.thumbUrl);
				Bitmap thumbBitmap = ImageLoader.getInstance().load("ThemeDetailAct",
						this.thumbUrl, thumbKey, new ThemePicShowCallback(
								this), this.shortSide, this.longSide, 2);
				if (thumbBitmap != null && fullBitmap == null)
					this.showBitmap(thumbBitmap);
			}
			// Runs after either path, so the progress bar reflects the current download whenever
			// content is loaded.
			this.updateDownloadState();
		}
	}
}
