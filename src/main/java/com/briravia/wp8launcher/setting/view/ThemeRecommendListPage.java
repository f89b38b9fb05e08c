/*
 * Builds a vertical layout of a pull-to-refresh list above a loading text and fills the list with
 * recommended themes. The constructor sizes the items and shows any cached first page. loadContent
 * then requests page one, and ThemeListRequest calls back through ThemeOnlineLoadCallback into
 * onDataLoaded, which replaces or appends items and stores the next cursor. The refresh, scroll
 * and item-click listeners are given this page and work on its package-visible fields.
 * prefetchVisibleImages tells the image loader which rows to load.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.common.model.PageCursor;
import com.app.common.util.DisplayUtil;
import com.app.common.util.ObjectCache;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.model.ThemePageResult;
import com.briravia.wp8launcher.request.ThemeListRequest;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.setting.ThemeOnlineListAct;
import com.briravia.wp8launcher.setting.model.ThemeListItem;
import com.briravia.wp8launcher.view.LoadingText;
import com.briravia.wp8launcher.view.PullMode;
import com.briravia.wp8launcher.view.PullToRefreshListView;
import com.briravia.wp8launcher.view.PullToRefreshListener;

import java.util.List;

/**
 * Recommended-theme list with item sizes worked out for two per row. The cached first page shows
 * at once, and further pages load by cursor and append.
 */
public class ThemeRecommendListPage implements ContentPage {
	/**
	 * One loader per page; prefetchVisibleImages sets its range and resumes it.
	 */
	ImageLoader imageLoader;
	ThemeOnlineListAct activity;
	/**
	 * Null until the cache or the first page supplies it; later pages are added to it in place.
	 */
	List<ThemeListItem> items;

	private View contentView;
	private PullToRefreshListView listView;
	private LoadingText loadingView;
	private RecommendAdapter adapter;

	private String cacheKey;
	/**
	 * The cursor of the next page; while it is null, the next reply is treated as page one.
	 */
	PageCursor nextToken;
	
	/**
	 * The shorter and longer screen sides in pixels, the same in either orientation.
	 */
	int screenShort;
	int screenLong;
	/**
	 * Item size in pixels, set once by createListView.
	 */
	int itemWidth;
	int itemHeight;
	
	/**
	 * Field initializers run before the constructor body, so both listeners already exist when the
	 * list is set up.
	 */
	PullToRefreshListener<ListView> refreshListener = new ThemeOnlineRefreshListener(this);
	AbsListView.OnScrollListener scrollListener = new ThemeOnlineScrollListener(this);
	
	public ThemeRecommendListPage(ThemeOnlineListAct activity) {
		this.activity = activity;
		imageLoader = new ImageLoader();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Taken before createListView, which sizes items from these values.
		screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
		screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		listView = createListView();
		listView.setDividerHeight(0);
		// Pulling stays off until the first page arrives, and onDataLoaded turns it on.
		listView.setMode(PullMode.DISABLED);
		listView.setOnScrollListener(scrollListener);
		ListView subListView = listView.getRefreshableView();
		// Pressed rows are highlighted in the activity's theme colour.
		subListView.setSelector(new ColorDrawable(activity.getThemeColor()));
		// A zero cache color hint keeps the list from filling a solid color behind rows while
		// scrolling.
		subListView.setCacheColorHint(Color.TRANSPARENT);


		// Weight 1 with a height of 0 lets the list take all the height left over after the
		// loading text.
		ViewGroup.LayoutParams lp = DisplayUtil
				.weightedLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
		layout.addView(listView, lp);

		loadingView = new LoadingText(activity);
		loadingView.setGravity(Gravity.CENTER);
		String loadingText = activity.getString(R.string.loading_text);
		loadingView.setLoadingText(loadingText, activity.textColor);
		// Hidden until loadPage starts a refresh.
		loadingView.setVisibility(View.GONE);
		lp = DisplayUtil.layoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addView(loadingView, lp);

		// This left padding is in raw pixels, not dp.
		layout.setPadding(15, 0, 0, 0);

		contentView = layout;

		listView.setOnItemClickListener(new ThemeOnlineItemClickListener(this));

		// show the cached list until fresh data arrives
		cacheKey = PaperUtil.getCacheName(1, 0);
		// A missing cache leaves items null and no adapter until the first load.
		items = (List<ThemeListItem>) ObjectCache.get(cacheKey);
		if (items != null) {
			adapter = new RecommendAdapter(this);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Resumes image loading for the visible rows plus three more. Example: 10 items with rows 2 to
	 * 5 visible gives range 2 to 8. With no adapter, last clamps to -1 and the range ends at 2.
	 */
	final void prefetchVisibleImages() {
		int itemCount = adapter == null ? 0 : adapter.getCount();
		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		// Keeps last within the adapter's items, because positions past them have no image to
		// load.
		if (last >= itemCount) {
			last = itemCount - 1;
		}
		// also load a few items past the visible ones
		imageLoader.setVisibleRange(first,	3 + last);
		imageLoader.resume();
	}

	/**
	 * A null cursor marks the first page, which replaces and caches the list. Later pages append.
	 * isRefresh is not consulted.
	 */
	protected void onDataLoaded(ThemePageResult data, boolean isRefresh) {
		// Hides the loading text that loadPage showed for a refresh.
		if (loadingView.getVisibility() == View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
			loadingView.stopLoading();
		}

		// The pull indicator stops on every answer, so a failed one can be pulled again.
		listView.onRefreshComplete();
		// An empty or missing result leaves the list and cursor unchanged.
		if (data == null || data.isEmpty()) {
			return;
		}

		if (nextToken == null) {
			items = data.list;
			// Only the first page is cached, so a later page instance shows just that page at
			// construction.
			ObjectCache.put(items, cacheKey);

			// first page: enable pulling and the footer
			listView.setMode(PullMode.BOTH);
			listView.setFooterVisible(true);
			listView.setOnRefreshListener(refreshListener);
		} else {
			// Appends to the list the adapter already shows, so notifyDataSetChanged below is
			// enough.
			items.addAll(data.list);
		}

		// Without a cached list there is no adapter yet, so the first reply creates one.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new RecommendAdapter(this);
			listView.setAdapter(adapter);
		}
		// Stored last so the first-page check above sees the old cursor.
		// ThemeOnlineRefreshListener reads it for the footer.
		nextToken = data.cursor;
	}
	
	/**
	 * Fits two items and three 12dp gaps across the short side, with height following the screen's
	 * aspect ratio. Example, 1080x1920 at density 3: gap 36, width (1080-108)/2 = 486, height
	 * 486*1920/1080 = 864.
	 */
	private PullToRefreshListView createListView() {

		// 12dp in pixels, used for the padding, the row gap and the width calculation.
		int devider = (int) DisplayUtil.dipToPx(activity, 12);
		itemWidth = (screenShort - devider * 3) / 2;
		// Multiplying before dividing keeps integer truncation to a single step.
		itemHeight = itemWidth * screenLong / screenShort;
		PullToRefreshListView listView = new PullToRefreshListView(activity);
		listView.setPadding(devider, devider, devider, devider);
		ListView subListView = listView.getRefreshableView();
		subListView.setFadingEdgeLength(0);
		subListView.setDividerHeight(devider);
		// A blank drawable, so the divider takes up space but shows nothing.
		subListView.setDivider(new ColorDrawable());
		
		listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		return listView;
	}

	/**
	 * True before any adapter exists or while it has no rows.
	 */
	private boolean isListEmpty() {
		return adapter == null || adapter.isEmpty();
	}

	protected void loadPage(boolean isRefresh) {
		// A refresh drops the cursor so the reply replaces the list. Otherwise the request
		// continues from nextToken.
		if (isRefresh) {
			nextToken = null;
			loadingView.setVisibility(View.VISIBLE);
			loadingView.startLoading();
		}

		// Every page uses the same address and differs only by cursor; the reply reaches
		// onDataLoaded through ThemeOnlineLoadCallback.
		new ThemeListRequest(activity,
				"http://themes.example/wp8/ThemeList.aspx?pagesize=10&sort=1",
				nextToken).setRefresh(isRefresh)
				.setCallback(new ThemeOnlineLoadCallback(this)).execute();
	}

	@Override
	public boolean onActivityResult(int reqCode, int resultCode, Intent data) {
		// Results from other screens are never handled here.
		return false;
	}

	@Override
	public View getView() {
		return contentView;
	}

	@Override
	public boolean isHeaderShown() {
		// This page never asks for the header.
		return false;
	}

	@Override
	public void refreshState() {
		// Only redraws the rows; nothing is reloaded, and nothing happens before an adapter
		// exists.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public LinearLayout[] getLoadingViews() {
		// No loading views are given to the host; the page shows its own loading text.
		return null;
	}

	@Override
	public void loadContent() {
		// Fetches page one when nothing is listed or only cached items show, meaning no cursor
		// yet.
		if (isListEmpty() || nextToken == null) {
			loadPage(true);
		}
	}
}
