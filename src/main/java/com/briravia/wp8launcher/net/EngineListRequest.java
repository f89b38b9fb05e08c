/*
 * Turns the search-engine list answer into an EngineListResult, with one SearchEngine per entry in
 * server order. HttpRequest does the fetch and the paging.
 */
package com.briravia.wp8launcher.net;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.response.EngineListResult;
import com.briravia.wp8launcher.setting.model.SearchEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The search engines: "items" of {name, url, iconUrl}.
 */
public class EngineListRequest extends HttpRequest {
    public EngineListRequest(Context context) {
        super(context);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        EngineListResult result = new EngineListResult();
        // A missing "items" array throws, and HttpRequest then hands null to the callback.
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // optString gives "" for a missing name, url or iconUrl, so an entry is never skipped.
            result.items.add(new SearchEngine(item.optString("name"), item.optString("url"), item.optString("iconUrl")));
        }
        return result;
    }
}
