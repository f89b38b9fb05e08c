/*
 * Shows a grid of downloadable wallpapers, either for one category passed in the intent or for a
 * keyword typed into a search bar, and pages through the results. initView builds the view and,
 * when a category is given, starts the first request. Requests go out through requestPapers and
 * come back through onDataLoaded, which merges each page into items and drives the adapter.
 * loadMore, reload and the search button share the isLoading flag and the pager cursor, so at most
 * one request is started at a time. onResume re-reads the current lock paper so the grid can mark
 * it.
 */
package com.briravia.wp8launcher.setting;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.anall.screenlock.config.LockScreenConfig;
import com.app.common.model.ItemInfo;
import com.app.common.model.PageCursor;
import com.app.common.util.DisplayUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.net.HttpRequest;
import com.briravia.wp8launcher.net.ItemCallback;
import com.briravia.wp8launcher.net.PaperListRequest;
import com.briravia.wp8launcher.response.PaperListResult;
import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.setting.model.PaperCategory;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.view.LoadingText;
import com.briravia.wp8launcher.view.PullMode;
import com.briravia.wp8launcher.view.PullToRefreshGridView;
import com.briravia.wp8launcher.view.PullToRefreshListener;

import java.util.List;

public class LockScreenPaperListAct extends ViewPageAct implements View.OnClickListener {
   
    Context context;
    private LinearLayout searchBar;
    private EditText searchInput;
    private ImageView searchButton;
    private PullToRefreshGridView gridView;
    private PaperListAdapter adapter;
    private LoadingText loadingText;
    
    /**
     * paperLoader and dataLoader are the same ImageLoader instance, assigned in initView.
     */
    ImageLoader paperLoader;
    ImageLoader dataLoader;
    /**
     * Read from the "papertype" extra, default 0; value 1 selects the desk layout and title,
     * anything else the lock-screen ones.
     */
    int paperType;
    /**
     * Null until the first page arrives, then the list taken from that page, which later pages are
     * appended to.
     */
    List<PaperItem> items = null;
    /**
     * Cursor from the last loaded page; null means the next request fetches the first page.
     */
    PageCursor pager;
    
    /**
     * Set before each request is sent and cleared in onDataLoaded; while true, loadMore and reload
     * return without doing anything.
     */
    private boolean isLoading = false;
    private String keyword;
    private int gridSpacing;
    int screenWidth;
    int screenHeight;
    int columnWidth;
    int itemHeight;
    /**
     * The lock paper path as resolved in onResume, never left as null or "none".
     */
    String currentPaper = "";
    private PaperCategory typeInfo;
    private LockScreenConfig screenLock;
    
    ItemCallback requestListener = new PaperListCallback(this);
    private PullToRefreshListener<GridView> refreshListener = new PaperListRefreshListener(this);
    
    AbsListView.OnScrollListener scrollListener = new PaperListScrollListener(this);

    private PullToRefreshGridView createGrid(int column) {
      // Worked example with a 720x1280 screen and a 10dp spacing of 20px, three columns:
      // columnWidth = (720 - 60) / 3 = 220 and itemHeight = 1280 * 220 / 720 = 391.
      gridSpacing = (int) DisplayUtil.dipToPx(context, 10.0f);
      int width = screenWidth;
      // For paperType 1 the aspect base is twice the screen width and there is one column fewer:
      // with the numbers above, columnWidth = (720 - 40) / 2 = 340 and itemHeight = 1280 * 340 /
      // 1440 = 302.
      if (paperType == 1) {
          width = 2 * screenWidth;
          column--;
       }
      
      columnWidth = (screenWidth - gridSpacing * column) / column;
      itemHeight = screenHeight * columnWidth / width;
      PullToRefreshGridView gridView = new PullToRefreshGridView(context);
      gridView.setNumColumns(column);
      gridView.setHorizontalSpacing(gridSpacing);
      gridView.setVerticalSpacing(gridSpacing);
      gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
      gridView.setFadingEdgeLength(0);
      gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      return gridView;
  }
    
    private View buildContentView() {
        // Builds a search bar over the grid, with a loading text below it; the search bar starts
        // hidden and initView shows it only in search mode.
        searchInput = new EditText(context);
        searchInput.setBackgroundColor(Color.TRANSPARENT);
        searchInput.setTextColor(textColor);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        
        searchButton = new ImageView(context);
        searchButton.setImageResource(R.drawable.search_btn);
        // view id checked in onClick
        searchButton.setId(1000);
        searchButton.setOnClickListener(this);
        
        searchBar = new LinearLayout(context);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        // A white background gets the black stroke.
        if (backgroundColor == Color.WHITE) {
            searchBar.setBackgroundResource(R.drawable.stroke_black);
        } else {
            searchBar.setBackgroundResource(R.drawable.stroke_white);
        }
        
        searchBar.addView(searchInput, DisplayUtil.weightedLinearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
        LayoutParams buttonParams = DisplayUtil.linearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(10, 0, 10, 0);
        searchBar.addView(searchButton, buttonParams);
        searchBar.setVisibility(View.GONE);
        
        // Must run after context and the screen size are set in initView, since createGrid reads
        // both.
        gridView = createGrid(3);
        // Pulling from either end calls refreshListener; the footer is where loadMore shows its
        // loading state.
        gridView.setMode(PullMode.BOTH);
        gridView.setOnRefreshListener(refreshListener);
        gridView.setFooterVisible(true);
        gridView.setOnScrollListener(scrollListener);
        
        loadingText = new LoadingText(context);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setLoadingText(context.getString(R.string.loading_text), textColor);
        loadingText.setVisibility(View.GONE);
        
        // The grid takes the remaining height through its weight of 1, between the search bar and
        // the loading text.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        
        LayoutParams lpSearchBar = DisplayUtil.linearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int padding = (int) DisplayUtil.dipToPx(context, 10.0f);
        lpSearchBar.setMargins(padding, padding, padding, padding);
        
        content.addView(searchBar, lpSearchBar);
        content.addView(gridView, DisplayUtil.weightedLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
        
        LayoutParams lpLoadingText = DisplayUtil.linearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpLoadingText.gravity = Gravity.CENTER;
        content.addView(loadingText, lpLoadingText);
        
        return content;
    }

    /**
     * typeid is 2 - paperType, so paperType 1 sends 1 and paperType 0 sends 2. A keyword takes
     * priority over the category. With neither, no request is sent, and the loading state ends at
     * once.
     */
    private void requestPapers() {
        String params = "typeid=" + (2 - paperType);
        
        if (!TextUtils.isEmpty(keyword)) {
            params += "&keywords=" + FileNameUtil.encode(keyword);
        } else if (typeInfo == null) {
            onDataLoaded(null);
            return;
        } else {
            params += "&classid=" + typeInfo.getClassId();
        }
        
        // Each page asks for 12 items and sends the screen size in pixels.
        params = params + "&pagesize=12&width=" + screenWidth + "&height=" + screenHeight;
        
        // pager continues from the last page, or null for the first page. requestListener is read
        // at this moment, so after the search button replaces it, the new callback gets the
        // result.
        HttpRequest request = new PaperListRequest(context);
        request.setUrl("http://wallpapers.example/wp8/PicList.aspx").setParams(params).setPageCursor(pager)
                .setCallback(requestListener).execute();
    }
    
    /**
     * Asks for the next page unless a request is already out or the cursor says there is nothing
     * more; a null cursor still loads, as the first page.
     */
    final void loadMore() {
        if (isLoading) {
            return;
        }
        
        if (pager != null && !pager.hasMore()) {
            return;
        }
        
        isLoading = true;
        gridView.showLoadingFooter();
        requestPapers();
    }
    
    /**
     * Starts again from the first page: clears the items, drops the cursor and shows the centred
     * loading text instead of the footer.
     */
    final void reload() {
        if (isLoading) {
            return;
        }
        
        if (items != null)
            items.clear();
        
        pager = null;
        loadingText.setVisibility(View.VISIBLE);
        loadingText.startLoading();
        
        isLoading = true;
        requestPapers();
    }
    
    /**
     * Tells dataLoader which grid positions are on screen and resumes it. last is capped at
     * itemCount - 1, so with no adapter or no items it becomes -1.
     */
    final void reportVisibleRange() {
        int first;
        int last;
        int itemCount = 0;
        if (adapter == null) {
          itemCount = 0;
        } else {
          itemCount = adapter.getCount();
        }
        
        first = gridView.getFirstVisiblePosition();
        last = gridView.getLastVisiblePosition();

        if (last >= itemCount) {
            last = itemCount - 1;
        }
        
        dataLoader.setVisibleRange(first, last);
        dataLoader.resume();
    }
    
    @Override
    protected void initView() {
        // context must be set first, since buildContentView and createGrid build every view with
        // it.
        context = this;
        dataLoader = new ImageLoader();
        DisplayMetrics display = getResources().getDisplayMetrics();
        screenWidth = display.widthPixels;
        screenHeight = display.heightPixels;
        paperType = getIntent().getIntExtra("papertype", 0);
        screenLock = new LockScreenConfig(context);
        paperLoader = dataLoader;
        
        typeInfo = (PaperCategory) getIntent().getSerializableExtra("type_info");
        // With a category, the title follows paperType and the first page is requested at once;
        // without one, the tabs are hidden, the search bar is shown and nothing loads until a
        // search.
        if (typeInfo != null) {
            int titleId = paperType == 1 ? R.string.desk_wallpaper : R.string.lockscreen_wallpaper;
            titleView.setText(getString(titleId));
            addPage(typeInfo.getName(), buildContentView());
            loadingText.setVisibility(View.VISIBLE);
            loadingText.startLoading();
            isLoading = true;
            requestPapers();
        } else {
            titleView.setText(getString(R.string.search_lockscreen_paper));
            tabLayout.setVisibility(View.GONE);
            addPage("", buildContentView());
            searchBar.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Ends every request, including the no-request case of requestPapers, which passes null. It
     * stops the pull refresh and the loading text before looking at the result, so the UI leaves
     * its loading state even on failure.
     */
    public void onDataLoaded(ItemInfo itemInfo) {
        isLoading = false;
        if (gridView.isRefreshing()) {
            gridView.onRefreshComplete();
        }

        if (loadingText.getVisibility() == View.VISIBLE) {
            loadingText.setVisibility(View.GONE);
            loadingText.stopLoading();
        }

        // A null result leaves items, pager and adapter as they were.
        if (itemInfo == null) {
           return;
        }

        List<PaperItem> list = null;
        // Only a PaperListResult carries items; any other ItemInfo is treated like an empty
        // response and the cursor is not advanced.
        if (itemInfo instanceof PaperListResult) {
            list = ((PaperListResult) itemInfo).items;
        }

        if (list != null) {
            pager = itemInfo.cursor;

            // The first page's list becomes items itself; later pages are appended to it.
            if (items == null) {
                items = list;
            } else {
                items.addAll(list);
            }

            if (items != null) {
                // The adapter is created and attached once; after that, new items only trigger a
                // refresh.
                if (adapter == null) {
                    adapter = new PaperListAdapter(this);
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } 
        }
    }
 
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 1000 is the id given to searchButton in buildContentView.
        case 1000:
            String text = searchInput.getText().toString();
            // An empty box, or the keyword already searched, does nothing, so pressing the button
            // twice does not reload the same results.
            if (TextUtils.isEmpty(text) || (text.equals(keyword))) {
                return;
            }

            // Same reset as reload, but it does not check isLoading, so a search can start while
            // another request is out.
            keyword = text;
            loadingText.setVisibility(View.VISIBLE);
            loadingText.startLoading();
            isLoading = true;

            if (items != null) {
                items.clear();
            }

            pager = null;
            // A callback of its own for the new keyword, so a page still on its way for the old
            // one is dropped.
            requestListener = new PaperListCallback(this);
            requestPapers();

            // Hides the soft keyboard after the search starts.
            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases bitmaps held by BitmapLoader under this activity's name as key.
        BitmapLoader.release("LockScreenPaperListAct");
    }

    /**
     * A null or "none" path both fall back to FileNameUtil.DEFAULT_PAPER. The adapter is refreshed
     * so the grid reflects any paper changed while this screen was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a paper set on another screen is picked up when returning
        // here.
        currentPaper = screenLock.getLockPaperPath();
        if (currentPaper == null) {
            currentPaper = "none";
        }
        
        if ("none".equals(currentPaper)) {
            currentPaper = FileNameUtil.DEFAULT_PAPER;
        }
        
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
