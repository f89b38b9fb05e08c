/*
 * Builds the home screen in onCreate: the tile pages are fitted to the display width, each model
 * cell gets a CellView, and the app list is filled in sorted order; the activity also registers
 * itself with AnallApp so other screens can reach it. Deferred work goes through one main-thread
 * handler as small task objects that hold this activity; they run in the order posted, and
 * onDestroy drops any still waiting. Every onResume applies the settings again, and a pending
 * theme change rebuilds the tiles. onActivityResult merges the tile editor's result back into the
 * store and the screen.
 */
package com.briravia.wp8launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.adapter.AppNameComparator;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.ContactsCell;
import com.briravia.wp8launcher.cell.FolderCell;
import com.briravia.wp8launcher.db.CellStore;
import com.briravia.wp8launcher.config.LauncherPrefs;
import com.briravia.wp8launcher.receiver.HomeRecevier;
import com.briravia.wp8launcher.server.ServerMsgLoader;
import com.briravia.wp8launcher.setting.SearchAct;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.view.AlertDialogBuilder;
import com.briravia.wp8launcher.view.AppListView;
import com.briravia.wp8launcher.view.CellView;
import com.briravia.wp8launcher.view.TileLayout;
import com.briravia.wp8launcher.view.WorkspaceView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The home screen. It posts the launcher's tasks: the status-bar service, the focus wait, the
 * hourly check, the license timer and the lock screen on screen off.
 */
public class AnallLauncher extends Activity {
    // Set while a theme is being applied; the launcher shows the theme's tiles when it is back.
    public static boolean themeChanging;
    /**
     * onActivityResult handles only results that carry this request code.
     */
    static final int REQUEST_EDIT_CELL = 1;
    public AppSettings launcherSettings;
    /**
     * Created with the activity on the main thread, so every posted task runs there, one at a
     * time.
     */
    public final Handler handler = new Handler();
    public View rootView;
    public TileLayout tileLayout;
    public WorkspaceView workspace;
    private TextView appListTitle;
    public Runnable focusCheckTask;
    public Runnable periodicTask;
    public boolean skipFocusWait;
    /**
     * True between onResume and onPause.
     */
    public boolean activityVisible;
    public AlertDialogBuilder buyDialog;
    public LicenseChecker licenseChecker;
    public LicenseCheckerCallback licenseCheckerCallback;
    /**
     * Null until the first MENU press, then reused.
     */
    Dialog menuDialog;
    /**
     * Registered for screen-off in onCreate and unregistered in onDestroy; the two calls must stay
     * paired, because unregistering a receiver that is not registered throws.
     */
    private HomeRecevier screenReceiver;
    private AppListView appList;

    /**
     * Status-bar mode 0 shows the system bar, mode 2 leaves full screen only when flag is true,
     * and every other mode is full screen, as in NoSearchAct.applyWindowFlags.
     */
    static void applyFullScreen(AnallLauncher launcher, boolean flag) {
        int mode = launcher.launcherSettings.getStatusBarMode();
        // The mask limits the change to the full-screen bit. With mode 2, passing true shows the
        // system bar and passing false hides it again.
        launcher.getWindow().setFlags(mode == 0 || (mode == 2 && flag) ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Starts the intent; false when no activity takes it or it may not be started.
     */
    static boolean startActivitySafely(AnallLauncher launcher, Context context, Intent intent, boolean flag) {
        try {
            // Any other runtime exception is not caught and reaches the caller.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        launcherSettings = new AppSettings(this);
        // Registered before the views exist, so refreshState can post a ReloadTask from this point
        // on; onDestroy clears it again.
        AnallApp.getInstance().launcher = this;
        AnallApp.getInstance().homeListener = new HomeListener(this);
        NoSearchAct.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setContentView(R.layout.act_launcher);
        rootView = findViewById(R.id.launcher_root);
        rootView.setOnClickListener(new EmptyClickListener(this));
        tileLayout = (TileLayout) findViewById(R.id.tile_layout);
        workspace = (WorkspaceView) findViewById(R.id.workspace);
        appListTitle = (TextView) findViewById(R.id.app_list_title);
        // The widths are fixed before the first layout pass, so changing the params in place needs
        // no requestLayout.
        fitPages();
        bindCells();
        bindApps();
        licenseChecker = new LicenseChecker(this);
        licenseCheckerCallback = new LicenseCallback(this);
        focusCheckTask = new FocusCheckTask(this);
        periodicTask = new PeriodicTask(this);
        // These tasks run after the current lifecycle call has returned, in the order they are
        // posted.
        handler.post(focusCheckTask);
        handler.post(periodicTask);
        handler.post(new DataRefreshTask(this));
        screenReceiver = new HomeRecevier(this);
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    protected void onResume() {
        super.onResume();
        activityVisible = true;
        // The static flag is cleared first, so the rebuild happens only once per theme change.
        if (themeChanging) {
            themeChanging = false;
            // The screens that closed for the theme are behind; later ones stay open again.
            NoSearchAct.finishRequested = false;
            ((ViewGroup) workspace.getChildAt(0)).removeAllViews();
            // The old tile views were removed just above, so rebinding does not show the model's
            // cells twice.
            bindCells();
            reload();
        }
        // Posted on every return, whether or not the theme changed; applySettings below runs
        // before any of these tasks.
        handler.post(new BarServiceUpdateTask(this));
        handler.post(new SpaceRefreshTask(this));
        handler.post(new ScreenLockTimerTask(this));
        applySettings();
    }

    protected void onPause() {
        super.onPause();
        activityVisible = false;
        // Posted rather than run here, so the task runs after onPause has returned, when
        // activityVisible is already false.
        handler.post(new ActivityChangedTask(this));
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
        // Drops every task still queued, the repeating ones included, so none of them touches a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // A newer launcher instance may already have taken the slot, so the reference is cleared
        // only if it still points to this one.
        if (AnallApp.getInstance().launcher == this)
            AnallApp.getInstance().launcher = null;
    }

    /**
     * HOME pressed while the launcher is in front goes back to the first page.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handler.post(new ApplyIndexTask(this, 0));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showMenu();
            // Returning true consumes MENU, so the platform's default handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showMenu() {
        // Built once; later presses show the same dialog with its listeners still attached.
        if (menuDialog == null) {
            menuDialog = new Dialog(this);
            menuDialog.setContentView(R.layout.dialog_menu);
            menuDialog.setOnKeyListener(new MenuKeyListener(this));
            ViewGroup entries = (ViewGroup) menuDialog.findViewById(R.id.menu_entries);
            for (int i = 0; i < entries.getChildCount(); i++)
                entries.getChildAt(i).setOnClickListener(new MenuItemClickListener(this));
            // Set after the loop, so if this view is also one of the entries, this listener
            // replaces the entry's listener.
            menuDialog.findViewById(R.id.menu_lock_app).setOnClickListener(new LockScreenClickListener(this));
        }
        menuDialog.show();
    }

    /**
     * Called by HomeRecevier when the screen goes off: the own lock screen starts when it is on.
     */
    public void onScreenOff() {
        // Any other lock style does nothing on screen-off.
        if (launcherSettings.getLockStyleMode() == 1)
            handler.post(new StartLockTask(this));
    }

    /**
     * Makes each page one screen wide, as TileLayout pages by its own width.
     */
    private void fitPages() {
        ViewGroup pages = (ViewGroup) findViewById(R.id.tile_pages);
        // Each direct child of tile_pages becomes exactly widthPixels wide, for example 720 px on
        // a display 720 pixels wide, whatever width its XML gives.
        for (int i = 0; i < pages.getChildCount(); i++)
            pages.getChildAt(i).getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Shows the model's cells in the workspace; a tile that starts something launches on a tap.
     */
    private void bindCells() {
        // Each addCell result is bound at once, so every tile has its listeners before it is first
        // drawn.
        for (CellInfo cell : AnallApp.getInstance().getModel().getCells())
            bindCell(workspace.addCell(cell));
    }

    // A long press edits any tile.
    public void bindCell(CellView view) {
        // The search tile (type 229504, as SearchAct finds it) opens the search screen.
        if (view.info.type == 229504)
            view.info.launchIntent = new Intent(this, SearchAct.class);
        // A contacts tile opens the contacts, or their groups while its group switch is on.
        if (view.info instanceof ContactsCell)
            view.info.launchIntent = new Intent(Intent.ACTION_VIEW, ((ContactsCell) view.info).isGroupContacts()
                    ? ContactsContract.Groups.CONTENT_URI : ContactsContract.Contacts.CONTENT_URI);
        // The intents are set above before this choice, so search and contacts tiles get a
        // TileClickListener. A folder is checked first and never launches its intent, and a tile
        // with neither gets no click listener.
        if (view.info instanceof FolderCell)
            view.setOnClickListener(new FolderClickListener(this));
        else if (view.info.launchIntent != null)
            view.setOnClickListener(new TileClickListener(this));
        view.setOnLongClickListener(new TileLongClickListener(this));
    }

    /**
     * The tile editor's answer: the edited cell takes the old one's place in the store and on the
     * screen, and one marked with "cell_delete_or_not" 1 is removed.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit gives no cell, so nothing changes.
        CellInfo cell = resultCode == RESULT_OK ? CellInfo.fromIntent(data) : null;
        if (requestCode != REQUEST_EDIT_CELL || cell == null)
            return;
        CellStore store = AnallApp.getInstance().getCellStore();
        CellView view = workspace.findCell(cell.id);
        // Any other value, or a missing extra that reads as 0, saves the edited cell instead.
        if (data.getIntExtra("cell_delete_or_not", 0) == 1) {
            store.deleteCell(cell);
            workspace.removeCell(view);
        } else {
            store.saveCell(cell);
            workspace.updateCell(view, cell);
            // Binding again gives the view listeners that fit the edited cell, for example a new
            // launch intent.
            bindCell(view);
        }
    }

    /**
     * Fills the second page with the launchable apps in name order; a row starts its app, and
     * reports a failed start, the way a tile does.
     */
    private void bindApps() {
        appList = (AppListView) findViewById(R.id.app_list);
        ArrayList<AppInfo> apps = AnallApp.getInstance().getModel().getAllApps().items;
        // Sorted in place before any rows are added, so the rows follow the comparator's order.
        Collections.sort(apps, new AppNameComparator());
        for (AppInfo app : apps)
            appList.addApp(app).setOnClickListener(new TileClickListener(this));
    }

    /**
     * Shows what the settings store, on every start and every return: the theme colour on the
     * tiles, the app list's title, and its icon colour (-1: the theme colour) and spacing, which
     * the settings keep as 100 less the values shown.
     */
    private void applySettings() {
        int themeColor = launcherSettings.getThemeColor();
        // Every child of the workspace's first child must be a CellView, or the cast throws.
        ViewGroup grid = (ViewGroup) workspace.getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ((CellView) grid.getChildAt(i)).setThemeColor(themeColor);
            // A picture tile shows the gallery as it is now.
            ((CellView) grid.getChildAt(i)).showStyle();
        }
        LauncherPrefs prefs = new LauncherPrefs(this);
        int type = prefs.getAppNameType();
        // App name type 1 picks app, 2 picks app1, and any other value picks app_list.
        setAppListTitle(getString(type == 1 ? R.string.app : type == 2 ? R.string.app1 : R.string.app_list));
        int iconColor = prefs.getIconColor();
        // For example, a stored horizontal value of 30 and a stored vertical value of 40 reach
        // applyStyle as 70 and 60.
        appList.applyStyle(iconColor == -1 ? themeColor : iconColor, 100 - prefs.getHorizontalValue(),
                100 - prefs.getVerticalValue());
    }

    public void setAppListTitle(String title) {
        appListTitle.setText(title);
    }

    /**
     * Tells the user that the tile's app could not be started, e.g. because it was removed.
     */
    public void onLaunchFailed(CellView cellView) {
        // The tile's title fills the placeholder in the launch_failed string.
        Toast.makeText(this, getString(R.string.launch_failed, cellView.info.title), Toast.LENGTH_SHORT).show();
    }

    public void applyIndex(int index) {
        tileLayout.showPage(index);
    }

    public void refreshSpace(int space) {
        tileLayout.setSpace(space);
    }

    /**
     * Applies the settings again after a change.
     */
    public void reload() {
        // Only the bar service update and the data refresh are posted; applySettings waits for the
        // next onResume.
        handler.post(new BarServiceUpdateTask(this));
        handler.post(new DataRefreshTask(this));
    }

    /**
     * Refreshes the cached server message; CheckTimeUpdater records the time once it succeeds.
     */
    public void runPeriodicCheck() {
        // The time is taken when the check starts, not when the answer arrives.
        new ServerMsgLoader(this, new CheckTimeUpdater(this, System.currentTimeMillis())).load();
    }
}
