/*
 * Reuses the preview tab's text view and methods but skips init, so its text is never set from the
 * extras.
 */
package com.briravia.wp8launcher.setting.view.detail;

import android.app.Activity;
import android.os.Bundle;

/**
 * The reviews of the theme in the "detail" extra, a page like the overview; the detail holds no
 * reviews, so it stays empty.
 */
public class ThemeDetailCommentTab extends ThemeDetailPreviewTab {
    public ThemeDetailCommentTab(Activity activity) {
        super(activity);
    }

    @Override
    public void init(Bundle extras) {
    }
}
