/*
 * Tests an online theme's detail screen against themes the base class serves from files under
 * data. The @Before method serves three themes and makes theme 1's file a theme saved with
 * background mode 1, with a blue preview. It also works out where a download of that theme lands.
 * waitFor advances the main looper's clock in 500 ms steps, with short real sleeps so background
 * threads can post back. Tests open the screen by id and press its numbered preview buttons: 3
 * downloads or stops, 0 applies, 2 deletes, 5 opens the store. serveSlowly answers one download on
 * a raw socket and holds back its second half until the test has pressed stop.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.ServerTestBase;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.download.DownloadAct;
import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.util.PathConfig;
import com.mgyun.login.account.LoginChecker;
import com.mgyun.login.ui.LoginAllFragment;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An online theme's detail, served by the content server stand-in: its preview, its download,
 * applying and deleting it, and its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeOnlineDetailActTest extends ServerTestBase {
    /**
     * Where theme 1's download is saved: the name is built from its URL and title the way the
     * download names it, with .anall removed before getThemePath builds the path.
     */
    File themeFile;
    /**
     * Kept so that a test can pause and resume the detail to make it load its comments again.
     */
    ActivityController<ThemeOnlineDetailAct> controller;

    @Before
    public void themes() throws Exception {
        ThemeOnlineListActTest.serveThemes(data, 3);
        // Theme 1's file is a saved theme with the dark background.
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
        // The mode is 1 only while saving and is reset to 0 afterwards. Applying theme 1 later
        // therefore shows up as the mode becoming 1 again.
        settings.setBackgroundMode(1);
        String path = new File(folder.getRoot(), "dark.anall").getPath();
        new ThemeDatabase().save(RuntimeEnvironment.getApplication(), path, null);
        settings.setBackgroundMode(0);
        put("themes.example/files/1.anall", Files.readAllBytes(new File(path).toPath()));
        put("themes.example/p/1.png", ThemeMainActTest.png(Color.BLUE));
        themeFile = new File(ThemeDatabase.getThemePath(FileNameUtil.buildFileName("http://themes.example/files/1.anall", "Theme 1")
                .replace(".anall", "")));
    }

    @After
    public void clearFlag() {
        NoSearchAct.finishRequested = false;
    }

    // Lets the main looper run, its clock too, until the work has reported back.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each advancing the looper clock 500 ms and sleeping 20 ms of real
        // time, so the wait spends at most about 6 s sleeping before it fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    ThemeOnlineDetailAct open(int id) throws Exception {
        controller = Robolectric.buildActivity(ThemeOnlineDetailAct.class, new Intent().putExtra("extral_id", id)).setup();
        ThemeOnlineDetailAct act = controller.get();
        // theme is set once the detail has been loaded from the server.
        waitFor(() -> act.theme != null);
        return act;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadedThemeIsListedAppliedAndDeleted() throws Exception {
        ThemeOnlineDetailAct act = open(1);
        View preview = act.pages.get(0);
        assertEquals("Theme 1", act.titleView.getText().toString());
        assertEquals("Downloads: 10", text(preview, R.id.tv_downcount));
        ImageView picture = (ImageView) preview.findViewById(R.id.item_image);
        // The preview image loads asynchronously, so the test waits for a drawable that holds a
        // bitmap.
        waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);
        // its wallpaper is downloaded among the papers
        preview.findViewById(R.id.btn_more).performClick();
        preview.findViewById(R.id.tv_paper).performClick();
        // The paper counts as downloaded once PaperUtil lists one saved paper and its file exists
        // under the base directory.
        waitFor(() -> PaperUtil.getSavedPapers(1).size() == 1 && new File(PathConfig.baseDir + PaperUtil.getDownloadName("http://themes.example/p/1.png", 1)).exists());
        // the pictures open the theme's full detail, its version in the version line
        preview.findViewById(R.id.ll_image).performClick();
        ThemeDetailAct full = ThemeOnlineListActTest.next(act, ThemeDetailAct.class);
        waitFor(() -> full.theme != null);
        full.pager.setCurrentItem(3);
        assertEquals("Version: 1.1", text(full.pages.get(3), R.id.version));
        // Button 3 starts the download. Once it finishes, the menu offers button 0 and button 3 is
        // gone.
        preview.findViewById(3).performClick();
        // once downloaded, the menu applies or deletes it
        waitFor(() -> preview.findViewById(0) != null);
        assertEquals("Theme 1 Download finished", ShadowToast.getTextOfLatestToast());
        assertTrue(themeFile.exists());
        assertNull(preview.findViewById(3));

        preview.findViewById(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(act::isFinishing);
        // Background mode 1 can only have come from the theme file, which shows that the theme was
        // applied.
        assertEquals(1, new AppSettings(act).getBackgroundMode());

        // the download list starts it again, and deletes it once confirmed
        DownloadAct downloads = Robolectric.buildActivity(DownloadAct.class).setup().get();
        ListView list = (ListView) downloads.findViewById(R.id.download_list);
        assertEquals(downloads.getString(R.string.download_done), text(list.getAdapter().getView(0, null, list), R.id.item_state));
        DownloadTask task = DbManager.getInstance().getTask("http://themes.example/files/1.anall");
        // Starting a finished task from the download list runs it again, and the wait ends when it
        // reaches state 8.
        menu(list, R.id.tv_start);
        waitFor(() -> task.getState() == 8);
        menu(list, R.id.tv_delete);
        // Cancelling the delete keeps the file. Confirming removes both the list row and the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(themeFile.exists());
        menu(list, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(themeFile.exists());

        // downloaded again, it is deleted from its detail
        ThemeOnlineDetailAct again = open(1);
        // Downloaded again, the detail offers button 2, which deletes the theme once confirmed and
        // closes the screen.
        again.pages.get(0).findViewById(3).performClick();
        waitFor(() -> again.pages.get(0).findViewById(2) != null);
        again.pages.get(0).findViewById(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertTrue(again.isFinishing());
        assertFalse(themeFile.exists());
    }

    // An entry of the menu of the download list's first row.
    static void menu(ListView list, int item) {
        // Clicking the first row opens its popup menu, and the entry is then clicked in the latest
        // popup window.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    static String label(View button) {
        // A menu button's label is its second child.
        return ((TextView) ((ViewGroup) button).getChildAt(1)).getText().toString();
    }

    // Sends the first half of the download, and the rest only once it was stopped; another request
    // that comes first (the store's report, the file's URL with ?only=1) gets a 404 at once.
    static void serveSlowly(ServerSocket slow, CountDownLatch stopped) {
        try {
            while (true) {
                try (Socket socket = slow.accept()) {
                    byte[] request = new byte[4096];
                    int count = socket.getInputStream().read(request);
                    OutputStream out = socket.getOutputStream();
                    // Math.max turns a read of -1 at end of stream into an empty string, so the
                    // String constructor never sees a negative length.
                    if (!new String(request, 0, Math.max(count, 0)).contains("3.anall HTTP")) {
                        // Any other request gets an empty 404 at once and the loop accepts again,
                        // so only the request for 3.anall is answered with data.
                        out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes());
                        continue;
                    }
                    // Announces 200000 bytes but sends 100000 first. That is half, so the progress
                    // bar reads 50 until the rest is allowed.
                    out.write("HTTP/1.0 200 OK\r\nContent-Length: 200000\r\n\r\n".getBytes());
                    out.write(new byte[100000]);
                    out.flush();
                    // Blocks until the test has pressed stop. The remaining bytes then go to a
                    // download that has already been stopped.
                    stopped.await();
                    out.write(new byte[100000]);
                    return;
                }
            }
        } catch (Exception e) {
            // closed at the end of the test
        }
    }

    @Test
    public void aFailedDownloadIsToldAndAStoppedOneHalts() throws Exception {
        // Nothing was put for theme 2's file in the setup, so its download fails, a toast reports
        // it, and the button shows the download label again.
        ThemeOnlineDetailAct failing = open(2);
        failing.pages.get(0).findViewById(3).performClick();
        waitFor(() -> "Theme 2 Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failing.getString(R.string.theme_menu_down), label(failing.pages.get(0).findViewById(3)));

        ThemeOnlineDetailAct act = open(3);
        View preview = act.pages.get(0);
        // Button 5 starts the Play Store page for the theme's package, com.example.t3.
        preview.findViewById(5).performClick();
        Intent store = shadowOf(act).getNextStartedActivity();
        assertEquals("market://details?id=com.example.t3", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        CountDownLatch stopped = new CountDownLatch(1);
        try (ServerSocket slow = new ServerSocket(0)) {
            new Thread(() -> serveSlowly(slow, stopped)).start();
            // Sets the HTTP proxy port to the slow server's port, so that requests sent through
            // the proxy, the 3.anall download among them, reach serveSlowly.
            System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));
            preview.findViewById(3).performClick();
            ProgressBar progress = (ProgressBar) preview.findViewById(R.id.pb_percent);
            waitFor(() -> progress.getProgress() == 50);
            assertEquals(act.getString(R.string.stop), label(preview.findViewById(3)));
            // Stop is pressed at 50% and only then is the server released. The task ends at state
            // 16, and its partial file is removed.
            preview.findViewById(3).performClick();
            stopped.countDown();
            DownloadTask task = DbManager.getInstance().getTask("http://themes.example/files/3.anall");
            waitFor(() -> task.getState() == 16 && !new File(task.getFilePath()).exists());
        }
        // After the stop, the button offers the download again.
        assertEquals(act.getString(R.string.theme_menu_down), label(preview.findViewById(3)));
    }

    @Test
    public void aCommentWithFourStarsIsShownOnTheCommentsTab() throws Exception {
        // Two seeded comments, one for theme 1 and one for theme 2. Only theme 1's comment shows
        // on its tab.
        File comments = put("api.example/wp8/ThemeRlyList.aspx.tsv",
                "themeid\tnick\tcontent\tdate\tstarCount\n1\tAnn\tNice\t2024-01-01\t5\n2\tBob\tOther\t2024-01-02\t1\n".getBytes("UTF-8"));
        // a score past five fills the five stars
        File table = new File(data, "themes.example/wp8/ThemeList.aspx.tsv");
        // Adds a score column holding 7 to each theme row ending in .png.
        Files.write(table.toPath(), Files.readString(table.toPath()).replace("paperUrl\n", "paperUrl\tscore\n").replace(".png\n", ".png\t7\n").getBytes("UTF-8"));
        ThemeOnlineDetailAct act = open(1);
        act.pager.setCurrentItem(1);
        ListView list = ThemeOnlineListActTest.find(act.pages.get(1), ListView.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Nice", text(list.getAdapter().getView(0, null, list), R.id.tv_content));

        // Button 6 on the comments page opens the comment editor for this theme.
        act.pages.get(1).findViewById(6).performClick();
        ThemeCommentAct comment = ThemeOnlineListActTest.next(act, ThemeCommentAct.class);
        assertEquals("Theme 1", text(comment.getWindow().getDecorView(), R.id.title_view));
        comment.commentEdit.setText("Lovely");
        comment.findViewById(R.id.comment_submit).performClick();
        // Signed out, submitting opens the login screen. Signed in but with no star picked, it
        // asks for a score. With the fourth star picked, the comment is sent.
        ThemeOnlineListActTest.next(comment, LoginAllFragment.class);
        LoginChecker.signIn(comment, "Cid");
        comment.findViewById(R.id.comment_submit).performClick();
        assertEquals(comment.getString(R.string.please_theme_score), ShadowToast.getTextOfLatestToast());
        comment.findViewById(R.id.iv_star4).performClick();
        comment.findViewById(R.id.comment_submit).performClick();
        waitFor(comment::isFinishing);
        // Row index 3 is the new line after the header and the two seeded comments: theme 1, user
        // Cid, the text, a timestamp and 4 stars.
        assertTrue(Files.readAllLines(comments.toPath()).get(3).matches("1\tCid\tLovely\t[-\\d: ]+\t4"));

        // back on the theme, the comments are asked again
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Cid", text(list.getAdapter().getView(1, null, list), R.id.tv_nick));
    }
}
