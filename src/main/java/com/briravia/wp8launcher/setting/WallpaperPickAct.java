/*
 * Settings screen with three tiles: the desktop wallpaper, the lockscreen background and the live
 * wallpaper. Each tile shows a preview, and a marker shows whether the desktop or the live
 * wallpaper is active. initView builds the page through initialize and setupViews, which load the
 * desktop paper list, resolve the stored selection and decode previews sized to the screen. Tile
 * taps start other activities, under request code 128 for both paper lists and 118 for the live
 * chooser. onActivityResult refreshes the previews on return and records the wallpaper mode in
 * AppSettings; codes 119, 120 and 121 handle further flows, including cropping a picked image into
 * the app's lockbg file.
 */
package com.briravia.wp8launcher.setting;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.anall.screenlock.config.LockScreenConfig;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.crop.CropImage;
import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.ImageUtils;
import com.briravia.wp8launcher.util.PaperUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Activity for selecting different kinds of wallpapers, including static desktop wallpaper,
 * lockscreen background and dynamic/live wallpaper.
 */
public class WallpaperPickAct extends ViewPageAct implements View.OnClickListener {
    /**
     * Papers of the type last passed to loadWallpaperList. loadSelectedBitmap searches this list
     * for selectedWallpaperPath, so the list and the path must be loaded for the same type.
     */
    private List<PaperItem> wallpaperItems = new ArrayList<PaperItem>();
    /**
     * Package-private, unlike the other views, so other classes in this package can reach it.
     */
    ImageView deskImage;
    private ImageView lockscreenImage;
    private ImageView dynImage;
    private TextView deskText;
    private TextView lockscreenText;
    private TextView dynText;
    private TextView deskSelectedText;
    private TextView lockscreenSelectedText;
    private TextView dynSelectedText;
    /**
     * Preview tile size: a fifth of the short and long screen sides. For example, on a 1080x1920
     * screen each tile is 216x384 pixels.
     */
    private int cellWidth;
    private int cellHeight;
    private AppSettings themeSettings;
    private LockScreenConfig wallpaperStore;
    /**
     * Set in initialize before dpToPx is first called; dpToPx depends on it.
     */
    private DisplayMetrics displayMetrics;
    private WallpaperManager wallpaperManager;
    private WallpaperInfo liveWallpaperInfo;
    /**
     * Selection key set by loadSelectedPath and compared with each PaperItem's key. It may be null
     * for the desktop, in which case no desktop preview is found.
     */
    private String selectedWallpaperPath;
    private View rootView;
    /**
     * Screen sides that do not depend on orientation. They serve as the target decode size for
     * previews and as the crop aspect ratio.
     */
    private int shortSide;
    private int longSide;

    /**
     * Load the thumbnail drawable for the given WallpaperInfo.
     * If wallpaper is null, this method will try the installed live wallpapers
     * in order and return the first thumbnail found.
     */
    private Drawable loadThumbnail(WallpaperInfo wallpaper) {
        Drawable drawable = null;
        PackageManager packageManager = getPackageManager();

        if (wallpaper != null) {
            drawable = wallpaper.loadThumbnail(packageManager);
            if (drawable != null) {
                drawable.setDither(true);
            }
        } else {
            // Get all installed live wallpapers
            List<ResolveInfo> list = packageManager.queryIntentServices(
                    new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
            if (list != null && list.size() >= 1) {
                // Sorting first means the fallback thumbnail is the first one in the comparator's
                // order, not in query order.
                Collections.sort(list, new LiveWallpaperComparator(this, packageManager));
                WallpaperInfo wallpaperInfo = null;
                for (int i = 0; i < list.size(); i++) {
                    try {
                        wallpaperInfo = new WallpaperInfo(this, list.get(i));
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (wallpaperInfo != null) {
                        Drawable thumbnail = null;
                        try {
                            thumbnail = wallpaperInfo.loadThumbnail(packageManager);
                        } catch (OutOfMemoryError e) {
                            thumbnail = null;
                        }
                        if (thumbnail != null) {
                            thumbnail.setDither(true);
                            return thumbnail;
                        }
                    }

                }
            }
        }
        // With no wallpaper given and no service yielding a thumbnail, this returns null. With a
        // wallpaper given, it returns that wallpaper's own thumbnail, which may be null.
        return drawable;
    }

    private int dpToPx(int dp) {
        // Converts dp to pixels with the screen density, truncating the result. For example, 2 dp
        // at density 3.0 gives 6 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                displayMetrics);
    }

    private void initialize() {
        // Order matters here: the metrics and sizes must be set before setupViews, which lays out
        // the tiles and decodes previews with them.
        rootView = LayoutInflater.from(this)
                .inflate(R.layout.act_pick_wallpaper_wp8, null);
        rootView.setBackgroundColor(backgroundColor);
        themeSettings = new AppSettings(this);
        wallpaperStore = new LockScreenConfig(this);
        displayMetrics = getResources().getDisplayMetrics();
        // min and max keep the sizes portrait-shaped in either orientation. For example, 1920x1080
        // in landscape gives shortSide 1080 and longSide 1920.
        shortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        longSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        cellWidth = shortSide / 5;
        cellHeight = longSide / 5;
        wallpaperManager = WallpaperManager.getInstance(this);
        setupViews();
    }

    private void loadWallpaperList(int type) {
        // Type 1 builds the desktop list; any other value builds the lockscreen list. Saved papers
        // come first, then bundled assets.
        wallpaperItems.clear();
        // Load the stored papers of this type first
        wallpaperItems.addAll(PaperUtil.getSavedPapers(type));

        // Add the preset paper sources
        if (type != 1) {
            // If listing the assets throws, the asset entries are skipped and only saved papers
            // remain.
            try {
                // Add the keyguard wallpaper from assets directory
                String[] keyguardWallpapers = this.getResources().getAssets()
                        .list("lockscreen");
                for (int i = 0; i < keyguardWallpapers.length; i++) {
                    PaperItem item = new PaperItem();
                    // Bundled lockscreen assets get ids -1, -2 and so on, kept apart from id 0,
                    // which the cropped file below uses.
                    item.setId(-(1 + i));
                    // The name drops the extension, so "blue.jpg" gives "blue". A name with no dot
                    // makes lastIndexOf return -1, and substring then throws.
                    item.setName(keyguardWallpapers[i].substring(0,
                            keyguardWallpapers[i].lastIndexOf(".")));
                    // Path and key are both the asset-relative path, such as lockscreen/blue.jpg,
                    // which is the form that selection keys are matched against.
                    item.setPath("lockscreen" + File.separator
                            + keyguardWallpapers[i]);
                    item.setKey("lockscreen" + File.separator
                            + keyguardWallpapers[i]);
                    wallpaperItems.add(item);
                }
            } catch (IOException e) {
            }

            File file = new File(getFilesDir(), "lockbg");
            // The cropped lockbg file is listed only when it exists and equals the stored
            // lockscreen paper path; otherwise the empty branch adds nothing.
            if (!file.exists()
                    || !(wallpaperStore.getLockPaperPath() != null && wallpaperStore
                            .getLockPaperPath().equals(file.getAbsolutePath()))) {
            } else {
                PaperItem absoluteItem = new PaperItem();
                absoluteItem.setId(0);
                absoluteItem.setName(file.getName());
                absoluteItem.setPath(file.getAbsolutePath());
                absoluteItem.setKey(file.getAbsolutePath());
                // Removing any equal entry and then appending leaves one copy of it at the end of
                // the list. Equality is decided by PaperItem's equals.
                if (wallpaperItems.contains(absoluteItem)) {
                    wallpaperItems.remove(absoluteItem);
                }
                wallpaperItems.add(absoluteItem);
            }
        } else {
            try {
                // Add the desktop wallpapers from assets directory
                String[] deskWallPapers = this.getResources().getAssets()
                        .list("wallpaper");
                for (int i = 0; i < deskWallPapers.length; i++) {
                    PaperItem item = new PaperItem();
                    // Desktop assets get ids starting at -100 and counting down.
                    item.setId(-(100 + i));
                    item.setName(deskWallPapers[i].substring(0,
                            deskWallPapers[i].lastIndexOf(".")));
                    item.setPath("wallpaper" + File.separator
                            + deskWallPapers[i]);
                    item.setKey("wallpaper" + File.separator
                            + deskWallPapers[i]);
                    wallpaperItems.add(item);
                }
            } catch (IOException e) {
            }
        }
    }

    private void setupViews() {
        // Set up UI elements references and initial values
        deskImage = (ImageView) rootView.findViewById(R.id.desk_wallpaper_iv);
        lockscreenImage = (ImageView) rootView.findViewById(R.id.lockscreen_wallpaper_iv);
        dynImage = (ImageView) rootView.findViewById(R.id.dyn_wallpaper_iv);

        deskText = (TextView) rootView.findViewById(R.id.desk_wallpaper_tv);
        lockscreenText = (TextView) rootView.findViewById(R.id.lockscreen_wallpaper_tv);
        dynText = (TextView) rootView.findViewById(R.id.dyn_wallpaper_tv);

        deskSelectedText = (TextView) rootView.findViewById(R.id.desk_wallpaper_selected_tv);
        lockscreenSelectedText = (TextView) rootView.findViewById(R.id.lockscreen_wallpaper_selected_tv);
        dynSelectedText = (TextView) rootView.findViewById(R.id.dyn_wallpaper_selected_tv);

        // The desktop list and selection are loaded first so that loadSelectedBitmap, further
        // down, can find the desktop preview.
        loadWallpaperList(1);
        loadSelectedPath(1);
        liveWallpaperInfo = wallpaperManager.getWallpaperInfo();

        // A null live wallpaper info means a static wallpaper is active, so the desktop tile is
        // marked; otherwise the live tile is marked.
        if (liveWallpaperInfo == null) {
            deskSelectedText.setVisibility(View.VISIBLE);
            dynSelectedText.setVisibility(View.GONE);
        } else {
            deskSelectedText.setVisibility(View.GONE);
            dynSelectedText.setVisibility(View.VISIBLE);
        }

        // Set up UI elements positions and styles
        int padding = dpToPx(2);
        // The three images share one LayoutParams object, and the three markers share another,
        // which fills the tile's height and is aligned to its bottom.
        LayoutParams wrapSizeParams = new FrameLayout.LayoutParams(cellWidth, cellHeight);
        LayoutParams matchSizeParams = new FrameLayout.LayoutParams(
                cellWidth, LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        deskImage.setLayoutParams(wrapSizeParams);
        deskImage.setPadding(padding, padding, padding, padding);
        deskImage.setBackgroundColor(getThemeColor());
        deskText.setTextColor(textColor);

        lockscreenImage.setLayoutParams(wrapSizeParams);
        lockscreenImage.setPadding(padding, padding, padding, padding);
        lockscreenImage.setBackgroundColor(getThemeColor());
        lockscreenText.setTextColor(textColor);

        dynImage.setLayoutParams(wrapSizeParams);
        dynImage.setPadding(padding, padding, padding, padding);
        dynImage.setBackgroundColor(getThemeColor());
        dynText.setTextColor(textColor);

        deskSelectedText.setLayoutParams(matchSizeParams);
        lockscreenSelectedText.setLayoutParams(matchSizeParams);
        dynSelectedText.setLayoutParams(matchSizeParams);

        // Register click listeners
        rootView.findViewById(R.id.desk_wallpaper_linear).setOnClickListener(this);
        rootView.findViewById(R.id.lockscreen_wallpaper_linear).setOnClickListener(this);
        rootView.findViewById(R.id.dyn_wallpaper_linear).setOnClickListener(this);

        // Load current selected wallpapers
        Bitmap bitmap = loadSelectedBitmap();
        // A null desktop bitmap leaves the layout's own image in place. The lockscreen tile,
        // below, is set even when its bitmap is null.
        if (bitmap != null) {
            deskImage.setImageBitmap(bitmap);
        }

        bitmap = loadLockscreenBitmap();
        lockscreenImage.setImageBitmap(bitmap);

        // With no thumbnail, the refresh icon is shown centered instead of stretched with FIT_XY.
        Drawable drawable = loadThumbnail(liveWallpaperInfo);
        if (drawable != null) {
            dynImage.setScaleType(ScaleType.FIT_XY);
            dynImage.setImageDrawable(drawable);
        } else {
            dynImage.setScaleType(ScaleType.CENTER);
            dynImage.setImageResource(R.drawable.refresh);
        }
    }

    private Bitmap loadSelectedBitmap() {
        Bitmap bitmap = null;
        // The selected path is matched against each item's key, and the first match is decoded by
        // its path prefix: a bundled asset, an http URL through the image cache, or a local file.
        // Returns null when the list or the selection is null or when nothing matches.
        if (wallpaperItems != null && selectedWallpaperPath != null) {
            for (PaperItem item : wallpaperItems) {
                if (item.getPath() != null && selectedWallpaperPath.equals(item.getKey())) {
                    if (item.getPath().startsWith("wallpaper")) {
                        bitmap = BitmapLoader.loadAsset(this, "WallpaperPickAct", item.getPath(),
                                shortSide, longSide, 10);
                    } else if (item.getPath().startsWith("http://")) {
                        bitmap = ImageLoader.getInstance().load("WallpaperPickAct",
                                item.getPath(),
                                ImageLoader.getCachePath(item.getPath()),
                                new DeskWallpaperLoadListener(this),
                                shortSide, longSide,
                                2);
                    } else {
                        bitmap = ImageUtils.decodeSampledBitmap(item.getPath(), shortSide, longSide);
                    }
                    break;
                }
            }
        }
        return bitmap;
    }

    /**
     * For the lockscreen, a null or "none" path becomes FileNameUtil.DEFAULT_PAPER. For the
     * desktop, "none" becomes the default asset, but null stays null, so no desktop bitmap is
     * found.
     */
    private void loadSelectedPath(int type) {
        // Type 1 reads the desktop path; any other type reads the lockscreen path.
        if (type != 1) {
            selectedWallpaperPath = wallpaperStore.getLockPaperPath();
            if (selectedWallpaperPath == null) {
                selectedWallpaperPath = "none";
            }

            if ("none".equals(selectedWallpaperPath)) {
                selectedWallpaperPath = FileNameUtil.DEFAULT_PAPER;
            }
        } else {
            selectedWallpaperPath = wallpaperStore.getDeskPaperPath();
            if ("none".equals(selectedWallpaperPath)) {
                // The substitute has the same form as the keys of desktop asset items, so it
                // matches the bundled default.jpg entry if that asset exists.
                selectedWallpaperPath = "wallpaper/default.jpg";
            }
        }
    }

    private Bitmap loadLockscreenBitmap() {
        // Does not use the paper list: it shows the cropped lockbg file if that exists, and the
        // bundled default drawable otherwise, both sampled to screen size.
        File file = new File(getFilesDir(), "lockbg");
        Bitmap bitmap = null;
        if (!file.exists()) {
            bitmap = BitmapLoader.decodeResource(this, "WPLockAct",
                    R.drawable.lock_bg_default, shortSide, longSide, 10);
        } else {
            // The same lockbg file as above, written as a string path for loadFile.
            String paperPath = getFilesDir() + "/lockbg";
            bitmap = BitmapLoader.loadFile("WPLockAct", paperPath,
                    shortSide, longSide, 10);
        }
        return bitmap;
    }

    private void applyWallpaperMode(int mode) { // if applied live wallpaper, restart the UI for update
        // Mode 2 marks a live wallpaper. Only a switch to mode 2 from mode 0 finishes this screen
        // and starts a new instance of it. In every case, the new mode is saved afterwards.
        if (mode == 2) {
            if (themeSettings.getWallpaperMode() == 0) {
                finish();
                startActivity(new Intent(this, WallpaperPickAct.class));
            }
        }
        themeSettings.setWallpaperMode(mode);
    }

    @Override
    protected void initView() {
        // initialize must run first, because it creates rootView, which becomes the page's
        // content.
        initialize();
        titleView.setText(getString(R.string.system_theme));
        addPage(getString(R.string.choose_wallpaper), rootView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 119) {
            // Code 119: the current live info decides which tile is marked. With no live
            // wallpaper, mode 2 is saved only on RESULT_OK, and the desktop preview is redecoded.
            // With a live wallpaper, mode 2 is saved and its thumbnail is shown.
            WallpaperInfo info = wallpaperManager.getWallpaperInfo();
            if (info == null) {
                deskSelectedText.setVisibility(View.VISIBLE);
                dynSelectedText.setVisibility(View.GONE);
                if (resultCode == RESULT_OK) {
                    applyWallpaperMode(2);
                }
                Bitmap bitmap = loadSelectedBitmap();
                if (bitmap != null) {
                    deskImage.setImageBitmap(bitmap);
                }
            } else {
                applyWallpaperMode(2);
                deskSelectedText.setVisibility(View.GONE);
                dynSelectedText.setVisibility(View.VISIBLE);
                Drawable drawable = loadThumbnail(info);
                if (drawable != null) {
                    dynImage.setScaleType(ScaleType.FIT_XY);
                    dynImage.setImageDrawable(drawable);
                } else {
                    dynImage.setScaleType(ScaleType.CENTER);
                    dynImage.setImageResource(R.drawable.refresh);
                }
            }
        } else if (requestCode == 120) {
            if (resultCode == RESULT_OK && data != null) {
                // Code 120: the picked image is sent to CropImage with the screen sides as the
                // aspect ratio and lockbg as the output file; the crop returns under 121.
                Uri uri = data.getData();
                Intent intent = new Intent(WallpaperPickAct.this,
                        CropImage.class);
                intent.putExtra("aspectX",
                        shortSide);
                intent.putExtra("aspectY",
                        longSide);
                intent.putExtra("noFaceDetection", true);
                intent.setData(uri);
                File tempFile = new File(getFilesDir(),
                        "lockbg");
                intent.putExtra("output",
                        Uri.parse(tempFile.getAbsolutePath()));
                startActivityForResult(intent, 121);
            }
        } else if (requestCode == 121) {
            if (resultCode == RESULT_OK && data != null) {
                // Get the cropped image file
                File file = new File(getFilesDir(), "lockbg");
                // Code 121: once the crop file exists, it is stored as the lockscreen paper and
                // the preview is reloaded from it.
                if (file.exists()) {
                    // Record the cropped image as the lockscreen paper
                    wallpaperStore.setLockPaper(file.getAbsolutePath());
                    Bitmap bitmap = loadLockscreenBitmap();
                    lockscreenImage.setImageBitmap(bitmap);
                }
            }
        } else if (requestCode == 118) {
            // Code 118, returning from the live chooser: nothing changes unless a live wallpaper
            // is now active.
            WallpaperInfo info = wallpaperManager.getWallpaperInfo();
            if (info != null) {
                applyWallpaperMode(2);
                deskSelectedText.setVisibility(View.GONE);
                dynSelectedText.setVisibility(View.VISIBLE);
                Drawable drawable = loadThumbnail(info);
                if (drawable != null) {
                    dynImage.setScaleType(ScaleType.FIT_XY);
                    dynImage.setImageDrawable(drawable);
                } else {
                    dynImage.setScaleType(ScaleType.CENTER);
                    dynImage.setImageResource(R.drawable.refresh);
                }
            }
        } else if (requestCode == 128) {
            // Returned from the paper lists, reload the lockscreen image and the desktop one
            Bitmap bitmap = loadLockscreenBitmap();
            lockscreenImage.setImageBitmap(bitmap);
            // The list and the path are reloaded before loadSelectedBitmap, because it searches
            // wallpaperItems for selectedWallpaperPath, and both may have changed.
            loadWallpaperList(1);
            loadSelectedPath(1);
            bitmap = loadSelectedBitmap();
            if (bitmap != null)
                deskImage.setImageBitmap(bitmap);
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.desk_wallpaper_linear:
                // Both paper tiles open LockScreenPaperPickAct under code 128. The desktop tile
                // passes papertype 1, while the lockscreen tile sends no papertype extra.
                intent = new Intent(this, LockScreenPaperPickAct.class);
                intent.putExtra("papertype", 1);
                startActivityForResult(intent, 128);
                break;
            case R.id.lockscreen_wallpaper_linear:
                intent = new Intent(this, LockScreenPaperPickAct.class);
                startActivityForResult(intent, 128);
                break;
            case R.id.dyn_wallpaper_linear:
                intent = new Intent();
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                // If no live wallpaper chooser is installed, a toast says the feature is not
                // supported.
                try {
                    startActivityForResult(intent,
                            118);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(this,
                            R.string.theme_not_support);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases bitmaps loaded under the WallpaperPickAct tag. The lockscreen preview was
        // loaded under the WPLockAct tag, which this call does not name.
        super.onDestroy();
        BitmapLoader.release("WallpaperPickAct");
    }
}
