/*
 * Checks that a finished lock-app download is handed to the package installer through the app's
 * FileProvider. It checks both the menu entry's second tap and the done notification's content
 * intent. The statics of DownloadManager and FileProvider are cleared before and after each test,
 * so that a task or cached path from another test cannot be reused.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;

import com.briravia.wp8launcher.download.DownloadManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lock-screen app, once downloaded from the content server, goes to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAppInstallTest extends ServerTestBase {
    /**
     * The download service and the file provider keep the first test's app, and its files, for
     * the whole run; each test here and after starts on its own.
     */
    @Before
    @After
    public void forgetEarlierApps() throws Exception {
        // Setting the static field instance to null makes the next getInstance build a new
        // manager. Clearing sCache drops the provider's cached path tables.
        Field manager = DownloadManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @Test
    public void entryAndDoneNotificationHandTheDownloadedFileToTheInstaller() throws Exception {
        // The file is on the server before the first tap, so that tap downloads it at once.
        byte[] apk = { 'P', 'K', 3, 4, 9, 8, 7 };
        put("download.launcher.example/WP8Lockscreen.apk", apk);
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        View entry = ShadowDialog.getLatestDialog().findViewById(R.id.menu_lock_app);
        entry.performClick();
        await(() -> DownloadManager.getInstance(launcher).findTask(launcher.getString(R.string.key_lock_url)).hasState(8));
        // Clears whatever the first tap started, so the next started activity read is the
        // installer's.
        shadowOf(launcher).clearNextStartedActivities();

        entry.performClick();
        Intent install = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The mask checks that the read-grant bit is set, whatever other flags are present.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The installer reads the file through the app's provider. The stream stays open: closing
        // it needs java.io opened to Robolectric on this JDK.
        InputStream in = launcher.getContentResolver().openInputStream(install.getData());
        assertArrayEquals(apk, in.readAllBytes());

        // The single notification is the done one. Its pending intent carries the same provider
        // URI as the installer intent.
        Notification done = shadowOf((NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(install.getData(), shadowOf(done.contentIntent).getSavedIntent().getData());
    }
}
