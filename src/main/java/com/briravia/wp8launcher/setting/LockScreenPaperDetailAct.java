/*
 * Shows the wallpapers passed in the starting intent as full-screen pages in a swipeable
 * workspace, one page per paper, and lets the user download, apply, crop or delete the paper on
 * the current page. onCreate builds one frame per paper holding an image view and a progress bar,
 * tags each image view with a holder object, and registers a receiver for download broadcasts.
 * loadPaperWithMode picks the bitmap source (downloaded file, network thumbnail and original,
 * asset or local file) and the bottom buttons to show, either at once or through a fade animation.
 * paperType, read once from the intent, decides whether actions target the desktop wallpaper (1)
 * or the lock screen (any other value).
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anall.screenlock.config.LockScreenConfig;
import com.app.common.util.DisplayUtil;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.crop.CropImage;
import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.task.PaperRecordTask;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.view.MyImageView;
import com.briravia.wp8launcher.view.PageChangeListener;
import com.briravia.wp8launcher.view.WorkspaceView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class LockScreenPaperDetailAct extends Activity implements View.OnClickListener {
	
	/**
	 * Pager that hosts one frame per paper; its page index matches the indexes used in papers and
	 * imageViews.
	 */
	private WorkspaceView workspaceView = null;
	
	/**
	 * currentPaper and currentImageView start at the index from the intent and stay null when the
	 * intent carries no papers, which onStart checks.
	 */
	PaperItem currentPaper = null;
	List<PaperItem> papers = null;
	int currentIndex = 0;
	/**
	 * Filled in onCreate in the same order as papers, so index i in both lists refers to the same
	 * paper.
	 */
	List<MyImageView> imageViews= new ArrayList<MyImageView>();
	MyImageView currentImageView = null;
	
	int buttonTextVisibility = View.INVISIBLE;
	
	/**
	 * Bottom-bar labels; each is a click target handled by onClick, and updateTheme sets the icon
	 * drawn above each one.
	 */
	TextView selectText ;
	TextView cutText ;
	TextView delText ;
	TextView downloadText;
	TextView stopText;
	
	/**
	 * Containers of the bottom-bar buttons; updateButtonVisibility switches these containers, not
	 * the text views, between visible and gone.
	 */
	private LinearLayout cutLinear;
	private LinearLayout downloadLinear;
	private LinearLayout stopLinear;
	private LinearLayout selectLinear;
	private LinearLayout delLinear;
	
	/**
	 * Source of the background mode read by updateTheme; it is created in initViews just before
	 * the first updateTheme call, which needs it.
	 */
	private AppSettings themeConfig;
	
	/*
	 * 1 为桌面壁纸，其它为锁屏
	 */
	int paperType;
	
	/* 下载管理类 */
	DownloadManager downloadManager = null;
	
	/* 下载状态广播接收器 */
	private DownloadStateReceiver downloadReceiver;
	
	/* 图片加载工具 */
	private ImageLoader imageLoader = null;
	
	/**
	 * Screen size in pixels taken in onCreate; used as the decode target for every bitmap load and
	 * as the crop aspect ratio.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Colours chosen by updateTheme; initViews applies them once, and later updateTheme calls
	 * change only the icons on screen.
	 */
	private int textColor;
	private int backgroundColor;
	private int confirmBarColor;
	
	/**
	 * Holds which paper is the chosen lock or desk paper; written after a successful apply, crop
	 * or delete.
	 */
	private LockScreenConfig lockScreenHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_lock_screen_paper_detail_wp8);
		//全屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		downloadManager = DownloadManager.getInstance(this);
		imageLoader = ImageLoader.getInstance();
		
		Intent intent = getIntent();
		// The list arrives as a serializable extra; with none or an empty one onCreate returns
		// early, leaving no pages, no receiver and currentPaper null.
		papers = (List<PaperItem>) intent.getSerializableExtra("extral_value");
		if (papers == null ||  papers.size() == 0 ) {
			return;
		}
		// Missing extras default to 0, which means the lock-screen type and the first page.
		paperType = intent.getIntExtra("papertype", 0);
		currentIndex = intent.getIntExtra("extral_value1", 0);
		
		lockScreenHelper = new LockScreenConfig(this);
		
		// Bitmaps are later decoded for the full display size, for example 720 by 1280 on such a
		// screen.
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// initViews must run before the loop because the loop adds pages to workspaceView, which
		// initViews looks up.
		initViews();
		
		for (int i = 0; i < papers.size(); i++) {
			
			// Each page is a frame stacking the full-size image with a centred progress bar that
			// stays hidden until an original image is loading.
			FrameLayout flayout = new FrameLayout(this);
			
			MyImageView mImage = new MyImageView(this);
			mImage.setScaleType(ScaleType.FIT_CENTER);
			ProgressBar progressBar = new ProgressBar(this);
			progressBar.setIndeterminate(false);
			progressBar.setIndeterminateDrawable(getResources().getDrawable(
					R.drawable.progress_style_round));
			progressBar.setVisibility(View.GONE);
			flayout.addView(mImage, DisplayUtil.frameParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			flayout.addView(progressBar, DisplayUtil.frameParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			
			// The holder set as the image view's tag carries per-page state (progress bar, visible
			// and loading flags, load state) that loadPaperWithMode and the download button read
			// back through getTag.
			PaperViewHolder pvh = new PaperViewHolder(this);
			pvh.progressBar = progressBar;
   			mImage.setTag(pvh);
			
			workspaceView.addView(flayout, DisplayUtil.layoutParams(ViewGroup.
						LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			imageViews.add(mImage);
		}

		// The starting index is not range-checked, so it must lie within papers.
		currentPaper = papers.get(currentIndex);
		currentImageView = imageViews.get(currentIndex);
		workspaceView.setCurScreen(currentIndex);
		workspaceView.setOnWorkspaceActionListener(workspaceActionListener);
		
		// The receiver is created only when papers exist, which is why onDestroy checks it for
		// null before unregistering.
		downloadReceiver = new DownloadStateReceiver(this);
		registerReceiver(downloadReceiver, new IntentFilter("download_broadcast_action"));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Frees the bitmaps cached under this activity's tag, the same tag every load in this
		// class passes.
		BitmapLoader.release("LockScreenPaperDetailAct");
		if (downloadReceiver != null)
			unregisterReceiver(downloadReceiver);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Reloads the current page each time the activity becomes visible, which also refreshes
		// the bottom buttons. Without papers there is no page.
		if (currentPaper != null)
			loadPaper(currentPaper, currentImageView);
	}
	
	private void initViews() {
		
		workspaceView = (WorkspaceView) findViewById(R.id.workspace_view);
		
		selectText = (TextView) findViewById(R.id.btn_select_text);
		cutText = (TextView) findViewById(R.id.btn_cut_text);
		delText = (TextView) findViewById(R.id.btn_del_text);
		downloadText = (TextView) findViewById(R.id.btn_download_text);
		stopText = (TextView) findViewById(R.id.btn_stop_text);
		
		cutLinear = (LinearLayout)findViewById(R.id.btn_cut_linear);
		downloadLinear = (LinearLayout)findViewById(R.id.btn_download_linear);
		stopLinear = (LinearLayout)findViewById(R.id.btn_stop_linear);
		selectLinear = (LinearLayout)findViewById(R.id.btn_select_linear);
		delLinear = (LinearLayout)findViewById(R.id.btn_del_linear);
		
		// updateTheme needs themeConfig and the text views found above, and it sets the colour
		// fields used just below, so this order is required.
		themeConfig = new AppSettings(this);
		updateTheme();
		
		selectText.setTextColor(textColor);
		cutText.setTextColor(textColor);
		delText.setTextColor(textColor);
		downloadText.setTextColor(textColor);
		stopText.setTextColor(textColor);
		
		findViewById(R.id.linear_bg).setBackgroundColor(backgroundColor);
		findViewById(R.id.confirm_bottom).setBackgroundColor(confirmBarColor);
		
		/* 注册按钮单击监听器 */
		selectText.setOnClickListener(this);
		cutText.setOnClickListener(this);
		delText.setOnClickListener(this);
		downloadText.setOnClickListener(this);
		stopText.setOnClickListener(this);
	}
	
	private View.OnClickListener buttonClickListener = new PaperBottomToggleListener(this);
	
	/**
	 * Sets one bottom-bar state with no animation: event 1 shows only download, 2 only stop, 3
	 * crop, apply and delete. Any other value leaves the bar as it is.
	 */
	void updateButtonVisibility(int event) {
		
		switch (event) {
		case 1:/* eventOfDowload */
			cutLinear.setVisibility(View.GONE);
			downloadLinear.setVisibility(View.VISIBLE);
			stopLinear.setVisibility(View.GONE);
			selectLinear.setVisibility(View.GONE);
			delLinear.setVisibility(View.GONE);
			
			break;
		case 2:/* eventOfDownloadRunning */
			cutLinear.setVisibility(View.GONE);
			downloadLinear.setVisibility(View.GONE);
			stopLinear.setVisibility(View.VISIBLE);
			selectLinear.setVisibility(View.GONE);
			delLinear.setVisibility(View.GONE);
			
			break;
		case 3:/* eventOfDownloadComplete */
			cutLinear.setVisibility(View.VISIBLE);
			downloadLinear.setVisibility(View.GONE);
			stopLinear.setVisibility(View.GONE);
			selectLinear.setVisibility(View.VISIBLE);
			delLinear.setVisibility(View.VISIBLE);
			
			break;
		}
	}
	
	/**
	 * Mode 2 switches the bottom bar at once; used on start and after a cached original has been
	 * taken as the download.
	 */
	final void loadPaper(PaperItem paper,ImageView paperImage) {
		
		loadPaperWithMode(paper, paperImage, 2);
	}
	
	/**
	 * Mode 1 fades the bar through animateBottomBar, mode 2 sets it directly, and any other mode
	 * loads the image without touching the bar. For a remote paper the download manager's state
	 * picks the bar: states 0 and 2 show download, 1 shows stop, 3 shows the post-download
	 * actions.
	 */
	final void loadPaperWithMode(PaperItem paper,ImageView paperImage, int mode) {
		
		// Re-reads the background mode on every load, so the icon drawables follow the current setting.
		updateTheme();
		
		if (isRemotePaper(paper)) {/* 网络图片 */
			
			int loadState = downloadManager.getState(paper, paperType);
			
			DownloadTask downloadTask = downloadManager.getTask(paper, paperType);
			// A state of -1 ends the load with neither the bar nor the image updated.
			if (loadState == -1) {
				return;
			}
			switch (loadState) {
			case 0:
			case 2:
				if (mode == 1) {
					animateBottomBar(1);
				} else if (mode == 2) {
					updateButtonVisibility(1);
				}
				break;
			case 1:
				if (mode == 1) {
					animateBottomBar(2);
				} else if (mode == 2) {
					updateButtonVisibility(2);
				}
				break;
			case 3:
				if (mode == 1) {
					animateBottomBar(3);
				} else if (mode == 2) {
					updateButtonVisibility(3);
				}
				break;
			default:
			}
			
			// The holder comes from the tag set in onCreate, so paperImage must be one of this
			// activity's page views.
			PaperViewHolder pvh = (PaperViewHolder)paperImage.getTag();
			
			// Once downloaded (state 3) the full file is decoded from the task's path and the page
			// is marked visible; if decoding returns null the view keeps what it showed.
			if (loadState == 3) {
				
				Bitmap bitmap = BitmapLoader.loadFile("LockScreenPaperDetailAct", downloadTask.getFilePath(), screenWidth, screenHeight, 4);
				if (bitmap != null) {
					paperImage.setImageBitmap(bitmap);
					pvh.visible = true;
				}
				
			} else {
				
				// Otherwise the thumbnail at getPath is requested; a non-null result is shown at
				// once, while a null result leaves the view unchanged here and the callback is
				// given the view.
				Bitmap bitmap = imageLoader.load("LockScreenPaperDetailAct",
						paper.getPath(), ImageLoader.getCachePath(paper.getPath()), 
						new PaperImageLoadCallback(this, paperImage), screenWidth, screenHeight,
						0);
				
				if (bitmap != null) {
					paperImage.setImageBitmap(bitmap);
					
				}
				
				if (paperType != 1) {//不为桌面类型时再加载原图
					// For lock-screen papers the original is also requested with the progress bar
					// shown; the bar is hidden here only when the original comes back at once,
					// otherwise the callback receives the holder and paper.
					pvh.progressBar.setVisibility(View.VISIBLE);
					Bitmap originalBitmap = imageLoader.load("LockScreenPaperDetailAct",
							paper.getOriginal(), ImageLoader.getCachePath(paper.getOriginal()), 
							new PaperDownloadCallback(this, paperImage, pvh, paper),
							screenWidth, screenHeight, 5);
					
					if(originalBitmap!=null){
						paperImage.setImageBitmap(originalBitmap);
						pvh.visible = true;
						pvh.progressBar.setVisibility(View.GONE);
					}
				}
			}
		} else {/* 本地图片 */
			
			// Local papers need no download, so they always get the post-download bar.
			if (mode == 1) {
				animateBottomBar(3);
			} else if (mode == 2) {
				updateButtonVisibility(3);
			}
			
			// A null path shows the built-in default picture.
			if (paper.getPath() == null) {
				paperImage.setImageResource(R.drawable.lock_bg_default);
				
			} else if (paper.getPath().startsWith("lockscreen")) {
				
				// Paths starting with lockscreen or wallpaper name asset files; lockscreen assets
				// are stretched with FIT_XY, and that scale type stays on the view for later
				// loads.
				Bitmap bitmap = BitmapLoader.loadAsset(this,"LockScreenPaperDetailAct",
						paper.getPath(), screenWidth, screenHeight, 2);
				if (bitmap != null) {
					paperImage.setScaleType(ScaleType.FIT_XY);
					paperImage.setImageBitmap(bitmap);
				}
				
			} else if (paper.getPath().startsWith("wallpaper")) {/* asset ---> wallpaper only */
				
				Bitmap bitmap = BitmapLoader.loadAsset(this,"LockScreenPaperDetailAct",
						paper.getPath(), screenWidth, screenHeight, 8);
				if (bitmap != null) {
					paperImage.setImageBitmap(bitmap);
				}
				
			} else {
				
				// Any other local path is decoded as a file on storage.
				Bitmap bitmap = BitmapLoader.loadFile("LockScreenPaperDetailAct", paper.getPath(),
						screenWidth, screenHeight, 8);
				
				if (bitmap != null) {
					paperImage.setImageBitmap(bitmap);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// Every branch reads currentPaper, so clicks assume a paper is on screen.
		switch (v.getId()) {
			
		case R.id.btn_select_text:
			// Applying needs an original path; without one the click does nothing.
			if (currentPaper.getOriginal() != null) {
				if (paperType == 1) {
					applyDesktop();
				} else {
					applyLockScreen();
				}
			}
			break;
			
		case R.id.btn_cut_text:
			// Desktop papers go through cropPaper; the rest of this branch prepares a lock-screen
			// crop.
			if (paperType == 1) {
				cropPaper();
				return;
			}
			Uri imageUri = null;
			// For a remote paper the crop source is the downloaded file; a null file path means no
			// crop starts.
			if (isRemotePaper(currentPaper)) {
				String filePath = downloadManager.getTask(currentPaper, paperType).getFilePath();
				imageUri = (filePath != null ? Uri.fromFile(new File(filePath)) : null);
			} else {
				// A null path stands for the default asset and lockscreen paths are assets; both
				// are copied to files/tmp because the cropper is given a file URI.
				String assetName = null;
				if (currentPaper.getPath() == null) {
					assetName = FileNameUtil.DEFAULT_PAPER;
				} else if (currentPaper.getPath().startsWith("lockscreen")) {
					assetName = currentPaper.getPath();
				}
				try {
					if (assetName != null) {/* asset image */
						File tempFile = new File(getFilesDir(), "tmp");
						FileNameUtil.copyStream(getAssets().open(assetName), tempFile);
						imageUri = Uri.fromFile(tempFile);
					} else {/* normal sdcard image */
						imageUri = Uri.fromFile(new File(currentPaper.getPath()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (imageUri != null) {
				Intent intent = new Intent(this, CropImage.class);
				// The crop box has the screen's ratio, the result goes to files/lockbg, and
				// request code 25 lets onActivityResult set it as the lock paper.
				intent.putExtra("aspectX", screenWidth);
				intent.putExtra("aspectY", screenHeight);
				intent.putExtra("mJustCrop", true);
				intent.putExtra("noFaceDetection", true);
				intent.setData(imageUri);
				intent.putExtra("output", Uri.parse(new File(getFilesDir(), "lockbg").getAbsolutePath()));
				startActivityForResult(intent, 25);
			}
			break;
			
		case R.id.btn_del_text:
			// Deleting a downloaded paper removes its file and the cached original, drops its
			// download record and closes with RESULT_OK.
			if (isRemotePaper(currentPaper)) {/* 删除下载文件 */
				DownloadTask task = downloadManager.getTask(currentPaper, paperType);
				File loadFile = new File(task.getFilePath());
				if (loadFile.exists() && loadFile.isFile()) {
					loadFile.delete();
				}
				File thumbFile = new File(ImageLoader.getCachePath(currentPaper.getOriginal()));
				if (thumbFile.exists() && thumbFile.isFile()) {
					thumbFile.delete();
				}
				ToastUtil.show(this, getString(R.string.delete_succeed));
				PaperUtil.removeRecord(currentPaper, paperType);
				setResult(RESULT_OK);
				finish();
			} else {/* 删除sd卡（原）文件 */
				File destFile = new File(getFilesDir(), "lockbg");
				// The default picture and lockscreen assets cannot be deleted; a toast explains
				// and the screen stays open.
				if (currentPaper.getPath() == null || currentPaper.getPath().startsWith("lockscreen")) {
					ToastUtil.show(this, getString(R.string.lockscreen_del_notify));
					return;
				} else if (currentPaper.getPath().equals(destFile.getAbsolutePath())) {/* 删除当前背景 */
					destFile.delete();
					lockScreenHelper.setLockPaper("none");
					String oriFilepath = PaperUtil.getLockSourcePath();
					if(!TextUtils.isEmpty(oriFilepath)){
						File oriFile = new File(oriFilepath);
						if (oriFile.exists()) {
							try{
								oriFile.delete();
							} catch(Exception e) {
							}
						}
					}
					ToastUtil.show(this, getString(R.string.delete_succeed));
					setResult(RESULT_OK);
					finish();
				} else {/* 删除一般背景 */
					// A plain file is deleted only if it exists; if it is missing nothing happens
					// and the screen stays open.
					File selectedFile = new File(currentPaper.getPath());
					if (selectedFile.exists()) {
						try{
							selectedFile.delete();
							ToastUtil.show(this, getString(R.string.delete_succeed));
							setResult(RESULT_OK);
							finish();
						} catch(Exception e) {
						}
					}
				}
			}
			break;
			
		case R.id.btn_download_text:/* 下载锁屏图片 */
			// enqueueStatus starts true and turns false only when moving a cached original fails
			// or when the task is neither loaded nor running; only then is the task started.
			boolean enqueueStatus = true;
			DownloadTask task = downloadManager.getTask(currentPaper, paperType);
			if (task != null) {
				PaperViewHolder pvh = (PaperViewHolder)currentImageView.getTag();
				// If the holder's loadState is 2 or the task is in state 8, the cached original is
				// moved to the task's file path instead of downloading again, the task is set to 8
				// and the page reloads to show the new buttons. If no cached file exists, nothing
				// is moved or started.
				if (pvh.loadState == 2 || task.getState() == 8) {
					String compressFile = ImageLoader.getCachePath(currentPaper.getOriginal());
					if (new File(compressFile).exists()) {/* 已缓存的图片直接作为下载结果 */
						enqueueStatus = FileNameUtil.moveFile(compressFile, task.getFilePath());
						if (enqueueStatus) {
							task.setState(8);
							
							new PaperRecordTask(this, currentPaper.id);
							
							ToastUtil.show(this, getString(R.string.download_finish_msg));
							loadPaper(currentPaper, currentImageView);
						}
					}
				} else if (task.getState() == 2) {
					// A task state of 2 means a download is under way, so the task is only
					// re-marked and flagged, not enqueued again.
					task.setState(2);
					ToastUtil.show(this, getString(R.string.downloading_msg));
					pvh.loading = true;
				} else {
					enqueueStatus = false;
				}
				if (!enqueueStatus) {/* 添加到下载队列 */
					downloadManager.start(task);
					
					new PaperRecordTask(this, currentPaper.id);
				}
				
				// The download is recorded whenever a task exists, even when nothing was moved or
				// started.
				PaperUtil.recordDownload(currentPaper, paperType);
			}
			break;
		case R.id.btn_stop_text:/* 暂停下载 */
			task = downloadManager.getTask(currentPaper, paperType);
			if (task != null) {
				// Stopping only sets the task's state to 16; the bar is not refreshed here.
				task.setState(16);
			}
			break;
			
		case R.id.show_content_linear:
			
			// Each label is flipped on its own between gone and visible; the containers set by
			// updateButtonVisibility are not touched.
			if (selectText.getVisibility() == View.GONE) {
				selectText.setVisibility(View.VISIBLE);
			} else {
				selectText.setVisibility(View.GONE);
			}
			if (cutText.getVisibility() == View.GONE) {
				cutText.setVisibility(View.VISIBLE);
			} else {
				cutText.setVisibility(View.GONE);
			}
			if (delText.getVisibility() == View.GONE) {
				delText.setVisibility(View.VISIBLE);
			} else {
				delText.setVisibility(View.GONE);
			}
			if (downloadText.getVisibility() == View.GONE) {
				downloadText.setVisibility(View.VISIBLE);
			} else {
				downloadText.setVisibility(View.GONE);
			}
			if (stopText.getVisibility() == View.GONE) {
				stopText.setVisibility(View.VISIBLE);
			} else {
				stopText.setVisibility(View.GONE);
			}
			break;
		}
				
	}
	
	private boolean isRemotePaper(PaperItem paper){
		return !(paper == null || TextUtils.isEmpty(paper.getPath())) ?
				 paper.getPath().startsWith("http://") : false;
	}
	
	/**
	 * Copies the chosen image into files/lockbg, then records the paper's original path as the
	 * lock paper and clears the bitmap cache so the new file is read.
	 */
	private void applyLockScreen() {
		
		File destFile = new File(getFilesDir(), "lockbg");
		// If the paper already is files/lockbg, by original or by path, success is reported
		// without copying.
		if (currentPaper.getOriginal().equals(destFile.getAbsolutePath())
				|| currentPaper.getPath().equals(destFile.getAbsolutePath())) {
			ToastUtil.show(this, getString(R.string.selected_succeed));
			return;
		}
		
		// Any exception during the copy leaves fileCopyStatus false, so the failure toast is
		// shown.
		boolean fileCopyStatus = false;
		try {
			if (isRemotePaper(currentPaper)) {
				DownloadTask task = downloadManager.getTask(currentPaper, paperType);
				File srcFile = new File(task.getFilePath());
				if (srcFile.exists() && srcFile.isFile()) {
					fileCopyStatus = FileNameUtil.copyFile(srcFile, destFile);
				}
			} else {
				// Local paths starting with lockscreen are read from assets; any other path is
				// copied as a file.
				if (currentPaper.getPath().startsWith("lockscreen")) {
					fileCopyStatus = FileNameUtil.copyStream(getAssets().open(
							currentPaper.getPath()), destFile);  /*lockscreen*/
				} else {
					fileCopyStatus = FileNameUtil.copyPath(currentPaper.getPath(), destFile);  
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (fileCopyStatus) {
			lockScreenHelper.setLockPaper(currentPaper.getOriginal());
			BitmapLoader.clearCache();
			ToastUtil.show(this, getString(R.string.selected_succeed));
		} else {
			ToastUtil.show(this, getString(R.string.selected_failed));
		}
	}
	
	private PageChangeListener workspaceActionListener = new PaperPageListener(this);
	
	/**
	 * Fades the bottom bar out; the listener is handed the event number, the bar and the fade-in
	 * animation.
	 */
	private void animateBottomBar(int event) {
		final View linearBottom = findViewById(R.id.bottom_linear);
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.bottom_out_alpha);
		final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.bottom_in_alpha);
		PaperAnimationListener animationListener = new PaperAnimationListener(this, event, linearBottom, fadeIn);
		fadeOut.setAnimationListener(animationListener);
		linearBottom.startAnimation(fadeOut);
	}
	
	/**
	 * Sets the system wallpaper from a file: a downloaded paper is read in place from its task's
	 * file, while a local one is first copied to files/deskbg. Only when the copy and
	 * WallpaperManager.setStream both succeed is the original path stored as the desk paper.
	 */
	private void applyDesktop() {
		
		File destFile = new File(getFilesDir(), "deskbg");
		// Starts true because the remote branch copies nothing.
		boolean fileCopyStatus = true;
		
		if (isRemotePaper(currentPaper)) {/* 网络下载桌面 */
			DownloadTask task = downloadManager.getTask(currentPaper, paperType);
			if (task == null) {
				ToastUtil.show(this, getString(R.string.selected_failed));
				return;// 异常情况
			}
			destFile = new File(task.getFilePath());
		} else {/* 本地桌面 */
			try {
				if (currentPaper.getPath().startsWith("wallpaper")) {/* asset paper*/
					fileCopyStatus = FileNameUtil.copyStream(getAssets().open(currentPaper.getPath()), destFile);
				} else {/* sdcard paper*/
					fileCopyStatus = FileNameUtil.copyPath(currentPaper.getPath(), destFile);
				}
			} catch (Exception e) {
				fileCopyStatus = false;
				e.printStackTrace();
			}
		}
		if (fileCopyStatus) {
			try {
				WallpaperManager wpManager = (WallpaperManager)getSystemService(WALLPAPER_SERVICE);
				// The stream is closed in finally, so it is released even when setStream throws.
				FileInputStream fin = new FileInputStream(destFile);
				try {
					wpManager.setStream(fin);
				} finally {
					fin.close();
				}
			} catch(Exception e) {
				e.printStackTrace();
				fileCopyStatus = false;
			}
		}
		if (fileCopyStatus) {
			lockScreenHelper.setDeskPaper(currentPaper.getOriginal());
			ToastUtil.show(this, getString(R.string.selected_succeed));
		} else {
			ToastUtil.show(this, getString(R.string.selected_failed));
		}
	}
	
	/**
	 * Starts the cropper for a desktop paper with a box twice the screen width, so a 720 by 1280
	 * screen asks for 1440 by 1280, and passes setWallpaper as true; request code 26 then stores
	 * the desk paper.
	 */
	private void cropPaper() {
		
		Uri imageUri = null;
		if (isRemotePaper(currentPaper)) {
			String orgFilePath = downloadManager.getTask(currentPaper, paperType).getFilePath();
			imageUri = (orgFilePath != null ? Uri.fromFile(new File(orgFilePath)) : null);
		} else {
			String assetFileName = null;
			// Only wallpaper-prefixed paths are assets here; they are copied to files/tmp to get a
			// file URI.
			if (currentPaper.getPath().startsWith("wallpaper")) {
				assetFileName = currentPaper.getPath();
			}
			try {
				if (assetFileName != null) {/* asset image */
					File tempFile = new File(getFilesDir(), "tmp");
					FileNameUtil.copyStream(getAssets().open(assetFileName), tempFile);
					imageUri = Uri.fromFile(tempFile);
				} else {/* normal sdcard image */
					imageUri = Uri.fromFile(new File(currentPaper.getPath()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (imageUri != null) {
			Intent intent = new Intent(this, CropImage.class);

			intent.putExtra("aspectX", screenWidth * 2);
			intent.putExtra("aspectY", screenHeight);
			intent.putExtra("mJustCrop", true);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("setWallpaper", true);

			intent.setData(imageUri);
			startActivityForResult(intent, 26);
		}
	}
	
	/**
	 * Sets the colour fields and the icon above each label; setCompoundDrawables uses each
	 * drawable's existing bounds, so the drawn size comes from what loadDrawable returns.
	 */
	private void updateTheme(){
		int mode = themeConfig.getBackgroundMode();
		
		// Background mode 0 gives the light scheme, with black text and "_b" icons. Any other
		// mode gives white text and "_w" icons. Icons are loaded at 48 by 48.
		if (mode == 0) {
			textColor = Color.BLACK;
			backgroundColor=Color.WHITE;
			confirmBarColor = -1998725667;
			selectText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_play_b, 48, 48, 0), null, null);
			cutText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_cut_b, 48, 48, 0), null, null);
			delText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_del_b, 48, 48, 0), null, null);
			downloadText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_download_b, 48, 48, 0), null, null);
			stopText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_stop_b, 48, 48, 0), null, null);
		}else{
			textColor = Color.WHITE;
			backgroundColor=Color.BLACK;
			confirmBarColor = -2010042063;
			selectText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_play_w, 48, 48, 0), null, null);
			cutText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_cut_w, 48, 48, 0), null, null);
			delText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_del_w, 48, 48, 0), null, null);
			downloadText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_download_w, 48, 48, 0), null, null);
			stopText.setCompoundDrawables(null, BitmapLoader.loadDrawable(this,"LockScreenPaperDetailAct"
					, R.drawable.an_stop_w, 48, 48, 0), null, null);
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Cancelled or failed results go to the superclass and change nothing.
		if (resultCode != RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

		// Code 25 is the lock-screen crop: its output file becomes the lock paper if it exists,
		// and the temporary asset copy is removed.
		if (requestCode == 25) {
			
			File destFile = new File(getFilesDir(), "lockbg");
			if (destFile.exists()) {
				lockScreenHelper.setLockPaper(destFile.getAbsolutePath());
				BitmapLoader.clearCache();
			}
			
			File tempFile = new File(getFilesDir(), "tmp");
			if (tempFile.exists()) {
				tempFile.delete();
			}
			ToastUtil.show(this, getString(R.string.selected_succeed));
		} else if (requestCode == 26) {
			lockScreenHelper.setDeskPaper(currentPaper.getOriginal());
			ToastUtil.show(this, getString(R.string.selected_succeed));
		}
	}

}
