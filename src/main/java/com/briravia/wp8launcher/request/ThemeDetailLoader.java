package com.briravia.wp8launcher.request;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.model.ShareResult;
import com.briravia.wp8launcher.setting.bean.ThemeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One theme's details: {"theme":{...the fields of ThemeInfo...}}.
 */
public class ThemeDetailLoader extends JsonRequest {
    public ThemeDetailLoader(Context context, int themeId) {
        super(context, "http://themes.example/wp8/ThemeDetail.aspx?id=" + themeId, null);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        ShareResult result = new ShareResult();
        result.theme = read(json.getJSONObject("theme"), ThemeInfo.class);
        return result;
    }
}
