/*
 * Immutable once built: page is a public final field and the more flag is read through hasMore.
 */
package com.app.common.model;

/**
 * Where a paged list stands: the page last received and whether the server has more.
 */
public class PageCursor {
    public final int page;
    private final boolean more;

    public PageCursor(int page, boolean more) {
        this.page = page;
        this.more = more;
    }

    public boolean hasMore() {
        return more;
    }
}
