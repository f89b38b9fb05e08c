/*
 * Both counts are longs, so uploads past 2 GB still fit.
 */
package com.app.common.http;

/**
 * Told how far an upload has come: current of total bytes sent.
 */
public interface ProgressListener {
    void onProgress(long current, long total);
}
