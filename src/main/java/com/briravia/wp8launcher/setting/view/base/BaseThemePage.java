/*
 * Base for theme pages that builds its view lazily: getView calls onInit, which by default
 * inflates getLayoutId, and a subclass may override onInit to call setContentView itself. The
 * ContentPage calls are mapped onto simpler hooks (loadContent to onShow, refreshState to refresh,
 * isHeaderShown to canGoBack), so subclasses override only those.
 */
package com.briravia.wp8launcher.setting.view.base;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briravia.wp8launcher.data.ResponseData;
import com.briravia.wp8launcher.setting.view.ContentPage;

import org.apache.http.Header;

/**
 * A theme page whose view is built on first use: from its layout, or by onInit when the layout id
 * is 0. It is shown (onShow) each time its tab is selected and refreshed when the screen comes
 * back.
 */
public abstract class BaseThemePage implements ContentPage {
    /**
     * Used for inflation and given to subclasses through getHostActivity.
     */
    private final Activity activity;
    private View contentView;

    public BaseThemePage(Activity activity) {
        this.activity = activity;
    }

    protected abstract int getLayoutId();

    protected void onInit() {
        setContentView(LayoutInflater.from(activity).inflate(getLayoutId(), null));
    }

    public Activity getHostActivity() {
        return activity;
    }

    protected void setContentView(View view) {
        contentView = view;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void refresh() {
    }

    public boolean canGoBack() {
        return false;
    }

    /**
     * An answer of a request the page made.
     */
    public void onResponse(int code, int what, Header[] headers, ResponseData result) {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public View getView() {
        // If onInit sets no view, this stays null and onInit runs again on the next call.
        if (contentView == null)
            onInit();
        return contentView;
    }

    public boolean isHeaderShown() {
        // A page that can go back wants the header shown.
        return canGoBack();
    }

    public void refreshState() {
        refresh();
    }

    public LinearLayout[] getLoadingViews() {
        return null;
    }

    public void loadContent() {
        onShow();
    }
}
