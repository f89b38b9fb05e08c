/*
 * Picks the intent for a tapped tile and posts a LaunchCellTask with it to the launcher's handler.
 */
package com.briravia.wp8launcher;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LightAct;
import com.briravia.wp8launcher.view.CellView;

/**
 * A tap on a tile: the launcher starts the tile's intent, or its light.
 */
class TileClickListener implements android.view.View.OnClickListener {
    final AnallLauncher launcher;

    TileClickListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void onClick(View view) {
        CellView cellView = (CellView) view;
        // launchIntent may be null, since a new CellInfo has none; it is passed on as it is.
        Intent intent = cellView.info.launchIntent;
        // Open mode 1 starts the tile's light instead of its app.
        if (cellView.info.openMode == 1)
            intent = new Intent(launcher, LightAct.class).putExtra("lightMode", cellView.info.lightMode).putExtra("lightLong", cellView.info.lightLong);
        // Posting defers the launch until after the click handling returns.
        launcher.handler.post(new LaunchCellTask(launcher, intent, cellView));
    }
}
