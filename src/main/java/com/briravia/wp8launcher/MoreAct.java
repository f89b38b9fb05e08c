/*
 * Screen listing rows for the account, update check, about, forum, exit, feedback, sharing, rating
 * and home choice. onCreate binds the layout and buttons, fills the version line and server
 * message, and may start an update check from the launching intent. onResume refreshes the account
 * row and all row icons each time the screen comes back. onClick dispatches row clicks by view id,
 * and results of an update check come back through the ActivityListener methods, because the
 * helper is registered with this activity as its listener.
 */
package com.briravia.wp8launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.app.common.util.PrefUtils;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.update.ResultEvent;
import com.briravia.wp8launcher.server.ServerMsgLoader;
import com.briravia.wp8launcher.util.ActivityHelper;
import com.briravia.wp8launcher.util.ActivityListener;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.receiver.HomeRecevier;
import com.mgyun.login.account.LoginChecker;
import com.mgyun.login.account.LoginUser;
import com.mgyun.login.ui.LoginAllFragment;

public class MoreAct extends NoSearchAct implements ActivityListener {
    /**
     * The row buttons are looked up once in onCreate. onResume sets their icons, so it relies on
     * onCreate having run first.
     */
    private Button aboutButton;
    private Button bbsButton;
    private Button exitButton;
    private Button feedbackButton;
    private Button shareButton;
    private Button ratingButton;
    private TextView titleView;
    private Button personButton;
    private Button upgradeButton;
    /**
     * Runs update checks. It is created in onCreate before handleIntent, because handleIntent and
     * the checkupdate row both call into it.
     */
    private ActivityHelper helper;
    private Button homeButton;

    /**
     * Starts an update check only when the current intent carries the matching action. It runs
     * from both onCreate and onNewIntent.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null && "".equals(intent.getAction())) {
            checkUpdate();
        }
    }

    private void checkUpdate() {
        helper.checkUpdate();
    }

    /**
     * Builds the info line as the app name plus " for Android v " plus the version name, so
     * version 2.1 gives "<app name> for Android v 2.1". If the package lookup throws, only the
     * name is shown.
     */
    private void loadInfo() {
        String info = getResources().getString(R.string.app_name);
        try {
            info = info + " for Android v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            // show the app name without a version
        }
        ((TextView)findViewById(R.id.text_info)).setText(info);
        // A stored server message is shown at once. Only when the stored value is null or empty
        // does a ServerMsgLoader fetch one, handing a ServerMsgBinder the message view to fill.
        String message = PrefUtils.getString(this, "servermsg", "");
        TextView messageView = (TextView)findViewById(R.id.text_msg);
        if (TextUtils.isEmpty(message)) {
            new ServerMsgLoader(this, new ServerMsgBinder(this, messageView)).load();
        } else {
            messageView.setText(message);
        }
    }

    /**
     * Starting, failing, cancelling or finishing a check needs no feedback here. Only a found
     * update or an up-to-date result reaches the user.
     */
    public void onCheckStart() {
    }

    /**
     * Opens this app's store page. It first tries the Play Store app through a market URI with the
     * intent's package fixed to that app. If no activity handles that, it opens the same page over
     * the web, and if that also fails, it shows a toast. It returns true in every case.
     */
    public boolean onUpdateFound(ResultEvent event) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.android.vending");
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        }
        catch (ActivityNotFoundException noStore) {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(webIntent);
            }
            catch (ActivityNotFoundException noBrowser) {
                noStore.printStackTrace();
                Toast.makeText(this, getString(R.string.google_play_no_found), Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    public void onCheckFailed() {
    }

    public void onCheckCancelled() {
    }

    public void onLatestVersion() {
        Toast.makeText(this, R.string.latest_version, Toast.LENGTH_SHORT).show();
    }

    public void onCheckFinished() {
    }

    /**
     * Dispatches on the clicked view's id. Ids not listed below are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(this, ProposeAct.class));
                return;

            case R.id.checkupdate:
                checkUpdate();
                return;

            // Builds the share text by formatting the share_content string with the store link,
            // then offers it as text/plain through a chooser, using the window title as the
            // subject.
            case R.id.launcher_share:
                String text = String.format(getString(R.string.share_content), "https://play.google.com/store/apps/details?id=com.briravia.wp8launcher");
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getTitle());
                share.putExtra(Intent.EXTRA_TEXT, text);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(share, getString(R.string.share_title)));
                return;

            // If no activity can view the forum page, the click does nothing.
            case R.id.launcher_about_anall:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://bbs.launcher.example/forum-256-1.html")));
                }
                catch (ActivityNotFoundException e) {
                    return;
                }
                return;

            case R.id.launcher_exit:
                // When this launcher is the default home, selectHome is called. Otherwise the
                // system home intent is fired and any failure is ignored. In both cases
                // exitLauncher runs afterwards.
                if (FileNameUtil.isDefaultHome(this)) {
                    FileNameUtil.selectHome(this);
                } else {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    }
                    catch (Exception exception) {
                        // no home activity to switch to
                    }
                }
                HomeRecevier.exitLauncher(this);
                return;

            case R.id.btn_about:
                startActivity(new Intent(this, AboutAct.class));
                return;

            case R.id.btn_home:
                FileNameUtil.selectHome(this);
                return;

            case R.id.btn_rating:
                // The store intent is fixed to this app's package id. Without an app to handle it,
                // a toast is shown instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.android.vending");
                intent.setData(Uri.parse("market://details?id=com.briravia.wp8launcher"));
                try {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    ToastUtil.show(this, R.string.theme_install_play);
                }
                return;

            case R.id.btn_person:
                LoginAllFragment.start(this);
                return;
        }
    }

    /**
     * The helper and its listener must be set and the views found before loadInfo and handleIntent
     * run, because handleIntent may call checkUpdate on the helper right away.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_more);
        helper = new ActivityHelper(this, true, true);
        helper.setListener(this);
        // The link line gets fixed text, a fixed color, underlining and its own click listener,
        // separate from the row dispatch in onClick.
        TextView linkView = (TextView)findViewById(R.id.launcher_anwo);
        linkView.setText("wp8.launcher.example");
        linkView.setTextColor(0xff0068b7);
        // Underlined, so the text looks like a link.
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkView.getPaint().setAntiAlias(true);
        linkView.setOnClickListener(new WebLinkClickListener(this));
        titleView = (TextView)findViewById(R.id.set_item_title_first_title);
        personButton = (Button)findViewById(R.id.btn_person);
        upgradeButton = (Button)findViewById(R.id.checkupdate);
        aboutButton = (Button)findViewById(R.id.btn_about);
        bbsButton = (Button)findViewById(R.id.launcher_about_anall);
        exitButton = (Button)findViewById(R.id.launcher_exit);
        feedbackButton = (Button)findViewById(R.id.feedback);
        shareButton = (Button)findViewById(R.id.launcher_share);
        ratingButton = (Button)findViewById(R.id.btn_rating);
        homeButton = (Button)findViewById(R.id.btn_home);
        titleView.setOnClickListener(new TitleClickListener(this));
        loadInfo();
        handleIntent();
    }

    /**
     * setIntent comes before handleIntent so that getIntent returns the new intent rather than the
     * one that first started the activity.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    /**
     * On every return, the person row shows the logged-in user's name and is disabled, or shows
     * the personal-center label and is enabled when logged out.
     */
    protected void onResume() {
        super.onResume();
        if (!LoginChecker.isLoggedIn(this)) {
            personButton.setText(R.string.personal_center);
            personButton.setEnabled(true);
        } else {
            LoginUser user = LoginUser.getInstance(this);
            personButton.setText(user.getUserName());
            personButton.setEnabled(false);
        }
        AnallApp.getInstance().refreshState();
        // The plain arrow is the right-hand drawable for every row except possibly the upgrade
        // row.
        BitmapDrawable arrow = BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_go, 10, 16, 0);
        BitmapDrawable newArrow = null;
        // The upgrade row gets the larger new-version arrow only when the stored latest version
        // code is above the installed one; for example, stored 12 against installed 10 picks it.
        // Any exception, such as a failed package lookup, falls back to the plain arrow.
        try {
            boolean newer = new AppSettings(this).getLatestVersionCode() > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (newer)
                newArrow = BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_new_go, 89, 31, 0);
        }
        catch (Exception exception) {
            newArrow = null;
        }
        BitmapDrawable upgradeArrow = newArrow != null ? newArrow : arrow;
        titleView.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.ic_title_sub, 34, 60, 0), null, null, null);
        personButton.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_person, 60, 60, 0), null, arrow, null);
        upgradeButton.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_upgrade, 60, 60, 0), null, upgradeArrow, null);
        aboutButton.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_about, 60, 60, 0), null, arrow, null);
        bbsButton.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_bbs, 60, 60, 0), null, arrow, null);
        exitButton.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_exit, 60, 60, 0), null, arrow, null);
        feedbackButton.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_opinion, 60, 60, 0), null, arrow, null);
        shareButton.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_share, 60, 60, 0), null, arrow, null);
        ratingButton.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_rating, 60, 60, 0), null, arrow, null);
        // When this launcher is the default home, this method leaves the row's visibility
        // unchanged.
        if (!FileNameUtil.isDefaultHome(this)) {
            homeButton.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_home_line).setVisibility(View.VISIBLE);
            homeButton.setCompoundDrawables(BitmapLoader.loadDrawable(this, "MoreAct", R.drawable.more_home, 60, 60, 0), null, arrow, null);
        }
    }
}
