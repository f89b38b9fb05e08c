/*
 * Robolectric test of the lock-style carousel: it scrolls the pager back two pages, pumps the
 * scroll by hand and checks that the title row highlights the settled style. The apply button then
 * stores that style and closes the screen. The toggle shows the apply button's label.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lock-style carousel: the title follows the pager, apply stores the settled style, the
 * toggle shows the app bar's labels.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollViewPageActTest {
    @Test
    public void theStyleThePagerSettledOnIsApplied() {
        ScrollViewPageAct act = Robolectric.buildActivity(ScrollViewPageAct.class).setup().get();
        // Two pages back wraps round from style 1 to style 5.
        act.viewPager.setCurrentItem(act.startPage - 2, true);
        // Lets the smooth scroll run for a second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // As drawing would: one step to the end of the scroll, one to finish it.
        act.viewPager.computeScroll();
        act.viewPager.computeScroll();
        // Runs whatever the settled page posted, such as the title update.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout titles = (LinearLayout) act.findViewById(R.id.scroll_titles);
        // Title 4, style 5, turns black while the others stay gray.
        assertEquals(Color.BLACK, ((TextView) titles.getChildAt(4)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) titles.getChildAt(0)).getCurrentTextColor());

        // The toggle makes the label beside the apply icon visible.
        act.findViewById(R.id.scroll_toggle).performClick();
        View label = ((LinearLayout) act.findViewById(R.id.scroll_apply)).getChildAt(1);
        assertEquals(View.VISIBLE, label.getVisibility());
        act.findViewById(R.id.scroll_apply).performClick();
        // The style stored is the settled page's, 5, not the start page's.
        assertEquals(5, new LockScreenConfig(act).getStyle());
        assertTrue(act.isFinishing());
    }
}
