package com.briravia.wp8launcher.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
