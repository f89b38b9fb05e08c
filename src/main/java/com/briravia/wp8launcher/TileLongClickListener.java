/*
 * Sends a long-pressed tile, serialised into intent extras, to FolderSettingsAct or EditCellAct
 * and waits for the result under REQUEST_EDIT_CELL.
 */
package com.briravia.wp8launcher;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.FolderCell;
import com.briravia.wp8launcher.setting.EditCellAct;
import com.briravia.wp8launcher.setting.FolderSettingsAct;
import com.briravia.wp8launcher.view.CellView;

/**
 * A long press on a tile: the launcher opens the tile's editor for a result.
 */
class TileLongClickListener implements View.OnLongClickListener {
    final AnallLauncher launcher;

    TileLongClickListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public boolean onLongClick(View view) {
        CellInfo cell = ((CellView) view).info;
        // A folder has its own settings; the launcher applies their answer as an edit's.
        Intent intent = new Intent(launcher, cell instanceof FolderCell ? FolderSettingsAct.class : EditCellAct.class);
        // writeToIntent puts every "cell_" key, in the form CellInfo.fromIntent reads back.
        cell.writeToIntent(intent);
        // 0 lets the editor offer to remove the tile.
        intent.putExtra("cell_delete_or_not", 0);
        // The answer comes back through the launcher's onActivityResult with REQUEST_EDIT_CELL.
        launcher.startActivityForResult(intent, AnallLauncher.REQUEST_EDIT_CELL);
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
