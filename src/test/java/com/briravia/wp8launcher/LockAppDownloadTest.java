/*
 * Drives the lock-screen app entry of the launcher menu against the content server. A first tap
 * with no file on the server leaves the task in state 32. After the file is put, a second tap
 * shows the downloading toast and the task reaches state 8, with the file in filesDir and one
 * notification posted. A third tap then only reports that the download has finished.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.briravia.wp8launcher.download.DownloadManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockAppDownloadTest extends ServerTestBase {
    @Test
    public void downloadEndsInServerFileAndSecondTapReportsDone() throws Exception {
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        // A null event is enough here to open the menu.
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        View entry = ShadowDialog.getLatestDialog().findViewById(R.id.menu_lock_app);
        String url = launcher.getString(R.string.key_lock_url);
        // the server has no file yet: the task fails, and the next tap starts it again
        entry.performClick();
        // The task is looked up by the URL string the menu uses, the same key on every tap.
        await(() -> DownloadManager.getInstance(launcher).findTask(url).hasState(32));
        byte[] apk = { 'P', 'K', 3, 4, 1, 2, 3 };
        put("download.launcher.example/WP8Lockscreen.apk", apk);
        entry.performClick();
        assertEquals(launcher.getString(R.string.downloading_msg), ShadowToast.getTextOfLatestToast());
        await(() -> DownloadManager.getInstance(launcher).findTask(url).hasState(8));
        // The file is saved in filesDir under the last segment of the server path.
        assertArrayEquals(apk, Files.readAllBytes(new File(launcher.getFilesDir(), "WP8Lockscreen.apk").toPath()));
        assertEquals(1, shadowOf((NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        entry.performClick();
        assertEquals(launcher.getString(R.string.download_finish_msg), ShadowToast.getTextOfLatestToast());
    }
}
