/*
 * Shows a paged grid of wallpaper thumbnails for one paper type and sort order. The constructor
 * sizes cells from the screen, builds the grid with pulling disabled, and shows a cached first
 * page if one exists. loadContent and PaperRefreshListener start requests through refreshFirstPage
 * or loadNextPage. PaperPageListener applies each response, replacing or appending papers, moving
 * nextCursor and enabling pulling after the first page. PaperScrollListener pauses imageLoader
 * while scrolling and calls loadVisibleImages when the grid stops.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.anall.screenlock.config.LockScreenConfig;
import com.app.common.model.PageCursor;
import com.app.common.util.DisplayUtil;
import com.app.common.util.ObjectCache;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.net.ItemCallback;
import com.briravia.wp8launcher.net.PaperListRequest;
import com.briravia.wp8launcher.setting.LockScreenPaperPickAct;
import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.view.LoadingText;
import com.briravia.wp8launcher.view.PullMode;
import com.briravia.wp8launcher.view.PullToRefreshGridView;
import com.briravia.wp8launcher.view.PullToRefreshListener;

import java.util.List;

public class PaperGridPage implements ContentPage {

	private View rootView;
	private LockScreenConfig lockConfig;

	PullToRefreshGridView gridView;
	PaperGridAdapter adapter;
	LoadingText loadingText;
	LockScreenPaperPickAct activity;
	List<PaperItem> papers;
	ImageLoader imageLoader;
	/**
	 * Null means the next request fetches the first page; otherwise it is the cursor from the last
	 * successful response.
	 */
	PageCursor nextCursor;

	private int sortOrder;
	int paperType;
	int screenWidth, screenHeight;
	int itemWidth, itemHeight;
	/**
	 * Kept non-null, because PaperImageCallback calls equals on it: it starts as "none", and
	 * loadSelectedPaper maps a null path to "none".
	 */
	String selectedPaper;
	String cacheKey;

	PullToRefreshListener<GridView> refreshListener = new PaperRefreshListener(
			this);

	AbsListView.OnScrollListener scrollListener = new PaperScrollListener(this);

	private ItemCallback requestCallback = new PaperPageListener(this);

	public PaperGridPage(LockScreenPaperPickAct activity, int sortOrder,
			int paperType) {
		this.activity = activity;
		this.sortOrder = sortOrder;
		this.paperType = paperType;
		lockConfig = new LockScreenConfig(this.activity);
		// "none" means no selection until loadSelectedPaper runs in refreshState.
		selectedPaper = "none";
		imageLoader = new ImageLoader();
		// Screen size is read before createGridView, which derives the cell size from it.
		DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		gridView = createGridView(3);
		// Pulling stays off until PaperPageListener receives the first page.
		gridView.setMode(PullMode.DISABLED);
		gridView.setOnScrollListener(scrollListener);
		root.addView(gridView, DisplayUtil.weightedLinearParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		loadingText = new LoadingText(this.activity);
		loadingText.setGravity(Gravity.CENTER);
		loadingText.setLoadingText(
				this.activity.getString(R.string.loading_text),
				this.activity.textColor);
		loadingText.setVisibility(View.GONE);
		root.addView(loadingText, DisplayUtil.linearParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rootView = root;
		// A cached list for the same type and order is shown at once. nextCursor stays null, so
		// loadContent still refreshes the first page.
		cacheKey = PaperUtil.getListCacheKey(paperType, sortOrder);
		Object cached = ObjectCache.get(cacheKey);
		if (cached != null) {
			papers = (List<PaperItem>) cached;
			if (papers != null) {
				adapter = new PaperGridAdapter(this);
				gridView.setAdapter(adapter);
			}
		}
	}

	private PullToRefreshGridView createGridView(int column) {
		int space = (int) DisplayUtil.dipToPx(activity, 10.0F);
		int w = screenWidth;
		// Type 1 uses one column less and twice the screen width for the
		// item aspect ratio.
		if (paperType == 1) {
			column--;
			w *= 2;
		}
		// Spacing is subtracted once per column. Example: width 1080, height 1920, space 30 and
		// three columns give (1080-90)/3 = 330 wide and 330*1920/1080 = 586 high; type 1 gives two
		// columns, (1080-60)/2 = 510 wide and 510*1920/2160 = 453 high.
		itemWidth = (screenWidth - space * column) / column;
		itemHeight = itemWidth * screenHeight / w;
		PullToRefreshGridView result = new PullToRefreshGridView(activity);
		result.setNumColumns(column);
		result.setHorizontalSpacing(space);
		result.setVerticalSpacing(space);
		result.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		result.setFadingEdgeLength(0);
		result.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
		return result;
	}

	private void loadSelectedPaper() {
		if (paperType != 1) {
			selectedPaper = lockConfig.getLockPaperPath();
			if (selectedPaper == null) {
				selectedPaper = "none";
			}
			// For types other than 1, having no stored lock paper means the default paper counts
			// as selected; type 1 keeps "none" instead.
			if ("none".equals(selectedPaper)) {
				selectedPaper = FileNameUtil.DEFAULT_PAPER;
			}
		} else {
			selectedPaper = lockConfig.getDeskPaperPath();
			if (selectedPaper == null) {
				selectedPaper = "none";
			}
		}
	}

	private boolean isListEmpty() {
		return (adapter == null || adapter.isEmpty());
	}

	final void refreshFirstPage() {
		// Cleared so that PaperPageListener replaces papers rather than appending to them.
		nextCursor = null;
		loadingText.setVisibility(View.VISIBLE);
		loadingText.startLoading();
		requestPage();
	}

	final void loadNextPage() {
		// With no cursor yet, or more pages left, a page is requested; otherwise nothing is sent.
		if (nextCursor == null || nextCursor.hasMore()) {
			gridView.showLoadingFooter();
			requestPage();
		}
	}

	private void requestPage() {
		// Example: paperType 0 and sortOrder 1 on a 1080x1920 screen give
		// "typeid=2&order=1&pagesize=12&width=1080&height=1920"; the cursor, null for the first
		// page, selects the page.
		String request = "typeid=" + (2 - paperType) + "&order=" + sortOrder
				+ "&pagesize=" + 12 + "&width=" + screenWidth + "&height="
				+ screenHeight;
		new PaperListRequest(activity)
				.setUrl("http://wallpapers.example/wp8/PicList.aspx")
				.setParams(request).setPageCursor(nextCursor)
				.setCallback(requestCallback).execute();
	}

	final void loadVisibleImages() {
		int loadedCount = adapter == null ? 0 : adapter.getCount();
		int firstVisible = gridView.getFirstVisiblePosition();
		int lastVisible = gridView.getLastVisiblePosition();
		// Clamped to the last loaded item: with 12 items and a reported last position of 13, the
		// range ends at 11; with no adapter it ends at -1.
		if (lastVisible >= loadedCount) {
			lastVisible = loadedCount - 1;
		}
		imageLoader.setVisibleRange(firstVisible, lastVisible);
		imageLoader.resume();
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public boolean isHeaderShown() {
		return false;
	}

	@Override
	public void refreshState() {
		// The selection is reloaded before re-binding, so the selected label follows the current
		// config.
		loadSelectedPaper();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public LinearLayout[] getLoadingViews() {
		return null;
	}

	@Override
	public void loadContent() {
		// A list shown from the cache still has no cursor, so it is refreshed from the server too.
		if (isListEmpty() || nextCursor == null) {
			refreshFirstPage();
		} else {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
