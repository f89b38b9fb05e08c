/*
 * Adds a list of UrlItem entries to the base ItemInfo. The list starts empty, and because the
 * field is final it is filled in place rather than replaced.
 */
package com.briravia.wp8launcher.response;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.setting.model.UrlItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The links of the search screen, grouped by category.
 */
public class UrlListResult extends ItemInfo {
    public final List<UrlItem> items = new ArrayList<UrlItem>();
}
