/*
 * Builds the page that lists saved themes in a three-column grid with a save button below; a share
 * button is added but hidden. onInit reads the screen size, then builds the grid, adapter and
 * buttons, and ThemeAdapter reads the derived cell size when it binds rows. Saving shows a
 * progress dialog, captures the app's screenshot and runs SaveThemeThread, whose completion comes
 * back through the page's handler. Showing the page or calling refresh posts a grid reload the
 * same way.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.setting.MyShareAct;
import com.briravia.wp8launcher.setting.ThemeMainAct;
import com.briravia.wp8launcher.setting.view.base.BaseThemePage;
import com.app.common.util.DisplayUtil;
import com.briravia.wp8launcher.data.ResponseData;
import com.mgyun.login.account.LoginChecker;

import org.apache.http.Header;

public class ThemeMainPage extends BaseThemePage {

    /**
     * A ThumbnailHandler made on the thread that builds the page; it handles thumbnail messages
     * and runs the refresh and save-done runnables posted to it.
     */
    final Handler handler;
    /**
     * Set in buildContent and null until onInit has run, so onShow and saveTheme need onInit
     * first.
     */
    ThemeMainAct activity;
    ThemeDatabase themeDb;
    ThemeAdapter adapter;

    private int spacing;
    int screenWidth;
    int screenHeight;
    int itemWidth;
    int itemHeight;
    /**
     * Set by ShareClickListener when login is needed; consumed by onShow.
     */
    boolean pendingShare;
    private View contentView;

    public ThemeMainPage(ThemeMainAct act) {
        super(act);
        handler = new ThumbnailHandler(this);
    }

    @Override
    protected int getLayoutId() {
        // 0 because onInit builds the content view in code instead of from a layout.
        return 0;
    }

    @Override
    protected void onInit() {
        DisplayMetrics dm = getHostActivity().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Read before buildContent, since createGrid derives the cell size from these values.
        screenHeight = dm.heightPixels;
        buildContent();
        setContentView(contentView);
    }

    @Override
    public void onShow() {
        // After a login started by the share button, the share screen opens once in place of a
        // refresh.
        if(pendingShare && LoginChecker.isLoggedIn(activity)) {
            pendingShare = false;
            Intent intent = new Intent(activity,
                    MyShareAct.class);
            activity.startActivity(intent);
        } else {
            postRefresh();
        }
    }

    @Override
    public void onHide() {
    }

    private GridView createGrid(int columns) {
        spacing = (int) DisplayUtil.dipToPx(activity, 10F);
        // Screen width less (columns + 2) spacings, split per column; the height keeps the
        // screen's aspect. Example: 1080 by 1920, spacing 30, 3 columns gives (1080 - 150) / 3 =
        // 310 wide and 310 * 1920 / 1080 = 551 high.
        itemWidth = (screenWidth - spacing * (columns + 2)) / columns;
        itemHeight = itemWidth * screenHeight / screenWidth;
        GridView grid = new GridView(activity);
        grid.setNumColumns(columns);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setFadingEdgeLength(0);
        // Side padding is three quarters of the spacing, e.g. 22 pixels for a spacing of 30.
        grid.setPadding((int) (spacing * 0.75), spacing, (int) (spacing * 0.75), spacing);
        grid.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        return grid;
    }

    private void buildContent() {
        // Must come before createGrid, which uses activity for the pixel conversion and the
        // GridView.
        activity = (ThemeMainAct) getHostActivity();
        themeDb = new ThemeDatabase();
        GridView grid = createGrid(3);
        adapter = new ThemeAdapter(this, activity);
        grid.setAdapter(adapter);

        Button saveButton = new Button(activity);
        saveButton.setText(activity.getString(R.string.theme_save));
        saveButton.setTextSize(18);
        saveButton.setTextColor(activity.getButtonTextColor());
        saveButton.setBackgroundResource(activity.getButtonBackgroundRes());
        saveButton.setSingleLine();
        saveButton.setOnClickListener(new SaveClickListener(this));

        Button btnShare = new Button(activity);
        btnShare.setText(activity.getString(R.string.my_share));
        btnShare.setTextSize(18);
        btnShare.setTextColor(activity.getButtonTextColor());
        btnShare.setBackgroundResource(activity.getButtonBackgroundRes());
        btnShare.setSingleLine();
        btnShare.setOnClickListener(new ShareClickListener(this));

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttonLayout = new LinearLayout(activity);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = DisplayUtil.weightedLinearParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // These margins are raw pixels, not dp.
        params.setMargins(15, 0, 20, 20);
        buttonLayout.addView(saveButton, params);

        // the share button is added with the save button's params
        DisplayUtil.weightedLinearParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f).setMargins(0, 0, 20, 20);
        buttonLayout.addView(btnShare, params);
        btnShare.setVisibility(View.GONE);

        // Zero height with weight 1 lets the grid fill the space left above the button row.
        params = DisplayUtil.weightedLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        layout.addView(grid, params);
        layout.addView(buttonLayout, DisplayUtil.linearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentView = layout;


    }

    protected void postRefresh() {
        handler.post(new ThemeRefreshRunnable(this));
    }

    void saveTheme(String path) {
        ProgressDialog dialog = ProgressDialog.show(activity, activity.getString(R.string.theme_save),
            activity.getString(R.string.please_wait));
        Bitmap capture = ((AnallApp) activity.getApplication()).getScreenshot();
        Thread saveThread = new SaveThemeThread(this, path, capture, dialog);
        saveThread.start();
    }

    @Override
    public void onResponse(int code, int what, Header headers[], ResponseData result) {}

    @Override
    public void refresh() {
        postRefresh();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
