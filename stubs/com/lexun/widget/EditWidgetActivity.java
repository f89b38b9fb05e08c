package com.lexun.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for another maker's DIY widget editor (outside code that cannot be had): it shows
 * which widget it was asked to edit (extras widget.path, widget.name, widget.filename) and edits
 * nothing. Registered in the manifest.
 */
public class EditWidgetActivity extends Activity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("widget.name") + "\n" + getIntent().getStringExtra("widget.path")
                + "/" + getIntent().getStringExtra("widget.filename"));
        setContentView(text);
    }
}
