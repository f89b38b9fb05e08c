/*
 * Checks the home workspace with two installed launchable apps: the tiles of a first start, a tap
 * that starts an app, a tile title saved to the cell store and kept after a restart, and a tap on
 * the tile of an app removed later. checkActivities(true) makes the start of an undeclared
 * activity fail, so a removed app takes the launcher's failure path, as it would on a device.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;

import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.db.CellStore;
import com.briravia.wp8launcher.view.CellView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The home with two other launchable apps installed: their tiles, a tap on one, the store.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Activities that exist only as registered in the shadow package manager, each under the label
     * its tile shows.
     */
    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.MailAct");
    private static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.MapsAct");

    @Before
    public void installApps() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(MAIL).nonLocalizedLabel = "Mail";
        pm.addIntentFilterForActivity(MAIL, launcher);
        pm.addActivityIfNotPresent(MAPS).nonLocalizedLabel = "Maps";
        pm.addIntentFilterForActivity(MAPS, launcher);
        // As on a device, starting an activity nobody declares fails.
        shadowOf(app).checkActivities(true);
    }

    /**
     * Builds a launcher and runs what it posted. Each call is a new start, which
     * savedTitleComesBackAfterARestart uses as a restart.
     */
    private static AnallLauncher startLauncher() {
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /**
     * Texts of the type-0 tiles, in workspace order.
     */
    private static List<String> titles(AnallLauncher launcher) {
        List<String> titles = new ArrayList<String>();
        for (CellView tile : launcher.workspace.getCellsByType(0))
            titles.add(tile.getText().toString());
        return titles;
    }

    /**
     * A title that is not present gives index -1, and then get throws.
     */
    private static CellView tile(AnallLauncher launcher, String title) {
        return launcher.workspace.getCellsByType(0).get(titles(launcher).indexOf(title));
    }

    @Test
    public void tappingATileStartsItsApp() {
        AnallLauncher launcher = startLauncher();
        // Two installed apps give exactly two type-0 tiles.
        assertEquals(2, titles(launcher).size());

        tile(launcher, "Maps").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MAPS, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void firstStartPutsTheAppsThenOneTileOfEachOtherKind() {
        // Child 0 of the workspace is the first grid. On a first start it holds the app tiles in
        // name order, then one tile of each other type, as listed with their type numbers. The
        // tile at index 6, Phone of type 1, dials.
        ViewGroup grid = (ViewGroup) startLauncher().workspace.getChildAt(0);
        List<String> tiles = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++)
            tiles.add(((CellView) grid.getChildAt(i)).info.type + " " + ((CellView) grid.getChildAt(i)).getText());
        assertEquals("[0 Mail, 0 Maps, 229504 Search, 2 Folder, 4 Pictures, 3 People, 1 Phone]", tiles.toString());
        assertEquals(Intent.ACTION_DIAL, ((CellView) grid.getChildAt(6)).info.launchIntent.getAction());
    }

    @Test
    public void savedTitleComesBackAfterARestart() {
        startLauncher();
        // A title saved to the store replaces the old one on the next start. The count stays at
        // two, so the stored cell is reused and not added again.
        CellStore store = AnallApp.getInstance().getCellStore();
        CellInfo cell = store.findCell(0);
        String old = cell.title;
        cell.title = "Post";
        store.saveCell(cell);

        List<String> titles = titles(startLauncher());

        assertEquals(2, titles.size());
        assertEquals(-1, titles.indexOf(old));
        assertEquals(true, titles.contains("Post"));
    }

    @Test
    public void tappingATileOfARemovedAppReportsIt() {
        AnallLauncher launcher = startLauncher();
        // The package goes away after the tiles exist, so the Mail tile is still there to tap. Its
        // start fails, nothing is recorded as started, and the toast names the label.
        shadowOf(launcher.getPackageManager()).removePackage("com.example.mail");

        tile(launcher, "Mail").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(launcher.getString(R.string.launch_failed, "Mail"), ShadowToast.getTextOfLatestToast());
    }
}
