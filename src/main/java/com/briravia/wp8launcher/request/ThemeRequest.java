/*
 * Fetches the theme categories and maps each row onto a ThemeCategory by field name, collected in
 * a ThemeListResult.
 */
package com.briravia.wp8launcher.request;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.data.ThemeListResult;
import com.briravia.wp8launcher.setting.view.ThemeCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The theme categories: {"items":[{"id":1,"name":"...","count":3}]}.
 */
public class ThemeRequest extends JsonRequest {
    public ThemeRequest(Context context) {
        // The URL has no query, so params is "" and the request asks for
        // "ThemeClass.aspx?&page=1".
        super(context, "http://themes.example/wp8/ThemeClass.aspx", null);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        ThemeListResult result = new ThemeListResult();
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++)
            result.items.add(read(items.getJSONObject(i), ThemeCategory.class));
        return result;
    }
}
