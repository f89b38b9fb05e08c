package com.briravia.wp8launcher.cell;

import android.os.Bundle;

/**
 * A tile that starts a shortcut an app gave; the editors treat it before a plain app tile. Its
 * icon is the launcher's drawable iconId; the modes are those of the light settings.
 */
public class ShortcutCell extends AppCell {
    public int iconId;
    public int openMode;
    public int lightMode;
    public int lightLong;

    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        bundle.putInt("cell_iconId", iconId);
        bundle.putInt("cell_openMode", openMode);
        bundle.putInt("cell_lightMode", lightMode);
        bundle.putInt("cell_lightLong", lightLong);
    }

    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        iconId = bundle.getInt("cell_iconId");
        openMode = bundle.getInt("cell_openMode");
        lightMode = bundle.getInt("cell_lightMode");
        lightLong = bundle.getInt("cell_lightLong");
    }
}
