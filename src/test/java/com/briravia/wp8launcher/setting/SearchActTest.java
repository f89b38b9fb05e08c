/*
 * Robolectric tests of the search screen, fed by a content server that serves an engine list and a
 * categorised link list. start builds the screen and waits until both link pages and both engine
 * entries have loaded. search types a query, presses the search button and returns the uri of
 * whatever was started, or null when nothing was. Tests also reach the screen from the launcher's
 * desktop tile and menu, and check history storage, voice input and the privacy setting held on
 * the desktop cell.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.ServerTestBase;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The search screen with two engines and two link categories on the content server, and a search
 * tile of the default desktop.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActTest extends ServerTestBase {
    @Before
    public void serve() throws Exception {
        // Beta's icon url is never served, so only Alpha's icon can load.
        put("search.example/wp8/EngineList.aspx", ("{\"items\":[{\"name\":\"Alpha\",\"url\":\"http://alpha.example/s?q=\",\"iconUrl\":\"http://search.example/alpha.png\"},"
                + "{\"name\":\"Beta\",\"url\":\"http://beta.example/find?q=\",\"iconUrl\":\"http://search.example/missing.png\"}]}").getBytes());
        // Three links in two categories: News has two and Shops has one.
        put("search.example/wp8/UrlList.aspx", ("{\"items\":[{\"category\":\"News\",\"name\":\"Daily\",\"url\":\"http://daily.example\"},"
                + "{\"category\":\"News\",\"name\":\"Weekly\",\"url\":\"http://weekly.example\"},"
                + "{\"category\":\"Shops\",\"name\":\"Market\",\"url\":\"http://market.example\"}]}").getBytes());
    }

    static SearchAct start() throws Exception {
        SearchAct act = Robolectric.buildActivity(SearchAct.class).setup().get();
        // Engines and links load from the server asynchronously, so tests may only use the screen
        // once both are in place.
        await(() -> act.pageViews.size() == 2 && engines(act).getChildCount() == 2);
        return act;
    }

    static LinearLayout engines(SearchAct act) {
        // The engine list lives in the popup's content view, so it can be read while the popup is
        // hidden.
        return (LinearLayout) act.popupWindow.getContentView().findViewById(R.id.engines);
    }

    static String search(SearchAct act, String query) {
        act.searchInput.setText(query);
        act.findViewById(R.id.ib_search).performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        // Null means the query started nothing.
        return started == null ? null : started.getDataString();
    }

    static LinearLayout history(SearchAct act) {
        return (LinearLayout) act.findViewById(R.id.ll_history_list);
    }

    @Test
    public void searchTileAndMenuEntryOpenTheSearch() {
        AnallLauncher launcher = Robolectric.buildActivity(AnallLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the first desktop cell of that type.
        launcher.workspace.getCellsByType(229504).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchAct.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // The menu key opens a dialog with a search entry.
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_search).performClick();
        assertEquals(SearchAct.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchesWithTheChosenEngineAndOpensLinks() throws Exception {
        // Serves a bundled image as Alpha's icon.
        put("search.example/alpha.png", Files.readAllBytes(Paths.get("src/main/res/drawable/sel.png")));
        SearchAct act = start();
        // the first engine's icon (8 px here) replaces the built-in one (32 px) on the engine button
        await(() -> ((BitmapDrawable) act.searchTypeButton.getDrawable()).getBitmap().getWidth() == 8);
        act.findViewById(R.id.ll_Engine).performClick();
        assertTrue(act.popupWindow.isShowing());
        assertEquals("Alpha", ((TextView) engines(act).getChildAt(0)).getText().toString());
        // Picking an engine closes the popup and makes its url the prefix of later searches.
        engines(act).getChildAt(1).performClick();
        assertFalse(act.popupWindow.isShowing());
        assertEquals("http://beta.example/find?q=cats", search(act, "cats"));
        assertNull(search(act, ""));
        // The hint text counts as an empty query.
        assertNull(search(act, act.getString(R.string.search_hint)));

        assertEquals("News", ((TextView) act.titleLayout.getChildAt(0)).getText().toString());
        assertEquals("Shops", ((TextView) act.titleLayout.getChildAt(1)).getText().toString());
        assertEquals(2, act.pager.getAdapter().getCount());
        GridView shops = (GridView) act.pageViews.get(1);
        // Each category gets one page of links, so Shops shows only Market.
        assertEquals(1, shops.getAdapter().getCount());
        GridView news = (GridView) act.pageViews.get(0);
        // Position 1 of News is Weekly; a null convertView makes the adapter build a fresh item
        // view.
        news.getAdapter().getView(1, null, news).performClick();
        assertEquals("http://weekly.example", shadowOf(act).getNextStartedActivity().getDataString());

        // the clear button shows with text and empties the field
        act.searchInput.setText("dogs");
        assertEquals(View.VISIBLE, act.cancelButton.getVisibility());
        act.cancelButton.performClick();
        assertEquals("", act.searchInput.getText().toString());
        // Once the field is empty the clear button becomes invisible, not gone.
        assertEquals(View.INVISIBLE, act.cancelButton.getVisibility());
    }

    @Test
    public void historyIsKeptUnlessPrivacyModeIsOn() throws Exception {
        // the default desktop's search tile keeps no history until its settings turn privacy off
        SearchAct act = start();
        search(act, "birds");
        // The tile's privacy default stores nothing, so a fresh screen lists no history.
        assertEquals(0, history(start()).getChildCount());
        act.findViewById(R.id.btn_set_text).performClick();
        Intent settingsIntent = shadowOf(act).getNextStartedActivityForResult().intent;
        // The settings screen is told which item to edit through the "item" extra.
        assertEquals(1, settingsIntent.getIntExtra("item", -1));
        SettingSearchItemsAct settings = Robolectric.buildActivity(SettingSearchItemsAct.class, settingsIntent).setup().get();
        settings.findViewById(R.id.btn_mode_seekbutton).performClick();
        settings.finish();
        shadowOf(act).receiveResult(settingsIntent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        // The toggled mode lands in the desktop cell's option as "0".
        assertEquals("0", AnallApp.getInstance().getCellStore().findCell(229504).option);

        search(act, "cats");
        search(act, "dogs");
        act = start();
        // Both later searches were kept.
        assertEquals(2, history(act).getChildCount());
        // tapping the input shows the history; Back brings the pages back and keeps the screen
        act.searchInput.performClick();
        assertEquals(View.VISIBLE, act.listScroll.getVisibility());
        assertEquals(View.GONE, act.pager.getVisibility());
        // With history showing, Back returns to the pages instead of closing the screen.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, act.pager.getVisibility());
        assertFalse(act.isFinishing());
        history(act).getChildAt(1).performClick();
        // Child 1 is "cats", searched before "dogs", so the newest entry is listed first; the
        // fresh screen uses the first engine, Alpha.
        assertEquals("http://alpha.example/s?q=cats", shadowOf(act).getNextStartedActivity().getDataString());
    }

    @Test
    public void voiceSearchFillsTheQuery() throws Exception {
        SearchAct act = start();
        act.findViewById(R.id.btn_voice_text).performClick();
        // With no speech recognizer installed, the button only shows a toast.
        assertEquals(act.getString(R.string.voice_unavailable), ShadowToast.getTextOfLatestToast());

        ComponentName recognizer = new ComponentName("com.example.voice", "com.example.voice.ListenAct");
        // Registers an activity for the speech recognition action so the screen finds a
        // recognizer; a fresh screen is used for the second try.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(recognizer,
                new IntentFilter("android.speech.action.RECOGNIZE_SPEECH"));
        act = start();
        act.findViewById(R.id.btn_voice_text).performClick();
        Intent listen = shadowOf(act).getNextStartedActivityForResult().intent;
        ArrayList<String> heard = new ArrayList<String>();
        heard.add("cats");
        heard.add("hats");
        shadowOf(act).receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", heard));
        // Of the recognised phrases, only the first fills the query.
        assertEquals("cats", act.searchInput.getText().toString());
    }
}
