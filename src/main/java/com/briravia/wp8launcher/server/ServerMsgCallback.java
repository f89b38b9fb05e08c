/*
 * ServerMsgLoader calls this from onPostExecute with the filled result, or with null after any
 * failure.
 */
package com.briravia.wp8launcher.server;

/**
 * Receives the server message on the main thread; null when the server could not be reached.
 */
public interface ServerMsgCallback {
    void onResult(ServerMsgResult result);
}
