/*
 * Builds two four-column grids, one of pictures and one of background colours, each on its own
 * page and both routed to one IconPickItemClickListener. The current icon is decoded first and
 * handed, together with both grids, to IconPickSetupRunnable.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.adapter.IconPickAdapter;
import com.briravia.wp8launcher.util.IconPathUtil;

import java.io.File;

/**
 * Picks a tile's picture or its background colour, on two pages. It starts from the picture that
 * IconPathUtil's extra names, and answers with "return-data" (a Bitmap) or "extral_info" (a colour).
 */
public class IconPickAct extends ViewPageAct {
	IconPickAdapter picAdapter;
	IconPickAdapter backgroundAdapter;

	@Override
	protected void initView() {
		titleView.setText(R.string.select_icon);
		GridView gridPic = grid();
		GridView gridBackground = grid();
		addPage(getString(R.string.icon_pic), gridPic);
		addPage(getString(R.string.icon_background), gridBackground);
		runOnUiThread(new IconPickSetupRunnable(this, loadIcon(), gridPic, gridBackground));
	}

	private GridView grid() {
		GridView grid = new GridView(this);
		grid.setNumColumns(4);
		grid.setOnItemClickListener(new IconPickItemClickListener(this));
		return grid;
	}

	// A file's path, else a drawable's name; null when neither is there.
	private Bitmap loadIcon() {
		String icon = IconPathUtil.getIconPath(getIntent().getExtras());
		if (icon == null)
			return null;
		// A file path takes precedence: the text is looked up as a drawable of this package only
		// when no such file exists.
		if (new File(icon).isFile())
			return BitmapFactory.decodeFile(icon);
		int id = getResources().getIdentifier(icon, "drawable", getPackageName());
		// getIdentifier gives 0 for an unknown name, so an unknown name means no starting picture.
		return id == 0 ? null : BitmapFactory.decodeResource(getResources(), id);
	}
}
