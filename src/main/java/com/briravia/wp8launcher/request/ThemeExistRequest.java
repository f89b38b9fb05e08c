/*
 * Checks by md5 whether the user's theme list already holds a theme, and reports it as a
 * ThemeExistResult code.
 */
package com.briravia.wp8launcher.request;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.model.ThemeExistResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks whether the user has shared a theme of this md5 already: the user's themes of that md5,
 * {"items":[...]}, give status.code 0 when there is one, 1 when not.
 */
public class ThemeExistRequest extends JsonRequest {
    public ThemeExistRequest(Context context, String md5) {
        // md5 is put into the URL as given, with no encoding.
        super(context, "http://api.example/wp8/ThemeListByUser.aspx?md5=" + md5, null);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        ThemeExistResult result = new ThemeExistResult();
        // Only the row count is read: one or more rows gives 0, and none gives 1.
        result.status.code = json.getJSONArray("items").length() > 0 ? 0 : 1;
        return result;
    }
}
