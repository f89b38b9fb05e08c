/*
 * Shows a theme detail's name in one text view, which init fills from the extras; the other
 * ContentPage calls do nothing.
 */
package com.briravia.wp8launcher.setting.view.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.model.ThemeDetail;
import com.briravia.wp8launcher.setting.view.base.SettingPage;

/**
 * The overview of the theme in the "detail" extra.
 */
public class ThemeDetailPreviewTab extends SettingPage {
    final TextView view;

    public ThemeDetailPreviewTab(Activity activity) {
        view = new TextView(activity);
        // 20 is in scaled pixels, the default unit of setTextSize.
        view.setTextSize(20);
    }

    public void init(Bundle extras) {
        // The extras must hold a ThemeDetail under "detail". This class never calls init itself,
        // so the host must call it before the tab is seen.
        view.setText(((ThemeDetail) extras.getSerializable("detail")).getName());
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public View getView() {
        return view;
    }

    public boolean isHeaderShown() {
        return false;
    }

    public void refreshState() {
    }

    public LinearLayout[] getLoadingViews() {
        return null;
    }

    public void loadContent() {
    }
}
