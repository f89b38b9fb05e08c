/*
 * Sends a GET_CONTENT intent limited to image MIME types, so the system lets the user choose any
 * image source. The page's activity receives the pick in onActivityResult.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

/**
 * The phone tab of the local papers: picks an image of the phone, which comes back as request 24
 * to be cropped into the lock background.
 */
class PaperTabClickListener implements View.OnClickListener {
    final LockScreenPaperPage page;

    PaperTabClickListener(LockScreenPaperPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        page.activity.startActivityForResult(intent, 24);
    }
}
