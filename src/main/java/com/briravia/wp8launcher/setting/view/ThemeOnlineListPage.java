/*
 * Builds and drives one page of online themes: an optional search bar, a three-column
 * pull-to-refresh grid of thumbnails and a loading label. loadPage sends a list request whose
 * callback ends in onPageLoaded. A refresh clears the page cursor so the answer replaces the list,
 * while a set cursor makes it append. The first successful page turns on pulling and stores the
 * list in the object cache, which the constructor reads back for URLs carrying sort or classid.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.request.ThemeListRequest;
import com.briravia.wp8launcher.model.ThemePageResult;
import com.briravia.wp8launcher.setting.ThemeOnlineListAct;
import com.briravia.wp8launcher.setting.model.ThemeListItem;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.view.LoadingText;
import com.briravia.wp8launcher.view.PullMode;
import com.briravia.wp8launcher.view.PullToRefreshGridView;
import com.briravia.wp8launcher.view.PullToRefreshListener;
import com.app.common.model.PageCursor;
import com.app.common.util.DisplayUtil;
import com.app.common.util.ObjectCache;
import com.app.common.util.ParseUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* 显示在线主题列表的页面
* 
*/
public class ThemeOnlineListPage implements ContentPage
{
    ThemeOnlineListAct activity;

    /**
     * 主题的URL地址
     */
    final String url;
    /**
     * Extra query sent with each list request; it stays empty until a search sets a keywords
     * parameter.
     */
    String query;
    /**
     * Object-cache key for the first page, set only when the URL carries a positive sort or
     * classid; otherwise it stays null.
     */
    private String requestUrl;

    /**
     * Cursor of the next page to fetch; null means the next answer is a first page that replaces
     * the list.
     */
    private PageCursor pageCursor;

    private LinearLayout searchBar;
    EditText searchInput;
    private ImageView searchButton;

    private PullToRefreshGridView gridView;

    private ThemeOnlineListAdapter adapter;

    /**
     * Thumbnail loader that the scroll listener pauses and preloadVisibleItems resumes.
     */
    ImageLoader loader;

    private LoadingText loadingText;

    private View rootView;

    /**
     * Cell size in pixels, computed by createGrid and handed to the adapter.
     */
    int itemWidth, itemHeight;
    private int longSide, shortSide;

    /**
     * Current theme list, either restored from the cache or taken from the first loaded page and
     * extended by later pages.
     */
    List<ThemeListItem> themes;

    /**
     * 构造函数
     * 
     * @param activity
     * @param url
     *            主题的URL地址
     */
    public ThemeOnlineListPage(ThemeOnlineListAct activity, String url)
    {
        this(activity, url, false);
    }

    /**
     * 构造函数，同时可设置是否带有搜索功能
     * 
     * @param activity
     * @param url
     *            主题的URL地址
     * @param showSearch
     *            是否带有搜索功能
     */
    public ThemeOnlineListPage(ThemeOnlineListAct activity, String url, boolean showSearch)
    {
        this.activity = activity;
        this.url = url;
        // Starts empty, so a page with a search bar loads nothing in loadContent until a search is
        // made.
        query = "";

        loader = new ImageLoader();

        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);

        if (showSearch)
        {
            searchInput = new EditText(this.activity);
            searchInput.setBackgroundColor(Color.TRANSPARENT);
            searchInput.setTextColor(this.activity.textColor);
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();

            searchButton = new ImageView(this.activity);
            searchButton.setImageResource(R.drawable.search_btn);
            searchButton.setId(1000);
            searchButton.setOnClickListener(new SearchClickListener(this));

            searchBar = new LinearLayout(this.activity);
            searchBar.setOrientation(LinearLayout.HORIZONTAL);
            searchBar.setGravity(Gravity.CENTER_VERTICAL);
            // Only an exact white background gets the black outline. Any other value gets the
            // white one.
            if (this.activity.backgroundColor == Color.WHITE)
                searchBar.setBackgroundResource(R.drawable.stroke_black);
            else
                searchBar.setBackgroundResource(R.drawable.stroke_white);
            searchBar.addView(searchInput, DisplayUtil.weightedLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout.LayoutParams params = DisplayUtil.linearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            searchBar.addView(searchButton, params);
            params = DisplayUtil.linearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            container.addView(searchBar, params);
        }

        // createGrid must run before any adapter is built, because it fills in itemWidth and
        // itemHeight.
        gridView = createGrid(3);
        // Pulling stays off until the first page loads; onPageLoaded turns it on.
        gridView.setMode(PullMode.DISABLED);
        gridView.setOnScrollListener(scrollListener);
        gridView.getRefreshableView().setSelector(new ColorDrawable(this.activity.getSelectorColor()));
        // Weight 1 with zero height lets the grid take all the space the search bar and loading
        // label leave.
        container.addView(gridView, DisplayUtil.weightedLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        loadingText = new LoadingText(activity);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setLoadingText(this.activity.getString(R.string.loading_text), this.activity.textColor);
        loadingText.setVisibility(View.GONE);
        container.addView(loadingText, DisplayUtil.linearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.rootView = container;

        gridView.setOnItemClickListener(new ThemeOnlineListItemClickListener(this));

        // 从URL中解析sort和classid参数，有任一参数时先显示缓存的列表
        int sort = 0, classId = 0;
        // For example, a URL containing sort=2&classid=15 yields sort 2 and classId 15; a missing
        // parameter leaves its value at 0.
        Pattern pattern = Pattern.compile("sort=\\d+");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find())
            sort = ParseUtil.parseInt(matcher.group(0).replace("sort=", ""));

        pattern = Pattern.compile("classid=\\d+");
        matcher = pattern.matcher(url);
        if (matcher.find())
            classId = ParseUtil.parseInt(matcher.group(0).replace("classid=", ""));

        // With neither value positive there is no cache key, so nothing is restored and the list
        // comes from the server later.
        if (sort > 0 || classId > 0)
        {
            requestUrl = PaperUtil.getCacheName(sort, classId);

            @SuppressWarnings("unchecked")
            List<ThemeListItem> cached = (List<ThemeListItem>) ObjectCache.get(requestUrl);
            themes = cached;
            if (themes != null)
            {
                // A restored list is shown at once, but loadContent still fetches a fresh first
                // page because pageCursor is null.
                adapter = new ThemeOnlineListAdapter(this, this.activity, this.activity.textColor, itemWidth, itemHeight);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * 创建网格视图
     * 
     * @param cols
     * @return
     */
    private PullToRefreshGridView createGrid(int cols)
    {
        final int itemSpacing = (int) DisplayUtil.dipToPx(activity, 10);

        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Cells are measured against the short side of the screen, so their size is the same in
        // either orientation.
        shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        longSide = Math.max(dm.widthPixels, dm.heightPixels);
        // For example, 10 dp at 3 px per dp is 30 px. On a 1080 by 1920 screen with three columns,
        // the width is (1080 - 30 * 4) / 3 = 320, and the height is 320 * 1920 / 1080 = 568 after
        // integer division.
        itemWidth = (shortSide - itemSpacing * (cols + 1)) / cols;
        itemHeight = itemWidth * longSide / shortSide;// keep screenshot proportion

        PullToRefreshGridView gridView = new PullToRefreshGridView(activity);
        gridView.setNumColumns(cols);
        gridView.setHorizontalSpacing(itemSpacing);
        gridView.setVerticalSpacing(itemSpacing);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setFadingEdgeLength(0);
        gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        return gridView;
    }

    /**
     * 列表是否为空
     * 
     * @return
     */
    private boolean isListEmpty()
    {
        return adapter == null || adapter.isEmpty();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    @Override
    public boolean isHeaderShown()
    {
        return false;
    }

    @Override
    public void refreshState()
    {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public LinearLayout[] getLoadingViews()
    {
        return null;
    }

    @Override
    public void loadContent()
    {
        // A page with a search bar stays idle until a query exists; a page without one always goes
        // on.
        if (searchBar == null || !TextUtils.isEmpty(query))
        {
            // Fetches the first page when nothing is shown or nothing has come from the server
            // yet, for example after a cache restore.
            if (isListEmpty() || pageCursor == null)
                loadPage(true);
            loader.resume();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载主题列表
     * 
     * @param isRefresh
     *            是否刷新
     */
    protected void loadPage(boolean isRefresh)
    {
        if (isRefresh)
        {
            // Clearing the cursor makes onPageLoaded treat the answer as a first page and replace
            // the list.
            pageCursor = null;
            loadingText.setVisibility(View.VISIBLE);
            loadingText.startLoading();
        }

        // Without a refresh the current cursor is sent, so the request asks for the page after the
        // last one loaded.
        new ThemeListRequest(activity, url, pageCursor, query).setRefresh(isRefresh).setCallback(new ThemeListResultCallback(this)).execute();
    }

    /**
     * 处理主题列表的请求结果
     * 
     * @param isRefresh
     *            是否刷新主题列表
     * @param result
     *            服务器返回的结果
     */
    protected void onPageLoaded(boolean isRefresh, ThemePageResult result)
    {
        // Only a refresh shows the label, so it is hidden only if it is visible.
        if (loadingText.getVisibility() == View.VISIBLE)
        {
            loadingText.setVisibility(View.GONE);
            loadingText.stopLoading();
        }

        // The pull indicator stops on every answer, so a failed one can be pulled again.
        gridView.onRefreshComplete();
        // On a null or failed answer, the list, adapter and cursor stay as they were.
        if (result == null || result.isFailed())
            return;

        // A null cursor means this answer follows a refresh, so it replaces the list and becomes
        // the cached copy under requestUrl.
        if (pageCursor == null)
        {
            themes = result.list;
            ObjectCache.put(themes, requestUrl);

            // Pulling in either direction becomes possible only once a first page has arrived.
            gridView.setMode(PullMode.BOTH);
            gridView.setFooterVisible(true);
            gridView.setOnRefreshListener(refreshListener);
        }
        else
        {
            // Later pages are appended in place to the current list.
            themes.addAll(result.list);
        }

        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        else
        {
            adapter = new ThemeOnlineListAdapter(this, activity, activity.textColor, itemWidth, itemHeight);
            gridView.setAdapter(adapter);
        }
        // The cursor is stored after the list update; the next pull-up request sends it.
        pageCursor = result.cursor;
    }

    PullToRefreshListener<GridView> refreshListener = new PullRefreshListener(this);

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the grid.
     */
    AbsListView.OnScrollListener scrollListener = new ThemeListScrollListener(this);

    /**
     * 预加载可见项，提高用户体验
     * 
     */
    final void preloadVisibleItems()
    {
        int count = adapter == null ? 0 : adapter.getCount();
        int start = gridView.getFirstVisiblePosition();
        int end = gridView.getLastVisiblePosition();

        // The last visible position is clamped to the last item. For example, with 5 items, first
        // 0 and last 8, end becomes 4 and the loader range is 0 to 7.
        if (end >= count)
            end = count - 1;

        int offset = 3;// pre-load offset
        loader.setVisibleRange(start, end + offset);
        loader.resume();
    }
}
