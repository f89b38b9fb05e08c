/*
 * Exercises the theme centre as the launcher opens it: saving the desktop as themes, listing them,
 * showing and applying a theme, and deleting one. startLauncher installs two launchable apps,
 * empties the theme folder and starts AnallLauncher. openCentre presses the menu key, picks the
 * themes entry and builds ThemeMainAct from the intent the launcher started, keeping it in centre.
 * save, themeNames and openDetail then work on centre's first page, the local grid. clearFlags
 * resets static flags that applying a theme can set, so they do not carry over into the next test.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.FolderCell;
import com.briravia.wp8launcher.db.CellStore;
import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.model.ThemeDetail;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.view.CellView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The theme centre as the launcher menu opens it: saving the desktop as a theme, the local list,
 * a theme's detail, applying and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeMainActTest {
    /**
     * Replaced in the apply test, where the launcher is rebuilt to show the changed desktop.
     */
    ActivityController<AnallLauncher> launcher;
    /**
     * Null until openCentre runs. themeNames, save and openDetail all read from it, so they need
     * openCentre first.
     */
    ActivityController<ThemeMainAct> centre;

    @Before
    public void startLauncher() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Each app gets a main/launcher filter, so both appear in the launcher's app list. The
        // apply test puts both into a folder and expects 2 apps back.
        for (String app : new String[] { "Mail", "Maps" }) {
            ComponentName component = new ComponentName("com.example." + app, "com.example." + app + ".Act");
            pm.addActivityIfNotPresent(component).nonLocalizedLabel = app;
            pm.addIntentFilterForActivity(component, filter);
        }
        // The theme folder outlives a test's app; each test starts without themes.
        File[] themes = new File(ThemeDatabase.getThemeDir()).listFiles();
        // listFiles returns null when the folder does not exist yet, which the loop guard covers.
        for (int i = 0; themes != null && i < themes.length; i++)
            themes[i].delete();
        launcher = Robolectric.buildActivity(AnallLauncher.class).setup();
        // Lets the launcher finish its posted loading before tests read its tiles.
        idle();
    }

    @After
    public void clearFlags() {
        NoSearchAct.finishRequested = false;
        AnallLauncher.themeChanging = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search returning the first TextView, Buttons included, whose text equals text,
     * or null if there is none.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Idles after the click so that the work the dialog button posts has run before the caller
     * asserts.
     */
    static void clickDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    ThemeMainAct openCentre() {
        // The menu key, with a null event, opens the launcher's menu dialog, whose themes entry
        // starts the centre.
        launcher.get().onKeyDown(KeyEvent.KEYCODE_MENU, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_themes).performClick();
        Intent started = shadowOf(launcher.get()).getNextStartedActivity();
        // The launcher is paused and stopped as when the centre covers it. The apply test later
        // restarts it.
        launcher.pause().stop();
        centre = Robolectric.buildActivity(ThemeMainAct.class, started).setup();
        idle();
        return centre.get();
    }

    List<String> themeNames() {
        GridView grid = ThemeOnlineListActTest.find(centre.get().pages.get(0), GridView.class);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            names.add(((LocalTheme) grid.getAdapter().getItem(i)).name);
        return names;
    }

    void save(String name) throws InterruptedException {
        // Saving completes asynchronously, so the count before the save is kept and waitFor waits
        // until the list grows past it.
        int before = themeNames().size();
        withText(centre.get().pages.get(0), centre.get().getString(R.string.theme_save)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_input)).setText(name);
        clickDialog(R.id.dialog_ok);
        ThemeOnlineDetailActTest.waitFor(() -> themeNames().size() > before);
    }

    ThemeDetailAct openDetail(int position) {
        GridView grid = ThemeOnlineListActTest.find(centre.get().pages.get(0), GridView.class);
        // getView builds a fresh cell for the position, so no layout pass of the grid is needed
        // before clicking.
        View cell = grid.getAdapter().getView(position, null, grid);
        cell.performClick();
        // Pausing the centre mirrors it going behind the detail. The delete test later resumes it
        // to reload the list.
        centre.pause();
        return Robolectric.buildActivity(ThemeDetailAct.class, shadowOf(centre.get()).getNextStartedActivity()).setup().get();
    }

    static String tileTitle(AnallLauncher launcher, int i) {
        return launcher.workspace.getCellsByType(0).get(i).getText().toString();
    }

    /**
     * A 4x4 PNG of one colour, used as wallpaper and preview bytes. Different colours give
     * different bytes, so a restored file can be compared byte for byte.
     */
    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void centreOpensFromTheMenuAndTheSettingsWithFourTabs() {
        ThemeMainAct act = openCentre();
        assertEquals(act.getString(R.string.theme_title), act.titleView.getText().toString());
        String[] tabs = { "Local", "Top", "New", "More" };
        for (int i = 0; i < tabs.length; i++)
            assertEquals(tabs[i], ((TextView) act.tabLayout.getChildAt(i)).getText().toString());

        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        settings.findViewById(R.id.theme_center).performClick();
        // The settings screen's theme_center entry starts the same ThemeMainAct.
        assertEquals(ThemeMainAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedThemesAreListedATakenNameGetsASuffixAnEmptyOneSavesNothing() throws Exception {
        openCentre();
        save("Blue");
        assertEquals(centre.get().getString(R.string.theme_save_succeed), ShadowToast.getTextOfLatestToast());
        // A second save under a taken name keeps the first "Blue" and lists the new one as Blue_
        // followed by fourteen digits.
        save("Blue");
        List<String> names = themeNames();
        assertEquals(2, names.size());
        assertEquals("Blue", names.get(0));
        assertTrue(names.get(1), names.get(1).matches("Blue_\\d{14}"));
        // each theme shows the launcher as it was saved
        GridView grid = ThemeOnlineListActTest.find(centre.get().pages.get(0), GridView.class);
        // Each listed theme carries a screenshot of the launcher taken when it was saved.
        assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_screen_shot)).getDrawable());

        // Confirming with the input left empty saves nothing. With nothing to wait for, the test
        // sleeps briefly and idles, then checks both the list and the folder.
        withText(centre.get().pages.get(0), centre.get().getString(R.string.theme_save)).performClick();
        clickDialog(R.id.dialog_ok);
        Thread.sleep(200);
        idle();
        assertEquals(2, themeNames().size());
        assertEquals(2, new File(ThemeDatabase.getThemeDir()).list().length);
    }

    @Test
    public void aThemeFileCutShortIsNotListed() throws Exception {
        openCentre();
        save("Whole");
        save("Cut");
        // Cutting one byte off the end makes Cut unreadable as a theme, so loadThemes skips it and
        // only Whole is returned.
        try (RandomAccessFile file = new RandomAccessFile(ThemeDatabase.getThemePath("Cut"), "rw")) {
            file.setLength(file.length() - 1);
        }
        assertEquals(1, new ThemeDatabase().loadThemes(centre.get()).size());
    }

    @Test
    public void applyingAThemeBringsBackItsSettingsTilesAndWallpaper() throws Exception {
        // The state First captures: the background mode from settings, the deskbg file holding
        // blue, the first tile's title, and a folder holding both installed apps.
        AppSettings settings = new AppSettings(launcher.get());
        File paper = new File(launcher.get().getFilesDir(), "deskbg");
        byte[] blue = png(Color.BLUE);
        Files.write(paper.toPath(), blue);
        String title = tileTitle(launcher.get(), 0);
        CellStore store = AnallApp.getInstance().getCellStore();
        FolderCell folder = (FolderCell) CellFactory.getInstance().create(CellFactory.TYPE_FOLDER);
        folder.apps.addAll(AnallApp.getInstance().getModel().getAllApps().items);
        store.saveCell(folder);
        openCentre();
        save("First");

        // the desktop changes: a dark background, a tile renamed, a folder emptied, another wallpaper
        settings.setBackgroundMode(1);
        folder.apps.clear();
        store.saveCell(folder);
        CellInfo cell = store.loadCells().get(0);
        cell.title = "Post";
        store.saveCell(cell);
        Files.write(paper.toPath(), png(Color.RED));
        // A fresh launcher confirms the renamed tile is really stored before the theme is applied.
        launcher = Robolectric.buildActivity(AnallLauncher.class).setup();
        assertEquals("Post", tileTitle(launcher.get(), 0));
        launcher.pause().stop();

        ThemeDetailAct detail = openDetail(0);
        assertEquals("First", detail.titleView.getText().toString());
        View picture = detail.pages.get(0).findViewById(R.id.item_image);
        assertNotNull(((ImageView) picture).getDrawable());
        // Clicking the preview starts the full-screen shot view, which shows the same picture.
        picture.performClick();
        Intent shot = shadowOf(detail).getNextStartedActivity();
        ThemeShotDetailAct full = Robolectric.buildActivity(ThemeShotDetailAct.class, shot).setup().get();
        assertNotNull(((ImageView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0)).getDrawable());
        // Tab 3 is the info page, showing the file size in KB and, for a saved theme, the btn1
        // load button.
        detail.tabLayout.getChildAt(3).performClick();
        String size = ((TextView) detail.pages.get(3).findViewById(R.id.size)).getText().toString();
        assertTrue(size, size.matches("Size: [\\d.]+ KB"));
        // a saved theme's detail page offers to load it again
        assertEquals(View.VISIBLE, detail.pages.get(3).findViewById(R.id.btn1).getVisibility());

        // apply, keeping the changed desktop as a theme of its own first
        detail.menuBar.getChildAt(0).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option)).setChecked(true);
        clickDialog(R.id.dialog_ok);
        ThemeOnlineDetailActTest.waitFor(detail::isFinishing);
        // The stopped launcher is restarted and resumed so that it picks up the applied theme.
        launcher.restart().resume();
        idle();

        assertEquals(0, settings.getBackgroundMode());
        assertEquals(title, tileTitle(launcher.get(), 0));
        CellInfo kept = null;
        // Finds the folder by id among the stored cells. If it were missing, kept would stay null
        // and the next line would throw.
        for (CellInfo each : store.loadCells())
            kept = each.id == folder.id ? each : kept;
        assertEquals(2, ((FolderCell) kept).apps.size());
        // The wallpaper comes back: deskbg holds the blue bytes again, and a system wallpaper
        // bitmap has been set.
        assertArrayEquals(blue, Files.readAllBytes(paper.toPath()));
        assertNotNull(shadowOf(WallpaperManager.getInstance(launcher.get())).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // the changed desktop was saved before, under a new name
        assertEquals(2, new ThemeDatabase().loadThemes(launcher.get()).size());
        // Applying from the detail leaves NoSearchAct.finishRequested unset.
        assertFalse(NoSearchAct.finishRequested);
    }

    @Test
    public void deletingAThemeAsksFirstAndLeavesTheOther() throws Exception {
        openCentre();
        save("Old");
        save("New");
        ThemeDetailAct detail = openDetail(0);
        // The delete entry is the last button of the menu bar.
        View delete = detail.menuBar.getChildAt(detail.menuBar.getChildCount() - 1);
        delete.performClick();
        clickDialog(R.id.dialog_cancel);
        assertFalse(detail.isFinishing());
        assertEquals(2, new ThemeDatabase().loadThemes(detail).size());

        delete.performClick();
        clickDialog(R.id.dialog_ok);
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.delete_succeed), ShadowToast.getTextOfLatestToast());
        // Resuming the centre reloads the local list, which no longer holds the deleted Old.
        centre.resume();
        idle();
        List<String> names = themeNames();
        assertEquals(1, names.size());
        assertEquals("New", names.get(0));
    }

    @Test
    public void detailV2ShowsTheDetailItIsGivenAndClosesWithoutOne() {
        // JUnit creates a new instance for each test, so centre is null here and openCentre runs.
        // The expression also covers a centre that is already open.
        Activity context = centre == null ? openCentre() : centre.get();
        ThemeDetailActivityV2.start(context, new ThemeDetail("Night"));
        Intent started = shadowOf(context).getNextStartedActivity();
        ThemeDetailActivityV2 act = Robolectric.buildActivity(ThemeDetailActivityV2.class, started).setup().get();
        assertEquals("Night", act.titleView.getText().toString());
        assertEquals(2, act.tabLayout.getChildCount());
        assertEquals("Night", ((TextView) act.pages.get(0)).getText().toString());

        // A null detail starts nothing, and the screen started without a detail finishes itself at
        // once.
        ThemeDetailActivityV2.start(context, null);
        assertNull(shadowOf(context).getNextStartedActivity());
        assertTrue(Robolectric.buildActivity(ThemeDetailActivityV2.class).setup().get().isFinishing());
    }
}
