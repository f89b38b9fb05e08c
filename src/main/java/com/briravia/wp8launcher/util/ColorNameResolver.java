package com.briravia.wp8launcher.util;

import android.content.res.Resources;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;

/**
 * Names a colour: the colour picker's named colours by their names, any other by its hex value.
 */
public class ColorNameResolver {
	private static ColorNameResolver instance;

	public static ColorNameResolver getInstance() {
		if (instance == null)
			instance = new ColorNameResolver();
		return instance;
	}

	public String getColorName(int color) {
		Resources res = AnallApp.getInstance().getResources();
		int[] colors = { R.color.white, R.color.black, R.color.translucent, R.color.color_13, R.color.color_145 };
		int[] names = { R.string.white, R.string.black, R.string.translucent, R.string.color_13, R.string.color_145 };
		for (int i = 0; i < colors.length; i++) {
			if (res.getColor(colors[i]) == color)
				return res.getString(names[i]);
		}
		// color_128 to color_144 are named by the string of the same name.
		for (int i = 128; i < 145; i++) {
			if (res.getColor(res.getIdentifier("color_" + i, "color", AnallApp.getInstance().getPackageName())) == color)
				return res.getString(res.getIdentifier("color_" + i, "string", AnallApp.getInstance().getPackageName()));
		}
		return String.format("#%08X", color);
	}
}
