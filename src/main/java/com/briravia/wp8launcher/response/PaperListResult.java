/*
 * Holds one page of papers in server order, filled by PaperListRequest.parse. Starts empty.
 */
package com.briravia.wp8launcher.response;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.setting.model.PaperItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of online papers.
 */
public class PaperListResult extends ItemInfo {
    public final List<PaperItem> items = new ArrayList<PaperItem>();
}
