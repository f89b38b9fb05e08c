package com.anall.screenlock;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.briravia.wp8launcher.R;

/**
 * The lock screen: shows the time; tapping unlock closes it.
 */
public class WPLockAct extends Activity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_lock);
        ((TextView) findViewById(R.id.lock_time)).setText(DateFormat.getTimeFormat(this).format(new java.util.Date()));
        findViewById(R.id.lock_unlock).setOnClickListener(new UnlockClickListener(this));
    }
}
