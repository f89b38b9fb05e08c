/*
 * Extends AppCell's state with the icon id, so a bundle holds the base keys, then widgetName, then
 * iconId, written in that order through the super calls.
 */
package com.briravia.wp8launcher.cell;

import android.os.Bundle;

/**
 * A tile that starts a shortcut an app gave; the editors treat it before a plain app tile. Its
 * icon is the launcher's drawable iconId.
 */
public class ShortcutCell extends AppCell {
    public int iconId;

    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        bundle.putInt("cell_iconId", iconId);
    }

    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // A missing key gives 0.
        iconId = bundle.getInt("cell_iconId");
    }
}
