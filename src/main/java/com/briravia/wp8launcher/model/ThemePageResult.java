/*
 * Holds one page of theme list rows in server order, filled by ThemeListRequest.parse. isEmpty
 * tells whether that page brought any rows.
 */
package com.briravia.wp8launcher.model;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.setting.model.ThemeListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a theme list.
 */
public class ThemePageResult extends ItemInfo {
    public final List<ThemeListItem> list = new ArrayList<ThemeListItem>();

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
