/*
 * Holds the paper classes in server order, filled by PaperClassRequest.parse. Starts empty.
 */
package com.briravia.wp8launcher.response;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.setting.model.PaperCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of online papers.
 */
public class PaperClassResult extends ItemInfo {
    public final List<PaperCategory> items = new ArrayList<PaperCategory>();
}
