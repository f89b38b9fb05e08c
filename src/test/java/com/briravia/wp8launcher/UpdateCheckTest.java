/*
 * Tests the update check on MoreAct with server responses set through put. A version code equal to
 * the app's own gives the "latest version" toast, and a higher one makes the activity start a Play
 * Store details intent for the launcher's package. The upgrade row's right-hand drawable changes
 * only after the activity is paused and resumed.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends ServerTestBase {
    @Test
    public void newerVersionMarksUpgradeRowAndOffersUpdate() throws Exception {
        // the app is version 1
        put("api.launcher.example/wp8/update", "{\"versionCode\":1}".getBytes());
        ActivityController<MoreAct> controller = Robolectric.buildActivity(MoreAct.class).setup();
        MoreAct act = controller.get();
        act.findViewById(R.id.checkupdate).performClick();
        // The first check must finish with its toast before the response changes, or the second
        // click could still read the old answer.
        await(() -> act.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()));

        // A version code above the app's own is what turns the check into an offer.
        put("api.launcher.example/wp8/update", "{\"versionCode\":2}".getBytes());
        act.findViewById(R.id.checkupdate).performClick();
        // The offer is started off the test thread, so it is polled with peek before the intent is
        // taken.
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent offer = shadowOf(act).getNextStartedActivity();
        assertEquals("market://details?id=com.briravia.wp8launcher", offer.getDataString());
        assertEquals("com.android.vending", offer.getPackage());

        // the "new" mark (89 wide) replaces the plain arrow (10 wide)
        TextView upgrade = act.findViewById(R.id.checkupdate);
        // Right after the offer the row still carries the plain arrow, so the check itself leaves
        // the drawable alone.
        assertEquals(10, upgrade.getCompoundDrawables()[2].getBounds().width());
        // Only the pause and resume swaps in the wider mark, so the row is updated when the
        // activity comes back to the front.
        controller.pause().resume();
        assertEquals(89, upgrade.getCompoundDrawables()[2].getBounds().width());
    }
}
