/*
 * Turns one page of the online paper list into a PaperListResult. Each entry's fields are copied
 * into a PaperItem, in server order, while HttpRequest handles the paging.
 */
package com.briravia.wp8launcher.net;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.response.PaperListResult;
import com.briravia.wp8launcher.setting.model.PaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of online papers: "items" of {id, paperId, name, thumbUrl, path, original, url, key}.
 */
public class PaperListRequest extends HttpRequest {
    public PaperListRequest(Context context) {
        super(context);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        PaperListResult result = new PaperListResult();
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            PaperItem paper = new PaperItem();
            // id and paperId differ in kind. id is an int, 0 when absent or not a number, while
            // paperId is a string, "" when absent.
            paper.setId(item.optInt("id"));
            paper.setPaperId(item.optString("paperId"));
            paper.setName(item.optString("name"));
            // The optional fields pass null as their fallback, so a missing thumbUrl, path,
            // original, url or key stays null rather than "".
            paper.setThumbUrl(item.optString("thumbUrl", null));
            paper.setPath(item.optString("path", null));
            paper.setOriginal(item.optString("original", null));
            paper.setUrl(item.optString("url", null));
            paper.setKey(item.optString("key", null));
            result.items.add(paper);
        }
        return result;
    }
}
