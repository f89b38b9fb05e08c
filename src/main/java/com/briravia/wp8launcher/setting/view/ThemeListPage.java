/*
 * Shows a paged grid of themes for one status value, filled by ThemeListRequest and cached in
 * ObjectCache under a key derived from that status. The constructor builds the grid and a hidden
 * loading text and attaches an adapter at once if the cache already holds a list. loadContent
 * starts a first-page load, and each reply reaches onPageLoaded through ThemeListLoadCallback.
 * onPageLoaded replaces or appends items depending on whether a cursor was held. Pull gestures
 * stay disabled until the first successful load installs ThemeListRefreshListener.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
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
import com.briravia.wp8launcher.setting.MyShareThemeAct;
import com.briravia.wp8launcher.setting.model.ThemeListItem;
import com.briravia.wp8launcher.view.LoadingText;
import com.briravia.wp8launcher.view.PullMode;
import com.briravia.wp8launcher.view.PullToRefreshGridView;
import com.briravia.wp8launcher.view.PullToRefreshListener;

import java.util.List;

public class ThemeListPage implements ContentPage {
    /**
     * Paging position for the next request. Null means the next result replaces the list instead
     * of being appended.
     */
    private PageCursor nextCursor;
    private LinearLayout searchBar;
    private PullToRefreshGridView gridView;
    private LoadingText loadingText;
    /**
     * columnWidth and itemHeight are set by createGridView and passed to every ThemeListAdapter
     * built here.
     */
    int columnWidth;
    int itemHeight;
    private String cacheKey;
    List<ThemeListItem> items;
    private View rootView;
    final String listUrl;

    PullToRefreshListener<GridView> refreshListener = new ThemeListRefreshListener(this);
    AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
    int status;

    ImageLoader imageLoader;
    private ThemeListAdapter adapter;
    private String query;
    MyShareThemeAct activity;

    public ThemeListPage(MyShareThemeAct activity, int status) {
        this.activity = activity;
        this.status = status;
        listUrl = "http://api.example/wp8/ThemeListByUser.aspx?status=" + status;
        query = "";
        imageLoader = new ImageLoader();
        LinearLayout contentView = new LinearLayout(this.activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams autoFill = DisplayUtil.weightedLinearParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        // Must run before the cached-list adapter below, which takes columnWidth and itemHeight.
        gridView = createGridView(3);
        // Pulling stays off until onPageLoaded receives a first successful page.
        gridView.setMode(PullMode.DISABLED);
        gridView.setOnScrollListener(scrollListener);
        gridView.getRefreshableView()
                .setSelector(new ColorDrawable(this.activity.getSelectorColor()));
        contentView.addView(gridView, autoFill);
        LinearLayout.LayoutParams autoWrap = DisplayUtil.linearParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingText = new LoadingText(this.activity);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setLoadingText(this.activity.getString(R.string.loading_text), this.activity.textColor);
        loadingText.setVisibility(View.GONE);
        contentView.addView(loadingText, autoWrap);
        rootView = contentView;
        // Only status 3 opens theme details on tap.
        if (status == 3) {
            gridView.setOnItemClickListener(new ThemeItemClickListener(this));
        }
        cacheKey = PaperUtil.themeListCacheKey(status);
        // The cache entry must be a List of ThemeListItem. A miss gives null and leaves the grid
        // without an adapter until the first load.
        items = (List<ThemeListItem>) ObjectCache.get(cacheKey);
        if (items != null) {
            adapter = new ThemeListAdapter(this, this.activity, this.activity.textColor,
                    columnWidth, itemHeight);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Sizes columns from the shorter screen side and gives each item the screen's long-to-short
     * ratio, whatever the orientation. For example, with a gap of 24 px on 720x1280 and 3 columns,
     * columnWidth = (720 - 96) / 3 = 208 and itemHeight = 208 * 1280 / 720 = 369 after integer
     * division.
     */
    private PullToRefreshGridView createGridView(int columns) {
        int gap = (int) DisplayUtil.dipToPx(activity, 12F);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int min = Math.min(dm.widthPixels, dm.heightPixels);
        int max = Math.max(dm.widthPixels, dm.heightPixels);
        columnWidth = (min - gap * (columns + 1)) / columns;
        itemHeight = columnWidth * max / min;
        PullToRefreshGridView result = new PullToRefreshGridView(activity);
        result.setNumColumns(columns);
        result.setHorizontalSpacing(gap);
        result.setVerticalSpacing(gap);
        result.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        result.setFadingEdgeLength(0);
        result.setPadding(gap, gap, gap, gap);
        result.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        return result;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void loadContent() {
        // A load starts only when there is no search bar or a query is set, and then only if the
        // grid is empty or no cursor is held.
        if (searchBar == null || !TextUtils.isEmpty(query)) {
            if (isEmpty() || nextCursor == null) {
                loadPage(true);
            }
        }
    }

    private boolean isEmpty() {
        return adapter == null || adapter.isEmpty();
    }

    @Override
    public boolean isHeaderShown() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void refreshState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public LinearLayout[] getLoadingViews() {
        return null;
    }

    final void updateVisibleRange() {
        final int count = adapter == null ? 0 : adapter.getCount();
        int firstIdx = gridView.getFirstVisiblePosition();
        int lastIdx = gridView.getLastVisiblePosition();
        // Clamps the range to the adapter size. With 10 items and a last visible position of 12,
        // the range ends at 9; with no adapter it ends at -1.
        if (lastIdx >= count) {
            lastIdx = count - 1;
        }
        imageLoader.setVisibleRange(firstIdx, lastIdx);
        imageLoader.resume();
    }

    protected void loadPage(boolean refresh) {
        if (refresh) {
            // Clearing the cursor makes onPageLoaded treat the reply as a fresh first page. A
            // non-refresh call sends the current cursor and keeps the loading text hidden.
            nextCursor = null;
            loadingText.setVisibility(View.VISIBLE);
            loadingText.startLoading();
        }
        new ThemeListRequest(activity, listUrl, nextCursor, query).setRefresh(refresh).setCallback(
                new ThemeListLoadCallback(this)).execute();
    }

    protected void onPageLoaded(boolean refresh, ThemePageResult result) {
        // The loading text and pull indicator are reset before the failure check. A null or failed
        // result therefore still stops them and keeps the existing items and cursor.
        if (loadingText.getVisibility() == View.VISIBLE) {
            loadingText.setVisibility(View.GONE);
            loadingText.stopLoading();
        }
        gridView.onRefreshComplete();
        if (result == null || result.isFailed()) {
            return;
        }
        // Holding no cursor means this reply is a first page, so the list is replaced, cached and
        // pulls are enabled in both directions. Otherwise the reply is appended, which relies on
        // items being set by an earlier success.
        if (nextCursor == null) {
            items = result.list;
            ObjectCache.put(items, cacheKey);
            gridView.setMode(PullMode.BOTH);
            gridView.setFooterVisible(true);
            gridView.setOnRefreshListener(refreshListener);
        } else {
            items.addAll(result.list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ThemeListAdapter(this, activity, activity.textColor, columnWidth, itemHeight);
            gridView.setAdapter(adapter);
        }
        // Stored last. If a reply carries a null cursor, a later pull-up sends no cursor and its
        // result replaces the list rather than appending.
        nextCursor = result.cursor;
    }

}
