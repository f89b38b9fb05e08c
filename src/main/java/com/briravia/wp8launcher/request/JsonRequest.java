package com.briravia.wp8launcher.request;

import android.content.Context;
import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.app.common.model.ItemInfo;
import com.app.common.model.PageCursor;
import com.briravia.wp8launcher.net.HttpRequest;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of the theme server, to a URL with its parameters, whose answer goes to a
 * MessageCallback: in msg.obj, with the request's refresh flag.
 */
public abstract class JsonRequest extends HttpRequest {
    private boolean refresh;
    private MessageCallback callback;

    /**
     * cursor: the page received last, null for the first page.
     */
    protected JsonRequest(Context context, String url, PageCursor cursor) {
        super(context);
        int query = url.indexOf('?');
        setUrl(query < 0 ? url : url.substring(0, query));
        setParams(query < 0 ? "" : url.substring(query + 1));
        setPageCursor(cursor);
    }

    public JsonRequest setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    public JsonRequest setCallback(MessageCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPostExecute(ItemInfo info) {
        Message msg = Message.obtain();
        msg.obj = info;
        callback.onMessage(0, refresh, msg);
        callback.onComplete(0, refresh);
    }

    /**
     * A bean whose public fields take the JSON values of the same names.
     */
    protected static <T> T read(JSONObject json, Class<T> type) throws JSONException {
        try {
            T bean = type.getConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (!json.has(field.getName()))
                    continue;
                if (field.getType() == int.class)
                    field.setInt(bean, json.getInt(field.getName()));
                else if (field.getType() == long.class)
                    field.setLong(bean, json.getLong(field.getName()));
                else if (field.getType() == String.class)
                    field.set(bean, json.getString(field.getName()));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new JSONException(e.toString());
        }
    }
}
