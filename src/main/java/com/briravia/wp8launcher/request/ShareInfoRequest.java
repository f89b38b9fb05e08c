package com.briravia.wp8launcher.request;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.data.ResponseData;
import com.briravia.wp8launcher.setting.model.PageSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's shared themes counted: {"data":{"shareCount":3,"downloadCount":9,"passedCount":1,
 * "checkingCount":1,"rejectedCount":1}}.
 */
public class ShareInfoRequest extends JsonRequest {
    public ShareInfoRequest(Context context) {
        super(context, "http://api.example/wp8/ShareInfo.aspx", null);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        ResponseData result = new ResponseData();
        result.data = read(json.getJSONObject("data"), PageSettings.class);
        return result;
    }
}
