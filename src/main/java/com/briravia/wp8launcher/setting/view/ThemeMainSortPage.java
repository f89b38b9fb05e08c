/*
 * A settings page with its own layout: a pull-to-refresh grid of three columns above a hidden
 * loading text. The constructor sizes the cells and installs the scroll and item listeners. If the
 * object cache holds this tab's first page, it also builds the adapter at once. loadContent
 * triggers loadPage, whose ThemeListRequest reports back through ThemeMainLoadCallback into
 * onDataLoaded. onDataLoaded replaces or appends items, caches page one, turns on pulling and
 * stores the cursor for the next request. The adapter and the listeners receive this page, and the
 * package-visible fields are shared with them.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.app.common.model.PageCursor;
import com.app.common.util.DisplayUtil;
import com.app.common.util.ObjectCache;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.model.ThemePageResult;
import com.briravia.wp8launcher.request.ThemeListRequest;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.setting.ThemeMainAct;
import com.briravia.wp8launcher.setting.model.ThemeListItem;
import com.briravia.wp8launcher.setting.view.base.SettingPage;
import com.briravia.wp8launcher.view.LoadingText;
import com.briravia.wp8launcher.view.PullMode;
import com.briravia.wp8launcher.view.PullToRefreshGridView;
import com.briravia.wp8launcher.view.PullToRefreshListener;

import java.util.List;

/**
 * Grid of online themes for one sort tab. It shows the cached first page at once, then loads pages
 * by cursor and appends them.
 */
public class ThemeMainSortPage extends SettingPage {
	/**
	 * Shared with the adapter and the image callbacks. It is resumed after content loads and
	 * whenever the visible range is set.
	 */
	ImageLoader imageLoader;
	final String url;

	ThemeMainAct activity;
	/**
	 * Null until the cache or the first page fills it. Page one replaces the list and later pages
	 * append to the same list.
	 */
	List<ThemeListItem> items;

	/**
	 * Sent with every request as the search term. It is set to empty at construction.
	 */
	private String keyword;
	private View contentView;
	private PullToRefreshGridView gridView;
	private LoadingText loadingView;
	private LinearLayout searchBar;
	private ThemeMainAdapter adapter;

	private String cacheKey;
	/**
	 * Cursor from the last non-empty answer. Null means the next answer is treated as page one.
	 */
	private PageCursor nextToken;

	/**
	 * Cell size in pixels, set by createGridView and passed to every adapter built here.
	 */
	int itemWidth;
	int itemHeight;

	PullToRefreshListener<GridView> refreshListener = new ThemeMainRefreshListener(
			this);
	AbsListView.OnScrollListener scrollListener = new ThemeMainScrollListener(
			this);

	public ThemeMainSortPage(ThemeMainAct activity, int tabId) {
		this.activity = activity;
		// tabId becomes the server sort order, and each request asks for 12 themes.
		url = "http://themes.example/wp8/ThemeList.aspx?pagesize=12&sort=" + tabId;
		keyword = "";
		imageLoader = new ImageLoader();
       
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		// Must run before any adapter is built, since it sets itemWidth and itemHeight.
		gridView = createGridView(3);
		// Pulling stays off until the first page arrives, and onDataLoaded turns it on.
		gridView.setMode(PullMode.DISABLED);
		gridView.setOnScrollListener(scrollListener);

		// Pressed and selected cells are highlighted in the theme colour.
		gridView.getRefreshableView().setSelector(
				new ColorDrawable(activity.getThemeColor()));

		// Height 0 with weight 1 gives the grid all the height the loading text leaves free.
		ViewGroup.LayoutParams lp = DisplayUtil
				.weightedLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
		layout.addView(gridView, lp);

		loadingView = new LoadingText(activity);
		loadingView.setGravity(Gravity.CENTER);
		String loadingText = activity.getString(R.string.loading_text);
		loadingView.setLoadingText(loadingText, activity.textColor);
		loadingView.setVisibility(View.GONE);
		lp = DisplayUtil.layoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addView(loadingView, lp);
		contentView = layout;

		gridView.setOnItemClickListener(new ThemeMainItemClickListener(this));

		// show the cached list until fresh data arrives
		cacheKey = PaperUtil.getCacheName(tabId, 0);
		try {
			// A missing or unreadable cache leaves items null and no adapter until the first load.
			items = (List<ThemeListItem>) ObjectCache.get(cacheKey);
		} catch (Exception ignore) {
		}
		if (items != null) {
			adapter = new ThemeMainAdapter(this, activity, activity.textColor,
					itemWidth, itemHeight);
			gridView.setAdapter(adapter);
		}
	}

	/**
	 * Resumes image loading for the visible cells plus three more. Example: 12 items with cells 3
	 * to 8 visible gives range 3 to 11. With no adapter, last clamps to -1 and the range ends at
	 * 2.
	 */
	final void prefetchVisibleImages() {
		int itemCount = adapter == null ? 0 : adapter.getCount();
		int first = gridView.getFirstVisiblePosition();
		int last = gridView.getLastVisiblePosition();
		// Keeps the end of the range from passing the last item index before the three-cell
		// lookahead is added.
		if (last >= itemCount) {
			last = itemCount - 1;
		}
		// also load a few items past the visible ones
		imageLoader.setVisibleRange(first,	3 + last);
		imageLoader.resume();
	}

	/**
	 * A null cursor marks the first page, which replaces the list and is cached. Later pages
	 * append. isRefresh is not consulted.
	 */
	protected void onDataLoaded(boolean isRefresh, ThemePageResult data) {
		// Only a refresh shows the loading text, so this check hides it once that request answers.
		if (loadingView.getVisibility() == View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
			loadingView.stopLoading();
		}

		// The pull indicator stops on every answer, so a failed one can be pulled again.
		gridView.onRefreshComplete();
		// An empty or missing result leaves the list and cursor unchanged.
		if (data == null || data.isEmpty()) {
			return;
		}

		if (nextToken == null) {
			items = data.list;
			// Only page one is cached, under the key the constructor reads, so a new page shows
			// the latest first page before anything loads.
			ObjectCache.put(items, cacheKey);

			// first page: enable pulling and the footer
			gridView.setMode(PullMode.BOTH);
			gridView.setFooterVisible(true);
			gridView.setOnRefreshListener(refreshListener);
		} else {
			// Appends in place; the adapter is then notified below rather than rebuilt.
			items.addAll(data.list);
		}

		// The adapter is built here when no cache existed at construction.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ThemeMainAdapter(this, activity,
					activity.textColor, itemWidth, itemHeight);
			gridView.setAdapter(adapter);
		}
		// Stored last, so the branch above still sees whether this was the first page.
		nextToken = data.cursor;
	}

	/**
	 * Fits column cells and column+1 gaps of 10dp across the short screen side, with height
	 * following the screen's aspect ratio. Example, 1080x1920 at density 3: gap 30, width
	 * (1080-120)/3 = 320, height 320*1920/1080 = 568.
	 */
	private PullToRefreshGridView createGridView(int column) {
		int devider = (int) DisplayUtil.dipToPx(activity, 10);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
		int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
		itemWidth = (screenShort - devider * (column + 1)) / column;
		itemHeight = itemWidth * screenLong / screenShort;
		PullToRefreshGridView gridView = new PullToRefreshGridView(activity);
		gridView.setNumColumns(column);
		gridView.setHorizontalSpacing(devider);
		gridView.setVerticalSpacing(devider);
		// STRETCH_COLUMN_WIDTH lets the columns take up the pixels left over from the integer
		// division that gives itemWidth.
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setFadingEdgeLength(0);
		gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		return gridView;
	}

	/**
	 * True when no adapter exists yet, which holds until the cache or the first page builds one.
	 */
	private boolean isListEmpty() {
		return adapter == null || adapter.isEmpty();
	}

	/**
	 * A refresh drops the cursor so the reply replaces the list. Otherwise the request continues
	 * from nextToken.
	 */
	protected void loadPage(boolean isRefresh) {
		if (isRefresh) {
			nextToken = null;
			loadingView.setVisibility(View.VISIBLE);
			loadingView.startLoading();
		}

		// After a refresh nextToken is null, so the request asks for page one. The answer arrives
		// through ThemeMainLoadCallback.
		new ThemeListRequest(activity, url, nextToken, keyword)
				.setRefresh(isRefresh).setCallback(new ThemeMainLoadCallback(this))
				.execute();
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Never consumes an activity result.
		return false;
	}

	@Override
	public View getView() {
		return contentView;
	}

	@Override
	public boolean isHeaderShown() {
		return false;
	}

	@Override
	public void refreshState() {
		// Redraws the cells from the current items without loading anything.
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
		// Fetches page one when nothing is listed or only cached items show, meaning no cursor
		// yet.
		if (searchBar == null || !TextUtils.isEmpty(keyword)) {
			if (isListEmpty() || nextToken == null) {
				loadPage(true);
			}
			// Image loading resumes on every call, whether or not a request was made.
			imageLoader.resume();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
