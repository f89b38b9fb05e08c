/*
 * Builds the online theme page: a pull-to-refresh list with a centred loading text below it, plus
 * one search menu button. selectedTab picks what the list shows. Tab 0 is a fixed menu of three
 * entries held in adapters[0]; a higher tab shows the category list in adapters[1]. loadThemes
 * sends a ThemeRequest whose callback is handed this page, and onThemeListLoaded builds
 * adapters[1] from the result. Pull-to-refresh is switched on only once categories exist outside
 * the menu, and each pull calls loadThemes(true). isHeaderShown takes a back step from a sub-list
 * to the menu.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.common.util.DisplayUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.data.ThemeListResult;
import com.briravia.wp8launcher.request.ThemeRequest;
import com.briravia.wp8launcher.setting.ThemeMainAct;
import com.briravia.wp8launcher.setting.ThemeOnlineListAct;
import com.briravia.wp8launcher.setting.view.base.SettingPage;
import com.briravia.wp8launcher.view.LoadingText;
import com.briravia.wp8launcher.view.OnRefreshListener;
import com.briravia.wp8launcher.view.PullMode;
import com.briravia.wp8launcher.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ThemeOnlinePage extends SettingPage
{

    /**
     * Index 0 is the fixed menu; index 1 is null until a load succeeds.
     */
    ThemeTypeAdapter[] adapters;
    PullToRefreshListView listView;
    private View rootView;
    private LoadingText loadingView;   
    private LinearLayout[] searchButtons;
    /**
     * 0 means the menu is shown; isHeaderShown treats any value above 0 as a sub-list.
     */
    int selectedTab;
    ThemeMainAct activity;
    /**
     * It is made during field setup, before the constructor body, and is only attached to the list
     * by enableRefresh.
     */
    OnRefreshListener<ListView> refreshListener = new ThemeRefreshListener(this);

    public ThemeOnlinePage(ThemeMainAct activity)
    {
        this.activity = activity;
        // buildContentView creates listView and loadingView, and initTabs creates adapters, so
        // both must run before the setAdapter call below.
        rootView = buildContentView();
        loadingView.setVisibility(View.GONE);
        
        initTabs();
        // selectedTab starts at 0, so the page opens on the menu.
        listView.setAdapter(adapters[selectedTab]);
        
        // This single button is what getLoadingViews hands back to the host.
        searchButtons = new LinearLayout[1];
        searchButtons[0] = activity.createMenuButton(this.activity.getString(R.string.search_text), 
        		new int[] {R.drawable.mb_b_search, R.drawable.mb_w_search});
        searchButtons[0].setOnClickListener(new OpenSearchClickListener(this));
        
        listView.setOnItemClickListener(new ThemeOnlineMenuClickListener(this));
    }

    private View buildContentView()
    {
        listView = buildListView();
        // Pull is off until enableRefresh finds categories to refresh.
        listView.setMode(PullMode.DISABLED);
        loadingView = new LoadingText(activity);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setLoadingText(activity.getString(R.string.loading_text), activity.textColor);
        loadingView.setVisibility(View.GONE);
        
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // The weight of 1 gives the list all spare height and leaves the loading text its own
        // height below.
        contentView.addView(listView, DisplayUtil.weightedLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 
        		LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout.LayoutParams lp = DisplayUtil.linearParams(LinearLayout.LayoutParams.MATCH_PARENT, 
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        contentView.addView(loadingView, lp);
        return contentView;
    }

    private PullToRefreshListView buildListView()
    {
    	 // The same 12 dp value is used for the list padding and the divider gap, and the divider
    	 // is drawn with a ColorDrawable created with no colour argument.
    	 int pd = (int) DisplayUtil.dipToPx(activity, 12);
        PullToRefreshListView listView = new PullToRefreshListView(activity);
        listView.setPadding(pd, pd, pd, pd);
        
        ListView lv = listView.getRefreshableView();
        lv.setFadingEdgeLength(0);
        lv.setDividerHeight(pd);
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setDivider(new ColorDrawable());
        lv.setSelector(new ColorDrawable(activity.getSelectorColor()));
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        return listView;
    }
    
    private void initTabs()
    {
        // Only index 0 is filled here; index 1 stays null until onThemeListLoaded.
        adapters = new ThemeTypeAdapter[2];
        
        // Positions 0 to 2 follow this order and match the switch in ThemeOnlineMenuClickListener.
        List<ThemeCategory> items = new ArrayList<ThemeCategory>(5);
        items.add(new ThemeCategory(activity.getString(R.string.theme_recommand)));
        items.add(new ThemeCategory(activity.getString(R.string.theme_cate)));
        items.add(new ThemeCategory(activity.getString(R.string.download_manager)));
        
        adapters[0] = new ThemeTypeAdapter(this, items);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // No request results are handled, so every code is reported as not consumed.
        return false;
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    @Override
    public void refreshState()
    {
    	
    }

    @Override
    public void loadContent()
    {
    }
    
    @Override
    public boolean isHeaderShown()
    {
    	boolean ret = false;
    	// From a sub-list this resets to the menu, hides loading, turns pull off and reports the
    	// back step as handled. For example, tab 1 goes to 0 and returns true, while tab 0 returns
    	// false.
    	if (selectedTab > 0) {
    		selectedTab = 0;
    		loadingView.setVisibility(View.GONE);
            listView.setAdapter(adapters[0]);
            listView.setMode(PullMode.DISABLED);
            ret = true;
    	}
    	
    	return ret;
    }
    
    @Override
    public LinearLayout[] getLoadingViews()
    {
        return searchButtons;
    }
    
    final void enableRefresh() {
    	// Refresh is switched on only on a sub-list whose categories are present and not empty.
    	if (!needsLoad()) {
    		listView.setMode(PullMode.PULL_DOWN_TO_REFRESH);
    		listView.setOnRefreshListener(refreshListener);
    	}
    }
    
    private boolean needsLoad() {
    	// The null check comes before isEmpty, so a page that has not loaded yet never calls
    	// isEmpty on null.
    	return selectedTab == 0 || adapters[1] == null || adapters[1].isEmpty();
    }
    
    /**
     * isSuccess is never read; success is judged only by result being non-null and not failed.
     */
    protected void onThemeListLoaded(ThemeListResult result, boolean isSuccess) {
    	// Loading text and the pull header are cleared on every outcome, including a null or
    	// failed result.
    	loadingView.setVisibility(View.GONE);
    	listView.onRefreshComplete();
    	
    	if (result != null && !result.isFailed()) {
        	// The new adapter must be set before enableRefresh, because needsLoad checks that
        	// adapters[1] has items. It is shown only while the category tab is, so a return to
        	// the menu during the load keeps the menu.
        	adapters[1] = new ThemeTypeAdapter(this, result.items);
        	if (selectedTab == 1)
        		listView.setAdapter(adapters[1]);
    		enableRefresh();
    	}
    }
    
    void loadThemes(boolean refresh) {
    	// Only a first load shows the loading text; a pull refresh leaves it hidden.
    	if (!refresh) {
    		loadingView.setVisibility(View.VISIBLE);
    	}
    	// Before the first successful load adapters[1] is still null, so the list is given null
    	// here.
    	listView.setAdapter(adapters[1]);
    	new ThemeRequest(activity)
		.setRefresh(refresh)
		.setCallback(new ThemeCategoryLoadCallback(this))
		.execute();
    }
    
    /**
     * Starts the theme list screen without a result; titles and urls are passed as two separate
     * arrays.
     */
    protected void openThemeList(String[] titles, String urls[], int view, String title) {
    	Intent intent = new Intent(activity, ThemeOnlineListAct.class);    	
    	intent.putExtra("extral_titles", titles);
    	intent.putExtra("extral_urls", urls);
    	intent.putExtra("extral_view", view);
    	intent.putExtra("extral_title", title);
    	activity.startActivity(intent);
    }
}
