/*
 * items is a final list that starts empty, so it is filled in place and never replaced.
 */
package com.briravia.wp8launcher.data;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.setting.view.ThemeCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme categories.
 */
public class ThemeListResult extends ItemInfo {
    public final List<ThemeCategory> items = new ArrayList<ThemeCategory>();
}
