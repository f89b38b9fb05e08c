/*
 * Caches one grid row's views and its bound theme; ThemeAdapter keeps it in the row's tag and
 * ThumbnailHandler reads it.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.db.LocalTheme;

class ThemeViewHolder {

    LocalTheme theme;
    ImageView screenShot;
    FrameLayout imageFrame;
    TextView titleView;
    LinearLayout loadingView;

    ThemeViewHolder() {
        super();
    }
}
