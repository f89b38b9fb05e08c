/*
 * Covers sharing a locally saved theme and listing the user's shares. share opens the share screen
 * from a theme's detail, waits for the categories, picks the second one and submits. The main test
 * shows that a submit with no category, or while signed out, is refused. It then signs in,
 * submits, checks the appended table row and the uploaded bytes, and checks that a second share of
 * the same theme is rejected. MyShareAct then shows the counts and the shares split by review
 * state. The second test shows the share entry asks for sign-in until the user has signed in.
 */
package com.briravia.wp8launcher.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.ServerTestBase;
import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.mgyun.login.account.LoginChecker;
import com.mgyun.login.ui.LoginAllFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a saved theme with the content server stand-in, and the user's shares listed back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareThemeActTest extends ServerTestBase {

    ShareThemeAct share(ThemeDetailAct detail) throws Exception {
        detail.shareTheme();
        ShareThemeAct share = ThemeOnlineListActTest.next(detail, ShareThemeAct.class);
        // The category list fills asynchronously, so the click waits for exactly two entries and
        // picks the second.
        await(() -> share.categoryList.getChildCount() == 2);
        share.categoryList.getChildAt(1).performClick();
        share.findViewById(R.id.share_submit).performClick();
        return share;
    }

    @Test
    public void aSharedThemeIsHeldByTheServerAndListedInMyShares() throws Exception {
        // put returns the written file. Its one earlier share, Old with id 1, has status 3 and 5
        // downloads, the downloads MyShareAct shows later.
        ThemeOnlineListActTest.serveThemes(data, 1);
        // a theme shared is a row of the user's themes, in review
        File shares = put("api.example/wp8/ThemeListByUser.aspx.tsv",
                "id\tname\tstatus=1\tmd5\tfile\tpreviewUrl\tapplyCount\tdownloads\n1\tOld\t3\t0\t\t\t7\t5\n".getBytes("UTF-8"));
        // The add table is a symbolic link to the user's list, so a theme added through ThemeAdd
        // lands as a new row in the same file that ThemeListByUser serves.
        Files.createSymbolicLink(new File(data, "themes.example/wp8/ThemeAdd.aspx.tsv").toPath(), shares.toPath());
        // Saves the current desktop as the theme Mine and makes it the theme the detail screen
        // shows.
        String path = ThemeDatabase.getThemePath("Mine");
        new ThemeDatabase().save(AnallApp.getInstance(), path, null);
        AnallApp.getInstance().setDetailTheme(new LocalTheme("Mine", "Mine"));
        ThemeDetailAct detail = Robolectric.buildActivity(ThemeDetailAct.class).setup().get();

        // a category must be picked, and the user signed in
        detail.shareTheme();
        ShareThemeAct first = ThemeOnlineListActTest.next(detail, ShareThemeAct.class);
        first.findViewById(R.id.share_submit).performClick();
        // With no category picked, submitting only shows a toast.
        assertEquals(first.getString(R.string.select_category), ShadowToast.getTextOfLatestToast());
        ShareThemeAct share = share(detail);
        // Signed out, the submit inside share opens the login screen. After signIn, the same
        // submit goes through and the screen finishes.
        ThemeOnlineListActTest.next(share, LoginAllFragment.class);
        LoginChecker.signIn(share, "Cid");
        share.findViewById(R.id.share_submit).performClick();
        await(share::isFinishing);
        assertEquals(share.getString(R.string.theme_share_success), ShadowToast.getTextOfLatestToast());
        List<String> rows = Files.readAllLines(shares.toPath());
        // Row index 2 is the new row after the header and Old. It holds an empty id field, the
        // name Mine, status 1, a 32-digit hex md5, the uploaded file's URL under ThemeAdd.aspx/1,
        // and empty trailing fields.
        assertTrue(rows.get(2), rows.get(2).matches("\tMine\t1\t[0-9a-f]{32}\thttp://themes.example/wp8/ThemeAdd.aspx/1\t\t\t"));
        // The uploaded file must be byte-for-byte the saved theme file.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), Files.readAllBytes(new File(data, "themes.example/wp8/ThemeAdd.aspx/1").toPath()));

        ShareThemeAct again = share(detail);
        // The same-theme check answers asynchronously, so the test waits for the share_same_theme
        // toast rather than reading it at once.
        await(() -> again.getString(R.string.share_same_theme).equals(ShadowToast.getTextOfLatestToast()));

        ActivityController<MyShareAct> controller = Robolectric.buildActivity(MyShareAct.class).setup();
        MyShareAct my = controller.get();
        // counts is filled when the server answers. Waiting for "1,1,0" ensures the texts below
        // are read only after that.
        await(() -> "1,1,0".equals(my.counts));
        assertEquals("Cid(Cid)", my.userText.getText().toString());
        // Two shares, Old and Mine. The 5 downloads come from Old's row, since the new row's field
        // is empty.
        assertEquals("2", my.shareCountText.getText().toString());
        assertEquals("5", my.downloadCountText.getText().toString());
        my.findViewById(R.id.tv_check).performClick();
        MyShareThemeAct list = ThemeOnlineListActTest.next(my, MyShareThemeAct.class);
        // tv_check opens the list on page 1, where Mine, still in review, is listed.
        assertEquals(1, list.pager.getCurrentItem());
        GridView checking = ThemeOnlineListActTest.find(list.pages.get(1), GridView.class);
        await(() -> ThemeOnlineListActTest.names(checking).equals(List.of("Mine")));

        // a passed theme opens its detail
        list.pager.setCurrentItem(0);
        GridView passed = ThemeOnlineListActTest.find(list.pages.get(0), GridView.class);
        // Page 0 holds Old, the only passed theme. Clicking it starts the online detail with Old's
        // id, 1.
        await(() -> passed.getAdapter() != null && passed.getAdapter().getCount() == 1);
        ThemeOnlineListActTest.click(passed, 0);
        assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra("extral_id", 0));
    }

    @Test
    public void myShareAsksToSignInFirst() throws Exception {
        ThemeMainAct centre = Robolectric.buildActivity(ThemeMainAct.class).setup().get();
        // The my-share entry is found by its text among the local page's views.
        Button myShare = (Button) ThemeMainActTest.withText(centre.pages.get(0), centre.getString(R.string.my_share));
        myShare.performClick();
        // Signed out, the entry opens the login screen, and so does MyShareAct's user line, which
        // shows share_sign_in.
        ThemeOnlineListActTest.next(centre, LoginAllFragment.class);
        MyShareAct my = Robolectric.buildActivity(MyShareAct.class).setup().get();
        assertEquals(my.getString(R.string.share_sign_in), my.userText.getText().toString());
        my.userText.performClick();
        ThemeOnlineListActTest.next(my, LoginAllFragment.class);

        // signed in, the local tab shown again opens the shares
        LoginChecker.signIn(centre, "Cid");
        // Switching to tab 1 and back shows the local tab again. Now that the user is signed in,
        // it starts MyShareAct.
        centre.pager.setCurrentItem(1);
        centre.pager.setCurrentItem(0);
        ThemeOnlineListActTest.next(centre, MyShareAct.class);
    }
}
