/*
 * Posts one JSON feedback body over HTTP on a background thread, then on the main thread records
 * the outcome in ProposeAct and tells the user.
 */
package com.briravia.wp8launcher;

import android.os.AsyncTask;

import com.app.common.util.ToastUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts the feedback ({"content":text}) off the main thread. Text that fails to go out is kept in
 * ProposeAct.presetText, so the next feedback screen offers it again.
 */
class FeedbackSendTask extends AsyncTask<Void, Void, Boolean> {
    final ProposeAct act;
    final String text;

    FeedbackSendTask(ProposeAct proposeAct, String text) {
        act = proposeAct;
        this.text = text;
    }

    protected Boolean doInBackground(Void... params) {
        try {
            // The endpoint is the server_url string with "feedback" appended directly, so that
            // string must already end with a separator.
            HttpURLConnection connection = (HttpURLConnection) new URL(act.getString(R.string.server_url) + "feedback").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The try-with-resources block closes the body stream before the response code is
            // read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject().put("content", text).toString().getBytes("UTF-8"));
            }
            // Any status other than 200, even another 2xx, counts as a failure.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            // Any error, from the network or from building the JSON, also counts as a failure.
            return false;
        }
    }

    protected void onPostExecute(Boolean sent) {
        ProposeAct.presetText = sent ? null : text;
        ToastUtil.show(act, sent ? R.string.feedback_sent : R.string.feedback_failed);
        // On failure the screen stays open with its text, so the user can try again.
        if (sent)
            act.finish();
    }
}
