/*
 * Clicks through the More screen and checks each button by the URI of the intent that it starts.
 * The click helper returns getNextStartedActivity().toUri(0), so each check is a substring match
 * against that text. The second test signs in through LoginAllFragment and then pauses and resumes
 * the More screen, after which the person button shows the name and is disabled.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mgyun.login.ui.LoginAllFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreButtonsTest extends ServerTestBase {
    @Test
    public void menuEntryAndEachButtonStartTheirScreens() {
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        // The menu entry's intent URI names MoreAct by its short class form.
        assertTrue(click(launcher, ShadowDialog.getLatestDialog().findViewById(R.id.menu_more)).contains("wp8launcher/.MoreAct"));
        MoreAct act = Robolectric.buildActivity(MoreAct.class).setup().get();
        // ids and started are paired by index, so the two arrays must keep the same length and
        // order.
        int[] ids = { R.id.feedback, R.id.btn_about, R.id.launcher_share, R.id.launcher_about_anall, R.id.btn_rating,
                R.id.btn_home, R.id.btn_person, R.id.launcher_anwo, R.id.launcher_exit };
        String[] started = { "wp8launcher/.ProposeAct", "wp8launcher/.AboutAct", "action.CHOOSER",
                "http://bbs.launcher.example/forum-256-1.html", "market://details?id=com.briravia.wp8launcher",
                "HOME_SETTINGS", "ui.LoginAllFragment", "http://wp8.launcher.example", "HOME_SETTINGS" };
        // The expected text doubles as the failure message.
        for (int i = 0; i < ids.length; i++)
            assertTrue(started[i], click(act, act.findViewById(ids[i])).contains(started[i]));
        // this app is the only home here, so it is the default one and exit also ends the launcher
        assertEquals(View.GONE, act.findViewById(R.id.btn_home).getVisibility());
        assertTrue(launcher.isFinishing());

        AboutAct about = Robolectric.buildActivity(AboutAct.class).setup().get();
        assertTrue(click(about, about.findViewById(R.id.about_bbs)).contains("bbs.launcher.example/forum-256-1.html"));

        // The title row closes the More screen.
        act.findViewById(R.id.set_item_title_first_title).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void personButtonShowsSignedInUser() {
        // Before sign-in, the button shows the personal_center text.
        ActivityController<MoreAct> controller = Robolectric.buildActivity(MoreAct.class).setup();
        Button person = controller.get().findViewById(R.id.btn_person);
        assertEquals(controller.get().getString(R.string.personal_center), person.getText().toString());

        ViewGroup content = Robolectric.buildActivity(LoginAllFragment.class).setup().get().findViewById(android.R.id.content);
        // The form's child 0 is the name field and child 1 is the button that signs in.
        ViewGroup form = (ViewGroup) content.getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Anna");
        form.getChildAt(1).performClick();

        // Pausing and resuming makes the More screen read the signed-in user again.
        controller.pause().resume();
        assertEquals("Anna", person.getText().toString());
        assertFalse(person.isEnabled());
    }

    /**
     * If the click started nothing, getNextStartedActivity returns null and toUri throws, which
     * fails the test.
     */
    private static String click(Activity act, View view) {
        view.performClick();
        return shadowOf(act).getNextStartedActivity().toUri(0);
    }
}
