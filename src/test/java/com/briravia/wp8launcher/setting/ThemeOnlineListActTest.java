/*
 * Drives the launcher's online theme screens under Robolectric against tab-separated tables
 * written into the data folder. Each test starts from a ThemeMainAct built over 13 themes,
 * switches its pager and finds the list or grid inside a page. It then waits until the adapter
 * holds the expected names. The static helpers walk view trees, read adapter rows, pull a grid and
 * follow the activity a tap started. next takes the oldest started intent off Robolectric's queue,
 * so screens are followed in the order the taps opened them.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briravia.wp8launcher.ServerTestBase;
import com.briravia.wp8launcher.download.DownloadAct;
import com.briravia.wp8launcher.setting.model.ThemeListItem;
import com.briravia.wp8launcher.view.PullToRefreshGridView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The online theme lists, served by the content server stand-in: the top and new tabs, the more
 * tab's recommended list, categories, downloads and search.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeOnlineListActTest extends ServerTestBase {
    /**
     * Built fresh before every test, so each test starts from the centre's own pager and pages.
     */
    ThemeMainAct centre;

    // Themes 1..count: odd ones are of class 2 (Light), even ones of class 1 (Dark); "new" lists
    // the last first.
    static void serveThemes(File data, int count) throws Exception {
        // With count 13 the classid formula makes six Dark rows and seven Light ones. That matches
        // the counts written to ThemeClass below, which are fixed, so another count would leave
        // the two tables out of step. sort2 is count - id, running from 12 for Theme 1 down to 0
        // for Theme 13.
        StringBuilder rows = new StringBuilder("id\tname\tclassid\tsort1\tsort2\tsort4\tdownloads\tdownloadCount\ttype\tdownloadUrl\tversion\tpackageName\tpreviewUrl\tpaperUrl\n");
        // theme 3 is also in the store
        for (int id = 1; id <= count; id++)
            rows.append(id + "\tTheme " + id + "\t" + (id % 2 + 1) + "\t" + id + "\t" + (count - id) + "\t" + id % 3 + "\t" + id * 10 + "\t"
                    + id * 10 + "\t" + (id == 3 ? 3 : 1) + "\thttp://themes.example/files/" + id + ".anall\t1." + id + "\tcom.example.t" + id + "\thttp://themes.example/p/" + id + ".png\thttp://themes.example/p/" + id + ".png\n");
        // The table sits under host and path with .tsv added, the layout the served data folder is
        // read in.
        File table = new File(data, "themes.example/wp8/ThemeList.aspx.tsv");
        // Files.write does not create folders, so themes.example/wp8 is made first; ThemeClass
        // below goes into the same folder.
        table.getParentFile().mkdirs();
        Files.write(table.toPath(), rows.toString().getBytes("UTF-8"));
        Files.write(new File(data, "themes.example/wp8/ThemeClass.aspx.tsv").toPath(), "id\tname\tcount\n1\tDark\t6\n2\tLight\t7\n".getBytes("UTF-8"));
    }

    /**
     * Searches depth first: the view itself, then each child's subtree in child order. It returns
     * the first match, or null when there is none. A view that is not a ViewGroup ends the loop at
     * once.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Reads what the adapter holds, not what is on screen. Theme rows are read by name. Other
     * rows, such as the more tab's menu and its categories, are read by building the row view and
     * reading its text, which assumes that view is a TextView. With no adapter the list is empty,
     * so await conditions stay false instead of throwing.
     */
    static List<String> names(AbsListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            names.add(item instanceof ThemeListItem ? ((ThemeListItem) item).name : ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return names;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls walk the started
     * screens in turn. When nothing was started the intent is null and getComponent throws. The
     * screen is built with that very intent, so its extras reach it.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Scrolls to the position and idles the main looper so the scroll's layout has run before the
     * touch. It then sends a down at (100, 300) and an up 50 ms later at 300 + dy, with no move
     * between them. A negative dy ends above the start, which is a pull up.
     */
    static void pull(GridView grid, int position, int dy) {
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /**
     * Taps a row view freshly built by the adapter, not an on-screen child, so rows not laid out
     * can still be tapped; the position doubles as the id.
     */
    static void click(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Before
    public void openCentre() throws Exception {
        // The tables are written before the activity is built, so the loads its setup starts
        // already find them.
        serveThemes(data, 13);
        centre = Robolectric.buildActivity(ThemeMainAct.class).setup().get();
    }

    @Test
    public void newTabListsAPageLoadsTheNextAtTheEndAndOpensATheme() throws Exception {
        // Page 2 is the new tab.
        centre.pager.setCurrentItem(2);
        GridView grid = find(centre.pages.get(2), GridView.class);
        // Twelve rows fill the first page. Theme 13 (sort2 0) comes first, and Theme 1 (sort2 12)
        // is the one row left for the second page.
        await(() -> names(grid).size() == 12);
        assertEquals("Theme 13", names(grid).get(0));
        // pulled up at the end, the grid asks for the next page
        pull(grid, 11, -200);
        await(() -> names(grid).size() == 13);
        assertEquals("Theme 1", names(grid).get(12));
        // after an empty page it can still be pulled down to start again
        pull(grid, 12, -200);
        // The third page would start past all 13 rows and comes back empty. The pull down is sent
        // only once that load has finished.
        await(() -> !((PullToRefreshGridView) grid).isRefreshing());
        pull(grid, 0, 200);
        // Refreshing replaces the rows rather than adding to them: back to 12, not 25.
        await(() -> names(grid).size() == 12);

        click(grid, 0);
        // Row 0 is Theme 13, so the theme screen is opened with id 13.
        assertEquals(13, shadowOf(centre).getNextStartedActivity().getIntExtra("extral_id", 0));
    }

    @Test
    public void moreTabOpensTheRecommendedListACategoryAndTheDownloads() throws Exception {
        // Page 3 is the more tab. Row 0 of its menu opens the recommended list, row 1 the
        // categories and row 2 the downloads.
        centre.pager.setCurrentItem(3);
        ListView menu = find(centre.pages.get(3), ListView.class);
        click(menu, 0);
        ThemeOnlineListAct recommended = next(centre, ThemeOnlineListAct.class);
        ListView list = find(recommended.pages.get(0), ListView.class);
        await(() -> names(list).size() == 10);
        assertEquals("Theme 1", names(list).get(0));

        // back while the categories load keeps the menu; they show on the next tap
        click(menu, 1);
        centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Real time passes for the categories request before the looper runs what was posted. A
        // late answer therefore had its chance to replace the menu, and the count of 3 shows it
        // did not.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, menu.getAdapter().getCount());
        click(menu, 1);
        // Category rows read name(count) from ThemeClass.
        await(() -> names(menu).equals(List.of("Dark(6)", "Light(7)")));
        // Row 1 of the categories is Light.
        click(menu, 1);
        ThemeOnlineListAct light = next(centre, ThemeOnlineListAct.class);
        assertEquals("Light", light.titleView.getText().toString());
        assertEquals(2, light.pages.size());
        GridView top = find(light.pages.get(0), GridView.class);
        // Light holds the seven odd ids, 1 through 13.
        await(() -> names(top).size() == 7);
        assertTrue(names(top).containsAll(List.of("Theme 1", "Theme 3", "Theme 13")));

        // back leaves the categories for the menu, whose downloads entry opens the download list
        centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(3, menu.getAdapter().getCount());
        click(menu, 2);
        next(centre, DownloadAct.class);
    }

    @Test
    public void searchFindsTheThemeOfTheKeywordOrNone() throws Exception {
        centre.pager.setCurrentItem(3);
        centre.menuBar.getChildAt(0).performClick();
        ThemeOnlineListAct search = next(centre, ThemeOnlineListAct.class);
        View page = search.pages.get(0);
        GridView grid = find(page, GridView.class);
        // Typed in lower case, the keyword still finds Theme 12, the only one of the 13 names
        // holding it.
        find(page, EditText.class).setText("theme 12");
        page.findViewById(1000).performClick();
        await(() -> names(grid).equals(List.of("Theme 12")));

        // No theme name holds this keyword, so the grid ends up empty.
        find(page, EditText.class).setText("Nothing");
        page.findViewById(1000).performClick();
        await(() -> names(grid).isEmpty());
    }
}
