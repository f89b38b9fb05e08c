/*
 * Implemented by callers of HttpRequest. onLoaded runs once for each request that completes.
 */
package com.briravia.wp8launcher.net;

import com.app.common.model.ItemInfo;

/**
 * Receives a request's answer on the main thread; null when the server could not be reached.
 */
public interface ItemCallback {
    void onLoaded(ItemInfo info);
}
