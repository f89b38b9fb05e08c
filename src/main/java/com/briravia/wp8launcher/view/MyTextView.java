/*
 * A plain TextView created in code, with nothing added to the framework's behaviour.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view made in code, such as an engine of the search screen's popup.
 */
public class MyTextView extends TextView {
	public MyTextView(Context context) {
		super(context);
	}
}
