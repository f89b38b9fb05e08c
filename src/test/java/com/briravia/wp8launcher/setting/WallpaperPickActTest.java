/*
 * Checks the wallpaper screen under Robolectric with native graphics, so bitmaps are really
 * decoded, cropped and written, and their sizes can be asserted. Screens are chained by hand.
 * click returns the startActivityForResult a tap made, start or crop builds the next activity from
 * that intent, and receiveResult hands the answer back to the caller's onActivityResult. The
 * lock-screen config is written directly to set up a choice and read to check it.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.crop.CropImage;
import com.briravia.wp8launcher.setting.model.PaperItem;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallpaper screen, its ways in, and the papers of the app and the phone applied and cropped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPickActTest {
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass overwrites any component the intent carries, so the target is always screen.
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static IntentForResult click(Activity act, View view) {
        // getNextStartedActivityForResult removes what it returns and gives null when the tap
        // started nothing for a result.
        view.performClick();
        return shadowOf(act).getNextStartedActivityForResult();
    }

    // Runs the crop screen on what it was started with, saves, and hands its answer back.
    static void crop(Activity caller, IntentForResult started) {
        // The crop screen gets the caller's intent, extras included, as if the caller had really
        // started it.
        CropImage crop = Robolectric.buildActivity(CropImage.class, started.intent).setup().get();
        crop.findViewById(R.id.crop_save).performClick();
        // receiveResult looks up the request code the caller used for started.intent and calls the
        // caller's onActivityResult with it. started must therefore be the very intent click
        // returned, or the lookup fails.
        shadowOf(caller).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    static Bitmap wallpaper() {
        // The bitmap the app last set as the system wallpaper, as Robolectric's WallpaperManager
        // keeps it.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void launcherMenuAndThemeSettingsOpenIt() {
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        // The menu key opens a dialog, which is then read back as the latest one shown.
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_wallpaper).performClick();
        assertEquals(WallpaperPickAct.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        SettingAct settings = start(SettingAct.class, new Intent());
        settings.findViewById(R.id.wallpaper_setting).performClick();
        assertEquals(WallpaperPickAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cellsShowTheWallpapersAndOpenTheirPickersAndTheLiveChooser() {
        WallpaperPickAct act = start(WallpaperPickAct.class, new Intent());
        assertNotNull(((ImageView) act.findViewById(R.id.desk_wallpaper_iv)).getDrawable());
        assertEquals(View.VISIBLE, act.findViewById(R.id.desk_wallpaper_selected_tv).getVisibility());
        // The desk cell opens the picker with papertype 1, for request code 128.
        IntentForResult desk = click(act, act.findViewById(R.id.desk_wallpaper_linear));
        assertEquals(1, desk.intent.getIntExtra("papertype", 0));
        assertEquals(128, desk.requestCode);
        // The picker, once closed, leaves the cells' pictures to this screen.
        Robolectric.buildActivity(LockScreenPaperPickAct.class, desk.intent).setup().pause().stop().destroy();
        assertFalse(((BitmapDrawable) ((ImageView) act.findViewById(R.id.desk_wallpaper_iv)).getDrawable()).getBitmap().isRecycled());
        // Back from it, the desk cell shows the desk paper chosen there.
        Object shown = ((ImageView) act.findViewById(R.id.desk_wallpaper_iv)).getDrawable();
        // The desk paper is stored before the result arrives, so the refresh the result starts has
        // a new paper to show. The check below compares drawable objects, not pixels.
        new LockScreenConfig(act).setDeskPaper("wallpaper/default.jpg");
        shadowOf(act).receiveResult(desk.intent, Activity.RESULT_OK, null);
        assertTrue(shown != ((ImageView) act.findViewById(R.id.desk_wallpaper_iv)).getDrawable());
        // The lock cell opens the same picker, but without papertype.
        IntentForResult lock = click(act, act.findViewById(R.id.lockscreen_wallpaper_linear));
        assertEquals(LockScreenPaperPickAct.class.getName(), lock.intent.getComponent().getClassName());
        assertTrue(!lock.intent.hasExtra("papertype"));
        IntentForResult live = click(act, act.findViewById(R.id.dyn_wallpaper_linear));
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, live.intent.getAction());
        assertEquals(118, live.requestCode);

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing handles. No live wallpaper chooser is installed, so the tap ends in the screen's
        // not-supported toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        act.findViewById(R.id.dyn_wallpaper_linear).performClick();
        assertEquals(act.getString(R.string.theme_not_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deskPaperOfTheAppIsAppliedAndCroppedIntoTheWallpaper() {
        LockScreenPaperPickAct pick = start(LockScreenPaperPickAct.class, new Intent().putExtra("papertype", 1));
        // The first page's first child is its grid of papers.
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) pick.pages.get(0)).getChildAt(0);
        // A fresh cell for row 0 is clicked; its own listener starts the detail screen for a
        // result.
        IntentForResult open = click(pick, ((ListAdapter) grid.getAdapter()).getView(0, null, grid));
        LockScreenPaperDetailAct detail = start(LockScreenPaperDetailAct.class, open.intent);
        // Selecting writes files/deskbg, sets a 72-pixel-wide wallpaper and stores the asset's
        // path as the desk paper.
        detail.selectText.performClick();
        assertTrue(new File(detail.getFilesDir(), "deskbg").exists());
        assertEquals(72, wallpaper().getWidth());
        assertEquals("wallpaper/default.jpg", new LockScreenConfig(detail).getDeskPaperPath());

        // The crop keeps twice the screen's width to its height (640:470): 72 x 52 of 72 x 64.
        crop(detail, click(detail, detail.cutText));
        // Traced: 72 * 470 / 640 = 52.875, kept as 52, so the height is cut off rather than
        // rounded, which would give 53.
        assertEquals(52, wallpaper().getHeight());
        assertEquals(detail.getString(R.string.selected_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phonePictureIsCroppedIntoTheLockBackground() throws Exception {
        // The controller is kept so the screen can be paused and resumed once the crop is done.
        ActivityController<LockScreenPaperPickAct> controller = Robolectric.buildActivity(LockScreenPaperPickAct.class).setup();
        LockScreenPaperPickAct pick = controller.get();
        // The first menu bar button asks for a picture from the phone, with request code 24.
        IntentForResult phone = click(pick, pick.menuBar.getChildAt(0));
        assertEquals(24, phone.requestCode);
        File picture = new File(pick.getCacheDir(), "photo.png");
        // try-with-resources closes the stream, so the PNG is complete before the screen reads it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture's file URI is handed back; the screen then starts the crop for a result,
        // which the next line takes.
        shadowOf(pick).receiveResult(phone.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop(pick, shadowOf(pick).getNextStartedActivityForResult());
        // Pausing and resuming makes the screen reload its list and selection after the crop.
        controller.pause().resume();

        // The screen's proportions, 320:470: 20 x 30 of 40 x 30.
        File lockbg = new File(pick.getFilesDir(), "lockbg");
        Bitmap background = BitmapFactory.decodeFile(lockbg.getPath());
        // The 40 x 30 picture is wider than 320:470, so its full height of 30 stays. The width
        // becomes 30 * 320 / 470 = 20.4, cut to 20.
        assertEquals(20, background.getWidth());
        assertEquals(30, background.getHeight());
        assertEquals(lockbg.getPath(), new LockScreenConfig(pick).getLockPaperPath());
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) pick.pages.get(0)).getChildAt(0);
        // The cropped background comes before the app's own papers.
        assertEquals(lockbg.getPath(), ((PaperItem) grid.getAdapter().getItem(0)).getKey());
        // A fresh cell for row 0, whose selected marker shows that it is the chosen paper.
        View cell = ((ListAdapter) grid.getAdapter()).getView(0, null, grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.item_selected).getVisibility());
    }
}
