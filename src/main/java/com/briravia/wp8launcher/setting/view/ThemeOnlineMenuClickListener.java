/*
 * Handles clicks in the online-theme page's list, which shows either the top menu or the
 * categories, depending on the selected tab. A category click builds two sorted list addresses for
 * that category and passes them, with their titles, to openThemeList. A menu click opens the
 * boutique list, switches to the category tab and loads or reuses its adapter, or starts the
 * download screen. It reads and writes the page's selectedTab, adapters and listView.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.download.DownloadAct;
import com.briravia.wp8launcher.util.BitmapLoader;

/**
 * On the category tab a click opens that category; on the menu tab the position picks the action.
 */
class ThemeOnlineMenuClickListener implements AdapterView.OnItemClickListener
{
	final ThemeOnlinePage page;
	
	ThemeOnlineMenuClickListener(ThemeOnlinePage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
        // Any tab above 0 is treated as a list of categories, and the cast below relies on that.
        if (page.selectedTab > 0)
        {
            // The category's id fills both addresses, and its name is passed to openThemeList.
            ThemeCategory cate = (ThemeCategory) parent.getItemAtPosition(position);
            
            // Both lists use the same classid and differ only in sort; each title matches the URL
            // at the same index.
            String[] urls = new String[2];
            urls[0] = "http://themes.example/wp8/ThemeList.aspx?pagesize=12&sort=4&classid=" + cate.id;
            urls[1] = "http://themes.example/wp8/ThemeList.aspx?pagesize=12&sort=2&classid=" + cate.id;
            

            String[] titles = new String[2];
            titles[0] = page.activity.getString(R.string.top);
            titles[1] = page.activity.getString(R.string.theme_new);
            
            // View mode 1 is for category lists; the boutique list below uses 0.
            page.openThemeList(titles, urls, 1, cate.name);
            return;
        }
        
        // Runs for every menu-tab click, but not for clicks on a category.
        BitmapLoader.release("ThemeMainAct");

        // Positions follow the order of the items added in initTabs.
        switch (position) // tabs
        {
            case 0://精品
                String[] urls = new String[1];
                urls[0] = "http://themes.example/wp8/ThemeList.aspx?pagesize=10&sort=1";
                String[] titles = new String[1];
                titles[0] = page.activity.getString(R.string.boutique);

                // The boutique list has a single address and title and no category name.
                page.openThemeList(titles, urls, 0, "");
                return;
                
            case 1:// 分类
            {
            	// The tab must be set before enableRefresh, because needsLoad treats tab 0 as
            	// still needing a load.
            	page.selectedTab = 1;
            	page.enableRefresh();
            	
            	// A request is made only when no categories are cached; otherwise the cached
            	// adapter is shown again.
            	if (page.adapters[1] == null || page.adapters[1].getCount() == 0) {
                	page.loadThemes(false);
            	} else {
            		page.listView.setAdapter(page.adapters[1]);
            	}
            	
            	break;
            }
            	
            // Positions 2 and 3 both open the download screen.
            case 2:
            case 3://下载管理
            {
            	Intent intent = new Intent(page.activity, DownloadAct.class);
            	page.activity.startActivity(intent);
            	
            	break;
            }

            // Any other position does nothing beyond the image release above.
            default:
            	break;
        }
	}
}
