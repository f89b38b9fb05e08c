package com.briravia.wp8launcher.request;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.model.ThemeExistResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks whether the server holds a theme of this md5 already, before it is shared under the
 * category: {"status":{"code":0}} when it does, 1 when not.
 */
public class ThemeExistRequest extends JsonRequest {
    public ThemeExistRequest(Context context, String md5, int categoryId, int themeId) {
        super(context, "http://themes.example/wp8/ThemeExist.aspx?md5=" + md5 + "&classid=" + categoryId + "&themeid=" + themeId, null);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        ThemeExistResult result = new ThemeExistResult();
        result.status.code = json.getJSONObject("status").getInt("code");
        return result;
    }
}
