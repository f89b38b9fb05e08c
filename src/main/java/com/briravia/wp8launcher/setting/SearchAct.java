/*
 * Runs a search screen: a query box whose text is appended to the selected engine's URL and opened
 * with a VIEW intent, a popup list of engines, category pages of links in a ViewPager, and a list
 * of past searches. onCreate picks the theme colors and reads fromId, the search-setting cell and
 * the screen width, and then calls initViews. initViews wires the views and listeners and sets a
 * default engineUrl from SearchUrls. loadHistory then starts an engine-list request and a URL-list
 * request, which share one callback, and fills the history rows from ClearDatabase. showResult
 * accepts either result type: it fills the engine popup, which may replace engineUrl, or builds
 * one grid page per category and installs the pager adapter. search() reads engineUrl, and
 * onActivityResult feeds speech results back into the query box.
 */
package com.briravia.wp8launcher.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.common.model.ItemInfo;
import com.app.common.util.DisplayUtil;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.adapter.UrlAdapter;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.db.ClearDatabase;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.net.EngineListRequest;
import com.briravia.wp8launcher.net.ItemCallback;
import com.briravia.wp8launcher.net.UrlListRequest;
import com.briravia.wp8launcher.response.EngineListResult;
import com.briravia.wp8launcher.response.UrlListResult;
import com.briravia.wp8launcher.setting.model.SearchEngine;
import com.briravia.wp8launcher.setting.model.UrlItem;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.util.SearchUrls;
import com.briravia.wp8launcher.view.MyTextView;
import com.briravia.wp8launcher.view.TitleLinearLayout;

import java.util.ArrayList;
import java.util.List;

import utils.act.core.SDialog;

public class SearchAct
  extends NoSearchAct
{
  /**
   * Grid pages, one per category, in the order addGridPage creates them; the constructor makes the
   * list so those adds never hit null.
   */
  List<View> pageViews;
  private int screenWidth;
  /**
   * Taken from the app in onCreate; it decides which engine label the popup shows, selects the
   * default URL through SearchUrls, and is sent as the fromid parameter of both requests in
   * loadHistory.
   */
  int fromId;
  Context context;
  ImageView cancelButton;
  EditText searchInput;
  private ImageView searchButton;
  ImageView searchTypeButton;
  HorizontalScrollView pagerTitleScroll;
  ViewPager pager;
  TitleLinearLayout titleLayout;
  private UrlPagerAdapter pagerAdapter;
  PopupWindow popupWindow;
  private View popupView;
  private TextView baiduView;
  private TextView googleView;
  private LinearLayout enginesLayout;
  private LinearLayout searchLayout;
  private LinearLayout engineLayout;
  private View rootView;
  /**
   * Engine choice read from AppSettings in initViews; it is passed to SearchUrls, and when it is 1
   * showResult lets engines whose URL contains "google" replace the first engine.
   */
  int engineIndex;
  AppSettings config;
  private int textColor;
  private int backgroundColor;
  private int themeMode;
  CellInfo searchSetting;
  ScrollView listScroll;
  TextView titleView;
  private LinearLayout historyList;
  /**
   * Prefix for every search: search() appends the encoded query directly, with no separator, so
   * the prefix must end where the query text starts.
   */
  String engineUrl;
  private String query;
  private View.OnClickListener engineClickListener = new EngineLayoutClickListener(this);
  private View.OnClickListener searchClickListener = new SearchButtonClickListener(this);
  private View.OnClickListener cancelClickListener = new CancelClickListener(this);
  private View.OnClickListener typeClickListener = new EngineTypeClickListener(this);
  private TextWatcher textWatcher = new SearchTextWatcher(this);
  int pageIndex = -1;
  /**
   * One callback object is handed to both requests in loadHistory, so it receives engine-list and
   * URL-list results alike.
   */
  private ItemCallback requestCallback = new SearchResultListener(this);
  
  public SearchAct()
  {
    pageViews = new ArrayList();
  }
  
  /**
   * The result is square, with a side of screenWidth * bitmap width / 480 and a floor of 32; the
   * multiplication happens before the integer division. Example: on a 720px screen a 32px icon
   * gives 720*32/480 = 48, and on a 320px screen it gives 21, which is raised to 32. A null bitmap
   * returns null.
   */
  BitmapDrawable createDrawable(Bitmap bitmap)
  {
    if (bitmap == null) {
      return null;
    }
    // Icon size scales with the screen width, relative to a 480px baseline
    int size = this.screenWidth * bitmap.getWidth() / 480;
    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
    if (size < 32) {
      size = 32;
    }
    drawable.setBounds(0, 0, size, size);
    return drawable;
  }
  
  /**
   * Looks up views both in the content view and in popupView, so popupView must already be
   * inflated, and the PopupWindow is built around it. It then applies the theme colors and icon
   * variants, chooses the visible engine label, computes the default engineUrl and attaches every
   * listener.
   */
  private void initViews()
  {
    this.searchLayout = ((LinearLayout)findViewById(R.id.ll_search));
    this.engineLayout = ((LinearLayout)findViewById(R.id.ll_Engine));
    this.searchInput = ((EditText)findViewById(R.id.search_key));
    this.searchTypeButton = ((ImageView)findViewById(R.id.ib_search_type));
    this.searchButton = ((ImageView)findViewById(R.id.ib_search));
    this.baiduView = ((TextView)this.popupView.findViewById(R.id.tv_baidu));
    this.googleView = ((TextView)this.popupView.findViewById(R.id.tv_google));
    this.enginesLayout = ((LinearLayout)this.popupView.findViewById(R.id.engines));
    this.cancelButton = ((ImageView)findViewById(R.id.ib_cancel));
    this.titleLayout = ((TitleLinearLayout)findViewById(R.id.viewpager_hsv_title));
    this.pagerTitleScroll = ((HorizontalScrollView)findViewById(R.id.viewpager_hsv));
    this.pager = ((ViewPager)findViewById(R.id.viewpager_container));
    this.popupWindow = new PopupWindow(this.popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.historyList = ((LinearLayout)findViewById(R.id.ll_history_list));
    this.titleView = ((TextView)findViewById(R.id.tv_title));
    this.listScroll = ((ScrollView)findViewById(R.id.list_sv));
    
    final TextView buttonVoice = (TextView)this.rootView.findViewById(R.id.btn_voice_text);
    TextView buttonSet = (TextView)this.rootView.findViewById(R.id.btn_set_text);
    
    LinearLayout bottomLayout = (LinearLayout)findViewById(R.id.ll_bottom);
    this.rootView.setBackgroundColor(this.backgroundColor);
    this.searchLayout.setBackgroundResource(getSearchBarBackground());
    this.searchInput.setBackgroundColor(this.backgroundColor);
    this.searchInput.setTextColor(this.textColor);
    buttonVoice.setTextColor(this.textColor);
    buttonSet.setTextColor(this.textColor);
    this.titleView.setTextColor(this.textColor);
    
    // Any nonzero theme mode takes the white-icon (_w) variants on a dark bottom bar; mode 0 takes
    // the black-icon (_b) variants on a light bar.
    if (this.themeMode != 0)
    {
      bottomLayout.setBackgroundColor(Color.parseColor("#313131"));
      this.cancelButton.setImageBitmap(BitmapLoader.loadBitmap(this, "SearchAct", R.drawable.cancel_w, 29, 28, 0));
      this.searchButton.setImageBitmap(BitmapLoader.loadBitmap(this, "SearchAct", R.drawable.searchbtn_w, 32, 32, 0));
      buttonVoice.setCompoundDrawables(null, BitmapLoader.loadDrawable(this, "SearchAct", R.drawable.re_microphone_w, 48, 48, 0), null, null);
      buttonSet.setCompoundDrawables(null, BitmapLoader.loadDrawable(this, "SearchAct", R.drawable.re_set_w, 48, 48, 0), null, null);
    }
    else
    {
      bottomLayout.setBackgroundColor(Color.parseColor("#dddddd"));
      this.cancelButton.setImageBitmap(BitmapLoader.loadBitmap(this, "SearchAct", R.drawable.cancel_b, 29, 28, 0));
      this.searchButton.setImageBitmap(BitmapLoader.loadBitmap(this, "SearchAct", R.drawable.searchbtn_b, 32, 32, 0));
      buttonVoice.setCompoundDrawables(null, BitmapLoader.loadDrawable(this, "SearchAct", R.drawable.re_microphone_b, 48, 48, 0), null, null);
      buttonSet.setCompoundDrawables(null, BitmapLoader.loadDrawable(this, "SearchAct", R.drawable.re_set_b, 48, 48, 0), null, null);
    }
    // The engine button always starts with this built-in icon; loadIcon replaces it once the
    // engine list arrives and the chosen engine's icon is available.
    this.searchTypeButton.setImageBitmap(BitmapLoader.loadBitmap(this, "SearchAct", R.drawable.baidu_i, 32, 32, 0));
    
    ImageView mImageView = (ImageView)findViewById(R.id.ib_search_type_sel);
    mImageView.setImageBitmap(BitmapLoader.loadBitmap(this, "SearchAct", R.drawable.sel, 10, 10, 0));
    
    this.engineIndex = this.config.getSearchEngine();
    // Only one of the two engine labels is ever visible: fromId 1 shows baiduView, and any other
    // value shows googleView. Both share typeClickListener.
    if (this.fromId == 1)
    {
      this.baiduView.setVisibility(View.VISIBLE);
      this.googleView.setVisibility(View.GONE);
    }
    else
    {
      this.baiduView.setVisibility(View.GONE);
      this.googleView.setVisibility(View.VISIBLE);
    }
    this.engineUrl = SearchUrls.getSearchUrl(this.fromId, this.engineIndex);
    
    this.engineLayout.setOnClickListener(this.engineClickListener);
    this.searchButton.setOnClickListener(this.searchClickListener);
    this.baiduView.setOnClickListener(this.typeClickListener);
    this.googleView.setOnClickListener(this.typeClickListener);
    this.searchInput.addTextChangedListener(this.textWatcher);
    this.cancelButton.setOnClickListener(this.cancelClickListener);
    
    // The PopupWindow gets a non-null background so that setOutsideTouchable can dismiss it when
    // the user touches outside it.
    this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    this.popupWindow.setOutsideTouchable(true);
    
    this.pagerTitleScroll.setOnTouchListener(new SearchTouchListener(this));
    
    this.searchInput.setOnClickListener(new SearchShowHistoryClickListener(this));
    this.searchInput.setOnKeyListener(new SearchInputKeyListener(this));
    
    buttonSet.setOnClickListener(new SearchSettingsClickListener(this));
    // Holds the number of activities that can handle speech recognition. It stays 0 when the query
    // throws or returns null, and the voice listener receives it.
    int count = 0;
    try
    {
      PackageManager pm = getPackageManager();
      Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      List<ResolveInfo> result = pm.queryIntentActivities(intent, 0);
      if (result != null)
        count = result.size();
    }
    catch (Exception e) {
    }
    
    buttonVoice.setOnClickListener(new VoiceClickListener(this, count));
  }
  
  /**
   * Null results, results of other types and empty item lists all return without changing
   * anything.
   */
  void showResult(ItemInfo result)
  {
    if (result == null) {
      return;
    }
    if ((result instanceof EngineListResult))
    {
      List<SearchEngine> item = ((EngineListResult)result).items;
      if ((item == null) || (item.size() == 0)) {
        return;
      }
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, 15, 0, 0);
      int index = 0;
      Bitmap loadingImage = BitmapLoader.loadBitmap(this, "SearchAct", R.drawable.loading2, 80, 80, 0);
      
      // Previous engine rows are removed first, so a repeated engine-list result replaces the
      // popup contents rather than adding to them.
      this.enginesLayout.removeAllViews();
      for (SearchEngine engine : item)
      {
        TextView engineView = new MyTextView(this);
        engineView.setText(engine.getName());
        // Opaque gray 0xFFA0A0A0.
        engineView.setTextColor(-6250336);
        engineView.setTag(engine.getUrl());
        engineView.setGravity(Gravity.CENTER_VERTICAL);
        
        // Every row starts with the shared loading image at 32x32 until loadIcon supplies the
        // engine's own icon.
        Drawable drawable = new BitmapDrawable(loadingImage);
        drawable.setBounds(0, 0, 32, 32);
        engineView.setCompoundDrawables(drawable, null, null, null);
        engineView.setCompoundDrawablePadding(18);
        engineView.setOnClickListener(typeClickListener);
        // index++ runs on every pass, so the first engine always becomes current. With engineIndex
        // 1, any later engine whose URL contains "google" after position 0 also becomes current,
        // and the last such engine wins. Example: for [A, B(google), C(google)] engineUrl ends up
        // as C's URL, and the button icon is requested for A, then B, then C.
        if ((index++ == 0) || ((this.engineIndex == 1) && (engine.getUrl().indexOf("google") > 0)))
        {
          this.engineUrl = engine.getUrl();
          loadIcon(engine.getIconUrl(), engineView, this.searchTypeButton);
        }
        else
        {
          loadIcon(engine.getIconUrl(), engineView, null);
        }
        this.enginesLayout.addView(engineView, params);
      }
    }
    else if ((result instanceof UrlListResult))
    {
      List<UrlItem> item = ((UrlListResult)result).items;
      if ((item == null) || (item.size() == 0)) {
        return;
      }
      List<UrlItem> pageItems = null;
      // Holds the previous item's category. A change of category adds a title and starts a new
      // page, so items of one category that are not adjacent end up on separate pages with
      // repeated titles.
      String old = "";
      // Items arrive grouped by category; each category becomes one titled page
      for (UrlItem u : item)
      {
        if (!old.equals(u.getCategory()))
        {
          // The title of the new category is added before the previous page is flushed. Each title
          // still lines up with its page: for categories A, A, B the sequence is title A, title B,
          // page A, and after the loop page B.
          addTitle(u.getCategory());
          if (pageItems != null) {
            addGridPage(pageItems);
          }
          pageItems = new ArrayList<UrlItem>();
        }
        old = u.getCategory();
        pageItems.add(u);
      }
      // The last title is stretched to the full screen width, which leaves room after it in the
      // horizontal title strip.
      if (this.titleLayout.getChildCount() > 0)
      {
        int width = getResources().getDisplayMetrics().widthPixels;
        this.titleLayout.getChildAt(this.titleLayout.getChildCount() - 1).setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
      }
      // Adds the final category's items; the loop only flushes a page when the category changes,
      // so the last page is never added inside it.
      addGridPage(pageItems);
      
      // The adapter is created only after every page exists, and the pager is then reset to the
      // first page.
      this.pagerAdapter = new UrlPagerAdapter(this);
      this.pager.setAdapter(this.pagerAdapter);
      this.pager.setCurrentItem(0);
      this.pager.setOnPageChangeListener(new SearchTabPageChangeListener(this));
    }
  }
  
  private void addTitle(String name)
  {
    TextView titleView = new TextView(this);
    titleView.setText(name);
    titleView.setTextSize(48.0F);
    titleView.setTextColor(this.textColor);
    titleView.setPadding(0, 0, 30, 0);
    
    this.titleLayout.addView(titleView);
  }
  
  /**
   * If ImageLoader returns a cached bitmap, it is applied at once to the row and, when imageView
   * is non-null, to the engine button. If it returns null, nothing is set here; the callback
   * receives the same two views. The density is set to high before createDrawable scales the
   * bitmap.
   */
  private void loadIcon(String iconUrl, TextView engineView, ImageView imageView)
  {
    Bitmap iconBitmap = ImageLoader.getInstance().load("SearchAct", iconUrl, ImageLoader.getCachePath(iconUrl), new SearchIconCallback(this, imageView, engineView), 32, 32, 0);
    if (iconBitmap != null)
    {
      iconBitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
      if (imageView != null) {
        imageView.setImageBitmap(iconBitmap);
      }
      engineView.setCompoundDrawables(createDrawable(iconBitmap), null, null, null);
    }
  }
  
  /**
   * Each page is a four-column grid whose UrlAdapter draws items in the theme text color.
   */
  private void addGridPage(List<UrlItem> items)
  {
    UrlAdapter adapter = new UrlAdapter(this.context, items, this.textColor);
    GridView grid = createGrid(4);
    grid.setAdapter(adapter);
    this.pageViews.add(grid);
  }
  
  /**
   * A white background gets the black button; any other gets the white one.
   */
  private int getSearchBarBackground()
  {
    return this.backgroundColor == Color.WHITE ? R.drawable.black_button : R.drawable.white_button;
  }
  
  private GridView createGrid(int columns)
  {
    // Padding equals the spacing, so the outer gap matches the gap between cells.
    int hspace = (int)DisplayUtil.dipToPx(this, 6.0F);
    int vspace = (int)DisplayUtil.dipToPx(this, 12.0F);
    GridView grid = new GridView(this);
    grid.setNumColumns(columns);
    grid.setHorizontalSpacing(hspace);
    grid.setVerticalSpacing(vspace);
    grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    grid.setPadding(hspace, vspace, hspace, vspace);
    return grid;
  }
  
  /**
   * After setting the text, the cursor moves to its end so that further typing continues after the
   * inserted query.
   */
  void setQuery(String query)
  {
    this.searchInput.setText(query);
    Editable etext = this.searchInput.getText();
    Selection.setSelection(etext, etext.length());
  }
  
  /**
   * Both network requests are started before the history check, so they run even when no history
   * is stored. Each stored entry becomes one single-line row, ellipsized at the end; its tag holds
   * the entry text for SearchTagClickListener.
   */
  private void loadHistory()
  {
    new EngineListRequest(this.context).setUrl("http://search.example/wp8/EngineList.aspx").setParams("fromid=" + this.fromId).setCallback(this.requestCallback).execute();
    new UrlListRequest(this.context).setUrl("http://search.example/wp8/UrlList.aspx").setParams("fromid=" + this.fromId).setCallback(this.requestCallback).execute();
    
    ArrayList<String> datas = ClearDatabase.getHistory();
    if ((datas == null) || (datas.size() == 0)) {
      return;
    }
    for (String url : datas)
    {
      TextView textView = new TextView(this.context);
      textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
      textView.setPadding(0, 10, 0, 0);
      textView.setSingleLine(true);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      
      textView.setTextColor(this.textColor);
      textView.setTextSize(20.0F);
      textView.setText(url);
      textView.setTag(url);
      textView.setOnClickListener(new SearchTagClickListener(this));
      
      this.historyList.addView(textView);
    }
  }
  
  final void search()
  {
    this.query = this.searchInput.getText().toString();
    // An empty query, or one equal to the hint text, does nothing.
    if (("".equals(query)) || (this.searchInput.getHint().equals(query))) {
      return;
    }
    // History is only recorded when the search option is "0"
    if ((this.searchSetting != null) && 
      (!TextUtils.isEmpty(this.searchSetting.option)) && (this.searchSetting.option.equals("0"))) {
      ClearDatabase.addHistory(query);
    }
    // The query goes through FileNameUtil.encode and is appended directly to engineUrl, which may
    // be the SearchUrls default or the URL chosen in showResult.
    Uri uri = Uri.parse(this.engineUrl + FileNameUtil.encode(query));
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    try
    {
      // When no activity can handle the URI, the exception is swallowed and the search does
      // nothing.
      startActivity(intent);
    }
    catch (ActivityNotFoundException e) {}
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any other result than RESULT_OK, or missing data, is ignored.
    if ((resultCode != RESULT_OK) || (data == null)) {
      return;
    }
    int index;
    // Request 1 returns a new value for the search-setting cell in the "item" extra, with 1 as the
    // default. When it differs, the cell's option is stored and the cell is saved; search() reads
    // that option to decide whether to record history. Request 2 returns speech results, and the
    // first one replaces the query text. Any other request code is ignored.
    switch (requestCode)
    {
    case 1: 
      index = data.getIntExtra("item", 1);
      if ((this.searchSetting != null) && (String.valueOf(index) != this.searchSetting.option))
      {
        this.searchSetting.option = String.valueOf(index);
        AnallApp.getInstance().getCellStore().saveCell(this.searchSetting);
      }
      break;
    case 2: 
      ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
      if ((results != null) && (results.size() > 0)) {
        setQuery(results.get(0));
      }
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.context = this;
    // Config, colors, fromId and screenWidth must all be set before initViews runs.
    this.config = new AppSettings(this);
    
    this.rootView = LayoutInflater.from(this).inflate(R.layout.act_search, null);
    this.popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_search, null);
    setContentView(this.rootView);
    
    new SDialog(this);
    this.themeMode = this.settings.getBackgroundMode();
    // Mode 0 is black text on white; modes 1 and 2 both give white text on black.
    if (this.themeMode == 1)
    {
      this.textColor = Color.WHITE;
      this.backgroundColor = Color.BLACK;
    }
    else if (this.themeMode == 2)
    {
      this.textColor = Color.WHITE;
      this.backgroundColor = Color.BLACK;
    }
    else
    {
      this.textColor = Color.BLACK;
      this.backgroundColor = Color.WHITE;
    }
    this.fromId = AnallApp.getInstance().getFromId();
    // The cell is looked up by a fixed id and may be null; search() and onActivityResult both
    // check for null before using it.
    this.searchSetting = AnallApp.getInstance().getCellStore().findCell(229504);
    this.screenWidth = AnallApp.getInstance().getScreen().getWidth();
    initViews();
    loadHistory();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean result = false;
    switch (keyCode)
    {
    // While the category pages show, BACK behaves normally; otherwise it swaps the list back for
    // the pages and keeps the activity open.
    case KeyEvent.KEYCODE_BACK: 
      if (this.pagerTitleScroll.getVisibility() == View.VISIBLE)
      {
        result = super.onKeyDown(keyCode, event);
      }
      else
      {
        // result stays false on this path, so the BACK event is reported as not handled.
        this.titleView.setVisibility(View.GONE);
        this.listScroll.setVisibility(View.GONE);
        this.pagerTitleScroll.setVisibility(View.VISIBLE);
        this.pager.setVisibility(View.VISIBLE);
      }
      break;
    default: 
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }
}
