/*
 * Checks tile editing end to end: cells are stored first, the launcher shows them, and a long
 * press makes the launcher start EditCellAct for a result. Each editor row starts a picker that is
 * built from the started intent, and results are handed back with receiveResult, first from the
 * picker to the editor and then from the editor to the launcher. The launcher and the last request
 * are kept in fields, so startLauncher must run before edit, and close answers the request of the
 * last edit. Results are read both from the model's stored cells and from the tiles, often after a
 * fresh launcher has been started.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.AppCell;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.ContactsCell;
import com.briravia.wp8launcher.cell.ShortcutCell;
import com.briravia.wp8launcher.view.CellView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Tiles edited as a user does: a long press on the launcher's tile opens its editor, the editor's
 * rows start the real pickers, and the editor's answer goes back to the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCellActTest {
    /**
     * Installed with a launcher filter in installApps; the app-bound tile's label and launch
     * target are checked against it.
     */
    private static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.MapsAct");
    /**
     * The colours also serve as view ids: a colour picker's swatch is clicked by findViewById with
     * the colour value.
     */
    private static final int LIME = 0xFFA4C400;
    private static final int RED = 0xFFE51400;
    /**
     * Replaced by every startLauncher, so tiles found earlier belong to the old launcher.
     */
    private AnallLauncher launcher;
    /**
     * Set by edit and read by close, so the editor's answer goes to the request that started it.
     */
    private IntentForResult request;

    @Before
    public void installApps() {
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(MAPS).nonLocalizedLabel = "Maps";
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(MAPS, main);
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.AlarmsAct");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(clock).nonLocalizedLabel = "Alarms";
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clock, new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS));
    }

    /**
     * Cells are saved before the launcher starts, because a launcher started earlier does not show
     * them.
     */
    private static CellInfo store(int type, String title) {
        CellInfo cell = CellFactory.getInstance().create(type);
        cell.title = title;
        AnallApp.getInstance().getCellStore().saveCell(cell);
        return cell;
    }

    /**
     * Starts a new launcher and returns the cell's tile, or null when the launcher shows no tile
     * for it, which the removal test relies on.
     */
    private CellView startLauncher(CellInfo cell) {
        launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher.workspace.findCell(cell.id);
    }

    // A long press on the tile, then the editor the launcher asked for.
    private EditCellAct edit(CellInfo cell) {
        // The long press must be consumed, or no editor request is made.
        assertTrue(launcher.workspace.findCell(cell.id).performLongClick());
        request = shadowOf(launcher).getNextStartedActivityForResult();
        return Robolectric.buildActivity(EditCellAct.class, request.intent).setup().get();
    }

    // Clicks the editor's view; the picker it starts, running.
    @SuppressWarnings("unchecked")
    private static Activity open(EditCellAct editor, int id) throws Exception {
        editor.findViewById(id).performClick();
        Intent started = shadowOf(editor).peekNextStartedActivityForResult().intent;
        Class<? extends Activity> picker = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(picker, started).setup().get();
    }

    // The picker's answer, handed to the editor as Android hands it.
    private static void answer(EditCellAct editor, Activity picker) {
        // Takes the request that open peeked at, keeping the editor's queue of requests in step
        // with the pickers.
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Opens the colour picker of the given row and clicks the swatch whose id is the colour.
     */
    private static void pickColour(EditCellAct editor, int row, int colour) throws Exception {
        Activity picker = open(editor, row);
        picker.findViewById(colour).performClick();
        answer(editor, picker);
    }

    // The editor's answer after a click on the button (0 for none), handed to the launcher.
    private void close(EditCellAct editor, int button) {
        // Button 0 is for flows where the editor has already finished itself, such as a confirmed
        // removal.
        if (button != 0)
            editor.findViewById(button).performClick();
        assertTrue(editor.isFinishing());
        shadowOf(launcher).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * Assumes the tile's background is a ColorDrawable; any other drawable fails the cast.
     */
    private static int background(CellView tile) {
        return ((ColorDrawable) tile.getBackground()).getColor();
    }

    @Test
    public void eachKindOfTileKeepsItsColourAndTitleStyle() throws Exception {
        CellInfo[] cells = { store(CellFactory.TYPE_APP, "Mail"), store(CellFactory.TYPE_SHORTCUT, "Call"),
                store(CellFactory.TYPE_DIY_WIDGET, "Weather"), store(CellFactory.TYPE_PICTURE, "Photos") };
        // One launcher serves all four edits; the argument only selects the tile that is returned.
        startLauncher(cells[0]);
        for (CellInfo cell : cells) {
            EditCellAct editor = edit(cell);
            pickColour(editor, R.id.tile_bg_color, LIME);
            // Types up to TYPE_SHORTCUT take a plain text colour row; the others edit title and
            // colour in TextStylePickAct.
            if (cell.type <= CellFactory.TYPE_SHORTCUT) {
                pickColour(editor, R.id.act_edit_cell_choose_textcolor_layout, RED);
            } else {
                TextStylePickAct style = (TextStylePickAct) open(editor, R.id.tile_text_style);
                // The title colour is off until the second choice of the second row is made.
                assertFalse(style.titleColorView.isEnabled());
                ((RadioGroup) row(style, 1)).getChildAt(1).performClick();
                assertTrue(style.titleColorView.isEnabled());
                style.titleColorView.performClick();
                IntentForResult colour = shadowOf(style).getNextStartedActivityForResult();
                Activity picker = Robolectric.buildActivity(ColorPickerAct.class, colour.intent).setup().get();
                picker.findViewById(RED).performClick();
                // The colour picker answers the style picker directly, which then carries the
                // colour in its own result.
                shadowOf(style).receiveResult(colour.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
                ((EditText) row(style, 0)).setText(cell.title + "!");
                // The fifth row is clicked before the style picker's result is handed back.
                row(style, 4).performClick();
                answer(editor, style);
            }
            close(editor, R.id.confirm_btn_text);
        }

        // A fresh launcher makes the tiles show what was stored, not what the old views held.
        startLauncher(cells[0]);
        for (CellInfo cell : cells) {
            CellView tile = launcher.workspace.findCell(cell.id);
            assertEquals(LIME, background(tile));
            assertEquals(RED, tile.getCurrentTextColor());
            // Only the style picker changes the title, so types up to TYPE_SHORTCUT keep theirs.
            assertEquals(cell.type <= CellFactory.TYPE_SHORTCUT ? cell.title : cell.title + "!", tile.getText().toString());
        }
    }

    // The row of a picker page: a list in a scroller or the page itself.
    private static View row(ViewPageAct picker, int index) {
        View page = picker.pages.get(0);
        return ((ViewGroup) (page instanceof ScrollView ? ((ViewGroup) page).getChildAt(0) : page)).getChildAt(index);
    }

    @Test
    public void iconAndBoundAppOfAnAppTileAndTheSizeOfAPictureTileStay() throws Exception {
        CellInfo mail = store(CellFactory.TYPE_APP, "Mail");
        CellInfo photos = store(CellFactory.TYPE_PICTURE, "Photos");
        startLauncher(mail);
        EditCellAct editor = edit(mail);
        IconPickAct icons = (IconPickAct) open(editor, R.id.select_icon);
        ((GridView) icons.pages.get(0)).performItemClick(null, 0, 0);
        answer(editor, icons);
        AppPickAct apps = (AppPickAct) open(editor, R.id.binding_app);
        assertEquals(editor.getString(R.string.binding_app_title), apps.titleView.getText().toString());
        // The last entry of the app list is Maps here, as the label and launch target checked
        // below show.
        row(apps, apps.apps.size() - 1).performClick();
        answer(editor, apps);
        close(editor, R.id.confirm_btn_text);

        editor = edit(photos);
        SizePickAct sizes = (SizePickAct) open(editor, R.id.tile_size);
        // Square sizes first, the wide one last.
        assertEquals(11, row(sizes, 0).getTag());
        assertEquals(22, row(sizes, 1).getTag());
        row(sizes, 2).performClick();
        answer(editor, sizes);
        close(editor, R.id.confirm_btn_text);

        // A fresh launcher again proves that icon, binding and size were stored.
        CellView tile = startLauncher(mail);
        assertEquals("Maps", tile.getText().toString());
        // Index 1 is the top compound drawable, where the picked icon sits.
        assertNotNull(tile.getCompoundDrawables()[1]);
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MAPS, shadowOf(launcher).getNextStartedActivity().getComponent());
        CellView wide = launcher.workspace.findCell(photos.id);
        // The wide tile has the app tile's height and more than twice its width.
        assertEquals(tile.getLayoutParams().height, wide.getLayoutParams().height);
        assertTrue(wide.getLayoutParams().width > 2 * tile.getLayoutParams().width);
        // Four columns wide and two rows tall, it takes a row of its own; every tile stays inside the screen.
        ViewGroup grid = (ViewGroup) wide.getParent();
        assertTrue(wide.getTop() >= tile.getBottom() && wide.getHeight() == tile.getHeight());
        for (int i = 0; i < grid.getChildCount(); i++)
            assertTrue(grid.getChildAt(i).getRight() <= grid.getWidth());
    }

    @Test
    public void cancelChangesNothingAndRemovingAsksFirst() throws Exception {
        CellInfo call = store(CellFactory.TYPE_SHORTCUT, "Call");
        CellInfo photos = store(CellFactory.TYPE_PICTURE, "Photos");
        startLauncher(call);
        EditCellAct editor = edit(call);
        pickColour(editor, R.id.tile_bg_color, LIME);
        // With Cancel the launcher receives RESULT_CANCELED, so the colour picked before it never
        // reaches the tile.
        close(editor, R.id.cancel_btn_text);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertFalse(background(launcher.workspace.findCell(call.id)) == LIME);

        // Declining the confirmation keeps the tile; the removal itself is behind a toggle.
        editor = edit(photos);
        View panel = editor.findViewById(R.id.tile_remove);
        // The removal panel is hidden until the toggle is clicked.
        assertFalse(panel.isShown());
        editor.findViewById(R.id.tile_delete_toggle).performClick();
        panel.performClick();
        // Declining the dialog leaves the editor open and the tile in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertFalse(editor.isFinishing());
        panel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // Confirming finishes the editor on its own, so no button is clicked before its answer is
        // handed on.
        close(editor, 0);
        editor = edit(call);
        // performClick reaches the panel even while it is hidden, so this removal needs no toggle.
        editor.findViewById(R.id.tile_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        close(editor, 0);
        // The tile leaves the running launcher as soon as the answer arrives.
        assertNull(launcher.workspace.findCell(call.id));
        // Neither tile is back after a restart, so both removals were stored.
        assertNull(startLauncher(photos));
        assertNull(launcher.workspace.findCell(call.id));

        // An editor started without leave to remove keeps the removal hidden.
        Intent intent = new Intent();
        // The intent holds only the cell written by writeToIntent, without anything the launcher's
        // request adds.
        store(CellFactory.TYPE_CONTACTS, "Friends").writeToIntent(intent);
        editor = Robolectric.buildActivity(EditCellAct.class, intent).setup().get();
        editor.findViewById(R.id.tile_delete_toggle).performClick();
        assertFalse(editor.findViewById(R.id.tile_remove).isShown());
    }

    @Test
    public void editsSurviveARestartOfTheEditor() throws Exception {
        CellInfo mail = store(CellFactory.TYPE_APP, "Mail");
        startLauncher(mail);
        // The first editor is dropped unused; the second is built from the same request intent,
        // which close still answers.
        edit(mail).finish();
        ActivityController<EditCellAct> controller = Robolectric.buildActivity(EditCellAct.class, request.intent).setup();
        pickColour(controller.get(), R.id.tile_bg_color, LIME);
        // The colour is picked before the recreate, so it must survive through the editor's saved
        // state.
        controller.recreate();
        close(controller.get(), R.id.confirm_btn_text);
        assertEquals(LIME, background(launcher.workspace.findCell(mail.id)));

        // With no cell there is nothing to edit.
        assertTrue(Robolectric.buildActivity(EditCellAct.class, new Intent()).create().get().isFinishing());
    }

    // What a tap on the cell's tile starts.
    private Intent tap(CellInfo cell) {
        launcher.workspace.findCell(cell.id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * Reads the cell back from the model by id, or null when the model no longer has it.
     */
    private static CellInfo stored(CellInfo cell) {
        for (CellInfo each : AnallApp.getInstance().getModel().getCells())
            if (each.id == cell.id)
                return each;
        return null;
    }

    @Test
    public void appTileRowsLandInTheCell() throws Exception {
        AppCell mail = (AppCell) store(CellFactory.TYPE_APP, "Mail");
        // Binding the tile to Maps and naming a widget gives the app's icon and the widget edit
        // row something to use.
        mail.launchIntent = new Intent(Intent.ACTION_MAIN).setComponent(MAPS);
        mail.widgetName = "clock";
        AnallApp.getInstance().getCellStore().saveCell(mail);
        startLauncher(mail);
        EditCellAct editor = edit(mail);
        // The second picture starts from the bound app's icon; a background colour is the tile's.
        IconPickAct icons = (IconPickAct) open(editor, R.id.tile_second_pic);
        // The first page of this picker holds seven items; the pick is the second item of the
        // second page.
        assertEquals(7, ((GridView) icons.pages.get(0)).getCount());
        ((GridView) icons.pages.get(1)).performItemClick(null, 1, 1);
        answer(editor, icons);
        SettingSearchItemsAct privacy = (SettingSearchItemsAct) open(editor, R.id.tile_privacy_mode);
        privacy.findViewById(R.id.btn_mode_seekbutton).performClick();
        // Clicking the seek button does not end the picker, so it is finished by hand before its
        // result is handed back.
        privacy.finish();
        answer(editor, privacy);
        ClockPickAct clocks = (ClockPickAct) open(editor, R.id.select_clock);
        // Only the alarms activity answers ACTION_SHOW_ALARMS, so the clock picker lists one app.
        assertEquals(1, clocks.apps.size());
        row(clocks, 0).performClick();
        answer(editor, clocks);
        SettingDeskItemsAct position = (SettingDeskItemsAct) open(editor, R.id.pic_position_linear);
        position.valueBars.get(0).setProgress(30);
        position.saveAndFinish();
        answer(editor, position);
        editor.findViewById(R.id.tile_delete_toggle).performClick();
        // The market row appears with the toggle and uses the package now bound, which the clock
        // pick changed to the alarms app.
        editor.findViewById(R.id.tile_market).performClick();
        assertEquals("market://details?id=com.example.clock", shadowOf(editor).getNextStartedActivity().getDataString());
        close(editor, R.id.confirm_btn_text);

        AppCell cell = (AppCell) stored(mail);
        assertEquals(LIME, cell.bgColor);
        assertEquals("0", cell.fileName);
        assertEquals("com.example.clock", cell.launchIntent.getComponent().getPackageName());
        assertEquals(30, cell.picPosition);
        assertEquals(LIME, background(launcher.workspace.findCell(mail.id)));

        // The DIY widget goes to its own editor, and this one closes.
        editor = edit(mail);
        // The widget edit row starts the widget editor with the widget's name and folder, and
        // closes this editor without an answer.
        editor.findViewById(R.id.tile_widget_edit).performClick();
        Intent widget = shadowOf(editor).getNextStartedActivity();
        assertEquals("clock", widget.getStringExtra("widget.name"));
        assertEquals(AnallApp.widgetPath, widget.getStringExtra("widget.path"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shortcutTileRowsLandInTheCell() throws Exception {
        ShortcutCell call = (ShortcutCell) store(CellFactory.TYPE_SHORTCUT, "Call");
        call.iconId = R.drawable.mb_w_phone;
        call.styleFlags = 1;
        AnallApp.getInstance().getCellStore().saveCell(call);
        startLauncher(call);
        EditCellAct editor = edit(call);
        IconPickAct icons = (IconPickAct) open(editor, R.id.tile_second_pic);
        assertEquals(7, ((GridView) icons.pages.get(0)).getCount());
        // The second picture picker's request is taken and never answered, so that row changes
        // nothing.
        shadowOf(editor).getNextStartedActivityForResult();
        // Pairs of an editor row and the option clicked in its picker; the stored modes below are
        // 1, 1 and 3.
        int[][] modes = { { R.id.tile_open_mode, 101 }, { R.id.tile_light_mode, 201 }, { R.id.tile_light_long, 303 } };
        for (int[] mode : modes) {
            Activity light = open(editor, mode[0]);
            light.findViewById(mode[1]).performClick();
            answer(editor, light);
        }
        SettingDeskItemsAct alpha = (SettingDeskItemsAct) open(editor, R.id.tile_transparency);
        // Progress 40 gives a stored alpha of 153, which is 255 × 60 / 100, so the first bar
        // counts transparency; 50 on the third bar gives 127, 255 × 50 / 100 rounded down.
        alpha.valueBars.get(0).setProgress(40);
        alpha.valueBars.get(2).setProgress(50);
        alpha.saveAndFinish();
        answer(editor, alpha);
        close(editor, R.id.confirm_btn_text);

        ShortcutCell cell = (ShortcutCell) stored(call);
        assertEquals(1, cell.openMode);
        assertEquals(1, cell.lightMode);
        assertEquals(3, cell.lightLong);
        assertEquals(153, cell.bgAlpha);
        // The second bar is left alone, so the text stays fully opaque at 255.
        assertEquals(255, cell.textAlpha);
        assertEquals(127, cell.lightAlpha);
        // The running launcher's tile takes the new alpha without a restart.
        assertEquals(153, launcher.workspace.findCell(call.id).getBackground().getAlpha());
    }

    @Test
    public void otherTileRowsLandInTheCell() throws Exception {
        ContactsCell friends = (ContactsCell) store(CellFactory.TYPE_CONTACTS, "Friends");
        CellInfo photos = store(CellFactory.TYPE_PICTURE, "Photos");
        startLauncher(friends);
        // The contacts tile opens the contacts; with its group switch on, their groups.
        assertEquals(ContactsContract.Contacts.CONTENT_URI, tap(friends).getData());
        EditCellAct editor = edit(friends);
        SettingDeskItemsAct group = (SettingDeskItemsAct) open(editor, R.id.tile_group_contacts);
        // Clicking the state box switches grouping on.
        group.stateBox.performClick();
        group.saveAndFinish();
        answer(editor, group);
        SettingDeskItemsAct position = (SettingDeskItemsAct) open(editor, R.id.pic_position_linear);
        position.valueBars.get(0).setProgress(70);
        position.saveAndFinish();
        answer(editor, position);
        // Without a contacts provider the contacts' pictures cannot be fetched.
        editor.findViewById(R.id.tile_refresh).performClick();
        assertEquals(editor.getString(R.string.refreshing), ShadowToast.getTextOfLatestToast());
        // The refresh ends away from the main thread, so the toast is polled up to 100 times, 20
        // ms apart, about two seconds, idling the looper so the failure toast can appear.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast().equals(editor.getString(R.string.refreshing)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(editor.getString(R.string.refresh_failed), ShadowToast.getTextOfLatestToast());
        close(editor, R.id.confirm_btn_text);
        ContactsCell cell = (ContactsCell) stored(friends);
        assertTrue(cell.isGroupContacts());
        assertEquals(70, cell.picPosition);
        // With grouping on, a tap opens the contact groups instead.
        assertEquals(ContactsContract.Groups.CONTENT_URI, tap(friends).getData());

        editor = edit(photos);
        editor.findViewById(R.id.tile_gallery).performClick();
        // The gallery row starts GalleryPickAct as a plain start, not for a result.
        assertEquals(GalleryPickAct.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePictureTileShowsTheFirstPictureOfItsGalleryWhereItsPositionSays() throws Exception {
        // Mounted external storage lets the gallery keep the added pictures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        // The launcher's own first picture tile is used; this test stores no cell.
        CellView tile = launcher.workspace.getCellsByType(CellFactory.TYPE_PICTURE).get(0);
        EditCellAct editor = edit(tile.info);
        editor.findViewById(R.id.tile_gallery).performClick();
        GalleryPickAct gallery = Robolectric.buildActivity(GalleryPickAct.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // Two pictures twice as wide as high: the left half red, then blue; the right half lime.
        for (int color : new int[] { RED, Color.BLUE }) {
            int[] pixels = new int[40 * 20];
            for (int i = 0; i < pixels.length; i++)
                pixels[i] = i % 40 < 20 ? color : LIME;
            File file = File.createTempFile("picture", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(pixels, 40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            gallery.findViewById(R.id.btn_add).performClick();
            Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
            // The gallery's add request is answered with the file's URI, as a picker would do.
            shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        SettingDeskItemsAct position = (SettingDeskItemsAct) open(editor, R.id.pic_position_linear);
        position.valueBars.get(0).setProgress(0);
        position.saveAndFinish();
        answer(editor, position);
        close(editor, R.id.confirm_btn_text);

        // Placed from the left, the square tile shows the left half of the gallery's first picture.
        tile = launcher.workspace.findCell(tile.info.id);
        Bitmap shot = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(shot));
        Bitmap first = BitmapFactory.decodeFile(gallery.galleryAdapter.paths.get(0));
        // A square tile placed from the left shows the picture's left 20 × 20 square, so the point
        // three quarters across and halfway down maps to pixel (15, 10), which lies in the left
        // half; the expected colour is read from the first saved picture.
        assertEquals(first.getPixel(15, 10), shot.getPixel(tile.getWidth() * 3 / 4, tile.getHeight() / 2));
    }
}
