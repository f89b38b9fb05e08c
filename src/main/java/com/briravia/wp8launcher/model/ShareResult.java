/*
 * Holds one parsed ThemeInfo, null until ThemeDetailLoader.parse sets it.
 */
package com.briravia.wp8launcher.model;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.setting.bean.ThemeInfo;

/**
 * One theme's details, as ThemeDetailLoader gets them.
 */
public class ShareResult extends ItemInfo {
    public ThemeInfo theme;
}
