/*
 * Fetches a page of theme list rows, optionally narrowed by an extra query, and maps each row onto
 * a ThemeListItem by field name.
 */
package com.briravia.wp8launcher.request;

import android.content.Context;
import android.text.TextUtils;

import com.app.common.model.ItemInfo;
import com.app.common.model.PageCursor;
import com.briravia.wp8launcher.model.ThemePageResult;
import com.briravia.wp8launcher.setting.model.ThemeListItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of a theme list: {"items":[{...the fields of ThemeListItem...}]}; query, such as
 * "keywords=...", is added to the URL.
 */
public class ThemeListRequest extends JsonRequest {
    public ThemeListRequest(Context context, String url, PageCursor cursor, String query) {
        // A null or empty query leaves the URL as is. Otherwise "&" plus the query is added, which
        // lands in params only when url already has a '?'. For example, "list.aspx?c=2" with
        // "keywords=x" gives params "c=2&keywords=x".
        super(context, TextUtils.isEmpty(query) ? url : url + "&" + query, cursor);
    }

    public ThemeListRequest(Context context, String url, PageCursor cursor) {
        this(context, url, cursor, null);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        ThemePageResult result = new ThemePageResult();
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++)
            result.list.add(read(items.getJSONObject(i), ThemeListItem.class));
        return result;
    }
}
