/*
 * Shows one theme, either bound to a local copy (an installed theme package or a fully downloaded
 * file) or described by server details, across three picture pages and one detail page. initView
 * takes the local theme from data held by the application object or from the package named in the
 * intent, builds the pages and, given a positive id, asks ThemeDetailLoader for details.
 * onThemeLoaded then takes the result, tries to bind a local copy and otherwise gives the picture
 * pages their image urls. isRemote decides which menu rebuildMenu builds: download and market
 * buttons, or apply and delete. Download actions poll through refreshHandler every 2 seconds while
 * the manager's state is not 8, and onStop cancels that polling.
 */
package com.briravia.wp8launcher.setting;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.app.common.util.ParseUtil;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.request.MarketReporter;
import com.briravia.wp8launcher.request.ThemeDetailLoader;
import com.briravia.wp8launcher.model.ShareResult;
import com.briravia.wp8launcher.setting.bean.ThemeInfo;
import com.briravia.wp8launcher.setting.view.ContentPage;
import com.briravia.wp8launcher.setting.view.ThemeDetailPage;
import com.briravia.wp8launcher.setting.view.ThemePicPage;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.ReflectUtils;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Theme detail
 */
public class ThemeDetailAct extends ViewPageAct {
	
	/** Screen/paper/lock/detail pages * */
	ArrayList<ContentPage> tabs;
	/**
	 * View of the page now selected; result, key, progress and resume handling act only on the
	 * page whose view matches it.
	 */
	View currentView;
	
	/** Theme info */
	public ThemeInfo theme;
	/**
	 * Server id from the extral_id extra; 0 or less means no details are requested at start.
	 */
	private int themeId;
	
	/** Local theme */
	LocalTheme localTheme;
	
	/** Whether the theme package is installed */
	private boolean packageInstalled;
	
	/** Operator for local theme */
	ThemeDatabase themeStore;

	public int downloadPercent;
	
	/** Progress bar visibility * */
	public int progressVisibility;
	
	/** Download state * */
	int downloadState;
	
	/** State: downloading * */
	private boolean downloading;

	/**
	 * What refreshHandler posts; each reschedule first removes pending copies, so at most one poll
	 * is queued.
	 */
	private final int refreshMessage = 100;

	/**
	 * Refresh handler
	 */
	Handler refreshHandler ;

	// Takes back to the main thread what the save and load threads report.
	final Handler mainHandler = new Handler();

	/** Whether the theme is an installed package's, named by the extral_package extra */
	boolean fromPackage;

	/**
	 * Simple constructor
	 */
	public ThemeDetailAct() {
		this.refreshHandler = new RefreshHandler(this);
	}
	
	/**
	 * Opens the preview over the whole screen
	 * @param bitmap
	 */
	void openShotDetail(Bitmap bitmap) {

		Rect frame = new Rect();
		// The visible frame leaves out the area taken by system bars, so the shot screen gets the
		// height that is actually free.
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int availableHeight = (frame.bottom - frame.top);

		Intent intent = new Intent(this, ThemeShotDetailAct.class);
		intent.putExtra("extral_height", availableHeight);

		// A bound local theme is handed over through the application object and the bitmap
		// argument is ignored; a remote theme hands over the loaded preview bitmap instead.
		if (!this.isRemote())
			AnallApp.getInstance().setDetailTheme(this.localTheme);
		else
			AnallApp.getInstance().setDetailBitmap(bitmap);

		this.startActivity(intent);
	}
	
	/**
	 * Looks for the package named by extral_package among activities answering the theme VIEW
	 * action. It binds that package only if at least one theme name comes back, using the first
	 * name prefixed with "[APK]". An empty name, no matching activity or no names leave localTheme
	 * null.
	 */
	private void loadThemeFromPackage() {
		String packageName = getIntent().getStringExtra("extral_package");
		if (TextUtils.isEmpty(packageName))
			return;
		Intent intent = new Intent("com.anall.wp8.theme.VIEW");
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
		if (null == list)
			return;
		for (ResolveInfo info : list) {
			if (!packageName.equals(info.activityInfo.packageName))
				continue;
			String[] names = (String[]) ReflectUtils.invoke(this, "getThemeNames", info, true);
			if (names == null || names.length <= 0)
				break;
			fromPackage = true;
			localTheme = new LocalTheme(info, 0, "[APK]" + names[0]);
			break;
		}
	}
	
	@Override
	protected void initView() {
		// Detail data placed in the application object by the caller takes priority over the
		// package extra; data of any other type is ignored.
		Object data = AnallApp.getInstance().getDetailData();
		if (data instanceof LocalTheme) {
			localTheme = (LocalTheme) data;
		}
		if (localTheme == null) {
			loadThemeFromPackage();
		}
		themeId = getIntent().getIntExtra("extral_id", 0);
		progressVisibility = View.INVISIBLE;
		String title = getString(R.string.theme_title);
		if (localTheme != null) {
			// Set title temporarily
			title = localTheme.name;
		}
		// onThemeLoaded relies on this order by index: 0 screen, 1 paper, 2 lock, 3 details.
		tabs = new ArrayList<ContentPage>(5);
		titleView.setText(title);
		tabs.add(new ThemePicPage(this, 0));
		tabs.add(new ThemePicPage(this, 2));
		tabs.add(new ThemePicPage(this, 3));
		tabs.add(new ThemeDetailPage(this, isRemote()));
		this.addPage(getString(R.string.theme_screen), tabs.get(0).getView());
		this.addPage(getString(R.string.theme_paper), tabs.get(1).getView());
		this.addPage(getString(R.string.theme_lock), tabs.get(2).getView());
		this.addPage(getString(R.string.theme_detail), tabs.get(3).getView());
		rebuildMenu();
		setFlags(111);
		themeStore = new ThemeDatabase();
		// Selecting the first page loads its content before any server details arrive, so a local
		// theme shows right away.
		this.onViewSelected(tabs.get(0).getView());
		// A theme opened from local data or a package with no positive id stays on local info
		// only.
		if (themeId > 0) {
			loadThemeDetail(false);
		}
	}
	
	void loadThemeWithDialog(ProgressDialog dialog)  {
		// The launcher-wide flag is raised before loading starts; the listener is given the dialog
		// so the load can report on it.
		AnallLauncher.themeChanging = true;
		dialog.setTitle(getString(R.string.theme_load));
		themeStore.loadTheme(this, localTheme,
				new ThemeDetailDownloadListener(this,dialog));
	}

	@Override
	protected void onViewSelected(View view) {
		// Only the matching page loads; a view that belongs to no page just updates currentView.
		this.currentView = view;
		for (ContentPage page : tabs) {
			if (view == page.getView()) {
				page.loadContent();
				return;
			}
		}
	}

	protected void onThemeLoaded(ShareResult result, boolean refresh) {
		
		// Error results and results without a theme are dropped, and the previous theme and pages
		// are kept.
		if ((result == null) || result.isFailed() || (result.theme == null))
			return;
		
		this.theme = result.theme;
		if (this.theme != null) {
			// The title follows the server's name even when a local theme is bound.
			titleView.setText(this.theme.name);
		}
		
		// If a local copy is found now, the pages reload from it and no urls are set. Otherwise
		// each picture page gets its full and thumbnail urls, and only the visible page reloads;
		// the others load when selected through onViewSelected.
		if (this.applyLocalThemeIfNeeded(this.theme)) {
			rebuildMenu();
			return;
		}
		else
		{
			rebuildMenu();
			
			ThemePicPage screenPage = (ThemePicPage)tabs.get(0);
			screenPage.setUrls(this.theme.screenImage, this.theme.screenThumb);
			if (this.currentView == screenPage.getView())
				screenPage.loadContent();
			
			ThemePicPage paperPage = (ThemePicPage)tabs.get(1);
			paperPage.setUrls(this.theme.paperImage, this.theme.paperThumb);
			if (this.currentView == paperPage.getView())
				paperPage.loadContent();
			
			ThemePicPage lockPage = (ThemePicPage)tabs.get(2);
			lockPage.setUrls(this.theme.lockImage, this.theme.lockThumb);
			if (this.currentView == lockPage.getView())
				lockPage.loadContent();
			
			ThemeDetailPage detailPage = (ThemeDetailPage)tabs.get(3);
			if (this.currentView == detailPage.getView())
				detailPage.loadContent();
			
			return;
		}
	}
	
	/**
	 * Called from onThemeLoaded and onResume, so a theme installed or downloaded while the user
	 * was away is picked up on return. It returns false at once when a local theme is already
	 * bound.
	 */
	boolean applyLocalThemeIfNeeded(ThemeInfo themeInfo) {
		
		if ((themeInfo == null) || (this.localTheme != null))
			return false;
		
		if (this.bindLocalTheme(this.theme)) {
			
            for (ContentPage page : tabs)
            {
                if (this.currentView == page.getView())
                {
                    page.loadContent();
                    break;
                }
            } 
            return true;		
		} 
		else
		{
			return false;
		}
	}

	/**
	 * Get theme preview
	 * 
	 * @param position
	 *            Picture position
	 * @return Theme preview
	 */
	public Bitmap getThemePreview(int position) {
		// A remote theme has no stored preview, so null is returned and the pages must use their
		// urls.
		return isRemote() ? null : ThemeDatabase.getPreview(this,
				localTheme, position, false);
	}
	
	void saveOrApplyTheme(boolean save) {
		ProgressDialog load = ProgressDialog.show(this,
                getString(R.string.theme_load),getString(R.string.please_wait) );
		// For save, the current screenshot from the application object and the dialog go to
		// ThemeDetailBitmapThread, under a save title; otherwise the bound local theme is applied.
		if (save) {
			load.setTitle(getString(R.string.theme_save_current));
			Bitmap screenshot = AnallApp.getInstance().getScreenshot();
			new ThemeDetailBitmapThread(this, screenshot, load).start();
		} else {
			loadThemeWithDialog(load);
		}
	}
	
	/**
	 * Bind an installed or downloaded theme as local theme
	 * 
	 * @param themeInfo
	 *            Theme to bind
	 * @return If a local theme was found
	 */
	boolean bindLocalTheme(ThemeInfo themeInfo) {
		// Reset on each call so a removed package is no longer reported as installed. An installed
		// package takes priority over a downloaded file, and localTheme is left unchanged when
		// neither is found.
		packageInstalled = false;
		LocalTheme found = null;
		ResolveInfo info = findThemeActivity(themeInfo);
		if (info != null) {
			packageInstalled = true;
			found = new LocalTheme(info, 0, themeInfo.name);
		}
		if (found == null) {
			String path = findThemePath(themeInfo);
			if (!TextUtils.isEmpty(path)) {
				found = new LocalTheme(path, path);
			}
		}
		if (found != null) {
			localTheme = found;
		}
		return found != null;
	}
	
	/**
	 * Check if the theme is shown from the server, no local theme being bound
	 *
	 * @return If no local theme is bound
	 */
	public boolean isRemote() {
		// Until a local theme is bound, the theme is shown from the server's details.
		return localTheme == null;
	}

	void showDeleteDialog() {
		 new AlertDialogBuilder(this).setTitle(getString(R.string.warning)).setMessage(getString(R.string.whether_to_del_theme))
				.setPositiveButton(getString(R.string.ok), new ThemeDetailDeleteClickListener(this))
				 .setNegativeButton(getString(R.string.cancel), new ThemeDetailNoopClickListener(this)).show();
	}
	
	void installFromMarket() {
		// Type 1 themes never go to the market; rebuildMenu gives them only the download button.
		if ((this.theme == null) || this.theme.type == 1)
			return;
		 
        if (this.findThemeActivity(this.theme) != null)
        {
            ToastUtil.show(this, R.string.theme_installed);
            return;
        } 
        // The download url is reported to the server with only=1 before the store opens. Without a
        // package name the intent carries no data.
        new MarketReporter(this).setUrl(this.theme.downloadUrl).setParams("only=1").execute();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.android.vending");
        // Set the theme's package
        if (!TextUtils.isEmpty(this.theme.packageName)) {
        	intent.setData(Uri.parse("market://details?id=" + this.theme.packageName));
        }
        
        try
        {
            this.startActivity(intent);
        } 
        catch (ActivityNotFoundException e)
        {
        	ToastUtil.show(this, R.string.theme_install_play);
        } 
	}
	
	void toggleDownload() {
		// Type 2 themes are never downloaded; rebuildMenu gives them only the market button.
		if ((this.theme == null) || this.theme.type == 2)
				return;
		
		String downloadId = this.theme.downloadUrl;
		int downloadState = DownloadManager.getInstance(this).getState(downloadId);
		
		// State 2 stops the task stored under this url; any other state starts a download into the
		// theme download directory.
		if (downloadState == 2) {
			downloading = false;
			DownloadManager.getInstance(this).stop(DbManager.getInstance().getTask(downloadId));
		} else {
			// The flag is set before rebuildMenu, so the button shows Stop even if the manager has
			// not reported a new state yet.
			downloading = true;
			DownloadManager.getInstance(this).start(downloadId, this.theme.name,
					ThemeDatabase.getDownloadDir());
		}
		
		rebuildMenu();
		// This local shadows the field, which rebuildMenu has just set.
		downloadState = DownloadManager.getInstance(this).getState(downloadId);
		// State 8 hides the progress bar and stops polling; any other state shows it and polls
		// again in 2 seconds.
		if (downloadState == 8) {
			this.progressVisibility = View.GONE;
		} else {
			this.refreshHandler.removeMessages(refreshMessage);
			this.refreshHandler.sendEmptyMessageDelayed(refreshMessage, 2000L);
			this.progressVisibility = View.VISIBLE;
		}

		if (currentView == null)
			return;

		// Only the visible page's progress bar is updated here.
		for (ContentPage page : this.tabs) {
			if (this.currentView != page.getView())
				continue;

				if (page instanceof ThemePicPage) {
					ThemePicPage picPage = (ThemePicPage) page;
					
					picPage.progressBar.setVisibility(this.progressVisibility);
					break;
				} else if (page instanceof ThemeDetailPage) {
					ThemeDetailPage detailPage = (ThemeDetailPage) page;
					
					detailPage.progressBar.setVisibility(this.progressVisibility);
					break;
				}
		}
	}
	
	public void shareTheme() {
		Intent intent = new Intent(this, ShareThemeAct.class);
        // Without a local theme the share screen gets no name or path extras.
        if (this.localTheme != null)
        {
            intent.putExtra("theme_name", this.localTheme.name);
            intent.putExtra("theme_path", this.localTheme.path);
        } 
        this.startActivity(intent);
	}
	
	/**
	 * One listener serves every button, so the ids tell them apart: 3 download or stop, 5 market,
	 * 0 apply, 2 delete.
	 */
	protected void rebuildMenu() {
		LinearLayout[] layouts;
		if (isRemote()) {
			int length, i;
			boolean showDownload, showMarket;
			// With no details yet, or type 3, both remote buttons are shown; type 1 shows only
			// download and type 2 only market. Any other type leaves one empty slot.
			if (this.theme == null || this.theme.type == 3) {
				length = 2;
				showDownload = true;
				showMarket = true;
			} else {
				length = 1;
				showDownload = this.theme.type == 1;
				showMarket = this.theme.type == 2;
			}
			layouts = new LinearLayout[length];
			i = 0;
			if (showDownload) {
				// With no theme the state is taken as 0, so Download shows unless the downloading
				// flag is set.
				int downloadState = this.theme == null ? 0 : DownloadManager.getInstance(this).getState(this.theme.downloadUrl);
				if (downloadState == 2 || this.downloading) {
					layouts[i] = createMenuButton(
							getString(R.string.stop),
							new int[]{R.drawable.an_stop_b,
							R.drawable.an_stop_w});
				} else {
					layouts[i] = createMenuButton(
							getString(R.string.theme_menu_down),
							new int[]{R.drawable.an_download_b,
							R.drawable.an_download_w});
				}
				this.downloadState = downloadState;
				layouts[i].setId(3);
				i++;
			}
			if (showMarket) {
				layouts[i] = createMenuButton(
						getString(R.string.google),
						new int[]{R.drawable.an_market_b,
						R.drawable.an_market_w});
				layouts[i].setId(5);
			}
		} else {
			if (this.packageInstalled) {
			}
			
			layouts = new LinearLayout[2];
			layouts[0] = createMenuButton(
					getString(R.string.theme_menu_apply),
					new int[]{R.drawable.an_play_b, R.drawable.an_play_w});
			layouts[0].setId(0);
			if (2 == 3) {
				layouts[1] = createMenuButton(
						getString(R.string.theme_menu_share),
						new int[]{R.drawable.an_share_b, R.drawable.an_share_w});
				layouts[1].setId(1);
				if (fromPackage)
					layouts[1].setVisibility(View.GONE);
			}

			// Delete always takes the last slot.
			layouts[layouts.length - 1] = createMenuButton(
					getString(R.string.theme_menu_del),
					new int[]{R.drawable.an_del_b, R.drawable.an_del_w});
			layouts[layouts.length - 1].setId(2);
			
		}
		ThemeDetailActionListener listener = new ThemeDetailActionListener(this);
		for (View layout : layouts) {
			// Slots can stay null, as for a remote theme of a type other than 1, 2 or 3; these are
			// skipped.
			if (layout != null)
				layout.setOnClickListener(listener);
		}
		setMenuLayouts(layouts);
	}

	public void openPreview(int position) {
		// Only the first picture opens a full-screen view.
		if (position != 0) return;
		
		if (!this.isRemote()) {
			openShotDetail(null);
			return;
		}
		
		if (this.theme == null) {
			return;
		}
		
		// The size asked for is always portrait: a 1920x1080 landscape screen gives width 1080 and
		// height 1920.
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		int width = Math.min(metrics.widthPixels, metrics.heightPixels);
		int height = Math.max(metrics.widthPixels, metrics.heightPixels);
		Bitmap bitmap = ImageLoader.getInstance().load(
										  "ThemeDetailAct",
										  theme.previewUrl, 
										  ImageLoader.getCachePath(theme.previewUrl), 
										  new ThemeDetailBitmapListener(this), 
										  width, 
										  height, 0);	
		// A null result means the preview is not cached yet; ThemeDetailBitmapListener receives
		// the later load.
		if (bitmap == null) {
			ToastUtil.show(this, R.string.loading);
		} else {
			openShotDetail(bitmap);
		}

	}	
	
	/**
	 * Asks for the theme's details again.
	 */
	public void loadContent() {
		loadThemeDetail(true);
	}

	protected void loadThemeDetail(boolean forceRefresh) {
		// A request is sent only when no details are held yet or a refresh is forced;
		// ThemeDetailMessageHandler receives the result.
		if (theme == null || forceRefresh) {
			new ThemeDetailLoader(this, themeId).setRefresh(forceRefresh)
					.setCallback(new ThemeDetailMessageHandler(this)).execute();
		}
	}

	/**
	 * Get theme's info
	 * 
	 * @return Theme infomations
	 */
	public String[] getThemeInfoLines() {
		String[] strings = null;
		if (!isRemote()) {
			// A bound theme's lines come from the theme database, even when server details exist.
			strings = ThemeDatabase.getThemeInfo(this, localTheme);
		} else if (theme != null) {
			// Five lines: size, version, model, time and description, as the detail page reads
			// them; the model is unknown and the time is the share date. Returns null when there
			// is neither a bound theme nor remote info.
			strings = new String[5];
			Arrays.fill(strings, getString(R.string.theme_unkown));
			strings[0] = ParseUtil.format(theme.size);
			strings[1] = theme.version;
			strings[3] = theme.shareDate;
			if (theme.description != null) {
				strings[4] = theme.description;
			}
		}
		return strings;
	}

	/**
	 * Find theme's package among installed themes
	 * 
	 * @param themeInfo
	 *            theme to find
	 * @return ResolveInfo Theme package and activity info
	 */
	protected ResolveInfo findThemeActivity(ThemeInfo themeInfo) {
		// An empty package name means the theme cannot be an installed package.
		if ((themeInfo == null) || TextUtils.isEmpty(themeInfo.packageName))
			return null;
		
		Intent intent = new Intent("com.anall.wp8.theme.VIEW");
		// The query is limited to the theme's package, and the first match is used.
		intent.setPackage(themeInfo.packageName);
		
		List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);
		if ((resolveInfoList == null) || resolveInfoList.isEmpty())
			return null;
		else
			return resolveInfoList.get(0);
	}

	/**
	 * Find the downloaded file of a theme
	 * 
	 * @param themeInfo
	 *            Theme to find
	 * @return Theme file name, or null if it is not completely downloaded
	 */
    protected String findThemePath(ThemeInfo themeInfo)
    {
        String path = null;
        do
        {
            if ((themeInfo == null))
                break;

            // The local name is built from the url and the theme name with ".anall" removed, and
            // then mapped into the theme directory.
            String localThemeName = FileNameUtil.buildFileName(themeInfo.downloadUrl, themeInfo.name);
            localThemeName = localThemeName.replace(".anall", "");
            File file = new File(ThemeDatabase.getThemePath(localThemeName));
            if (!file.exists())
                break;
            
            RandomAccessFile input = null;
            try
            {
                input = new RandomAccessFile(file, "r");
                // The file begins with its complete length
                long size = input.readLong();
                long length = file.length();
    
                path = size == length ? localThemeName : null;
            } 
            catch (IOException e)
            {
                e.printStackTrace();
                path = null;
            } 
            finally
            {
                if (input != null)
                {
                    try
                    {
                        input.close();
                        input = null;
                    } catch (IOException e2){}
                } 
            }
        } while (false);
        
        return path;
    }	

	void deleteTheme() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {	
		boolean handled = false;
        // Only the current page is asked about the result; if it does not handle it, the default
        // handling runs.
        for (ContentPage page : this.tabs)
        {
            if (this.currentView != page.getView())
            {
            	continue;
            } 
            
            handled = page.onActivityResult(requestCode, resultCode, intent);
        } 		
        if (!handled)
        	super.onActivityResult(requestCode, resultCode, intent);
	}	 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bitmaps held under this activity's tag.
		BitmapLoader.release("ThemeDetailAct");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check for inner tabs
		boolean handled = false;
		for (ContentPage page : this.tabs) {
			if (currentView == page.getView()) {
				// Any key is consumed while the current page reports its header shown; otherwise
				// default handling applies.
				handled |= page.isHeaderShown();
				break;
			}
		}
		return handled ? true : super.onKeyDown(keyCode, event);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag lets the menu follow the manager's state again after a return.
		this.downloading = false;
		this.applyLocalThemeIfNeeded(this.theme);
		if (this.currentView != null) {
			for (ContentPage page : tabs) {
				if (currentView == page.getView()) {
					page.refreshState();
                    break;
                } 
            } 
		}
		
		// refresh download progress bar periodically
		if (this.theme != null) {
			String downloadId = this.theme.downloadUrl;
			int downloadState = DownloadManager.getInstance(this).getState(downloadId);
			// Polling restarts on each resume unless the manager's state is 8.
			if (downloadState != 8) {

				this.refreshHandler.removeMessages(refreshMessage);
				this.refreshHandler.sendEmptyMessageDelayed(refreshMessage, 2000L);

			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Polling stops while the screen is not visible; onResume restarts it.
		this.refreshHandler.removeMessages(refreshMessage);
	}
}
