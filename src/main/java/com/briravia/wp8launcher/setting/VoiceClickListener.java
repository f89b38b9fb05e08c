/*
 * Holds the recogniser count that the search screen gave it, so availability is judged once, at
 * construction. A click with none shows a toast. Otherwise the free-form recognition result
 * returns to the search screen's onActivityResult under request 2.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;

/**
 * Starts speech recognition for request 2 when a recogniser is installed; else says there is none.
 */
class VoiceClickListener implements View.OnClickListener {
	final SearchAct activity;
	final int recognizers;

	VoiceClickListener(SearchAct activity, int recognizers) {
		this.activity = activity;
		this.recognizers = recognizers;
	}

	@Override
	public void onClick(View v) {
		if (recognizers == 0) {
			ToastUtil.show(activity, R.string.voice_unavailable);
			return;
		}
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		activity.startActivityForResult(intent, 2);
	}
}
