package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.ThemeDetailAct;

/**
 * Opens ThemeDetailAct for owner.themeId. The extra key "extral_id" must match the key the
 * activity reads.
 */
class DetailOpenListener implements View.OnClickListener {

    final ThemeDetailView owner;

    DetailOpenListener(ThemeDetailView detailView) {
        owner = detailView;
    }

    @Override
    public void onClick(View btn) {
        Intent intent = new Intent(owner.activity, ThemeDetailAct.class);
        intent.putExtra("extral_id", owner.themeId);
        owner.activity.startActivity(intent);
    }
}
