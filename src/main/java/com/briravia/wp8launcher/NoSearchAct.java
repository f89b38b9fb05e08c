/*
 * Base activity for the launcher's screens. Each instance raises the shared static activeCount in
 * onStart and lowers it in onStop. The start that brings the count to one updates the status bar
 * service and sends the launcher broadcast, and a stop that leaves none started sends the
 * activity-changed broadcast. It also sets the full-screen flag, top padding and background color
 * from the stored status bar and background modes, and absorbs search requests.
 */
package com.briravia.wp8launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.anall.statusbar.BarService;
import com.f.a.f;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.util.WindowUtils;

public class NoSearchAct extends Activity {
    /**
     * When set, each of these activities calls finish on its next resume. The flag is static, so
     * it is shared by all of them.
     */
    public static boolean finishRequested = false;
    /**
     * Count of these activities between onStart and onStop, across all instances.
     * ActivityBroadcastTask reads it too.
     */
    public static int activeCount;
    /**
     * Orientation applied to each of these activities on every resume.
     */
    public static int requestedOrientation;
    /**
     * System status bar height in pixels, read in onCreate and used as top padding in status bar
     * mode 1.
     */
    private int statusBarHeight;
    public AppSettings settings;
    /**
     * When true, onStart skips applyWindowFlags.
     */
    public boolean fullScreen;

    private void notifyLauncherVisible() {
        updateBarService();
        sendBroadcast(new Intent("com.anall.activity.launcher"));
    }

    private void updateBarService() {
        // Modes 1 and 3 start BarService, modes 0, 2 and 4 stop it, and any other mode leaves it
        // as it is.
        switch (settings.getStatusBarMode()) {
        default:
            return;

        case 0:
        case 2:
        case 4:
            stopService(new Intent(this, BarService.class));
            return;

        case 1:
        case 3:
            startService(new Intent(this, BarService.class));
            break;
        }
    }

    protected void setWindowColor(int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }

    /**
     * The padding is reset first so a top inset left by mode 1 does not carry over to another
     * mode. A background mode of 0 gives white, any other gives black.
     */
    public void applyWindowFlags(boolean flag) {
        int mode = settings.getStatusBarMode();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setWindowColor(settings.getBackgroundMode() != 0 ? Color.BLACK : Color.WHITE);
        Window window = getWindow();
        // For example, mode 1 pads the top by statusBarHeight and then falls through to add
        // FLAG_FULLSCREEN. Mode 3, or any other unlisted mode, only adds the flag. Mode 2 with
        // flag true clears it and with flag false sets it.
        switch (mode) {
        case 0:
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            break;
        case 1:
            window.getDecorView().setPadding(0, statusBarHeight, 0, 0);
            // leave room for the own status bar, then go full screen
        default:
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            break;
        case 2:
            window.setFlags(flag ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            break;
        }
    }

    protected void onCreate(Bundle bundle) {
        WindowUtils.init(this, -1);
        super.onCreate(bundle);
        settings = new AppSettings(this);
        // The result is cancelled unless a subclass later sets another.
        setResult(RESULT_CANCELED);
        setTheme(R.style.MyTheme_Black);
        // The status bar height is looked up by name in the system resources. An id of 0 means the
        // dimension is absent, and 40 pixels is used instead.
        int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        if (id == 0)
            statusBarHeight = 40;
        else
            statusBarHeight = Resources.getSystem().getDimensionPixelSize(id);
    }

    protected void onPause() {
        super.onPause();
        f.a(this);
    }

    protected void onResume() {
        super.onResume();
        f.b(this);
        // finish does not end this method, so the orientation and home listener steps still run.
        if (finishRequested)
            finish();
        setRequestedOrientation(requestedOrientation);
        // The app's home listener is optional. When set, it is told about each resume.
        if (AnallApp.getInstance().homeListener != null)
            AnallApp.getInstance().homeListener.onActivityResume();
    }

    /**
     * Returning true without starting a search means the search key opens nothing.
     */
    public boolean onSearchRequested() {
        return true;
    }

    protected void onStart() {
        super.onStart();
        activeCount++;
        // The count is raised before this check, so only the step from zero to one started
        // activity notifies.
        if (activeCount == 1) {
            notifyLauncherVisible();
        }
        if (!fullScreen)
            applyWindowFlags(false);
    }

    protected void onStop() {
        super.onStop();
        activeCount--;
        // The broadcast goes out whenever no activity of this kind remains started.
        if (activeCount <= 0)
            sendBroadcast(new Intent("com.anall.launcher.activity.changed"));
    }
}
