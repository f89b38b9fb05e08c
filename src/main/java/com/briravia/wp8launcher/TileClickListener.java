package com.briravia.wp8launcher;

import android.view.View;

import com.briravia.wp8launcher.view.CellView;

/**
 * A tap on a tile: the launcher starts the tile's intent.
 */
class TileClickListener implements android.view.View.OnClickListener {
    final AnallLauncher launcher;

    TileClickListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void onClick(View view) {
        CellView cellView = (CellView) view;
        launcher.handler.post(new LaunchCellTask(launcher, cellView.info.launchIntent, cellView));
    }
}
