/*
 * Pairs each pager page with a ContentPage at the same index, so a view found in pages gives its
 * ContentPage. Subclasses add pages in initPages through addPage(String, ContentPage), and the
 * first page is loaded at once. Each later selection switches shownPage, the menu bar and the
 * loaded content. shownPage then receives resume refreshes, activity results and the back key.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.briravia.wp8launcher.setting.view.ContentPage;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPageAct whose pages are ContentPages: a page loads its content when its tab is selected,
 * refreshes when the screen comes back, may take the back key, and shows its own menu buttons.
 */
public abstract class SimpleViewPageAct extends ViewPageAct {
	final List<ContentPage> contentPages = new ArrayList<ContentPage>();
	private ContentPage shownPage;

	/**
	 * Sets the title and adds the pages.
	 */
	protected abstract void initPages();

	@Override
	protected void initView() {
		// Emptied before the subclass adds pages, because its indexes must track those of pages.
		contentPages.clear();
		initPages();
		if (!contentPages.isEmpty())
			onViewSelected(pages.get(0));
	}

	public void addPage(String title, ContentPage page) {
		// Added before the base addPage appends the view, so both lists grow together and index i
		// of one matches index i of the other.
		contentPages.add(page);
		addPage(title, page.getView());
	}

	@Override
	public void setTitle(int titleId) {
		titleView.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	protected void onViewSelected(View view) {
		// The view's index in pages picks the ContentPage; a view missing from pages gives -1, and
		// get then throws.
		shownPage = contentPages.get(pages.indexOf(view));
		setMenuLayouts(shownPage.getLoadingViews());
		shownPage.loadContent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shownPage != null)
			shownPage.refreshState();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A page that returns true has handled the result; otherwise, or with no page shown, the
		// base class handles it.
		if (shownPage == null || !shownPage.onActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The back key goes to the page first; it closes the screen only when the page has nothing
	 * to go back from.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the screen stays open while the shown page reports
		// its header shown.
		if (keyCode == KeyEvent.KEYCODE_BACK && shownPage != null && shownPage.isHeaderShown())
			return true;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The colour of a pressed list row: the theme colour, half seen through.
	 */
	public int getSelectorColor() {
		// & binds before |, so the alpha byte is replaced by 0x80: 0xFF336699 becomes 0x80336699.
		return getThemeColor() & 0x00ffffff | 0x80000000;
	}

	public int getButtonTextColor() {
		return textColor;
	}
}
