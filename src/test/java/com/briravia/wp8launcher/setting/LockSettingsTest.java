/*
 * Robolectric tests that walk the lock page of the settings screen through each row's sub-screen,
 * then reopen the settings and check the summaries that are read back from storage.
 * SettingActTest.open builds the settings activity on a page, and SettingActTest.click starts a
 * row. SettingScreensTest.start runs the sub-screen, and an answer helper hands its result back.
 * Screens that a sub-screen starts for a result use this file's own helpers: startNext peeks at
 * the queued request, and answer then consumes it, so startNext must come first. LockScreenConfig
 * storage outlives each activity within a test, which is what the restart checks rely on.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anall.screenlock.WPLockAct;
import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The lock page of the settings: each row's screen, what it stores and the summary after a
 * restart of the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    /**
     * Takes the row's second child as its summary, so the row must be a ViewGroup whose child 1 is
     * a TextView, or the casts throw.
     */
    static String summary(Activity act, int row) {
        return ((TextView) ((ViewGroup) act.findViewById(row)).getChildAt(1)).getText().toString();
    }

    // Starts what the activity started last for a result, as the host would.
    static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        // Only peeks, leaving the request queued so that answer can later take it and match the
        // result to it.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Passes a copy, so the screen gets its own intent while the queued one stays intact for
        // answer.
        return SettingScreensTest.start(screen, new Intent(intent));
    }

    // Hands the screen's answer back to the activity that started it.
    static void answer(Activity from, Activity screen) {
        // Consumes the queued request, so a later startNext on the same activity sees the next
        // one; receiveResult needs this exact intent to match the request.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void styleThreeAndRedTextHoldAfterRestart() {
        // Page 1 is the lock page, as the row-to-tab mapping in SettingActTest shows.
        SettingAct act = SettingActTest.open(1);
        Intent started = SettingActTest.click(act, R.id.lock_screen_style, LockScreenStyleAct.class);
        LockScreenStyleAct styles = SettingScreensTest.start(LockScreenStyleAct.class, started);
        // The style is never answered back, so picking the radio item must store the style by
        // itself.
        styles.findViewById(R.id.radio_img_03).performClick();
        started = SettingActTest.click(act, R.id.lock_screen_text_color, ColorPickerAct.class);
        ColorPickerAct picker = SettingScreensTest.start(ColorPickerAct.class, started);
        // The picker's colour buttons use the colour value as their view id.
        picker.findViewById(0xFFE51400).performClick();
        // The text colour reaches storage only through the settings screen's result handling, so
        // this relay is needed.
        SettingActTest.answer(act, started, picker);

        // A fresh instance proves that both values come from storage, not from the old screen's
        // state.
        act = SettingActTest.open(1);
        assertEquals("Style 3", summary(act, R.id.lock_screen_style));
        assertEquals("Red", summary(act, R.id.lock_screen_text_color));
    }

    @Test
    public void secondBundledUnlockSoundIsStoredAndMarked() {
        SettingAct act = SettingActTest.open(1);
        act.findViewById(R.id.lock_sound).performClick();
        LockSoundPickerAct sounds = startNext(act, LockSoundPickerAct.class);
        ((ViewGroup) sounds.pages.get(0)).getChildAt(1).performClick();
        // The list is started with "none" because no unlock sound has been stored yet.
        LockSoundListAct list = startNext(sounds, LockSoundListAct.class);
        assertEquals("none", list.getIntent().getStringExtra("extral_value"));
        ((ViewGroup) list.scrollView.getChildAt(0)).getChildAt(2).performClick();
        // The result goes to the sound picker, yet storage is read straight away, so the picker
        // stores the sound itself.
        answer(sounds, list);
        assertEquals("sound_1", new LockScreenConfig(act).getUnlockSound());
        assertEquals("None Click", summary(SettingActTest.open(1), R.id.lock_sound));

        // Opened again, the list scrolls to the top of the stored sound's row.
        ((ViewGroup) sounds.pages.get(0)).getChildAt(1).performClick();
        list = startNext(sounds, LockSoundListAct.class);
        // Runs the scroll step directly rather than waiting for it to be posted.
        new SoundScrollRunnable(list).run();
        // The stored row comes after the none item and the sound item, so it starts at the sum of
        // their two heights.
        assertEquals(list.noneItem.getHeight() + list.soundItem.getHeight(), list.scrollView.getScrollY());

        // Its icon plays the sound and the list stays open.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((ViewGroup) list.soundItem).getChildAt(0).performClick();
        assertTrue(list.mediaPlayer.isPlaying());
        assertFalse(list.isFinishing());
    }

    /**
     * Audio items as the picker's provider lists them: the path ends like the uri.
     */
    public static class SoundProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns one row whose path ends in the uri's last segment and whose type follows its
         * extension: "b.ogg" gives "/sdcard/b.ogg" and "application/ogg", while "a.mp3" gives
         * "audio/mpeg". The values are positional, so the projection must name exactly two
         * columns, data then type, or addRow throws.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] { "/sdcard/" + uri.getLastPathSegment(), uri.getLastPathSegment().endsWith(".ogg") ? "application/ogg" : "audio/mpeg" });
            return cursor;
        }

        public String getType(Uri uri) {
            // Null here means the picker gets the type from the query row, not from getType.
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void ownSoundMustBeOgg() {
        Robolectric.setupContentProvider(SoundProvider.class, "sounds");
        LockSoundListAct list = SettingScreensTest.start(LockSoundListAct.class, new Intent().putExtra("extral_value", "none"));
        list.selectItem.performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        // The pick request accepts any audio type, so the list itself has to reject what it can't
        // use.
        assertEquals("audio/*", pick.getType());
        // "audio/mpeg" is turned down with a toast, and the list stays open for another pick.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://sounds/a.mp3")));
        assertEquals(list.getString(R.string.lock_sound_select_error_3), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://sounds/b.ogg")));
        // The result carries the file path from the provider's row, not the content uri.
        assertEquals("/sdcard/b.ogg", shadowOf(list).getResultIntent().getStringExtra("extral_value"));
        assertTrue(list.isFinishing());
    }

    // Types into PwdSetAct's fields and saves.
    static void typePasswords(PwdSetAct set, String old, String pwd, String again) {
        // All three fields are set even when the old-password field is hidden; saving then has
        // nothing to compare against.
        set.oldInput.setText(old);
        set.newInput.setText(pwd);
        set.confirmInput.setText(again);
        set.findViewById(R.id.pwd_save).performClick();
    }

    // Types into the open dialog's field and confirms.
    static void typeInDialog(String text) {
        // Acts on the most recent dialog, so it must follow the click that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(text);
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void passwordIsSetTwiceChangedAndSwitchedOff() {
        SettingAct act = SettingActTest.open(1);
        Intent started = SettingActTest.click(act, R.id.lock_pwd, LockPwdAct.class);
        LockPwdAct pwd = SettingScreensTest.start(LockPwdAct.class, started);
        View modify = pwd.findViewById(R.id.pwd_modify);
        // The modify row stays hidden while no password is stored.
        assertEquals(View.GONE, modify.getVisibility());
        pwd.pwdSwitch.performClick();
        PwdSetAct set = startNext(pwd, PwdSetAct.class);
        // Setting the first password asks for no current one.
        assertEquals(View.GONE, set.oldInput.getVisibility());
        // A confirmation that differs from the new password gives the pwd_time_error toast and
        // keeps the screen open.
        typePasswords(set, "", "1234", "1243");
        assertEquals(set.getString(R.string.pwd_time_error), ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        typePasswords(set, "", "1234", "1234");
        answer(pwd, set);
        assertEquals("1234", new LockScreenConfig(act).getPassword());
        // The modify row shows only after the result has been relayed.
        assertEquals(View.VISIBLE, modify.getVisibility());
        assertEquals("On", summary(SettingActTest.open(1), R.id.lock_pwd));

        // Changing it asks for the current one first.
        modify.performClick();
        set = startNext(pwd, PwdSetAct.class);
        typePasswords(set, "9999", "5678", "5678");
        // A wrong current password is rejected with pwd_current_error.
        assertEquals(set.getString(R.string.pwd_current_error), ShadowToast.getTextOfLatestToast());
        typePasswords(set, "1234", "5678", "5678");
        answer(pwd, set);
        assertEquals("5678", new LockScreenConfig(act).getPassword());

        // Switching off: a wrong password keeps it, the right one clears it.
        pwd.pwdSwitch.performClick();
        typeInDialog("1234");
        // The error shows inside the dialog's message rather than as a toast.
        assertEquals(pwd.getString(R.string.pwd_current_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        // Another click is needed to open a fresh dialog for the second try.
        pwd.pwdSwitch.performClick();
        typeInDialog("5678");
        // Switching off stores an empty string rather than removing the password.
        assertEquals("", new LockScreenConfig(act).getPassword());
        assertEquals(View.GONE, modify.getVisibility());
        assertEquals("Off", summary(SettingActTest.open(1), R.id.lock_pwd));
    }

    @Test
    public void statusBarAutoLockAndSmartUnlockStayOnAfterRestart() {
        // All three rows open the same toggle screen.
        int[] rows = { R.id.status_bar_linear, R.id.lock_gap_time, R.id.smart_unlock };
        for (int row : rows) {
            // The settings are reopened on every pass because SettingActTest.answer drives the
            // controller from the latest open.
            SettingAct act = SettingActTest.open(1);
            Intent started = SettingActTest.click(act, row, SettingDeskItemsAct.class);
            SettingDeskItemsAct toggle = SettingScreensTest.start(SettingDeskItemsAct.class, started);
            toggle.stateBox.performClick();
            ((ViewGroup) toggle.stateBox.getParent()).getChildAt(1).performClick();
            SettingActTest.answer(act, started, toggle);
        }
        SettingAct act = SettingActTest.open(1);
        assertEquals("On", summary(act, R.id.status_bar_linear));
        // Auto-lock shows its info text where the other two rows show "On".
        assertEquals(act.getString(R.string.lock_gap_info), summary(act, R.id.lock_gap_time));
        assertEquals("On", summary(act, R.id.smart_unlock));
    }

    @Test
    public void backgroundRowShowsTheStoredLockPaper() {
        SettingAct act = SettingActTest.open(1);
        // With no paper stored, the row shows the prompt.
        assertEquals(act.getString(R.string.select_lock_screen_wallpaper), summary(act, R.id.lock_screen_pic));
        new LockScreenConfig(act).setLockPaper("lockscreen/aurora.jpg");
        // Only the file name of the stored path is shown.
        assertEquals("aurora.jpg", summary(SettingActTest.open(1), R.id.lock_screen_pic));
    }

    @Test
    public void lockScreenShowsPaperStyleColourAndAsksThePassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Settings are written through the application context before the lock screen is built, so
        // it reads them on creation.
        LockScreenConfig config = new LockScreenConfig(app);
        config.setStyle(3);
        config.setTextColor(0xFFE51400);
        config.setPassword("1234");
        Bitmap paper = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
        // Writes a 9 by 16 PNG named "lockbg" in the files directory, where the lock screen takes
        // its background from.
        paper.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(app.getFilesDir(), "lockbg")));
        WPLockAct lock = Robolectric.buildActivity(WPLockAct.class).setup().get();
        LinearLayout root = (LinearLayout) lock.findViewById(R.id.lock_root);
        // Style 3 centres the lock root.
        assertEquals(Gravity.CENTER, root.getGravity());
        // A width of 9 proves that the background is the bitmap written above.
        assertEquals(9, ((BitmapDrawable) root.getBackground()).getBitmap().getWidth());
        assertEquals(0xFFE51400, ((TextView) lock.findViewById(R.id.lock_time)).getCurrentTextColor());

        EditText input = (EditText) lock.findViewById(R.id.lock_pwd_input);
        input.setText("4321");
        lock.findViewById(R.id.lock_unlock).performClick();
        // A wrong password leaves the lock screen open.
        assertFalse(lock.isFinishing());
        input.setText("1234");
        lock.findViewById(R.id.lock_unlock).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void appListRefreshRowReportsTheRefresh() {
        // The refresh row is on page 2, the app-list page.
        SettingAct act = SettingActTest.open(2);
        act.findViewById(R.id.app_list_refresh).performClick();
        assertEquals(act.getString(R.string.refreshing), ShadowToast.getTextOfLatestToast());
        // Running the queued main-looper work lets the refresh finish and show its second toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(act.getString(R.string.refresh_succeed), ShadowToast.getTextOfLatestToast());
    }
}
