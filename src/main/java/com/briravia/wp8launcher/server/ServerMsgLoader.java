/*
 * Fetches the server message with a one-shot AsyncTask. load starts doInBackground on the shared
 * thread pool, and doInBackground reads the JSON at the configured server URL plus "servermsg". It
 * fills a ServerMsgResult and caches a successful message in preferences. onPostExecute then
 * passes that result, or null, to the callback. An AsyncTask runs only once, so each fetch needs a
 * new loader.
 */
package com.briravia.wp8launcher.server;

import android.content.Context;
import android.os.AsyncTask;

import com.app.common.util.PrefUtils;
import com.briravia.wp8launcher.R;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches the server message off the main thread and hands it to the callback on the main thread.
 */
public class ServerMsgLoader extends AsyncTask<Void, Void, ServerMsgResult> {
    private final Context context;
    private final ServerMsgCallback callback;

    public ServerMsgLoader(Context context, ServerMsgCallback callback) {
        // The application context is kept rather than the caller's, so the running task does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void load() {
        // The pool executor lets this task run alongside other AsyncTasks instead of waiting in
        // the serial queue.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    protected ServerMsgResult doInBackground(Void... params) {
        try (InputStream in = new URL(context.getString(R.string.server_url) + "servermsg").openStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            ServerMsgResult result = new ServerMsgResult();
            result.data.success = json.optBoolean("success");
            result.data.msg = json.optString("msg");
            // MoreAct shows the cached "servermsg" and asks the server only while it is empty; the
            // hourly check keeps it fresh.
            if (result.data.success)
                PrefUtils.putString(context, "servermsg", result.data.msg);
            return result;
        } catch (Exception e) {
            // Any failure gives null, which the callback treats as no answer from the server: a
            // bad URL, a network error, or text that is not a JSON object.
            return null;
        }
    }

    protected void onPostExecute(ServerMsgResult result) {
        callback.onResult(result);
    }
}
