/*
 * Fetches one page of a JSON list and needs url, params, cursor and callback set before execute.
 * doInBackground builds the page URL and lets the subclass parse the body. It then stamps the
 * failed flag and a fresh cursor on the subclass's result, and onPostExecute passes that result to
 * the callback.
 */
package com.briravia.wp8launcher.net;

import android.content.Context;
import android.os.AsyncTask;

import com.app.common.model.ItemInfo;
import com.app.common.model.PageCursor;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks a list URL with its parameters and the next page after the cursor, off the main thread,
 * and hands the parsed answer to the callback on the main thread. The answer is JSON:
 * {"failed":false,"hasMore":true,...} with the list the subclass reads.
 */
public abstract class HttpRequest extends AsyncTask<Void, Void, ItemInfo> {
    private String url;
    private String params;
    private PageCursor cursor;
    private ItemCallback callback;

    public HttpRequest(Context context) {
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setParams(String params) {
        this.params = params;
        return this;
    }

    /**
     * Null asks for the first page.
     */
    public HttpRequest setPageCursor(PageCursor cursor) {
        this.cursor = cursor;
        return this;
    }

    public HttpRequest setCallback(ItemCallback callback) {
        this.callback = callback;
        return this;
    }

    protected abstract ItemInfo parse(JSONObject json) throws JSONException;

    protected ItemInfo doInBackground(Void... unused) {
        // Example: no cursor asks for page 1, and a cursor of page 3 asks for page 4. That page
        // number is also the one stored in the returned cursor.
        int page = cursor == null ? 1 : cursor.page + 1;
        // The URL is url?params&page=N, with params put in exactly as given and with no encoding.
        try (InputStream in = new URL(url + "?" + params + "&page=" + page).openStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            ItemInfo info = parse(json);
            info.failed = json.optBoolean("failed");
            info.cursor = new PageCursor(page, json.optBoolean("hasMore"));
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    protected void onPostExecute(ItemInfo info) {
        callback.onLoaded(info);
    }
}
