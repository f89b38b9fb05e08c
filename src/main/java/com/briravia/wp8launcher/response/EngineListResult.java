/*
 * Holds the search engines in the order the server lists them, filled by EngineListRequest.parse.
 * Starts empty.
 */
package com.briravia.wp8launcher.response;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.setting.model.SearchEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The search engines the server offers.
 */
public class EngineListResult extends ItemInfo {
    public final List<SearchEngine> items = new ArrayList<SearchEngine>();
}
