/*
 * Fetches the user's theme list and reduces it to a ShareStats tally wrapped in ResponseData,
 * rather than returning the rows.
 */
package com.briravia.wp8launcher.request;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.data.ResponseData;
import com.briravia.wp8launcher.setting.model.ShareStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's shared themes counted, from the list of them ({"items":[{"status":3,"downloads":9}]}):
 * all, their downloads, and by review state, 3 passed, 1 checking and 2 rejected.
 */
public class ShareInfoRequest extends JsonRequest {
    public ShareInfoRequest(Context context) {
        // A null cursor means only page 1 is asked, so the tally covers that page.
        super(context, "http://api.example/wp8/ThemeListByUser.aspx", null);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        ShareStats counts = new ShareStats();
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            counts.shareCount++;
            counts.downloadCount += item.optInt("downloads");
            // Example: items {status 3, downloads 9} and {status 1, downloads 2} give shareCount
            // 2, downloadCount 11, passedCount 1 and checkingCount 1. Any other status counts only
            // toward shareCount and downloads.
            int status = item.optInt("status");
            if (status == 3)
                counts.passedCount++;
            else if (status == 1)
                counts.checkingCount++;
            else if (status == 2)
                counts.rejectedCount++;
        }
        ResponseData result = new ResponseData();
        result.data = counts;
        return result;
    }
}
