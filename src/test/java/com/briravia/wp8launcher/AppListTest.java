/*
 * Checks the app list page of a launcher that has three installed apps: the order of its rows and
 * what a tap does, its title style, and the colours and spacing that the settings screens give it.
 * The controller is kept so that the tests can pause the launcher, drive a settings screen and its
 * results, then resume the launcher to see them applied. The answer helper stands in for each
 * picker screen by feeding the expected result straight back to SettingAct.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briravia.wp8launcher.setting.AppListStyleAct;
import com.briravia.wp8launcher.setting.SettingAct;
import com.briravia.wp8launcher.view.CellView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher's second page with three apps installed: its rows, its title and its colours, as
 * the settings screens leave them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * Two colours that differ, so a view that takes the theme colour can be told apart from one
     * that takes the icon colour.
     */
    private static final int CRIMSON = 0xFFA20025;
    private static final int AMBER = 0xFFF0A30A;
    /**
     * The controller of the last launcher built, kept to pause and resume it around settings
     * screens.
     */
    private ActivityController<AnallLauncher> controller;

    /**
     * Registers three MAIN/LAUNCHER activities named by mixed-case labels, so the row order shows
     * whether case counts. A plain code-point sort would give "Maps", "Zune", "mail".
     */
    @Before
    public void installApps() {
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String name : new String[] { "Zune", "mail", "Maps" }) {
            ComponentName component = new ComponentName("com.example." + name, "com.example.Act");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, launcher);
        }
    }

    private AnallLauncher start() {
        controller = Robolectric.buildActivity(AnallLauncher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static ViewGroup rows(AnallLauncher launcher) {
        return (ViewGroup) launcher.findViewById(R.id.app_list);
    }

    private static String title(AnallLauncher launcher) {
        return ((TextView) launcher.findViewById(R.id.app_list_title)).getText().toString();
    }

    /**
     * A row's left compound drawable is a LayerDrawable, and its layer 0 is the coloured square;
     * that square's colour is read.
     */
    private static int squareColor(CellView row) {
        return ((ColorDrawable) ((LayerDrawable) row.getCompoundDrawables()[0]).getDrawable(0)).getColor();
    }

    // Answers the request that the row's click started, as the settings screen's own screen would.
    private static void answer(SettingAct act, int row, Intent result) {
        act.findViewById(row).performClick();
        // getNextStartedActivity takes the request from the queue, so each answer must follow its
        // own click.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    @Test
    public void rowsInNameOrderStartTheirApps() {
        AnallLauncher launcher = start();
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < rows(launcher).getChildCount(); i++)
            labels.add(((TextView) rows(launcher).getChildAt(i)).getText().toString());
        // Case is ignored when sorting: "mail" comes before "Maps".
        assertEquals(List.of("mail", "Maps", "Zune"), labels);

        // A row is a tile's view: its failed start takes HomeTest's path.
        rows(launcher).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.Maps", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void titleTakesTheStyleChosenOnReturnAndAfterARestart() {
        AnallLauncher launcher = start();
        // Before any choice, the title is the default app_list text.
        assertEquals(launcher.getString(R.string.app_list), title(launcher));

        // The launcher is paused so that its resume, after the style screen, reads the new choice.
        // The radio group is found through its button with id 2, and checking that id picks the
        // style and finishes the screen.
        controller.pause();
        AppListStyleAct style = Robolectric.buildActivity(AppListStyleAct.class).setup().get();
        ((RadioGroup) style.findViewById(2).getParent()).check(2);
        assertEquals(true, style.isFinishing());
        controller.resume();
        assertEquals(launcher.getString(R.string.app1), title(launcher));

        // A freshly built launcher shows the same title, so the choice is stored and not only held
        // by the resumed one.
        assertEquals(launcher.getString(R.string.app1), title(start()));
    }

    @Test
    public void tilesAndIconSquaresTakeTheThemeColourUntilTheIconsHaveTheirOwn() {
        AnallLauncher launcher = start();
        controller.pause();
        SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
        answer(act, R.id.theme_color, new Intent().putExtra("extral_value", CRIMSON));
        controller.resume();
        // Index 0 of getCellsByType(0) is the first type-0 tile on the home screen.
        CellView tile = launcher.workspace.getCellsByType(0).get(0);
        assertEquals(CRIMSON, ((ColorDrawable) tile.getBackground()).getColor());
        assertEquals(CRIMSON, squareColor((CellView) rows(launcher).getChildAt(0)));

        controller.pause();
        // This second settings screen opens on the page given by extral_page.
        ActivityController<SettingAct> settings = Robolectric.buildActivity(SettingAct.class,
                new Intent().putExtra("extral_page", 2)).setup();
        // Turning off the "same as theme" switch lets the icon squares take their own colour.
        answer(settings.get(), R.id.icon_bg_color_same_as_theme, new Intent().putExtra("extral_boolean", false));
        // The colour row opens its picker only once the page has seen that change.
        settings.pause().resume();
        answer(settings.get(), R.id.app_icon_color, new Intent().putExtra("extral_value", AMBER));
        // The assertions below treat 25 and 50 as percentages of app_icon_size. For a size of 48,
        // the padding is 12 and the bottom margin is 24, with integer division.
        answer(settings.get(), R.id.desk_items, new Intent().putExtra("extral_value", 25).putExtra("extral_value1", 50));
        controller.resume();

        // Tiles keep the theme colour. Only the icon square follows the icon colour, seen on row
        // 2, which is "Zune".
        assertEquals(CRIMSON, ((ColorDrawable) tile.getBackground()).getColor());
        CellView row = (CellView) rows(launcher).getChildAt(2);
        assertEquals(AMBER, squareColor(row));
        int size = launcher.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        assertEquals(size / 4, row.getCompoundDrawablePadding());
        assertEquals(size / 2, ((LinearLayout.LayoutParams) row.getLayoutParams()).bottomMargin);
    }
}
