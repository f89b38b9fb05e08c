/*
 * Builds a multipart/form-data body by hand and streams it over an HttpURLConnection on a pool
 * thread: the name field first, then each file in array order, then the closing boundary. Progress
 * reaches the listener on the main thread as running bytes sent against the summed file sizes. The
 * parsed JSON answer goes to the MessageCallback when the task ends, so setCallback must come
 * before startUpload.
 */
package com.briravia.wp8launcher.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.app.common.http.ProgressListener;
import com.briravia.wp8launcher.model.ThemeUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts files under a name to a URL as a multipart form (a "name" field, then a "file" part per
 * file), off the main thread, telling the progress listener the bytes sent of the files' whole
 * size. The answer, {"status":{"code":1},"message":"..."}, goes to the callback as a
 * ThemeUploadResult in msg.obj; null when the server could not be reached. A cancelled upload
 * reports nothing.
 */
public class UploadTask extends AsyncTask<Void, Long, ThemeUploadResult> {
    /**
     * Every part starts with "--" plus this text, and the body ends with it followed by "--".
     */
    private static final String BOUNDARY = "wp8launcher-upload";
    private final String url;
    private final String name;
    private final String[] files;
    private final ProgressListener listener;
    private MessageCallback callback;

    public UploadTask(Context context, String url, String name, String[] files, ProgressListener listener) {
        this.url = url;
        this.name = name;
        this.files = files;
        this.listener = listener;
    }

    public UploadTask setCallback(MessageCallback callback) {
        this.callback = callback;
        return this;
    }

    public void startUpload() {
        // THREAD_POOL_EXECUTOR lets this upload run beside other AsyncTasks instead of waiting in
        // the serial queue.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    protected ThemeUploadResult doInBackground(Void... unused) {
        // Example: files of 3000 and 5000 bytes give total 8000. A missing file counts 0 here and
        // fails when it is opened below.
        long total = 0;
        for (String path : files)
            total += new File(path).length();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            // Chunked mode sends the body as it is written, without first buffering all of it to
            // learn its length.
            connection.setChunkedStreamingMode(8192);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\n" + name + "\r\n").getBytes("UTF-8"));
                long sent = 0;
                byte[] buffer = new byte[8192];
                for (String path : files) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + new File(path).getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    try (InputStream in = new FileInputStream(path)) {
                        // A cancel stops the copying of file bytes, but the remaining part headers
                        // and the closing boundary are still written.
                        for (int n; (n = in.read(buffer)) > 0 && !isCancelled();) {
                            out.write(buffer, 0, n);
                            sent += n;
                            // With the sizes above, and reads that return whole files, the
                            // listener sees 3000 of 8000 and then 8000 of 8000.
                            publishProgress(sent, total);
                        }
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
            JSONObject json = new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
            ThemeUploadResult result = new ThemeUploadResult();
            result.failed = json.optBoolean("failed");
            // A missing status object or code throws and yields null. failed and message fall back
            // to false and "".
            result.status.code = json.getJSONObject("status").getInt("code");
            result.message = json.optString("message");
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    protected void onProgressUpdate(Long... progress) {
        listener.onProgress(progress[0], progress[1]);
    }

    protected void onPostExecute(ThemeUploadResult result) {
        Message msg = Message.obtain();
        msg.obj = result;
        // The boolean is result != null, so success here only means an answer was parsed.
        // status.code tells whether the server took the upload.
        callback.onMessage(0, result != null, msg);
        callback.onComplete(0, result != null);
    }
}
