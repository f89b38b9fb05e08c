/*
 * Takes the object stored as AnallApp's detail data and shows it as one image, fitted with its
 * aspect ratio kept, with no layout file.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.db.ThemeDatabase;

/**
 * A theme's preview over the whole screen: the preview of the theme that the detail screen handed
 * over, or the picture it handed over, fitted into the height the detail screen had.
 */
public class ThemeShotDetailAct extends NoSearchAct {
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Object data = AnallApp.getInstance().getDetailData();
		// A LocalTheme is rendered through ThemeDatabase.getPreview with 0 and true; anything else
		// must be a Bitmap or null, or the cast throws.
		Bitmap bitmap = data instanceof LocalTheme ? ThemeDatabase.getPreview(this, (LocalTheme) data, 0, true) : (Bitmap) data;
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(bitmap);
		// Without extral_height the minimum height is 0.
		image.setMinimumHeight(getIntent().getIntExtra("extral_height", 0));
		setContentView(image);
	}
}
