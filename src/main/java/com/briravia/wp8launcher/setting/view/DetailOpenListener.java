package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.ThemeDetailAct;

/**
 * Opens ThemeDetailAct for holder.themeId. The extra key "extral_id" must match the key the
 * activity reads.
 */
class DetailOpenListener implements View.OnClickListener {

    final ThemeDetailView holder;

    DetailOpenListener(ThemeDetailView detailView) {
        holder = detailView;
    }

    @Override
    public void onClick(View btn) {
        Intent intent = new Intent(holder.activity, ThemeDetailAct.class);
        intent.putExtra("extral_id", holder.themeId);
        holder.activity.startActivity(intent);
    }
}
