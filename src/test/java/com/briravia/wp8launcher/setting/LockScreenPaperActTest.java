/*
 * Checks the online paper screens against papers served from a local table. Before each test, ten
 * small PNGs are stored under thumbnail, preview and original paths, together with a tab-separated
 * paper list and class list. The helpers open the pick screen, wait for a page's adapter to fill,
 * and open a paper's detail screen from the "new" tab. The tests cover tab order, category and
 * keyword lists, downloading, selecting and deleting papers, and a download that is stopped
 * partway or fails. Loading is asynchronous, so every check of loaded data polls with await.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.ServerTestBase;
import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.setting.model.PaperItem;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The online papers, served by the content server stand-in from a table of five lock papers
 * (typeid 2) and five desk papers (typeid 1) in two classes each, with real images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenPaperActTest extends ServerTestBase {
    /**
     * Ids 1–5 and 6–10 share these names by (id - 1) % 5, and desk papers get a " desk" suffix.
     */
    static final String[] NAMES = { "Sea", "Hill", "Forest", "Lake", "Dune" };
    static final String HOST = "wallpapers.example/";

    /**
     * Forces an opaque alpha and spreads the ids across the colour bits. Each paper gets its own
     * colour, so a wallpaper pixel shows which paper was applied.
     */
    static int color(int id) {
        return 0xff000000 | id * 0x1f3d5b;
    }

    @Before
    public void papers() throws Exception {
        // Column order of the paper list. Each row is written below in the same order.
        StringBuilder list = new StringBuilder("id\ttypeid\tclassid\tname\torder0\torder1\tpaperId\tthumbUrl\tpath\toriginal\turl\tkey\n");
        // Example row, id 7: typeid 1; classid (6 / 5) * 2 + 1 = 3; name "Hill desk"; order0 10 -
        // 7 = 3; order1 7 % 3 = 1.
        for (int id = 1; id <= 10; id++) {
            Bitmap bitmap = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color(id));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            String original = "http://" + HOST + "o/" + id + ".png";
            // Thumbnail, preview and original have the same bytes, so a pixel check gives the same
            // answer whichever one is loaded.
            for (String kind : new String[] { "t", "p", "o" })
                put(HOST + kind + "/" + id + ".png", png.toByteArray());
            // Ids 1-5 are lock papers, 6-10 desk papers; the first two of each are class 1 (or 3).
            list.append(id + "\t" + (id <= 5 ? 2 : 1) + "\t" + ((id - 1) / 5 * 2 + ((id - 1) % 5 < 2 ? 1 : 2)) + "\t"
                    + NAMES[(id - 1) % 5] + (id > 5 ? " desk" : "") + "\t" + (10 - id) + "\t" + id % 3 + "\t" + original
                    + "\thttp://" + HOST + "t/" + id + ".png\thttp://" + HOST + "p/" + id + ".png\t" + original + "\t"
                    + original + "\t" + original + "\n");
        }
        put(HOST + "wp8/PicList.aspx.tsv", list.toString().getBytes("UTF-8"));
        // Lock papers (typeid 2) are in classes 1 "Water" and 2 "Land"; desk papers are in classes
        // 3 and 4.
        put(HOST + "wp8/PicClass.aspx.tsv", "typeid\tclassId\tname\n2\t1\tWater\n2\t2\tLand\n1\t3\tWater desk\n1\t4\tLand desk\n".getBytes("UTF-8"));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // The grid or list of a page of the pick screen, once its answer has come.
    static AdapterView<?> list(ViewPageAct act, int page) throws Exception {
        // A page's request goes out once the page is shown, so the page is selected first and then
        // the test waits for a non-empty adapter.
        act.pager.setCurrentItem(page);
        ViewGroup content = (ViewGroup) act.pages.get(page);
        // The list screen's grid comes after its search bar.
        AdapterView<?> view = (AdapterView<?>) content.getChildAt(content.getChildCount() == 3 ? 1 : 0);
        await(() -> view.getAdapter() != null && !view.getAdapter().isEmpty());
        return view;
    }

    /**
     * Paper items are shown by name and class items by toString, so both kinds of page can be
     * compared as lists of strings.
     */
    static List<String> names(AdapterView<?> view) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            names.add(item instanceof PaperItem ? ((PaperItem) item).getName() : item.toString());
        }
        return names;
    }

    @Test
    public void newHotAndCategoryTabsListTheLockPapersOfTheServer() throws Exception {
        LockScreenPaperPickAct pick = start(LockScreenPaperPickAct.class, new Intent());
        // The "new" page follows ascending order0: Dune has 5, Lake 6, Forest 7, Hill 8, Sea 9.
        assertEquals(List.of("Dune", "Lake", "Forest", "Hill", "Sea"), names(list(pick, 1)));
        // The "hot" page follows ascending order1, with ties kept in id order: Forest 0, Sea 1,
        // Lake 1, Hill 2, Dune 2.
        assertEquals(List.of("Forest", "Sea", "Lake", "Hill", "Dune"), names(list(pick, 2)));

        AdapterView<?> classes = list(pick, 3);
        ListAdapter adapter = (ListAdapter) classes.getAdapter();
        assertEquals(2, adapter.getCount());
        // Position 1 is the "Land" class. Tapping it opens the list screen for that class.
        adapter.getView(1, null, classes).performClick();
        Intent open = shadowOf(pick).getNextStartedActivity();
        LockScreenPaperListAct land = start(LockScreenPaperListAct.class, open);
        // Class 2 holds ids 3 to 5.
        assertEquals(List.of("Forest", "Lake", "Dune"), names(list(land, 0)));
    }

    @Test
    public void keywordFindsThePaperWhoseNameHoldsIt() throws Exception {
        LockScreenPaperListAct search = start(LockScreenPaperListAct.class, new Intent());
        // The search bar holds the keyword field first and the search button second.
        ViewGroup bar = (ViewGroup) ((ViewGroup) search.pages.get(0)).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText("hill");
        bar.getChildAt(1).performClick();
        // Matching ignores case: "hill" finds "Hill".
        assertEquals(List.of("Hill"), names(list(search, 0)));

        // A keyword typed while the last one's answer is on its way: only the new one's papers show.
        ((EditText) bar.getChildAt(0)).setText("lake");
        bar.getChildAt(1).performClick();
        ((EditText) bar.getChildAt(0)).setText("dune");
        bar.getChildAt(1).performClick();
        // The wait gives the "lake" answer time to arrive, so the assert shows it was thrown away
        // and not merely late.
        Thread.sleep(1000);
        assertEquals(List.of("Dune"), names(list(search, 0)));
    }

    // The detail screen of a paper of the "new" tab, as a tap on its cell opens it.
    static LockScreenPaperDetailAct detail(int paperType, int position) throws Exception {
        // Type 0 lists lock papers and type 1 desk papers, each in order0 order on the "new" page.
        LockScreenPaperPickAct pick = start(LockScreenPaperPickAct.class, new Intent().putExtra("papertype", paperType));
        AdapterView<?> grid = list(pick, 1);
        ((ListAdapter) grid.getAdapter()).getView(position, null, grid).performClick();
        return start(LockScreenPaperDetailAct.class, shadowOf(pick).getNextStartedActivityForResult().intent);
    }

    @Test
    public void downloadedLockPaperIsSelectedListedAndDeleted() throws Exception {
        // Position 0 of the lock papers' "new" page is Dune, id 5.
        LockScreenPaperDetailAct detail = detail(0, 0);
        PaperViewHolder holder = (PaperViewHolder) detail.currentImageView.getTag();
        // The full image loads with the page; the download then keeps it.
        await(() -> holder.loadState == 2);
        detail.downloadText.performClick();
        assertEquals(detail.getString(R.string.download_finish_msg), ShadowToast.getTextOfLatestToast());
        // The download is written under the data directory at the server's download path.
        await(() -> new File(data, HOST + "wp8/PicDown.aspx/1").exists());
        // Once downloaded, the paper can be selected.
        assertEquals(View.VISIBLE, ((View) detail.selectText.getParent()).getVisibility());

        detail.selectText.performClick();
        String original = "http://" + HOST + "o/5.png";
        // Selecting a lock paper saves its original URL as the lock paper path. It also copies the
        // image bytes to the lockbg file in the app's files directory.
        assertEquals(original, new LockScreenConfig(detail).getLockPaperPath());
        assertArrayEquals(Files.readAllBytes(new File(data, HOST + "o/5.png").toPath()),
                Files.readAllBytes(new File(detail.getFilesDir(), "lockbg").toPath()));

        LockScreenPaperPickAct pick = start(LockScreenPaperPickAct.class, new Intent());
        // Page 0 of the pick screen lists local papers. The new download is first and marked as
        // selected.
        ListAdapter local = (ListAdapter) ((AdapterView<?>) ((ViewGroup) pick.pages.get(0)).getChildAt(0)).getAdapter();
        assertEquals(2, local.getCount());
        assertEquals(original, ((PaperItem) local.getItem(0)).getKey());
        assertEquals(View.VISIBLE, local.getView(0, null, null).findViewById(R.id.item_selected).getVisibility());

        detail.delText.performClick();
        assertTrue(detail.isFinishing());
        // The pick screen reloads page 0 when it is shown again, so the count drops by one after
        // the delete.
        pick.onViewSelected(pick.pages.get(0));
        assertEquals(1, local.getCount());

        // Opened with no papers, the screen shows and closes without a page.
        Robolectric.buildActivity(LockScreenPaperDetailAct.class, new Intent()).setup().destroy();
    }

    @Test
    public void deskPaperDownloadsThroughTheServiceAndBecomesTheWallpaper() throws Exception {
        // Desk papers on the "new" page run id 10, 9, 8, and so on, so position 1 is id 9.
        LockScreenPaperDetailAct detail = detail(1, 1);
        detail.downloadText.performClick();
        await(() -> detail.getString(R.string.download_finish_msg).equals(ShadowToast.getTextOfLatestToast()));
        detail.selectText.performClick();
        assertEquals(detail.getString(R.string.selected_succeed), ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The centre pixel of the 9×16 image has to match color(9), which shows that the
        // downloaded image became the system wallpaper.
        assertEquals(color(9), wallpaper.getPixel(4, 8));
        assertEquals("http://" + HOST + "o/9.png", new LockScreenConfig(detail).getDeskPaperPath());
    }

    // Answers the download of o/8.png with its first part, and the rest only once stopped.
    static void serve(ServerSocket slow, CountDownLatch stopped) {
        try {
            while (true) {
                try (Socket socket = slow.accept()) {
                    String request = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                    OutputStream out = socket.getOutputStream();
                    // The reply declares 200000 bytes but sends 100000 first. The download of
                    // o/8.png then stalls until the latch opens.
                    out.write("HTTP/1.0 200 OK\r\nContent-Length: 200000\r\n\r\n".getBytes());
                    out.write(new byte[100000]);
                    out.flush();
                    if (request.contains("/o/8.png"))
                        stopped.await();
                    out.write(new byte[100000]);
                }
            }
        } catch (Exception e) {
            // closed at the end of the test
        }
    }

    @Test
    public void stopHaltsTheDownloadAndAFailedOneReportsIt() throws Exception {
        // A lock paper whose original is not on the server: its load fails, then its download.
        new File(data, HOST + "o/2.png").delete();
        // Position 3 of the lock papers' "new" page is Hill, id 2, whose original was just
        // deleted.
        LockScreenPaperDetailAct detail = detail(0, 3);
        await(() -> ((PaperViewHolder) detail.currentImageView.getTag()).loadState == 1);
        detail.downloadText.performClick();
        await(() -> detail.getString(R.string.download_error_msg).equals(ShadowToast.getTextOfLatestToast()));

        // Another is stopped while it comes: this server sends its first part, then waits.
        LockScreenPaperDetailAct next = detail(1, 2);
        // Desk position 2 is id 8, the file the slow server holds back.
        await(() -> next.currentImageView.getDrawable() != null);
        // The task is fetched before the download starts, so its file path and state can be
        // checked afterward.
        DownloadTask task = DownloadManager.getInstance(next).getTask(next.currentPaper, 1);
        CountDownLatch stopped = new CountDownLatch(1);
        // Port 0 takes any free port, and the try block closes the socket at the end, which stops
        // the server thread.
        try (ServerSocket slow = new ServerSocket(0)) {
            new Thread(() -> serve(slow, stopped)).start();
            // The http.proxyPort property is set to this socket's port before the download is
            // pressed.
            System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));
            next.downloadText.performClick();
            // Waiting for partly written bytes makes sure the stop comes in the middle of the
            // transfer.
            await(() -> new File(task.getFilePath()).length() > 0);
            next.stopText.performClick();
            // Opening the latch lets the server send the rest and close the connection after the
            // stop.
            stopped.countDown();
            await(() -> next.getString(R.string.download_stop_msg).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(16, task.getState());
        // A stopped download leaves no partial file.
        assertFalse(new File(task.getFilePath()).exists());
        // The download button becomes visible again after the stop.
        assertEquals(View.VISIBLE, ((View) next.downloadText.getParent()).getVisibility());
    }
}
