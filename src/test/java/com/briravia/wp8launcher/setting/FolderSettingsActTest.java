/*
 * Checks a folder's settings screens in Robolectric. The setup registers four launchable apps, and
 * the helpers build saved folders over them. The tests then open the screens as the launcher or a
 * settings screen would, pressing views and passing each child screen's result code and intent
 * back by hand with receiveResult. Covered are adding an app to a folder and reading it back after
 * a restart, the picker's filters, hidden apps behind a password, and setting that password.
 * Folders are written to the cell store before any screen opens, because the screens and a fresh
 * launcher read them from there.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.FolderCell;

import com.briravia.wp8launcher.settings.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A folder's settings as a long press opens them: the app picker, its filters, the hidden apps
 * and their password, and the folder stored with its apps.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderSettingsActTest {
    /**
     * Names are both the app labels and the source of the package names. They are in alphabetical
     * order, and the first test relies on that order when it expects Notes as row 2 of the picker.
     */
    static final String[] APPS = { "Mail", "Maps", "Notes", "Radio" };

    /**
     * Runs before each test so every screen sees the same four apps. Each app gets a MAIN/LAUNCHER
     * filter, which makes it a launchable activity in the shadow package manager.
     */
    @Before
    public void installApps() {
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String name : APPS) {
            ComponentName component = component(name);
            // The label is set to the bare name, so titles in the picker and in toasts read as
            // "Mail", "Maps" and so on.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, launcher);
        }
    }

    /**
     * Gives each app its own package, for example "Notes" becomes com.example.notes, with the same
     * class name in every package. A test can therefore remove one app by removing its package.
     */
    static ComponentName component(String name) {
        return new ComponentName("com.example." + name.toLowerCase(), "com.example.App");
    }

    /**
     * Builds a folder titled "Tools" whose apps start the given components. The folder is saved
     * before it is returned, so its id can be found in a launcher's workspace and the picker's
     * other-folder filter can see it.
     */
    static FolderCell folder(String... names) {
        FolderCell folder = (FolderCell) CellFactory.getInstance().create(CellFactory.TYPE_FOLDER);
        folder.title = "Tools";
        for (String name : names) {
            AppInfo app = new AppInfo();
            app.title = name;
            app.intent = new Intent(Intent.ACTION_MAIN).setComponent(component(name));
            folder.apps.add(app);
        }
        AnallApp.getInstance().getCellStore().saveCell(folder);
        return folder;
    }

    /**
     * Reads the picker adapter's titles in order, so a filter's result can be compared as a string
     * such as "[Maps, Radio]".
     */
    static List<String> shown(FolderAppPickAct picker) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < picker.appAdapter.getCount(); i++)
            titles.add(((AppInfo) picker.appAdapter.getItem(i)).title);
        return titles;
    }

    /**
     * Hands the folder to the picker through the intent, the same way the settings screen passes
     * it on.
     */
    static FolderAppPickAct pick(FolderCell folder) {
        Intent intent = new Intent();
        folder.writeToIntent(intent);
        return SettingScreensTest.start(FolderAppPickAct.class, intent);
    }

    // Opens the filter popup with the title's button and taps one of its entries.
    static void filter(FolderAppPickAct picker, int entry) {
        picker.findViewById(19).performClick();
        picker.filterPopup.getContentView().findViewById(entry).performClick();
    }

    /**
     * Sends the back key straight to onKeyDown, which is the path the screens use to set their
     * result and finish.
     */
    static void back(Activity act) {
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aThirdAppPickedStaysInTheFolderAfterARestart() {
        // Mail and Maps start in the folder, so of the four apps, Notes is the first unchecked
        // one.
        FolderCell cell = folder("Mail", "Maps");
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        launcher.workspace.findCell(cell.id).performLongClick();
        // The long press on the folder's tile is expected to start the folder settings screen.
        // That intent is kept so the result can later be returned against it.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        FolderSettingsAct act = SettingScreensTest.start(FolderSettingsAct.class, started);
        act.findViewById(R.id.folder_apps).performClick();
        Intent picking = shadowOf(act).getNextStartedActivity();
        FolderAppPickAct picker = SettingScreensTest.start(FolderAppPickAct.class, picking);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker's content view has the app list as its second child.
        ListView list = (ListView) root.getChildAt(1);
        assertEquals("Notes", ((CheckBox) list.getChildAt(2)).getText().toString());
        list.getChildAt(2).performClick();
        back(picker);
        // The picker's result is handed back by hand; the settings screen only sees the new
        // selection once this call is made.
        shadowOf(act).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        back(act);
        shadowOf(launcher).receiveResult(started, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        // Three apps here means the result travelled from the picker through the settings screen
        // to the launcher's tile.
        assertEquals(3, ((FolderCell) launcher.workspace.findCell(cell.id).info).apps.size());

        // A new launcher reads its cells from storage, so this part checks that the change was
        // saved and not only held in memory.
        launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        FolderCell stored = (FolderCell) launcher.workspace.findCell(cell.id).info;
        assertEquals("Notes", stored.apps.get(2).title);
        assertEquals(3, stored.apps.size());

        // A tap lists the folder's apps; a row starts its app, or reports a failed start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launcher.workspace.findCell(cell.id).performClick();
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The rows of the folder's dialog are inside the first child of the dialog's content view.
        rows = (ViewGroup) rows.getChildAt(0);
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).performClick();
        // The row's launch is handled on the main looper, so the looper is drained before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(component("Notes"), shadowOf(launcher).getNextStartedActivity().getComponent());
        shadowOf(launcher.getPackageManager()).removePackage("com.example.mail");
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure toast is built from the launch_failed string with the app's title filled in.
        assertEquals(launcher.getString(R.string.launch_failed, "Mail"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filtersShowSelectedMissedAndOtherFoldersApps() {
        // A second saved folder holds Notes, so Notes counts as another folder's app for the
        // picker of the Mail folder.
        folder("Notes");
        FolderAppPickAct picker = pick(folder("Mail"));
        // The second entry lists only the apps already in this folder.
        filter(picker, R.id.dialog_filter_btn_02);
        assertEquals("[Mail]", shown(picker).toString());
        // The third entry lists apps that are in no folder: Maps and Radio. Mail is in this folder
        // and Notes is in the other one.
        filter(picker, R.id.dialog_filter_btn_03);
        assertEquals("[Maps, Radio]", shown(picker).toString());
        // The fourth entry lists the apps held by other folders.
        filter(picker, R.id.dialog_filter_btn_04);
        assertEquals("[Notes]", shown(picker).toString());
        assertEquals(picker.getString(R.string.preview_filter_apps), picker.previewAllButton.getText().toString());

        // Without a folder in its intent, the picker shows the selection of the folder being edited.
        picker = SettingScreensTest.start(FolderAppPickAct.class, new Intent());
        filter(picker, R.id.dialog_filter_btn_02);
        assertEquals("[Mail]", shown(picker).toString());
    }

    @Test
    public void hiddenAppsAskForTheirPassword() {
        // Radio is marked hidden by storing its flattened component name in the hidden_apps set of
        // the launcher_settings preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher_settings", 0).edit()
                .putStringSet("hidden_apps", new HashSet<String>(Arrays.asList(component("Radio").flattenToString()))).commit();
        new AppSettings(RuntimeEnvironment.getApplication()).setHiddenAppsPassword("1234");
        FolderAppPickAct picker = pick(folder("Mail"));
        // A hidden app is left out of the default list until the password has been given.
        assertEquals("[Mail, Maps, Notes]", shown(picker).toString());
        // The fifth filter entry does not filter straight away; it starts the password screen.
        filter(picker, R.id.dialog_filter_btn_05);
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(HiddenAppPwdAct.class.getName(), started.getComponent().getClassName());

        HiddenAppPwdAct pwd = SettingScreensTest.start(HiddenAppPwdAct.class, started);
        pwd.pwdInput.setText("4321");
        pwd.findViewById(R.id.hidden_pwd_ok).performClick();
        // A wrong password keeps the screen open, shows the error text and leaves the picker's
        // list as it was.
        assertFalse(pwd.isFinishing());
        assertEquals(pwd.getString(R.string.hidden_pwd_error), ((TextView) pwd.findViewById(R.id.hidden_pwd_error)).getText().toString());
        assertEquals("[Mail, Maps, Notes]", shown(picker).toString());
        pwd.pwdInput.setText("1234");
        pwd.findViewById(R.id.hidden_pwd_ok).performClick();
        assertTrue(pwd.isFinishing());
        // Only once the password screen's result reaches the picker does the list switch to the
        // hidden apps alone.
        shadowOf(picker).receiveResult(started, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
        assertEquals("[Radio]", shown(picker).toString());
        // The first entry then shows all four apps, hidden ones included.
        filter(picker, R.id.dialog_filter_btn_01);
        assertEquals("[Mail, Maps, Notes, Radio]", shown(picker).toString());
    }

    @Test
    public void passwordIsSetFromTheFolderSettingsTypedTwice() {
        Intent intent = new Intent();
        folder("Mail").writeToIntent(intent);
        // Started with a folder in its intent, as the launcher would start it.
        FolderSettingsAct act = Robolectric.buildActivity(FolderSettingsAct.class, intent).setup().get();
        act.findViewById(R.id.hidden_apps_pwd).performClick();
        HiddenAppPwdAct pwd = SettingScreensTest.start(HiddenAppPwdAct.class, shadowOf(act).getNextStartedActivity());
        pwd.pwdInput.setText("1234");
        EditText confirm = (EditText) pwd.findViewById(R.id.hidden_pwd_confirm);
        confirm.setText("1243");
        TextView error = (TextView) pwd.findViewById(R.id.hidden_pwd_error);
        // The mismatch message appears as soon as the confirmation text differs from the password,
        // before OK is pressed.
        assertEquals(pwd.getString(R.string.pwd_time_error), error.getText().toString());
        pwd.findViewById(R.id.hidden_pwd_ok).performClick();
        // OK does nothing while the two entries differ.
        assertFalse(pwd.isFinishing());
        confirm.setText("1234");
        pwd.findViewById(R.id.hidden_pwd_ok).performClick();
        assertTrue(pwd.isFinishing());
        // The password is saved only after both entries match.
        assertEquals("1234", new AppSettings(act).getHiddenAppsPassword());
    }
}
