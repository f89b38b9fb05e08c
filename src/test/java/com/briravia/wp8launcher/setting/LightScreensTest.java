package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The tile's light pickers, the flashlight and the screen light, each started as its caller starts
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class LightScreensTest {
    @Test
    public void lightItemsPreCheckTheTilesValueAndReturnTheChoice() {
        SettingLightItemsAct act = SettingScreensTest.start(SettingLightItemsAct.class, new Intent().putExtra("page", 200).putExtra("item", 1));
        assertEquals("Light mode", ((TextView) act.tabLayout.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) act.findViewById(201)).isChecked());
        assertEquals(TextView.VISIBLE, act.findViewById(com.briravia.wp8launcher.R.id.set_item_title_remark).getVisibility());
        act.findViewById(200).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(0, shadowOf(act).getResultIntent().getIntExtra("item", -1));
        assertEquals(200, shadowOf(act).getResultIntent().getIntExtra("page", -1));
        assertTrue(act.isFinishing());

        act = SettingScreensTest.start(SettingLightItemsAct.class, new Intent().putExtra("page", 300).putExtra("item", 0));
        act.findViewById(302).performClick();
        assertEquals(2, shadowOf(act).getResultIntent().getIntExtra("item", -1));

        // A page the screen does not know shows the code's message and returns nothing.
        act = SettingScreensTest.start(SettingLightItemsAct.class, new Intent().putExtra("page", 400));
        assertEquals("\u8be5\u9875\u9762\u4e0d\u5b58\u5728", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        assertNull(shadowOf(act).getResultIntent());
    }
}
