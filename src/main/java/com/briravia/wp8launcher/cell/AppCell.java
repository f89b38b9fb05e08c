/*
 * Adds widgetName to the base cell state under its own "cell_" key, written after the base keys.
 */
package com.briravia.wp8launcher.cell;

import android.os.Bundle;

/**
 * A tile that starts an installed app; a DIY widget drawn on it has a name.
 */
public class AppCell extends CellInfo {
    public String widgetName;

    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        // A null name is stored as null and comes back as null.
        bundle.putString("cell_widgetName", widgetName);
    }

    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        widgetName = bundle.getString("cell_widgetName");
    }
}
