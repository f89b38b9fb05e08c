/*
 * Builds and drives the detail page for one theme, in one of two layouts chosen by mode: a comment
 * list with a star score row when mode is 1, or a preview with stats, two preview images and a
 * star rating otherwise. Both layouts share a bottom bar of download links and menu buttons. The
 * loaded theme, its resolved local source, download progress and the menu buttons live as fields
 * on the owning activity, so the activity and this page read and write the same state. After any
 * change, ensureInstallSource, refreshMenuButtons and refreshMenu run in that order, because the
 * menu depends on whether a local source was found. Download progress is polled by posting a
 * delayed REFRESH_WHAT message to the handler every 2 seconds until the task reports state 8.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.common.model.PageCursor;
import com.app.common.util.DisplayUtil;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.model.CommentListResult;
import com.briravia.wp8launcher.model.ShareResult;
import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.request.CommentListLoader;
import com.briravia.wp8launcher.request.MarketReporter;
import com.briravia.wp8launcher.request.ThemeDetailLoader;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.setting.ThemeOnlineDetailAct;
import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.setting.model.ThemeComment;
import com.briravia.wp8launcher.setting.bean.ThemeInfo;
import com.briravia.wp8launcher.view.AlertDialogBuilder;
import com.briravia.wp8launcher.view.LoadingText;
import com.briravia.wp8launcher.view.PullMode;
import com.briravia.wp8launcher.view.PullToRefreshListView;
import com.briravia.wp8launcher.view.PullToRefreshListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class ThemeDetailView implements ContentPage {
  private LinearLayout imageLayout;
  private TextView ratingsText;
  private LinearLayout bottomLayout;
  private LinearLayout bottomMenuLayout;
  private Button moreButton;
  private TextView apkText;
  private TextView screenText;
  private TextView paperText;
  private TextView lockText;
  LinearLayout downloadLayout;
  ProgressBar progressBar;
  private CommentAdapter commentAdapter;
  private TextView shareDateText;
  private TextView downCountText;
  private TextView useCountText;
  private TextView scoreText;
  private TextView designerText;
  private TextView commentCountText;
  private ImageView firstStar;
  private ImageView secondStar;
  private ImageView thirdStar;
  private ImageView fourthStar;
  private ImageView fifthStar;
  private PullToRefreshListView ratingList;
  private LoadingText loadingText;
  /**
   * Paging position for comments; null means the next response is a first page that replaces the
   * list rather than extending it.
   */
  PageCursor pageCursor;
  List<ThemeComment> comments;
  ImageView previewImage;
  ImageView previewImageAlt;
  /**
   * Counts the stars createStarView has made so far and is the next free slot in starViews; more
   * than five calls would run past the array.
   */
  private int starCount = 0;
  private ImageView[] starViews = new ImageView[5];
  /**
   * Attached to the rating list only after the first comment page arrives, so pulling stays off
   * until then.
   */
  PullToRefreshListener<ListView> refreshListener = new CommentPullListener(this);
  /**
   * What code of the delayed progress-poll message; it is removed before each repost and in
   * onPause, so at most one poll is queued.
   */
  private final int REFRESH_WHAT = 100;
  Handler handler = new DownloadProgressHandler(this);
  ThemeOnlineDetailAct activity;
  private int mode;
  int themeId;
  String themeName;
  /**
   * Visibility applied to the download row each time refreshMenu runs.
   */
  int downloadVisibility;
  /**
   * The display's smaller and larger pixel dimensions, whichever way the screen is turned; they
   * are passed to ImageLoader as the size bounds for every image load.
   */
  private int shortSide;
  private int longSide;
  private View rootView;
  ThemeDatabase themeStore;

  /**
   * mode picks the layout: 1 inflates the score layout and builds its list in code, and any other
   * value inflates the preview layout. Both paths end in initBottomViews, so the bottom bar fields
   * are set either way. The detail request is only sent for a positive themeId.
   */
  public ThemeDetailView(ThemeOnlineDetailAct activity, int mode, int themeId) {
    this.activity = activity;
    this.mode = mode;
    this.themeId = themeId;
    this.themeName = "";
    // The download row starts hidden.
    this.downloadVisibility = View.GONE;
    // Taking min and max makes both sides independent of rotation, so a 1080x1920 screen gives
    // 1080 and 1920 in either orientation.
    DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
    this.shortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    this.longSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
    if (mode == 1) {
      this.rootView = LayoutInflater.from(activity).inflate(R.layout.layout_theme_score, null);
      initDetailViews();
    } else {
      this.rootView = LayoutInflater.from(activity).inflate(R.layout.layout_theme_preview, null);
      initPreviewViews();
    }
    this.themeStore = new ThemeDatabase();
    if (this.themeId > 0)
      requestDetail(false);
  }

  /**
   * Type 1 gives the filled star drawable and any other value the empty one. Each view is stored
   * in starViews in creation order so loadContent can restyle it later. The size is 30 by 30 raw
   * pixels, not converted from dp.
   */
  private ImageView createStarView(int type) {
    ImageView imageView = new ImageView(this.activity);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
    imageView.setLayoutParams(params);
    if (type == 1) {
      imageView.setImageResource(R.drawable.h_star_01);
    } else {
      imageView.setImageResource(R.drawable.h_star_02);
    }
    this.starViews[(this.starCount++)] = imageView;
    return imageView;
  }

  void setImageOrPlaceholder(ImageView imageView, Bitmap bitmap) {
    // A missing bitmap gets a solid placeholder background. A loaded one clears the background to
    // transparent.
    imageView.setBackgroundColor(bitmap == null ? -13553359 : Color.TRANSPARENT);
    imageView.setImageBitmap(bitmap);
  }

  /**
   * Ignores null or failed results and leaves the page as it is. Otherwise it publishes the theme
   * on the activity, where the other methods read it. The stats, designer and preview images are
   * filled only outside mode 1, since the score layout has none of those views. The tail refreshes
   * run even when the result carries no theme.
   */
  void onThemeLoaded(ShareResult result, boolean isSuccess) {
    if ((result == null) || (result.isFailed()))
      return;
    this.activity.theme = result.theme;
    if (this.activity.theme != null) {
      this.themeName = this.activity.theme.name;
      this.activity.titleView.setText(this.themeName);
      if (this.mode != 1) {
        // Each format string gets the raw field value; the same strings were formatted with "" in
        // initPreviewViews, so the labels show empty until this point.
        this.shareDateText.setText(String.format(this.activity.getString(R.string.share_date), this.activity.theme.shareDate));
        this.downCountText.setText(String.format(this.activity.getString(R.string.theme_dt_downtime), this.activity.theme.downloadCount));
        this.useCountText.setText(String.format(this.activity.getString(R.string.use_count), this.activity.theme.useCount));
        this.scoreText.setText(String.format(this.activity.getString(R.string.theme_score), this.activity.theme.score));
        this.commentCountText.setText(String.format(this.activity.getString(R.string.view_comment), this.activity.theme.commentCount));
        setStarRating(this.activity.theme.score);
        String formatDesigner = String.format(this.activity.getString(R.string.theme_designer), this.activity.theme.designer);
        SpannableString spannableString = new SpannableString(formatDesigner);
        int colorBlue = -16724737;
        if (!TextUtils.isEmpty(this.activity.theme.designer)) {
          // The designer name is taken to sit at the end of the formatted text, so the span starts
          // at the total length minus the name length. For example, "By Ann" (6 chars) with "Ann"
          // (3) gives 3..6.
          int spanStart = formatDesigner.length() - this.activity.theme.designer.length();
          spannableString.setSpan(new ForegroundColorSpan(colorBlue), spanStart, spanStart + this.activity.theme.designer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.designerText.setText(spannableString);
        this.designerText.setMovementMethod(LinkMovementMethod.getInstance());
        String url = this.activity.theme.previewUrl;
        if (url != null) {
          // Whatever bitmap load returns right now is shown at once. A null return goes through
          // setImageOrPlaceholder and shows the placeholder background; the callback object is
          // handed over for the load.
          Bitmap bitmap = ImageLoader.getInstance().load("ThemeOnlineDetailAct", url, ImageLoader.getCachePath(url), new ThemeImageCallback(this),
              this.shortSide, this.longSide, 2);
          setImageOrPlaceholder(this.previewImage, bitmap);
        }
        String urlAlt = this.activity.theme.secondPreviewUrl;
        if (urlAlt != null) {
          Bitmap bitmap = ImageLoader.getInstance().load("ThemeOnlineDetailAct", urlAlt, ImageLoader.getCachePath(urlAlt), new ThemeAltImageCallback(this),
              this.shortSide, this.longSide, 2);
          setImageOrPlaceholder(this.previewImageAlt, bitmap);
        }
      }
    }
    // Order matters: the install source has to be resolved before refreshMenuButtons checks
    // isOnlineTheme, and the button array has to be built before refreshMenu lays it out.
    ensureInstallSource(this.activity.theme);
    refreshProgress();
    refreshMenuButtons();
    refreshMenu();
  }

  /**
   * Sends the item's image URL through ImageLoader into its cache path, with a BitmapLoadCallback
   * that carries the item and its type.
   */
  private void startDownload(PaperItem item, int type) {
    ImageLoader.getInstance().load("ThemeOnlineDetailAct", item.getUrl(), ImageLoader.getCachePath(item.getUrl()), new BitmapLoadCallback(this,
        item, type), this.shortSide, this.longSide, 5);
  }

  /**
   * Resets all five stars to empty, then fills stars 1 through position. A score of 3 fills the
   * first three. Zero or a negative value leaves all five empty, and values above 5 fill all five
   * because the loop's extra values fall into the default branch.
   */
  private void setStarRating(int position) {
    this.firstStar.setImageResource(R.drawable.h_star_02);
    this.secondStar.setImageResource(R.drawable.h_star_02);
    this.thirdStar.setImageResource(R.drawable.h_star_02);
    this.fourthStar.setImageResource(R.drawable.h_star_02);
    this.fifthStar.setImageResource(R.drawable.h_star_02);
    for (int i = 1; i <= position; ++i) {
      switch (i) {
        default:
          break;
        case 1:
          this.firstStar.setImageResource(R.drawable.h_star_01);
          break;
        case 2:
          this.secondStar.setImageResource(R.drawable.h_star_01);
          break;
        case 3:
          this.thirdStar.setImageResource(R.drawable.h_star_01);
          break;
        case 4:
          this.fourthStar.setImageResource(R.drawable.h_star_01);
          break;
        case 5:
          this.fifthStar.setImageResource(R.drawable.h_star_01);
        }
    }
  }

  /**
   * Skipped when a theme is already on the activity, unless refresh is true. This keeps the
   * constructor from reloading a theme the activity already holds.
   */
  private void requestDetail(boolean refresh) {
    if ((this.activity.theme != null) && (!refresh))
      return;
    new ThemeDetailLoader(this.activity, this.themeId).setRefresh(refresh).setCallback(new ShareResultCallback(this)).execute();
  }

  /**
   * Looks for an activity that handles the theme view action inside the theme's own package and
   * returns the first match. It returns null for a null theme, an empty package name, or no
   * matching activity.
   */
  private ResolveInfo findThemeViewer(ThemeInfo themeInfo) {
    ResolveInfo result = null;
    if (themeInfo != null) {
      String packageName = themeInfo.packageName;
      if (!TextUtils.isEmpty(packageName)) {
        Intent intent = new Intent("com.anall.wp8.theme.VIEW");
        intent.setPackage(packageName);
        PackageManager packageManager = this.activity.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        if (activities != null) {
          if (!activities.isEmpty())
            result = activities.get(0);
        }
      }
    }
    return result;
  }

  /**
   * Action 0 opens the theme's screen URL. Action 2 prepares the wallpaper item with meta 1, and
   * action 3 prepares the lock item with meta 2. Any other action does nothing. All the download
   * work below depends on the activity's downloader returning a task for the item.
   */
  void handleMenuAction(int action) {
    if (action == 0) {
      FileNameUtil.openLink(this.activity, this.activity.theme.screenUrl, "");
    } else if ((action == 2) || (action == 3)) {
      PaperItem item = new PaperItem();
      item.setType(1);
      int meta = 1;
      if (action == 3) {
        meta = 2;
        item.setThumbUrl(this.activity.theme.secondPreviewUrl);
        item.setUrl(this.activity.theme.lockUrl);
      } else {
        item.setThumbUrl(this.activity.theme.paperPreviewUrl);
        item.setUrl(this.activity.theme.paperUrl);
      }
      DownloadTask task = this.activity.downloader.getTask(item, meta);
      if (task != null) {
        int status = task.getState();
        boolean handled = false;
        // State 8 is handled as a finished task: if the cached image exists it is copied to the
        // task's file. If the copy fails, handled stays false and the download is started again
        // below.
        boolean finished = status == 8;
        if (finished) {
          String dlPath = ImageLoader.getCachePath(item.getUrl());
          if (new File(dlPath).exists()) {
            String dstPath = task.getFilePath();
            handled = FileNameUtil.copyPath(dlPath, new File(dstPath));
            if (handled) {
              task.setState(8);
              ToastUtil.show(this.activity, this.activity.getString(R.string.download_finish_msg));
            }
          } else {
            handled = true;
          }
        } else {
          // State 2 is handled as a running download: the user is only told it is in progress, and
          // no second start is made.
          boolean downloading = task.getState() == 2;
          if (downloading) {
            task.setState(2);
            ToastUtil.show(this.activity, this.activity.getString(R.string.downloading_msg));
            handled = true;
          }
        }
        if (!handled) {
          this.activity.downloader.start(task);
          startDownload(item, meta);
        }
        // The download is recorded whenever a task was found, whether or not it was started again.
        PaperUtil.recordDownload(item, meta);
      }
    }
  }

  /**
   * A refresh drops the cursor, so the response is treated as page one, and shows the loading
   * text. Without a refresh, the current cursor is sent so the loader fetches the next page.
   */
  void requestComments(boolean refresh) {
    if (refresh) {
      this.pageCursor = null;
      this.loadingText.setVisibility(View.VISIBLE);
      this.loadingText.startLoading();
    }
    String url = "http://api.example/wp8/ThemeRlyList.aspx?themeid=" + this.themeId;
    new CommentListLoader(this.activity, url, this.pageCursor).setRefresh(refresh).setCallback(new CommentListCallback(this)).execute();
  }

  /**
   * Only tries to resolve a source when there is a theme and no local source yet, so a local
   * source found earlier is never replaced. Callers shown here do not use the return value.
   */
  final boolean ensureInstallSource(ThemeInfo themeInfo) {
    return themeInfo != null && this.activity.localTheme == null && resolveInstallSource(themeInfo);
  }

  /**
   * Starts as three filled and two empty stars; loadContent restyles them once a positive score is
   * known.
   */
  private LinearLayout createScoreRow() {
    LinearLayout linearLayout = new LinearLayout(this.activity);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.addView(createStarView(1));
    linearLayout.addView(createStarView(1));
    linearLayout.addView(createStarView(1));
    linearLayout.addView(createStarView(0));
    linearLayout.addView(createStarView(0));
    return linearLayout;
  }

  /**
   * True both before the first page has created the adapter and when the adapter holds no rows.
   */
  private boolean hasNoComments() {
    if ((this.commentAdapter == null) || (this.commentAdapter.isEmpty())) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Wires the preview layout: it looks up the views, applies the activity text color, and fills
   * each label with an empty value so the layout shows labels before the detail arrives.
   */
  private void initPreviewViews() {
    this.shareDateText = ((TextView) this.rootView.findViewById(R.id.tv_share_date));
    this.downCountText = ((TextView) this.rootView.findViewById(R.id.tv_downcount));
    this.useCountText = ((TextView) this.rootView.findViewById(R.id.tv_usecount));
    this.scoreText = ((TextView) this.rootView.findViewById(R.id.tv_score));
    this.designerText = ((TextView) this.rootView.findViewById(R.id.tv_designer));
    this.commentCountText = ((TextView) this.rootView.findViewById(R.id.tv_rlycount));
    this.firstStar = ((ImageView) this.rootView.findViewById(R.id.iv_star1));
    this.secondStar = ((ImageView) this.rootView.findViewById(R.id.iv_star2));
    this.thirdStar = ((ImageView) this.rootView.findViewById(R.id.iv_star3));
    this.fourthStar = ((ImageView) this.rootView.findViewById(R.id.iv_star4));
    this.fifthStar = ((ImageView) this.rootView.findViewById(R.id.iv_star5));
    this.previewImage = ((ImageView) this.rootView.findViewById(R.id.item_image));
    this.previewImageAlt = ((ImageView) this.rootView.findViewById(R.id.item_image1));
    this.imageLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_image));
    this.shareDateText.setTextColor(this.activity.textColor);
    this.downCountText.setTextColor(this.activity.textColor);
    this.useCountText.setTextColor(this.activity.textColor);
    this.scoreText.setTextColor(this.activity.textColor);
    this.designerText.setTextColor(this.activity.textColor);
    this.shareDateText.setText(String.format(this.activity.getString(R.string.share_date), ""));
    this.downCountText.setText(String.format(this.activity.getString(R.string.theme_dt_downtime), ""));
    this.useCountText.setText(String.format(this.activity.getString(R.string.use_count), ""));
    this.scoreText.setText(String.format(this.activity.getString(R.string.theme_score), ""));
    this.designerText.setText(String.format(this.activity.getString(R.string.theme_designer), ""));
    this.commentCountText.setText(String.format(this.activity.getString(R.string.view_comment), 0));
    this.imageLayout.setOnClickListener(new DetailOpenListener(this));
    this.commentCountText.setOnClickListener(new ShowSecondTabListener(this));
    initBottomViews();
  }

  /**
   * Builds the score page in code: the star row, then the ratings count, then the comment list
   * weighted 1 with height 0 so it takes the remaining height, then a hidden loading text. Pulling
   * on the list starts disabled; onCommentsLoaded turns it on after the first page.
   */
  private void initDetailViews() {
    LinearLayout container = (LinearLayout) this.rootView.findViewById(R.id.container);
    container.addView(createScoreRow(), DisplayUtil.linearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    this.ratingsText = new TextView(this.activity);
    this.ratingsText.setTextSize(16.0f);
    this.ratingsText.setTextColor(this.activity.textColor);
    this.ratingsText.setText(String.format(this.activity.getString(R.string.ratings), 0));
    container.addView(this.ratingsText, DisplayUtil.linearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    
    this.ratingList = createRatingList();
    this.ratingList.setDividerHeight(0);
    this.ratingList.setMode(PullMode.DISABLED);
    ListView lv = this.ratingList.getRefreshableView();
    lv.setSelector(new ColorDrawable(this.activity.getBackgroundColor()));
    lv.setCacheColorHint(Color.TRANSPARENT);
    LinearLayout.LayoutParams listParams = DisplayUtil.weightedLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
    container.addView(ratingList, listParams);

    this.loadingText = new LoadingText(this.activity);
    this.loadingText.setGravity(Gravity.CENTER);
    this.loadingText.setLoadingText(this.activity.getString(R.string.loading_text), this.activity.textColor);
    this.loadingText.setVisibility(View.GONE);
    container.addView(this.loadingText, DisplayUtil.linearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    
    container.setPadding(15, 0, 0, 0);
    
    initBottomViews();
  }

  /**
   * Used by both layouts, so both inflated layouts need these ids. The more button's drawable
   * follows the settings background mode: a non-zero mode selects one drawable and 0 the other.
   */
  private void initBottomViews() {
    this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.pb_percent);
    this.bottomLayout = (LinearLayout) this.rootView.findViewById(R.id.bottom_linear);
    this.bottomMenuLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_bottom);
    this.moreButton = (Button) this.rootView.findViewById(R.id.btn_more);
    this.apkText = (TextView) this.rootView.findViewById(R.id.tv_apk);
    this.screenText = (TextView) this.rootView.findViewById(R.id.tv_screen);
    this.paperText = (TextView) this.rootView.findViewById(R.id.tv_paper);
    this.lockText = (TextView) this.rootView.findViewById(R.id.tv_lock);
    this.downloadLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_download);
    this.bottomMenuLayout.setVisibility(View.VISIBLE);
    this.bottomLayout.setBackgroundColor(this.activity.getBackgroundColor());
    if (this.activity.settings.getBackgroundMode() != 0) {
      moreButton.setBackgroundResource(R.drawable.more_btn_w);
    } else {
      moreButton.setBackgroundResource(R.drawable.more_btn_b);
    }
    this.apkText.setTextColor(this.activity.textColor);
    this.screenText.setTextColor(this.activity.textColor);
    this.paperText.setTextColor(this.activity.textColor);
    this.lockText.setTextColor(this.activity.textColor);
    this.progressBar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.progress_style_orange));
    this.moreButton.setOnClickListener(new DownloadLayoutToggleListener(this));
    this.apkText.setOnClickListener(new ApkDownloadClickListener(this));
    this.screenText.setOnClickListener(new ScreenLinkClickListener(this));
    this.paperText.setOnClickListener(new PaperDownloadClickListener(this));
    this.lockText.setOnClickListener(new LockDownloadClickListener(this));
  }

  /**
   * Clears the bar before adding, because refreshMenuButtons builds a new array of layouts each
   * time. Without this, old buttons would pile up. Every button gets equal weight, and the whole
   * bar is hidden when there are none.
   */
  final void refreshMenu() {
    this.bottomMenuLayout.removeAllViews();
    this.downloadLayout.setVisibility(this.downloadVisibility);
    if ((this.activity.menuLayouts == null) || (this.activity.menuLayouts.length == 0)) {
      this.bottomLayout.setVisibility(View.GONE);
      return;
    }
    for (int i = 0; i < this.activity.menuLayouts.length; ++i) {
      this.bottomMenuLayout.addView(this.activity.menuLayouts[i], DisplayUtil.weightedLinearParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
    }
    this.bottomLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Starts the theme download unless its state is 2, and stops it when it is 2. Type 2 themes are
   * skipped; those get a store button instead of a download button.
   */
  final void toggleDownload() {
    if (this.activity.theme == null)
      return;
    if (this.activity.theme.type == 2)
      return;
    String id = this.activity.theme.downloadUrl;
    DownloadManager manager = DownloadManager.getInstance(this.activity);
    int state = manager.getState(id);
    if (state != 2) {
      // updated is set together with start so refreshMenuButtons shows Stop right away, even
      // before the manager reports state 2.
      this.activity.updated = true;
      manager.start(id, this.activity.theme.name, ThemeDatabase.getThemeDir());
    } else {
      this.activity.updated = false;
      manager.stop(DbManager.getInstance().getTask(id));
    }
    ensureInstallSource(this.activity.theme);
    refreshMenuButtons();
    refreshMenu();
    // The state is read again after the start or stop. Polling goes on unless the download already
    // reports state 8.
    state = manager.getState(id);
    if (state != 8) {
      if (this.handler.hasMessages(REFRESH_WHAT))
        this.handler.removeMessages(REFRESH_WHAT);
      this.handler.sendEmptyMessageDelayed(REFRESH_WHAT, 2000L);
      this.activity.visibility = View.VISIBLE;
    } else {
      this.activity.visibility = View.GONE;
    }
    this.progressBar.setVisibility(this.activity.visibility);
  }

  /**
   * Only for themes whose type is not 1. If a viewer activity for the theme's package already
   * exists, the user is told it is installed. Otherwise a report request goes out and the store
   * page for the package is opened.
   */
  final void installFromMarket() {
    if (this.activity.theme == null)
      return;
    if (this.activity.theme.type == 1)
      return;
    ResolveInfo resolveViewer = findThemeViewer(this.activity.theme);
    if (resolveViewer != null) {
      ToastUtil.show(this.activity, R.string.theme_installed);
    } else {
      (new MarketReporter(this.activity)).setUrl(this.activity.theme.downloadUrl).setParams("only=1").execute();
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // The intent is tied to the store app's package. If that app is missing, startActivity
      // throws ActivityNotFoundException, which is caught and turned into a toast.
      intent.setPackage("com.android.vending");
      intent.setData(Uri.parse("market://details?id=" + this.activity.theme.packageName));
      try {
        this.activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        ToastUtil.show(this.activity, R.string.theme_install_play);
      }
    }
  }

  /**
   * The 12 dp padding is converted to pixels once and used for all four sides of the list.
   */
  private PullToRefreshListView createRatingList() {
    int padding = (int)DisplayUtil.dipToPx(this.activity, 12.0f);
    PullToRefreshListView ratingList = new PullToRefreshListView(this.activity);
    ratingList.setPadding(padding, padding, padding, padding);
    ListView lv = ratingList.getRefreshableView();
    lv.setFadingEdgeLength(0);
    lv.setDividerHeight(padding);
    lv.setDivider(new ColorDrawable());
    ratingList.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    return ratingList;
  }

  /**
   * Computes the percent in long arithmetic, clamped to 0..99. For example, 512 of 1024 bytes
   * gives 50, and 1024 of 1024 gives 100, which is capped to 99. A zero total leaves the percent
   * at 0. This method reads the download task straight from DbManager, while toggleDownload goes
   * through DownloadManager.
   */
  private void refreshProgress() {
    if (this.activity.theme == null)
      return;
    if (this.activity.theme.type == 2)
      return;
    this.activity.downloadPercent = 0;
    String id = this.activity.theme.downloadUrl;
    DbManager dm = DbManager.getInstance();
    DownloadTask task = dm.getTask(id);
    if (task.getState() != 8) {
      // Any pending refresh message is removed before a new one is posted, so at most one
      // 2-second poll is queued.
      if (this.handler.hasMessages(REFRESH_WHAT))
        this.handler.removeMessages(REFRESH_WHAT);
      this.handler.sendEmptyMessageDelayed(REFRESH_WHAT, 2000L);
      this.activity.visibility = View.VISIBLE;
    } else {
      this.activity.visibility = View.GONE;
    }
    if (task.getTotalSize() > 0L) {
      this.activity.downloadPercent = (int)(task.getDownloadedSize() * 100L / task.getTotalSize());
      this.activity.downloadPercent = this.activity.downloadPercent <= 99 ? this.activity.downloadPercent : 99;
      if (this.activity.downloadPercent < 0)
        this.activity.downloadPercent = 0;
    }
    // A bar below 1 percent is hidden unless the task is running, so a queued download that has
    // not started shows no bar.
    if ((this.activity.downloadPercent < 1) && (task.getState() != 2))
      this.activity.visibility = View.GONE;
    this.progressBar.setProgress(this.activity.downloadPercent);
    this.progressBar.setVisibility(this.activity.visibility);
  }

  /**
   * The launcher's themeChanging flag is set before the load starts. The dialog's title switches
   * to the loading text, and the dialog goes to ThemeLoadListener along with the load.
   */
  void applyTheme(ProgressDialog dialog) {
    AnallLauncher.themeChanging = true;
    dialog.setTitle(this.activity.getString(R.string.theme_load));
    this.themeStore.loadTheme(this.activity, this.activity.localTheme, new ThemeLoadListener(this, dialog));
  }

  /**
   * The loading text and pull refresh are closed before the failure check, so a failed request
   * still stops the spinner. A first page (cursor null) replaces the list and turns on pulling in
   * both directions. Later pages are appended to the same list. The adapter is created on the
   * first success and only notified after that.
   */
  protected void onCommentsLoaded(CommentListResult result, boolean isSuccess) {
    if (this.loadingText.getVisibility() == View.VISIBLE) {
      this.loadingText.setVisibility(View.GONE);
      this.loadingText.stopLoading();
    }
    this.ratingList.onRefreshComplete();
    if ((result == null) || (result.isFailed()))
      return;
    if (this.pageCursor == null) {
      this.comments = result.comments;
      this.ratingList.setMode(PullMode.BOTH);
      this.ratingList.setFooterVisible(true);
      this.ratingList.setOnRefreshListener(this.refreshListener);
    } else {
      this.comments.addAll(result.comments);
    }
    if (this.commentAdapter != null) {
      this.commentAdapter.notifyDataSetChanged();
    } else {
      this.commentAdapter = new CommentAdapter(this);
      this.ratingList.setAdapter(this.commentAdapter);
    }
    // The new cursor is saved only after the rows are merged, so the next request continues from
    // the last page received.
    this.pageCursor = result.cursor;
  }

  /**
   * With isLocal, a screenshot is taken and the current setup is saved on a ThemeSaveThread, which
   * gets the dialog. Otherwise the theme is applied at once with the same dialog.
   */
  void showLoadDialog(boolean isLocal) {
    String title = this.activity.getString(R.string.theme_load);
    String message = this.activity.getString(R.string.please_wait);
    ProgressDialog dialog = ProgressDialog.show(this.activity, title, message);
    if (isLocal) {
      dialog.setTitle(this.activity.getString(R.string.theme_save_current));
      Bitmap bitmap = AnallApp.getInstance().getScreenshot();
      new ThemeSaveThread(this, bitmap, dialog).start();
    } else {
      applyTheme(dialog);
    }
  }
  
  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }
  
  /**
   * A viewer activity from the theme's package is checked first. If none is found, a completely
   * downloaded theme file is used. Only a found source is stored on the activity, and storing one
   * makes isOnlineTheme false.
   */
  boolean resolveInstallSource(ThemeInfo themeInfo) {
    LocalTheme localTheme = null;
    ResolveInfo resolveViewer = findThemeViewer(themeInfo);
    if (resolveViewer != null)
      localTheme = new LocalTheme(resolveViewer, 0, themeInfo.name);
    if (localTheme == null) {
      String filePath = findLocalThemePath(themeInfo);
      if (!TextUtils.isEmpty(filePath))
        localTheme = new LocalTheme(filePath, filePath);
    }
    if (localTheme != null)
      this.activity.localTheme = localTheme;
    if (localTheme != null)
      return true;
    return false;
  }
  
  @Override
  public View getView() {
    return this.rootView;
  }
  
  /**
   * Returns the file name, not the full path, and only when the file's first eight bytes read as a
   * long equal the file length. A partial file gives null. So does a file shorter than eight
   * bytes, where readLong throws EOFException (an IOException) and the catch leaves themePath
   * null.
   */
  protected String findLocalThemePath(ThemeInfo themeInfo) {
    String themePath = null;
    if (themeInfo != null) {
      // The name is built from the download URL and theme name with ".anall" removed, then
      // resolved under the theme directory.
      String fileName = FileNameUtil.buildFileName(themeInfo.downloadUrl, themeInfo.name).replace(".anall", "");
      File themeFile = new File(ThemeDatabase.getThemePath(fileName));
      if (themeFile.exists()) {
        RandomAccessFile reader = null;
        try {
          reader = new RandomAccessFile(themeFile, "r");
          // a complete theme file starts with its own total length
          long storedLength = reader.readLong();
          long fileLength = themeFile.length();
          if (storedLength == fileLength) {
            themePath = fileName;
          }
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          if (reader != null) {
            try {
              reader.close();
            } catch (IOException ignored) {}
          }
        }
      }
    }
    return themePath;
  }
  
  @Override
  public boolean isHeaderShown() {
    return false;
  }
  
  /**
   * The comment list is reloaded from page one only after it has loaded at least once. updated is
   * cleared so the menu follows the manager's real state again.
   */
  @Override
  public void refreshState() {
    if (this.commentAdapter != null) {
      requestComments(true);
      commentAdapter.notifyDataSetChanged();
    }
    activity.updated = false;
    refreshProgress();
    ensureInstallSource(activity.theme);
    refreshMenuButtons();
    refreshMenu();
  }

  @Override
  public LinearLayout[] getLoadingViews() {
    return null;
  }

  /**
   * In mode 1, page one is requested when nothing is loaded or no cursor is held. The count and
   * stars are refreshed from the current theme. For example, a score of 3 fills stars 0 to 2, and
   * scores above 5 fill all five. A score of 0 or less leaves the stars as they were.
   */
  @Override
  public void loadContent() {
    if (this.mode == 1) {
      if ((hasNoComments()) || (this.pageCursor == null)) {
        requestComments(true);
      }
      if (this.activity.theme != null) {
        if (this.ratingsText != null) {
          this.ratingsText.setText(String.format(this.activity.getString(R.string.ratings), this.activity.theme.commentCount));
        }
        if (this.activity.theme.score > 0) {
          // After all five are cleared, the first score stars are filled, five at most.
          for (int i = 0; i < 5; i++) {
            this.starViews[i].setImageResource(R.drawable.h_star_02);
          }
          for (int i = 0; i < Math.min(this.activity.theme.score, 5); i++) {
            this.starViews[i].setImageResource(R.drawable.h_star_01);
          }
        }
      }
    }
    refreshProgress();
    ensureInstallSource(activity.theme);
    refreshMenuButtons();
    refreshMenu();
  }

  /**
   * Drops the pending progress poll, so no refresh runs while the page is paused.
   */
  public void onPause() {
    handler.removeMessages(REFRESH_WHAT);
  }
  
  /**
   * An online theme gets download or stop when its type is 1, a store button when its type is 2,
   * both when its type is 3, and always a comment button last. A local theme gets apply, delete
   * and comment. Each button gets its own id, and one shared ThemeMenuClickListener instance is
   * attached to all of them.
   */
  protected void refreshMenuButtons() {
    if (activity.theme == null) {
      activity.menuLayouts = null;
    } else {
     int index;
     if (isOnlineTheme()) {
       boolean downloadable = false;
       boolean androidOnly = false;
       int count = 0;
       // For a type that is not 3, two slots are made: one for the type's action and one for the
       // comment button. Type 3 needs three slots.
       if ((activity.theme != null) && (activity.theme.type != 3)) {
         if (activity.theme.type == 1) {
           downloadable = true;
         }
         if (activity.theme.type == 2) {
           androidOnly = true;
         }
         count = 2;
       } else {
         androidOnly = true;
         downloadable = true;
         count = 3;
       }
       activity.menuLayouts = new LinearLayout[count];
       index = 0;
       if (downloadable) {
         String id = activity.theme.downloadUrl;
         DownloadManager downloader = DownloadManager.getInstance(activity);
         int state = downloader.getState(id);
         
         // Shows Stop when the manager reports state 2, or when updated was just set by
         // toggleDownload.
         if ((state == 2 ) || (activity.updated)) {
           activity.menuLayouts[0] = activity.createMenuButton(activity.getString(R.string.stop), new int[] {R.drawable.an_stop_b, R.drawable.an_stop_w });
         } else {
           activity.menuLayouts[0] = activity.createMenuButton(activity.getString(R.string.theme_menu_down), new int[] {
               R.drawable.an_download_b, R.drawable.an_download_w});
         }
         // The state read here is saved on the activity along with the button.
         activity.state = state;
         activity.menuLayouts[0].setId(3);
         index = 1;
       }
       if (androidOnly) {
         activity.menuLayouts[index] = activity.createMenuButton(activity.getString(R.string.google), new int[] {
             R.drawable.an_market_b, R.drawable.an_market_w });
         activity.menuLayouts[(index++)].setId(5);
       }
     } else {
       activity.menuLayouts = new LinearLayout[3];
       activity.menuLayouts[0] = activity.createMenuButton(activity.getString(R.string.theme_menu_apply), new int[] {
           R.drawable.an_play_b, R.drawable.an_play_w});
       activity.menuLayouts[0].setId(0);
       activity.menuLayouts[1] = activity.createMenuButton(activity.getString(R.string.theme_menu_del), new int[] { R.drawable.an_del_b,
           R.drawable.an_del_w });
       activity.menuLayouts[1].setId(2);
       index = 2;
     }
     activity.menuLayouts[index] = activity.createMenuButton(activity.getString(R.string.comment),
         new int[] { R.drawable.mb_b_pencil , R.drawable.mb_w_pencil});
     activity.menuLayouts[index].setId(6);
     ThemeMenuClickListener listener = new ThemeMenuClickListener(this);
     LinearLayout[] menus = activity.menuLayouts;
     int len = menus.length;
     // Empty slots are skipped, because the array can hold more slots than buttons were made.
     for (int i = 0; i < len; i++) {
       LinearLayout layout = menus[i];
       if (layout == null)
         continue;
       layout.setOnClickListener(listener);
     }
     // Each non-empty extra URL shows its link and marks the activity downloadable, which also
     // shows the more button. Nothing here hides those views again.
     if (activity.theme != null) {
       if (!TextUtils.isEmpty(activity.theme.apkUrl)) {
         activity.downloadable = true;
         apkText.setVisibility(View.VISIBLE);
       }
       if (!TextUtils.isEmpty(activity.theme.screenUrl)) {
         activity.downloadable = true;
         screenText.setVisibility(View.VISIBLE);
       }
       if (!TextUtils.isEmpty(activity.theme.paperUrl)) {
         activity.downloadable = true;
         paperText.setVisibility(View.VISIBLE);
       }
       if (!TextUtils.isEmpty(activity.theme.lockUrl)) {
         activity.downloadable = true;
         lockText.setVisibility(View.VISIBLE);
       }
       if (activity.downloadable)
         moreButton.setVisibility(View.VISIBLE);
     }
    }
  }
  
  /**
   * Confirming runs DeleteClickListener; cancelling runs a listener that does nothing.
   */
  void showDeleteDialog() {
    (new AlertDialogBuilder(this.activity)).setTitle(this.activity.getString(R.string.warning)).setMessage(this.activity.getString(R.string.whether_to_del_theme))
        .setPositiveButton(this.activity.getString(R.string.ok), new DeleteClickListener(this))
        .setNegativeButton(this.activity.getString(R.string.cancel), new NoOpClickListener(this)).show();
  }

  /**
   * A theme counts as online until resolveInstallSource stores a local source on the activity.
   */
  public boolean isOnlineTheme() {
    return this.activity.localTheme == null;
  }
}
