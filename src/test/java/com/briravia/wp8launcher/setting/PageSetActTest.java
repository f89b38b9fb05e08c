/*
 * Robolectric test of the switch pages: the tab strip and the pager follow each other, and each
 * switch writes to its own store, the background mode to AppSettings and the lock status bar to
 * LockScreenConfig.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The switch pages: tabs and pager in step, each switch stored where the other screens read it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageSetActTest {
    @Test
    public void tabsFollowThePagerAndSwitchesAreStored() {
        PageSetAct act = Robolectric.buildActivity(PageSetAct.class).setup().get();
        ViewPager pager = (ViewPager) act.findViewById(R.id.page_set_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Tapping the second tab moves the pager.
        act.tabLayout.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Moving the pager moves the tab marker the other way.
        pager.setCurrentItem(0);
        assertEquals(0, act.tabLayout.getCurrentPos());

        // The switches use their label's string resource as their view id.
        act.findViewById(R.string.background_mode).performClick();
        act.findViewById(R.string.is_show_lock_statusbar).performClick();
        assertEquals(1, new AppSettings(act).getBackgroundMode());
        assertEquals(1, new LockScreenConfig(act).getStatusBarState());
        // A second click toggles the mode back from 1 to 0.
        act.findViewById(R.string.background_mode).performClick();
        assertEquals(0, new AppSettings(act).getBackgroundMode());
    }
}
