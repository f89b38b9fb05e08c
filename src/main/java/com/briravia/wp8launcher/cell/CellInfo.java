package com.briravia.wp8launcher.cell;

import android.content.Intent;
import android.os.Bundle;

/**
 * One tile of the home: its type, its title and the intent it starts. The editors get it through
 * an intent, and an editor's saved state through a bundle, under the same "cell_" keys.
 */
public class CellInfo {
    /** The store's row id; -1 until the cell is first saved. */
    public long id = -1;
    public int type;
    public String title;
    public Intent launchIntent;
    public String option;
    /** Open mode 1 lights the tile's light, in light mode lightMode, for duration entry lightLong. */
    public int openMode, lightMode, lightLong;

    /**
     * The cell written into the intent by writeToIntent, or null when the intent holds none.
     */
    public static CellInfo fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("cell_cellType"))
            return null;
        CellInfo cell = CellFactory.getInstance().create(intent.getIntExtra("cell_cellType", 0));
        cell.restoreState(intent.getExtras());
        return cell;
    }

    public void writeToIntent(Intent intent) {
        Bundle bundle = new Bundle();
        saveState(bundle);
        intent.putExtras(bundle);
    }

    public void saveState(Bundle bundle) {
        bundle.putInt("cell_cellType", type);
        bundle.putLong("cell_id", id);
        bundle.putString("cell_title", title);
        bundle.putParcelable("cell_launchIntent", launchIntent);
        bundle.putString("cell_option", option);
    }

    public void restoreState(Bundle bundle) {
        type = bundle.getInt("cell_cellType");
        id = bundle.getLong("cell_id", -1);
        title = bundle.getString("cell_title");
        launchIntent = bundle.getParcelable("cell_launchIntent");
        option = bundle.getString("cell_option");
    }
}
