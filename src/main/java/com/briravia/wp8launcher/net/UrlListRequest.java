/*
 * Turns the search screen's link list into a UrlListResult, with one UrlItem of category, name and
 * url per entry, in the order the server sends.
 */
package com.briravia.wp8launcher.net;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.response.UrlListResult;
import com.briravia.wp8launcher.setting.model.UrlItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The links of the search screen: "items" of {category, name, url}, those of a category together.
 */
public class UrlListRequest extends HttpRequest {
    public UrlListRequest(Context context) {
        super(context);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        UrlListResult result = new UrlListResult();
        // A missing "items" array throws, so the callback gets null.
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Entries are added one by one. Links of a category stay together only as the server
            // orders them, since nothing here sorts.
            result.items.add(new UrlItem(item.optString("category"), item.optString("name"), item.optString("url")));
        }
        return result;
    }
}
