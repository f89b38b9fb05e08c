/*
 * Drives the DIY widget screen the way the launcher opens it, from its menu dialog, with widget
 * files placed in AnallApp.widgetPath beforehand. Picking a row and confirming adds a DIY widget
 * tile to both the model and the workspace and finishes the screen, so each later step opens it
 * afresh through open. Confirming with nothing picked only shows a toast. A long press leads
 * through a popup and a confirmation dialog to a removal of the tile, the list row and the file,
 * and a widget made in EditWidgetActivity shows up in the list.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.CellInfo;
import com.lexun.widget.EditWidgetActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The DIY widgets screen as the launcher menu opens it: widgets saved as tiles, one deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDiyWidgetActTest {
    /**
     * Presses Menu on the launcher, clicks the DIY widget entry of the dialog that appears, and
     * builds the activity from the intent the launcher started. Idling the main looper lets the
     * work posted during setup run before the caller reads the list.
     */
    static AddDiyWidgetAct open(AnallLauncher launcher) {
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_diy_widget).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        AddDiyWidgetAct act = Robolectric.buildActivity(AddDiyWidgetAct.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /**
     * Collects the titles of DIY widget cells in model order, and also checks that the workspace
     * holds as many tiles of that type, so a model and view that drift apart fail here.
     */
    static List<String> widgetTiles(AnallLauncher launcher) {
        List<String> titles = new ArrayList<String>();
        for (CellInfo cell : AnallApp.getInstance().getModel().getCells())
            if (cell.type == CellFactory.TYPE_DIY_WIDGET)
                titles.add(cell.title);
        // Both counts are taken after the caller's last action, so a tile added to one side only
        // shows up as a mismatch.
        assertEquals(titles.size(), launcher.workspace.getCellsByType(CellFactory.TYPE_DIY_WIDGET).size());
        return titles;
    }

    @Test
    public void twoWidgetsSavedAsTilesOneDeletedWithConfirmation() throws Exception {
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        File dir = new File(AnallApp.widgetPath);
        dir.mkdirs();
        new File(dir, "Clock.xml").createNewFile();
        new File(dir, "Weather.xml").createNewFile();

        AddDiyWidgetAct act = open(launcher);
        // Confirming before any row is chosen must only warn and keep the screen open.
        act.findViewById(16384).performClick();
        assertEquals(act.getString(R.string.diy_widget_choose), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        ListView list = (ListView) act.findViewById(R.id.diy_widget_list);
        // Each file in the widget folder gives one row, so the two files created above give two.
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        act.findViewById(16384).performClick();
        assertTrue(act.isFinishing());
        // Saving finished the screen, so it is opened again to pick the second row, which makes
        // the titles come out in the order the widgets were saved.
        act = open(launcher);
        ((ListView) act.findViewById(R.id.diy_widget_list)).getChildAt(1).performClick();
        act.findViewById(16384).performClick();
        assertEquals("[Clock, Weather]", widgetTiles(launcher).toString());

        act = open(launcher);
        list = (ListView) act.findViewById(R.id.diy_widget_list);
        // A long press shows a popup whose first item asks for confirmation; the popup closes
        // before the dialog's OK does the removal.
        list.getChildAt(0).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_item1).performClick();
        assertFalse(popup.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // Idling runs the removal work posted by the dialog before the model, list and folder are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Weather]", widgetTiles(launcher).toString());
        assertEquals(1, list.getChildCount());
        assertFalse(new File(dir, "Clock.xml").exists());
    }

    @Test
    public void aNewWidgetOfTheEditorIsListedAndSavedAsATile() {
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        AddDiyWidgetAct act = open(launcher);
        ((ViewGroup) act.findViewById(16384).getParent()).getChildAt(0).performClick();
        EditWidgetActivity editor = Robolectric.buildActivity(EditWidgetActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Clock");
        form.getChildAt(1).performClick();
        assertTrue(editor.isFinishing());

        // The widget made in the editor is the only file in the folder, so it is row 0.
        act = open(launcher);
        ((ListView) act.findViewById(R.id.diy_widget_list)).getChildAt(0).performClick();
        act.findViewById(16384).performClick();
        assertEquals("[Clock]", widgetTiles(launcher).toString());
    }
}
