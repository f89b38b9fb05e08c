/*
 * Checks the light screens a tile can open, each built from the intent its caller really sends.
 * The item picker pre-checks the tile's value and returns the choice. The tap helper configures a
 * launcher tile, taps it, and returns the intent the launcher starts. The flashlight screen drives
 * the torch of the shadow camera manager and switches it off on a timer. The screen light sets
 * full brightness and closes when its timeout runs out or when it is tapped. Delays are checked by
 * moving the main looper's clock forward.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.CellView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The tile's light pickers, the flashlight and the screen light, each started as its caller starts
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class LightScreensTest {
    @Test
    public void lightItemsPreCheckTheTilesValueAndReturnTheChoice() {
        // Page 200 is the light-mode page, with the tile currently on item 1.
        SettingLightItemsAct act = SettingScreensTest.start(SettingLightItemsAct.class, new Intent().putExtra("page", 200).putExtra("item", 1));
        assertEquals("Light mode", ((TextView) act.tabLayout.getChildAt(0)).getText().toString());
        // Radio ids are the page plus the item index: item 1 of page 200 is id 201, and a click on
        // id 200 returns item 0.
        assertTrue(((RadioButton) act.findViewById(201)).isChecked());
        assertEquals(TextView.VISIBLE, act.findViewById(R.id.set_item_title_remark).getVisibility());
        act.findViewById(200).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(0, shadowOf(act).getResultIntent().getIntExtra("item", -1));
        assertEquals(200, shadowOf(act).getResultIntent().getIntExtra("page", -1));
        // A choice sends RESULT_OK with both the page and the item, then finishes the screen.
        assertTrue(act.isFinishing());

        // A page the screen does not know shows the code's message and returns nothing.
        act = SettingScreensTest.start(SettingLightItemsAct.class, new Intent().putExtra("page", 400));
        // The toast text is compared exactly as the screen writes it.
        assertEquals("\u8be5\u9875\u9762\u4e0d\u5b58\u5728", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        // No result intent is set, so the caller gets nothing back.
        assertNull(shadowOf(act).getResultIntent());
    }

    // The launcher's tap on a tile set to open mode 1, with this light mode and duration entry.
    static Intent tapLightTile(int lightMode, int lightLong) {
        // One launchable app is registered so the workspace has a tile of type 0 to tap.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.MailAct");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(mail);
        pm.addIntentFilterForActivity(mail, filter);
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        // The workspace fills in through the main looper, so it is drained before the tile is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        CellView tile = launcher.workspace.getCellsByType(0).get(0);
        // The tile's settings are changed in memory just before the tap, so the tap uses them
        // without anything being saved.
        tile.info.openMode = 1;
        tile.info.lightMode = lightMode;
        tile.info.lightLong = lightLong;
        tile.performClick();
        // The tap's work is posted to the main looper. Draining it makes the started activity
        // available.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * Registers camera "0" reporting an available flash, which is what the flashlight screen needs
     * in order to use the torch.
     */
    static ShadowCameraManager cameraWithFlash() {
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        ShadowCameraManager cameras = shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
        cameras.addCamera("0", flash);
        return cameras;
    }

    @Test
    public void lightTileSwitchesTheTorchOnAndOffAndOffByItself() {
        ShadowCameraManager cameras = cameraWithFlash();
        // Light mode 0 is the torch, and duration entry 0 shows as a 10-second timer.
        Intent intent = tapLightTile(0, 0);
        assertEquals(LightAct.class.getName(), intent.getComponent().getClassName());
        LightAct act = Robolectric.buildActivity(LightAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cameras.getTorchMode("0"));
        assertEquals("Goes off in 10 s", ((TextView) act.findViewById(R.id.light_time)).getText().toString());
        // The off button turns the torch off.
        act.findViewById(R.id.light_off).performClick();
        assertFalse(cameras.getTorchMode("0"));
        // The switch turns it back on, and the 10 seconds count from that moment: after 9 s the
        // torch is still on, and at 10 s it is off and the switch is unchecked.
        act.lightSwitch.performClick();
        assertTrue(cameras.getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(cameras.getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(cameras.getTorchMode("0"));
        assertFalse(act.lightSwitch.isChecked());

        // The last duration entry keeps the light on.
        act = Robolectric.buildActivity(LightAct.class, tapLightTile(0, 4)).setup().get();
        // Ten minutes pass with the last duration entry and the torch stays on, so that entry sets
        // no timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(cameras.getTorchMode("0"));
    }

    @Test
    public void screenLightClosesOnATapOrAfterItsTime() {
        // Light mode 1 hands over to the screen light with the tile's duration.
        LightAct light = Robolectric.buildActivity(LightAct.class, tapLightTile(1, 1)).setup().get();
        // The flashlight screen starts the screen light and finishes itself.
        Intent intent = shadowOf(light).getNextStartedActivity();
        assertTrue(light.isFinishing());
        // Duration entry 1 is passed on as a 30-second timeout.
        assertEquals(30, intent.getIntExtra("timeout", 0));
        LightScreenAct act = Robolectric.buildActivity(LightScreenAct.class, intent).setup().get();
        // The screen light raises the window's brightness to full.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, act.getWindow().getAttributes().screenBrightness, 0f);
        // 29 s leaves the screen open and the 30th second closes it, matching the timeout extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(act.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(act.isFinishing());

        // A phone without a flash lights its screen too; a tap closes it.
        light = Robolectric.buildActivity(LightAct.class, tapLightTile(0, 4)).setup().get();
        // No flash camera is registered in this test, so even light mode 0 ends in the screen
        // light.
        act = Robolectric.buildActivity(LightScreenAct.class, shadowOf(light).getNextStartedActivity()).setup().get();
        ((android.view.ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(act.isFinishing());
    }
}
