/*
 * Reports a wallpaper download in the background. The constructor starts the task on the shared
 * pool, and doInBackground writes the JSON body and waits for the status code. Nothing is returned
 * or shown.
 */
package com.briravia.wp8launcher.task;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells the paper server, off the main thread, that the paper of this id was downloaded: a POST
 * of {"id":id} beside the paper lists. It starts as it is made.
 */
public class PaperRecordTask extends AsyncTask<Void, Void, Void> {
    final int paperId;

    public PaperRecordTask(Context context, int paperId) {
        this.paperId = paperId;
        // Because it starts in the constructor, each new instance runs once, right away.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    protected Void doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://wallpapers.example/wp8/PicDown.aspx").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(("{\"id\":" + paperId + "}").getBytes("UTF-8"));
            connection.getOutputStream().close();
            // Reading the code sends the request and waits for the answer, which is then ignored.
            connection.getResponseCode();
        } catch (Exception e) {
            // the count is only for the server; the download itself goes on
        }
        return null;
    }
}
