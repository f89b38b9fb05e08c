/*
 * onCreate builds, for each of the six styles in one pass, a preview page, a title and an
 * indicator segment, so all three share one index. It then places the pager near the middle of the
 * adapter's range, on the stored style. Listeners on the pager and the title strip report back
 * through updateTitle and onPageSettled with a style number from 1 to 6. settledStyle starts as
 * the stored style, so applying without moving keeps it.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The six lock-screen styles as a carousel: the pager wraps around, the title strip and the
 * indicator follow it, and the app bar's apply button stores the style the pager settled on. The
 * toggle slides the app bar and shows its labels.
 */
public class ScrollViewPageAct extends NoSearchAct {
	private static final int[] PREVIEWS = { R.drawable.style_01, R.drawable.style_02, R.drawable.style_03,
			R.drawable.style_04, R.drawable.style_05, R.drawable.style_06 };
	private static final int[] NAMES = { R.string.lock_theme_01, R.string.lock_theme_02, R.string.lock_theme_03,
			R.string.lock_theme_04, R.string.lock_theme_05, R.string.lock_theme_06 };
	int touchAction;
	int startPage;
	// The styles, 1 to 6, in page order.
	final List<Integer> pageList = new ArrayList<Integer>();
	ViewPager viewPager;
	/**
	 * The screen width in pixels; each indicator segment is half of it.
	 */
	int pageWidth;
	LinearLayout indicatorBar;
	HorizontalScrollView indicatorScroll;
	HorizontalScrollView titleScroll;
	ViewGroup iconLayout;
	boolean toggled;
	int itemVisibility = View.INVISIBLE;
	View bottomBar;
	private LinearLayout titleLayout;
	private LockScreenConfig config;
	int settledStyle;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_scroll_view_page);
		config = new LockScreenConfig(this);
		pageWidth = getResources().getDisplayMetrics().widthPixels;
		titleScroll = (HorizontalScrollView) findViewById(R.id.scroll_title);
		titleLayout = (LinearLayout) findViewById(R.id.scroll_titles);
		indicatorScroll = (HorizontalScrollView) findViewById(R.id.scroll_indicator);
		indicatorBar = (LinearLayout) findViewById(R.id.scroll_indicator_bar);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < PREVIEWS.length; i++) {
			// Style numbers start at 1, so page index i is style i + 1.
			pageList.add(i + 1);
			ImageView preview = new ImageView(this);
			preview.setImageResource(PREVIEWS[i]);
			views.add(preview);
			TextView title = new TextView(this);
			title.setText(NAMES[i]);
			title.setTextSize(32);
			title.setPadding(0, 0, 32, 0);
			titleLayout.addView(title);
			// Half a page a style, so the indicator is wider than the screen and can scroll.
			View segment = new View(this);
			// Segments alternate between the theme colour and grey.
			segment.setBackgroundColor(i % 2 == 0 ? settings.getThemeColor() : Color.GRAY);
			indicatorBar.addView(segment, new LinearLayout.LayoutParams(pageWidth / 2, 8));
		}
		settledStyle = config.getStyle();
		// The stored style's position next to the middle of the adapter's 1000.
		startPage = 500 - 500 % pageList.size() + settledStyle - 1;
		viewPager = (ViewPager) findViewById(R.id.scroll_pager);
		viewPager.setAdapter(new ScrollPageAdapter(this, views));
		viewPager.setOnPageChangeListener(new ScrollPageChangeListener(this));
		viewPager.setOnTouchListener(new ScrollPageActionTouchListener(this));
		titleScroll.setOnTouchListener(new ScrollPageTouchListener(this));
		iconLayout = (ViewGroup) findViewById(R.id.scroll_icons);
		bottomBar = findViewById(R.id.scroll_bottom);
		findViewById(R.id.scroll_toggle).setOnClickListener(new ScrollPageToggleClickListener(this));
		findViewById(R.id.scroll_apply).setOnClickListener(new ScrollPageApplyClickListener(this));
		// Called last, after the adapter and all listeners are installed.
		viewPager.setCurrentItem(startPage);
	}

	/**
	 * The selected style's title in the text colour, the others grey.
	 */
	void updateTitle(Object page) {
		int textColor = settings.getBackgroundMode() != 0 ? Color.WHITE : Color.BLACK;
		// Title child i belongs to style i + 1, hence the comparison; page must be an Integer
		// style number or the cast fails.
		for (int i = 0; i < titleLayout.getChildCount(); i++)
			((TextView) titleLayout.getChildAt(i)).setTextColor(i + 1 == (Integer) page ? textColor : Color.GRAY);
	}

	void onPageSettled(Object page) {
		// Only records the style; nothing is stored until applyStyle.
		settledStyle = (Integer) page;
	}

	void applyStyle() {
		// Stores the style last settled on, or the stored one if the pager never settled
		// elsewhere, then closes the screen.
		config.setStyle(settledStyle);
		finish();
	}
}
