/*
 * Turns the paper class list answer into a PaperClassResult, with one PaperCategory of name and
 * classId per entry, in server order.
 */
package com.briravia.wp8launcher.net;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.response.PaperClassResult;
import com.briravia.wp8launcher.setting.model.PaperCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The classes of online papers: "items" of {name, classId}.
 */
public class PaperClassRequest extends HttpRequest {
    public PaperClassRequest(Context context) {
        super(context);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        PaperClassResult result = new PaperClassResult();
        // A missing "items" array throws, so HttpRequest hands null to the callback.
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // classId is read as a string, so a numeric id arrives as its text. Missing fields
            // become "".
            result.items.add(new PaperCategory(item.optString("name"), item.optString("classId")));
        }
        return result;
    }
}
