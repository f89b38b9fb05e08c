/*
 * Both methods receive the same what and refresh values, so one implementation can tell several
 * requests apart.
 */
package com.app.common.callback;

import android.os.Message;

/**
 * Receives a request's answer on the main thread: onMessage with the answer in msg.obj (null when
 * the server could not be reached), then onComplete. refresh is the request's refresh flag.
 */
public interface MessageCallback {
    void onComplete(int what, boolean refresh);

    void onMessage(int what, boolean refresh, Message msg);
}
