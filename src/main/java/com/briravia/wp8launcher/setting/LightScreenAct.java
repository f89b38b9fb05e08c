/*
 * Shows a white full-window view with brightness forced to full and the screen kept on, for this
 * window only. After the timeout, message 101 is posted to LightScreenMessageHandler.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

/**
 * The screen light: the whole screen white at full brightness. A tap closes it, and so does the end
 * of the "timeout" extra, in seconds, when it is above 0.
 */
public class LightScreenAct extends Activity {
	private final Handler handler = new LightScreenMessageHandler(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		View light = new View(this);
		light.setBackgroundColor(Color.WHITE);
		light.setOnClickListener(new LightScreenCloseListener(this));
		setContentView(light);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The brightness override applies to this window alone, and the system brightness setting
		// is left unchanged.
		params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		getWindow().setAttributes(params);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		int timeout = getIntent().getIntExtra("timeout", 0);
		if (timeout > 0)
			handler.sendEmptyMessageDelayed(101, timeout * 1000L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending message stops it from arriving after the screen has already closed.
		handler.removeMessages(101);
	}
}
