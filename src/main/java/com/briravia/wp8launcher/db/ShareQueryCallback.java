/*
 * Declares the callback that checkShared calls exactly once; checkShared always passes 0 as the
 * id.
 */
package com.briravia.wp8launcher.db;

/**
 * Told whether a theme file can be shared: code 2 with its md5 and the id the server knows it by
 * (0 for none), -10 when it cannot be read.
 */
public interface ShareQueryCallback {
    void onResult(int code, String md5, int id);
}
