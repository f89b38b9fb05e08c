/*
 * Search-button handler that reads the typed text and ignores empty input. Otherwise it stores the
 * text, encoded by FileNameUtil, as a keywords query and reloads the list from the first page.
 */
package com.briravia.wp8launcher.setting.view;

import android.text.TextUtils;
import android.view.View;

import com.briravia.wp8launcher.util.FileNameUtil;

/**
* 搜索按钮的点击事件
* 
*/
class SearchClickListener implements View.OnClickListener
{
    final ThemeOnlineListPage owner;

    SearchClickListener(ThemeOnlineListPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        String key = owner.searchInput.getText().toString();
        if (!TextUtils.isEmpty(key))
        {
            owner.query = "keywords=" + FileNameUtil.encode(key);
            owner.loadPage(true);
        }
    }
}
