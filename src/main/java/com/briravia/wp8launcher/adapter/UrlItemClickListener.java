/*
 * Holds a context and a link captured at bind time and hands them to FileNameUtil.openLink when
 * the view is tapped; the link never changes after construction.
 */
package com.briravia.wp8launcher.adapter;

import android.content.Context;
import android.view.View;

import com.briravia.wp8launcher.util.FileNameUtil;

/**
 * Opens a link of the search screen's pages; nothing happens when no app can open it.
 */
class UrlItemClickListener implements View.OnClickListener {
    final Context context;
    final String url;

    UrlItemClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void onClick(View v) {
        FileNameUtil.openLink(context, url, null);
    }
}
