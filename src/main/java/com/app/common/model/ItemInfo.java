/*
 * isFailed only reads the public failed field; cursor stays null unless the parser sets it.
 */
package com.app.common.model;

/**
 * A server's answer to a list request: whether it failed and where the list stands.
 */
public class ItemInfo {
    public boolean failed;
    public PageCursor cursor;

    public boolean isFailed() {
        return failed;
    }
}
