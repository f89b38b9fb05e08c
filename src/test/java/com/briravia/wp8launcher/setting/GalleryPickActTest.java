/*
 * Checks the photo tile's gallery screen, started on mounted external storage. Pictures come into
 * the gallery from the system picker's result or from the image browser's result, and are then
 * counted in the grid adapter and in the files of the image cache directory. The grid always holds
 * one more entry than the gallery has pictures. A long-press confirmation removes a picture. The
 * delete button either clears the gallery or brings back the default images, depending on what is
 * in it.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.image.ImageBrower;
import com.briravia.wp8launcher.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The photo tile's gallery, started with no extras as the tile editor starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryPickActTest {
    /**
     * Holds the source PNGs, so each test starts with fresh files that are removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    GalleryPickAct act;

    @Before
    public void start() {
        // Storage must be mounted before the activity is built, because the gallery screen uses
        // external storage from its creation onward.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        act = Robolectric.buildActivity(GalleryPickAct.class).setup().get();
    }

    /**
     * Writes a 40×30 PNG filled with one colour, which is enough for a thumbnail to decode.
     */
    File picture(String name, int color) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Counts the entries of the cache directory, which is where added pictures are stored.
     */
    int galleryFiles() {
        return new File(ImageUtils.getInstance().getCachePath(act)).list().length;
    }

    @Test
    public void twoPicturesAddedOneDeletedOneRemains() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Each press of the add button starts an ACTION_PICK intent. The test answers it with
            // RESULT_OK and a file URI, the way the system picker would.
            act.findViewById(R.id.btn_add).performClick();
            Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("p" + i + ".png", 0xff00ff00))));
        }
        GridView grid = (GridView) act.findViewById(R.id.gallery_grid);
        // Two pictures give three grid entries: one per picture plus one extra entry.
        assertEquals(3, grid.getAdapter().getCount());

        // The first cell's thumbnail is decoded on the gallery's own thread.
        ImageView cell = (ImageView) act.galleryAdapter.getView(0, null, grid);
        // The idles run in this order: the main clock moves forward, the load thread's queue runs
        // the decode, and the main looper takes the result. If any step is left out, the drawable
        // is still null at the assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(act.loadHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(cell.getDrawable());

        // A long press on the first cell, confirmed with OK, deletes that picture. The grid goes
        // from 3 entries to 2 and the cache from 2 files to 1.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(1, galleryFiles());
    }

    @Test
    public void clearEmptiesTheGalleryAndRecoverBringsTheDefaultsBack() throws Exception {
        // From an empty gallery, the first confirmation fills the cache with exactly the default
        // images.
        act.findViewById(R.id.btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(ImageUtils.getDefaultImages().length, galleryFiles());

        // With pictures present, the same button and confirmation empty the cache completely.
        act.findViewById(R.id.btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(0, galleryFiles());
        // An empty gallery still has one grid entry, the extra one.
        assertEquals(1, act.galleryAdapter.getCount());
    }

    @Test
    public void picturesChosenInTheBrowserAreAdded() throws Exception {
        act.findViewById(R.id.btn_select).performClick();
        Intent browse = shadowOf(act).getNextStartedActivityForResult().intent;
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // One picture and one non-image file, so the count below shows that the browser only lists
        // pictures.
        new File(dcim, "a.png").createNewFile();
        new File(dcim, "notes.txt").createNewFile();
        ImageBrower browser = Robolectric.buildActivity(ImageBrower.class, browse).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        assertEquals(1, list.getCount());
        // The browser's second root child is the button that returns the checked files.
        list.setItemChecked(0, true);
        root.getChildAt(1).performClick();
        shadowOf(act).receiveResult(browse, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        // One picture from the browser gives two entries: the picture and the extra one.
        assertEquals(2, act.galleryAdapter.getCount());
    }
}
