/*
 * Parses a page of a theme's comments into a CommentListResult. Each entry is mapped onto a
 * ThemeComment by its public field names through JsonRequest.read. The caller supplies the URL and
 * the last page's cursor.
 */
package com.briravia.wp8launcher.request;

import android.content.Context;

import com.app.common.model.ItemInfo;
import com.app.common.model.PageCursor;
import com.briravia.wp8launcher.model.CommentListResult;
import com.briravia.wp8launcher.setting.model.ThemeComment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of a theme's comments: {"items":[{"nick":"...","content":"...","date":"...","starCount":4}]}.
 */
public class CommentListLoader extends JsonRequest {
    public CommentListLoader(Context context, String url, PageCursor cursor) {
        super(context, url, cursor);
    }

    protected ItemInfo parse(JSONObject json) throws JSONException {
        CommentListResult result = new CommentListResult();
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++)
            result.comments.add(read(items.getJSONObject(i), ThemeComment.class));
        return result;
    }
}
