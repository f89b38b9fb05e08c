/*
 * Drives AnallLauncher under Robolectric through its first-run purchase dialog, its status bar
 * service, its lock screen on screen-off and its menu key. Each test writes the
 * "launcher_settings" preferences first and then builds the launcher, because the launcher reads
 * them while it starts. After every start or broadcast the main looper is idled, so work the
 * launcher posted has run before anything is checked.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.anall.screenlock.WPLockAct;
import com.anall.statusbar.BarService;
import com.briravia.wp8launcher.setting.PageSetAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnallLauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume. The idle then runs what those steps posted, such as a
     * dialog or a service start, so a check that follows sees it.
     */
    private AnallLauncher start() {
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /**
     * Stores the first run as now minus ago. For example, ago = 2 * 3600 * 1000 = 7,200,000 ms
     * puts it two hours back. commit() writes at once, so the launcher built next reads the new
     * value.
     */
    private void setFirstRun(long ago) {
        app.getSharedPreferences("launcher_settings", 0).edit()
                .putLong("first_run_time", System.currentTimeMillis() - ago).commit();
    }

    @Test
    public void buyDialogShowsOnceTheFirstRunLiesBackAndExitEndsTheLauncher() {
        // A first run one minute back shows no dialog. One two hours back shows it with licence
        // state 1, and its cancel button both finishes the launcher and dismisses the dialog.
        setFirstRun(60 * 1000L);
        start();
        assertNull(ShadowDialog.getLatestDialog());

        setFirstRun(2 * 3600 * 1000L);
        AnallLauncher launcher = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, launcher.launcherSettings.getLicenseState());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(launcher.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void statusBarServiceRunsInModesOneAndThree() {
        ShadowApplication shadowApp = shadowOf(app);
        // Modes 0 to 4 are each tried on a fresh start. Only modes 1 and 3 start BarService, and
        // every other mode stops it, so exactly one of the two queues gets an intent.
        for (int mode = 0; mode <= 4; mode++) {
            app.getSharedPreferences("launcher_settings", 0).edit().putInt("status_bar_mode", mode).commit();
            shadowApp.clearStartedServices();
            // Reading the stopped queue until it is empty clears the last round's stop, so the
            // intent checked below comes from this round's start alone.
            while (shadowApp.getNextStoppedService() != null)
                ;
            start();
            Intent started = shadowApp.getNextStartedService();
            Intent stopped = shadowApp.getNextStoppedService();
            boolean runs = mode == 1 || mode == 3;
            assertEquals("mode " + mode, runs, started != null);
            assertEquals("mode " + mode, !runs, stopped != null);
            Intent service = runs ? started : stopped;
            assertEquals(BarService.class.getName(), service.getComponent().getClassName());
        }
    }

    @Test
    public void theFirstStartedScreenRunsTheStatusBarAndTellsTheLauncher() {
        ShadowApplication shadowApp = shadowOf(app);
        app.getSharedPreferences("launcher_settings", 0).edit().putInt("status_bar_mode", 1).commit();
        // The static counter is reset so the check sees only what building PageSetAct adds to it.
        NoSearchAct.activeCount = 0;
        Robolectric.buildActivity(PageSetAct.class).setup();
        assertEquals(1, NoSearchAct.activeCount);
        assertEquals(BarService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        boolean told = false;
        // |= keeps told true once any sent broadcast carries the launcher action, whatever comes
        // after it.
        for (Intent sent : shadowApp.getBroadcastIntents())
            told |= "com.anall.activity.launcher".equals(sent.getAction());
        assertTrue(told);
    }

    @Test
    public void screenOffStartsTheLockScreenOnlyWhenItIsOnAndUnlockClosesIt() {
        // With no lock_style_mode stored, screen-off starts nothing. With mode 1 it starts
        // WPLockAct, and that screen, built from the very same intent, finishes on its unlock
        // button.
        AnallLauncher launcher = start();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(launcher).getNextStartedActivity());

        app.getSharedPreferences("launcher_settings", 0).edit().putInt("lock_style_mode", 1).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WPLockAct.class.getName(), lock.getComponent().getClassName());
        WPLockAct lockAct = Robolectric.buildActivity(WPLockAct.class, lock).setup().get();
        lockAct.findViewById(R.id.lock_unlock).performClick();
        assertTrue(lockAct.isFinishing());
    }

    @Test
    public void menuKeyOpensTheMenuAndDismissesItAgain() {
        AnallLauncher launcher = start();
        // The menu key opens the menu dialog, and the same key sent to the dialog closes it again.
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(menu.isShowing());
    }
}
