/*
 * Drives three setting screens through Robolectric, each started with the extras its callers pass,
 * and checks what they return or store. start retargets a bare intent to the screen's class and
 * runs create, start and resume, so the views exist before any click. findBars walks a view tree
 * depth-first and collects seek bars in child order. pickInDialog relies on that order to set the
 * colour dialog's first bar to the hue and its second to full saturation before it presses the
 * positive button.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.config.LauncherPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The value screen, the colour picker and the app-list style screen, each started as its
 * callers start it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass overwrites any component the intent already had, so callers pass an Intent
        // carrying only extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Recursion reaches nested groups in child-index order, so bars.get(0) is the first seek bar
     * met in the tree.
     */
    static void findBars(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar)
            bars.add((SeekBar) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                findBars(((ViewGroup) view).getChildAt(i), bars);
    }

    @Test
    public void valueScreenReturnsTheSetValuesAndPassesTheRestOn() {
        // PAGE 150 opens the value screen with two values, 70 and 40. special_id is not shown on
        // screen, and the screen must hand it back unchanged.
        SettingDeskItemsAct act = start(SettingDeskItemsAct.class, new Intent().putExtra("PAGE", 150)
                .putExtra("extral_value", 70).putExtra("extral_value1", 40).putExtra("special_id", 1));
        // Child 4 of the first bar's parent is the confirm control. The test depends on that
        // position, so reordering the row's children changes what is clicked.
        act.valueBars.get(0).setProgress(30);
        ((ViewGroup) act.valueBars.get(0).getParent()).getChildAt(4).performClick();
        Intent result = shadowOf(act).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // Only the moved bar changes: 70 becomes 30, while the second value stays 40.
        assertEquals(30, result.getIntExtra("extral_value", 0));
        assertEquals(40, result.getIntExtra("extral_value1", 0));
        assertEquals(1, result.getIntExtra("special_id", 0));

        // PAGE 900 shows a labelled check box instead of bars. Clicking the box flips false to
        // true, and child 1 of its parent confirms and finishes.
        act = start(SettingDeskItemsAct.class, new Intent().putExtra("PAGE", 900).putExtra("extral_value", "Smart unlock")
                .putExtra("extral_value1", 12).putExtra("extral_boolean", false));
        act.stateBox.performClick();
        ((ViewGroup) act.stateBox.getParent()).getChildAt(1).performClick();
        assertTrue(shadowOf(act).getResultIntent().getBooleanExtra("extral_boolean", false));
        assertTrue(act.isFinishing());
    }

    @Test
    public void colourPickerReturnsAListedOrACustomColour() {
        Intent intent = new Intent().putExtra("extral_type", 1).putExtra("changeid", 7);
        ColorPickerAct act = start(ColorPickerAct.class, intent);
        // Listed swatches use their colour value as their view id, so the lime swatch is found by
        // 0xFFA4C400 and returns that value, its name and the changeid it was given.
        act.findViewById(0xFFA4C400).performClick();
        Intent result = shadowOf(act).getResultIntent();
        assertEquals(0xFFA4C400, result.getIntExtra("extral_value", 0));
        assertEquals("Lime", result.getStringExtra("extral_name"));
        assertEquals(7, result.getIntExtra("changeid", 0));

        // A long press on a custom slot stores the dialog's colour there and returns nothing.
        act = start(ColorPickerAct.class, intent);
        // The first custom slot is the view tagged 0.
        View slot = act.getWindow().getDecorView().findViewWithTag(0);
        slot.performLongClick();
        pickInDialog(120);
        assertFalse(act.isFinishing());
        // After the dialog, the slot's id equals the picked colour, the same convention as the
        // listed swatches. The stored string is that colour followed by -1 for the three empty
        // slots, each entry ending in a slash.
        int custom = slot.getId();
        assertEquals(custom + "/-1/-1/-1/", act.getSharedPreferences("custom_color", 0).getString("custom_color", ""));

        // The custom colour button returns the dialog's colour, also after a slot's dialog was
        // cancelled.
        slot.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // btn1 opens the same hue and saturation dialog. Picking hue 120 and saturation 100 again
        // gives the same colour, which is why the result equals the slot's id.
        act.findViewById(R.id.btn1).performClick();
        pickInDialog(120);
        assertEquals(custom, shadowOf(act).getResultIntent().getIntExtra("extral_value", 0));
        assertTrue(act.isFinishing());
    }

    // Sets hue and saturation in the open colour dialog and confirms it.
    static void pickInDialog(int hue) {
        // The latest dialog is the one the caller just opened. Saturation is always set to 100
        // here, so only the hue varies between picks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<SeekBar>();
        findBars(dialog.getWindow().getDecorView(), bars);
        bars.get(0).setProgress(hue);
        bars.get(1).setProgress(100);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appListStyleIsStoredForTheLauncher() {
        AppListStyleAct act = start(AppListStyleAct.class, new Intent());
        // The option with view id 2 stores 2 as the app-name type, which the launcher reads back
        // through LauncherPrefs.
        act.findViewById(2).performClick();
        assertEquals(2, new LauncherPrefs(act).getAppNameType());
        assertTrue(act.isFinishing());
    }
}
