/*
 * Checks that the search tile's settings screen asks before clearing the search history. start
 * opens the screen with page 100 and the given item, as the tile editor does. The test seeds two
 * history entries, cancels the confirmation dialog and finds both still there, then confirms and
 * finds the history empty.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.ClearDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The search tile's settings, started as the tile editor starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSearchItemsActTest {
    static SettingSearchItemsAct start(int item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSearchItemsAct.class).putExtra("page", 100).putExtra("item", item);
        return Robolectric.buildActivity(SettingSearchItemsAct.class, intent).setup().get();
    }

    @Test
    public void clearingTheHistoryAsksFirst() {
        ClearDatabase.addHistory("cats");
        ClearDatabase.addHistory("dogs");
        SettingSearchItemsAct act = start(0);
        // The clear entry is found by position, as child 3 of the row holding modeStatusText, so
        // changing that row's layout changes which view is clicked.
        TextView clear = (TextView) ((ViewGroup) act.modeStatusText.getParent()).getChildAt(3);
        clear.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        // Cancel must leave both seeded entries, "cats" and "dogs".
        assertEquals(2, ClearDatabase.getHistory().size());

        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertTrue(ClearDatabase.getHistory().isEmpty());
    }
}
