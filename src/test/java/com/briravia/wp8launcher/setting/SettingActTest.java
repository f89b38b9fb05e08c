/*
 * Robolectric tests of the settings screen: its three pages, the screen each row starts, and the
 * values stored once their results come back. open builds the screen on a page and keeps its
 * controller in a static field. click presses a row and checks which screen it started. answer
 * relays a sub-screen's result, pausing and resuming the settings screen around it as the system
 * would. The other test classes in this package reuse these helpers, so answer always drives the
 * controller from the most recent open.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.MoreAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.config.LauncherPrefs;
import com.briravia.wp8launcher.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen as the launcher menu opens it: its pages, each row's screen and the
 * results that come back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActTest {
    /**
     * Shared by open and answer: the activity passed to answer must be the one from the latest
     * open.
     */
    static ActivityController<SettingAct> controller;

    static SettingAct open(int page) {
        // The "extral_page" extra chooses the starting page.
        controller = Robolectric.buildActivity(SettingAct.class, new Intent().putExtra("extral_page", page)).setup();
        return controller.get();
    }

    // Clicks a row, checks the screen it starts and returns that screen's intent.
    static Intent click(SettingAct act, int row, Class<?> screen) {
        act.findViewById(row).performClick();
        // This consumes the started intent; if the row started nothing, it is null and the next
        // line throws.
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    // Runs the started value or colour screen and hands its answer back to the settings screen.
    static void answer(SettingAct act, Intent started, Activity screen) {
        // The pause and resume around the result are what let the screen refresh its summaries, as
        // on a real return.
        controller.pause();
        shadowOf(act).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
    }

    static int windowColor(Activity act) {
        // Assumes the window background is a ColorDrawable, or the cast throws.
        return ((ColorDrawable) act.getWindow().getDecorView().getBackground()).getColor();
    }

    @Test
    public void opensOnTheNamedPageOfThreeTitledPages() {
        SettingAct act = open(2);
        assertEquals(2, act.pager.getCurrentItem());
        assertEquals(3, act.tabLayout.getChildCount());
        assertEquals("Theme", ((TextView) act.tabLayout.getChildAt(0)).getText().toString());
        assertEquals("App list", ((TextView) act.tabLayout.getChildAt(2)).getText().toString());
        // The title shows the system_theme string rather than a tab label.
        assertEquals(act.getString(R.string.system_theme), act.titleView.getText().toString());
    }

    @Test
    public void darkBackgroundRowTurnsEveryScreenBlack() {
        // -1 is 0xFFFFFFFF, opaque white, before the dark mode is stored.
        assertEquals(-1, windowColor(Robolectric.buildActivity(MoreAct.class).setup().get()));
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        // Stored before the change, so the launcher refresh has a title to show.
        new LauncherPrefs(launcher).setAppNameType(2);
        SettingAct act = open(0);
        Intent started = click(act, R.id.background_mode, SettingDeskItemsAct.class);
        SettingDeskItemsAct toggle = SettingScreensTest.start(SettingDeskItemsAct.class, started);
        toggle.stateBox.performClick();
        ((android.view.ViewGroup) toggle.stateBox.getParent()).getChildAt(1).performClick();
        answer(act, started, toggle);
        assertEquals(1, new AppSettings(act).getBackgroundMode());
        // 0xff000000 is opaque black.
        assertEquals(0xff000000, act.backgroundColor);
        // A new screen reads the stored mode, so the change reaches screens that were not open.
        assertEquals(0xff000000, windowColor(Robolectric.buildActivity(MoreAct.class).setup().get()));
        // The change also refreshes the launcher: here the app list takes its stored title.
        assertEquals(act.getString(R.string.app1), ((TextView) launcher.findViewById(R.id.app_list_title)).getText().toString());
    }

    @Test
    public void iconColourRowStoresTheLastPickedColour() {
        SettingAct act = open(2);
        // While the icons follow the theme colour, the row only explains that.
        act.findViewById(R.id.app_icon_color).performClick();
        assertEquals(act.getString(R.string.icon_bg_color_about), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        // Turning off "same as theme" is what lets the colour row open the picker.
        Intent started = click(act, R.id.icon_bg_color_same_as_theme, SettingDeskItemsAct.class);
        SettingDeskItemsAct toggle = SettingScreensTest.start(SettingDeskItemsAct.class, started);
        toggle.stateBox.performClick();
        ((android.view.ViewGroup) toggle.stateBox.getParent()).getChildAt(1).performClick();
        answer(act, started, toggle);

        for (int color : new int[] { 0xFFA4C400, 0xFFE51400 }) {
            started = click(act, R.id.app_icon_color, ColorPickerAct.class);
            ColorPickerAct picker = SettingScreensTest.start(ColorPickerAct.class, started);
            picker.findViewById(color).performClick();
            answer(act, started, picker);
        }
        // Of the two colours picked in turn, the last one is stored.
        assertEquals(0xFFE51400, new LauncherPrefs(act).getIconColor());
    }

    @Test
    public void iconSpacingSetTo30ComesBackAs30() {
        SettingAct act = open(2);
        Intent started = click(act, R.id.desk_items, SettingDeskItemsAct.class);
        SettingDeskItemsAct values = SettingScreensTest.start(SettingDeskItemsAct.class, started);
        values.valueBars.get(0).setProgress(30);
        ((android.view.ViewGroup) values.valueBars.get(0).getParent()).getChildAt(4).performClick();
        answer(act, started, values);
        // Reopening the row passes the stored value back in the "extral_value" extra.
        assertEquals(30, click(act, R.id.desk_items, SettingDeskItemsAct.class).getIntExtra("extral_value", 0));
    }

    @Test
    public void everyRowOpensWhatItNamesAndLockResultsAreStored() {
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        // The launcher menu's settings entry is what starts this screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_settings).performClick();
        assertEquals(SettingAct.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        new LauncherPrefs(launcher).setIconColor(0xFFE51400);
        SettingAct act = open(0);
        int[] rows = { R.id.status_bar_mode, R.id.background_mode, R.id.theme_color, R.id.icon_mode, R.id.shortcut_mode,
                R.id.lock_style_linear, R.id.status_bar_linear, R.id.lock_screen_pic, R.id.lock_screen_text_color,
                R.id.lock_screen_style, R.id.lock_sound, R.id.lock_pwd, R.id.lock_gap_time, R.id.smart_unlock,
                R.id.app_list_style, R.id.desk_items, R.id.app_icon_color, R.id.icon_bg_color_same_as_theme };
        Class<?>[] screens = { SettingDeskItemsAct.class, SettingDeskItemsAct.class, ColorPickerAct.class,
                SettingDeskItemsAct.class, SettingDeskItemsAct.class, SettingDeskItemsAct.class, SettingDeskItemsAct.class,
                LockScreenPaperPickAct.class, ColorPickerAct.class, LockScreenStyleAct.class, LockSoundPickerAct.class,
                LockPwdAct.class, SettingDeskItemsAct.class, SettingDeskItemsAct.class, AppListStyleAct.class,
                SettingDeskItemsAct.class, ColorPickerAct.class, SettingDeskItemsAct.class };
        // The rows and screens arrays pair up by index, so they must stay the same length and
        // order.
        for (int i = 0; i < rows.length; i++) {
            // Rows 0-4 are on the theme page, 5-13 on the lock page, the rest on the app-list page.
            act.tabLayout.getChildAt(i < 5 ? 0 : i < 14 ? 1 : 2).performClick();
            click(act, rows[i], screens[i]);
        }

        act.tabLayout.getChildAt(1).performClick();
        Intent lockStyle = click(act, R.id.lock_style_linear, SettingDeskItemsAct.class);
        // A true "extral_boolean" is stored as lock style mode 1.
        shadowOf(act).receiveResult(lockStyle, Activity.RESULT_OK, new Intent().putExtra("extral_boolean", true));
        assertEquals(1, new AppSettings(act).getLockStyleMode());
        Intent textColor = click(act, R.id.lock_screen_text_color, ColorPickerAct.class);
        // An int "extral_value" from the picker is stored as the lock text colour.
        shadowOf(act).receiveResult(textColor, Activity.RESULT_OK, new Intent().putExtra("extral_value", 0xFF1BA1E2));
        assertEquals(0xFF1BA1E2, new LockScreenConfig(act).getTextColor());
    }
}
