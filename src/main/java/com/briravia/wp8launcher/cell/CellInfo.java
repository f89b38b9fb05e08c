/*
 * Holds a tile's settings as public fields and copies them to and from a Bundle. fromIntent builds
 * the right subclass through CellFactory before restoring it. Subclasses extend saveState and
 * restoreState by calling super first, so the base keys are always written and read.
 */
package com.briravia.wp8launcher.cell;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

/**
 * One tile of the home: its type, its title and the intent it starts. The editors get it through
 * an intent, and an editor's saved state through a bundle, under the same "cell_" keys.
 */
public class CellInfo {
    /** The store's row id; -1 until the cell is first saved. */
    public long id = -1;
    /**
     * The full type, with its flag bits; CellFactory reads only the low 12 bits.
     */
    public int type;
    public String title;
    /**
     * May be null; saveState stores it as a Parcelable.
     */
    public Intent launchIntent;
    public String option;
    /** Open mode 1 lights the tile's light, in light mode lightMode, for duration entry lightLong. */
    public int openMode, lightMode, lightLong;
    /** The tile's own colour and its title's; 0 keeps the theme colour and white. */
    public int bgColor;
    public int textColor;
    /** The title's size: 12sp plus a fifth of this. */
    public int textArt = 10;
    /** Width in tiles times 10 plus height: 11 small, 22 medium, 42 wide. */
    public int size = 22;
    public int picPosition = 50;
    /**
     * Alphas run from 0 to 255; the text and background start opaque, the light at 0.
     */
    public int bgAlpha = 255;
    public int textAlpha = 255;
    public int lightAlpha;
    /** The tile's own picture in the icon folder, shown when the low 12 bits of styleFlags are 1. */
    public String fileName;
    public int styleFlags;
    /**
     * These are the picture's proportions; the 1:1 default does not follow the default size 22
     * until setSize runs.
     */
    public int aspectX = 1;
    public int aspectY = 1;

    /**
     * The cell written into the intent by writeToIntent, or null when the intent holds none.
     */
    public static CellInfo fromIntent(Intent intent) {
        // An intent without a type key yields null rather than an empty cell.
        if (intent == null || !intent.hasExtra("cell_cellType"))
            return null;
        // The type read here only picks the class; restoreState sets it again from the same key.
        CellInfo cell = CellFactory.getInstance().create(intent.getIntExtra("cell_cellType", 0));
        cell.restoreState(intent.getExtras());
        return cell;
    }

    public void writeToIntent(Intent intent) {
        Bundle bundle = new Bundle();
        saveState(bundle);
        // putExtras merges into the intent's existing extras, so the caller's own extras stay.
        intent.putExtras(bundle);
    }

    public void saveState(Bundle bundle) {
        bundle.putInt("cell_cellType", type);
        bundle.putLong("cell_id", id);
        bundle.putString("cell_title", title);
        bundle.putParcelable("cell_launchIntent", launchIntent);
        bundle.putString("cell_option", option);
        bundle.putInt("cell_bgColor", bgColor);
        bundle.putInt("cell_textColor", textColor);
        bundle.putInt("cell_textArt", textArt);
        bundle.putInt("cell_size", size);
        bundle.putInt("cell_picPosition", picPosition);
        bundle.putInt("cell_bgAlpha", bgAlpha);
        bundle.putInt("cell_textAlpha", textAlpha);
        bundle.putInt("cell_lightAlpha", lightAlpha);
        bundle.putString("cell_fileName", fileName);
        bundle.putInt("cell_styleFlags", styleFlags);
        bundle.putInt("cell_aspectX", aspectX);
        bundle.putInt("cell_aspectY", aspectY);
        bundle.putInt("cell_openMode", openMode);
        bundle.putInt("cell_lightMode", lightMode);
        bundle.putInt("cell_lightLong", lightLong);
    }

    /**
     * Keys with a default fall back to the field's current value, so restoring a partial bundle
     * keeps the constructor's defaults, such as size 22. Other missing keys reset to 0 or null,
     * and a missing id resets to -1.
     */
    public void restoreState(Bundle bundle) {
        type = bundle.getInt("cell_cellType");
        id = bundle.getLong("cell_id", -1);
        title = bundle.getString("cell_title");
        launchIntent = bundle.getParcelable("cell_launchIntent");
        option = bundle.getString("cell_option");
        bgColor = bundle.getInt("cell_bgColor");
        textColor = bundle.getInt("cell_textColor");
        textArt = bundle.getInt("cell_textArt", textArt);
        size = bundle.getInt("cell_size", size);
        picPosition = bundle.getInt("cell_picPosition", picPosition);
        bgAlpha = bundle.getInt("cell_bgAlpha", bgAlpha);
        textAlpha = bundle.getInt("cell_textAlpha", textAlpha);
        lightAlpha = bundle.getInt("cell_lightAlpha");
        fileName = bundle.getString("cell_fileName");
        styleFlags = bundle.getInt("cell_styleFlags");
        aspectX = bundle.getInt("cell_aspectX", aspectX);
        aspectY = bundle.getInt("cell_aspectY", aspectY);
        openMode = bundle.getInt("cell_openMode");
        lightMode = bundle.getInt("cell_lightMode");
        lightLong = bundle.getInt("cell_lightLong");
    }

    /**
     * The size as the size picker takes it.
     */
    public int getSizeInfo() {
        return size;
    }

    /**
     * Sets the size, and the picture's aspect with it.
     */
    public void setSize(int size) {
        // Size 42 gives aspectX 4 and aspectY 2, and size 11 gives 1 and 1; no range is checked.
        this.size = size;
        aspectX = size / 10;
        aspectY = size % 10;
    }

    public int getPicPosition() {
        return picPosition;
    }

    /**
     * Where the title sits on the tile.
     */
    public int getTextGravity() {
        // Every cell type shown here puts its title in the same bottom-left place.
        return Gravity.BOTTOM | Gravity.LEFT;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public int getLightAlpha() {
        return lightAlpha;
    }
}
