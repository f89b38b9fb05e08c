/*
 * Builds the category page: a list above a loading text that starts hidden. The category list is
 * taken from ObjectCache when the page is built, or else fetched in loadContent.
 * CategoryLoadCallback fills categories, adapter and loading, and CategoryAdapter reads
 * categories, activity and paperType, so these fields are package-visible. loadContent sends at
 * most one request at a time, and none once the list has rows.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.common.util.DisplayUtil;
import com.app.common.util.ObjectCache;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.net.ItemCallback;
import com.briravia.wp8launcher.net.PaperClassRequest;
import com.briravia.wp8launcher.setting.LockScreenPaperPickAct;
import com.briravia.wp8launcher.setting.model.PaperCategory;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.view.LoadingText;

import java.util.ArrayList;
import java.util.List;

public class PaperCategoryPage implements ContentPage {

	private View rootView;

	ListView listView;
	LoadingText loadingView;
	/**
	 * Replaced in the constructor by the cached value, which may be null.
	 */
	List<PaperCategory> categories = new ArrayList<PaperCategory>();
	LockScreenPaperPickAct activity;
	CategoryAdapter adapter;
	int paperType;
	/**
	 * Derived from paperType; the callback stores fresh lists under it.
	 */
	final String cacheKey;
	/**
	 * True while a request is in flight; CategoryLoadCallback clears it on success and on failure.
	 */
	boolean loading;

	private ItemCallback requestListener = new CategoryLoadCallback(
			this);

	public PaperCategoryPage(LockScreenPaperPickAct activity, int paperType) {
		this.activity = activity;
		this.paperType = paperType;
		// Must run before the cache check, which attaches the adapter to listView.
		createViews();
		cacheKey = PaperUtil.getClassCacheKey(paperType);
		// On a cache miss the adapter stays null, so loadContent sends the request.
		categories = (List<PaperCategory>) ObjectCache.get(cacheKey);
		if (categories != null) {
			adapter = new CategoryAdapter(this);
			listView.setAdapter(adapter);
		}
	}

	private void createViews() {
		listView = new ListView(activity);
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setFadingEdgeLength(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		loadingView = new LoadingText(activity);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setLoadingText(activity.getString(R.string.loading_text),
				activity.textColor);
		loadingView.setVisibility(View.GONE);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		// Weight 1 lets the list take the free height, leaving the loading text below it at its
		// own height.
		root.addView(listView, DisplayUtil.weightedLinearParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		LinearLayout.LayoutParams lp = DisplayUtil.linearParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		root.addView(loadingView, lp);
		rootView = root;
	}

	final boolean isListEmpty() {
		// Covers both a cache miss (no adapter yet) and a loaded list with no rows.
		return (adapter == null || adapter.isEmpty());
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public boolean isHeaderShown() {
		return false;
	}

	@Override
	public void refreshState() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public LinearLayout[] getLoadingViews() {
		return null;
	}

	@Override
	public void loadContent() {
		if (!loading && isListEmpty()) {
			loading = true;
			// For example, paperType 0 sends typeid=2 and paperType 1 sends typeid=1.
			String request = "typeid=" + (2 - paperType);
			new PaperClassRequest(activity)
					.setUrl("http://wallpapers.example/wp8/PicClass.aspx")
					.setParams(request)
					.setCallback(requestListener).execute();
		}
	}

}
