/*
 * Finds the shared views of act_view_page, lets the subclass fill pages in initView, then binds
 * the pager to PageListAdapter and highlights currentPage's title. Page views and their title
 * TextViews are appended together, so index i of pages matches child i of tabLayout. Title taps
 * and page changes go through listener classes that are given the page index or the activity.
 * Subclasses fill the menu bar for each page with createMenuButton and setMenuLayouts.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "pivot" screen of the settings: a header title, a row of page titles and a ViewPager of the
 * pages that the subclass adds in initView. Colours follow the background mode.
 */
public abstract class ViewPageAct extends NoSearchAct {
	public TextView titleView;
	public View headerBar;
	// The row of page titles.
	public View indicatorView;
	public LinearLayout tabLayout;
	public LinearLayout menuBar;
	public ViewPager pager;
	// Kept across onCreate, so a subclass that rebuilds the screen clears it first.
	public final List<View> pages = new ArrayList<View>();
	public int currentPage;
	public int textColor;
	public int backgroundColor;

	/**
	 * Sets the title and adds the pages; currentPage may be set to open another page than the
	 * first.
	 */
	protected abstract void initView();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Background mode 0 is white with black text, any other black with white text, as the
		// window colour of NoSearchAct.
		boolean dark = settings.getBackgroundMode() != 0;
		backgroundColor = dark ? Color.BLACK : Color.WHITE;
		textColor = dark ? Color.WHITE : Color.BLACK;
		setContentView(R.layout.act_view_page);
		findViewById(R.id.view_page_root).setBackgroundColor(backgroundColor);
		headerBar = findViewById(R.id.header_bar);
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setTextColor(textColor);
		tabLayout = (LinearLayout) findViewById(R.id.page_titles);
		indicatorView = findViewById(R.id.page_indicator);
		pager = (ViewPager) findViewById(R.id.view_pager);
		menuBar = (LinearLayout) findViewById(R.id.menu_bar);
		// initView runs before the adapter is set, so the pager sees every page from the start;
		// pages added later need refreshPages.
		initView();
		pager.setAdapter(new PageListAdapter(this));
		pager.setOnPageChangeListener(new PageTitleChangeListener(this));
		// The pager and the title row both move to currentPage, which initView may have changed.
		pager.setCurrentItem(currentPage);
		selectTitle(currentPage);
	}

	/**
	 * Adds a page after the others, with its title in the title row.
	 */
	public void addPage(String title, View page) {
		pages.add(page);
		TextView tab = new TextView(this);
		tab.setText(title);
		tab.setTextSize(30);
		tab.setPadding(0, 0, 32, 8);
		// The index is taken after the page is added, so tab i opens page i.
		tab.setOnClickListener(new PageTitleClickListener(this, pages.size() - 1));
		tabLayout.addView(tab);
	}

	/**
	 * Shows the pages added after onCreate.
	 */
	public void refreshPages() {
		// notifyDataSetChanged on the existing adapter picks up the pages appended since it was
		// set.
		pager.getAdapter().notifyDataSetChanged();
		selectTitle(currentPage);
	}

	// The current page's title is in the text colour, the others grey.
	void selectTitle(int position) {
		currentPage = position;
		// Every child of tabLayout must be a TextView, as addPage makes them; position also
		// becomes currentPage.
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			((TextView) tabLayout.getChildAt(i)).setTextColor(i == position ? textColor : getResources().getColor(R.color.tab_grey));
		}
	}

	/**
	 * Told when the pager settles on another page.
	 */
	protected void onViewSelected(View page) {
	}

	/**
	 * A button for the menu bar: its icon over its label. icons holds the black icon, for the
	 * white background, and the white one.
	 */
	public LinearLayout createMenuButton(String label, int[] icons) {
		LinearLayout button = new LinearLayout(this);
		button.setOrientation(LinearLayout.VERTICAL);
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, 8, 0, 8);
		ImageView icon = new ImageView(this);
		// Mode 0, the white background, takes icons[0]; any other mode takes icons[1].
		icon.setImageResource(settings.getBackgroundMode() != 0 ? icons[1] : icons[0]);
		// The icon is fixed at 48 by 48 pixels.
		button.addView(icon, new LinearLayout.LayoutParams(48, 48));
		TextView text = new TextView(this);
		text.setText(label);
		text.setTextColor(textColor);
		text.setGravity(Gravity.CENTER);
		button.addView(text);
		return button;
	}

	/**
	 * Shows these buttons in the menu bar, side by side; none hides the bar.
	 */
	public void setMenuLayouts(LinearLayout[] layouts) {
		menuBar.removeAllViews();
		if (layouts != null) {
			for (LinearLayout layout : layouts) {
				// Null entries are skipped, so a page may leave gaps in its array.
				if (layout != null)
					menuBar.addView(layout, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		// The bar is hidden when nothing was added, which includes a null array or an array of
		// nulls.
		menuBar.setVisibility(menuBar.getChildCount() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the title when the hundreds digit is 1 and the page titles when the tens digit is 1;
	 * 111 shows both.
	 */
	public void setFlags(int flags) {
		// Each digit is read on its own and only 1 shows: 101 shows the title and hides the page
		// titles, 11 does the reverse, and 0 hides both.
		titleView.setVisibility(flags / 100 % 10 == 1 ? View.VISIBLE : View.GONE);
		tabLayout.setVisibility(flags / 10 % 10 == 1 ? View.VISIBLE : View.GONE);
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * The accent colour the user picked.
	 */
	public int getThemeColor() {
		return settings.getThemeColor();
	}

	public int getButtonBackgroundRes() {
		// Any mode other than 0 gets the dark button background, matching the text colour choice
		// in onCreate.
		return settings.getBackgroundMode() != 0 ? R.drawable.btn_settings_dark : R.drawable.btn_settings_light;
	}
}
