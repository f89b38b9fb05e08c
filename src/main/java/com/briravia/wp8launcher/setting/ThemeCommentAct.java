/*
 * Shows a rating and comment form for the theme named by the intent; star taps, submit and close
 * go to listener classes that hold this activity. The chosen score and the theme id stay on fields
 * that ThemeCommentSendTask reads when sendComment creates it.
 */
package com.briravia.wp8launcher.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;

/**
 * Writes a comment with a score of one to five stars on the theme theme_id (titled theme_title),
 * for the signed-in user.
 */
public class ThemeCommentAct extends NoSearchAct {
	static final int[] STARS = { R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5 };
	EditText commentEdit;
	int score;
	int themeId;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_theme_comment);
		// A missing theme_id is sent as 0.
		themeId = getIntent().getIntExtra("theme_id", 0);
		((TextView) findViewById(R.id.title_view)).setText(getIntent().getStringExtra("theme_title"));
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		ThemeCommentStarListener starListener = new ThemeCommentStarListener(this);
		for (int star : STARS)
			findViewById(star).setOnClickListener(starListener);
		findViewById(R.id.comment_submit).setOnClickListener(new ThemeCommentSubmitListener(this));
		findViewById(R.id.comment_close).setOnClickListener(new ThemeCommentCloseListener(this));
	}

	/**
	 * The first score stars are filled.
	 */
	void setScore(int score) {
		this.score = score;
		for (int i = 0; i < STARS.length; i++)
			((ImageView) findViewById(STARS[i])).setImageResource(i < score ? R.drawable.h_star_01 : R.drawable.h_star_02);
	}

	void sendComment(String msg) {
		// A new task is made on each call, since an AsyncTask can be executed only once.
		new ThemeCommentSendTask(this, msg).execute();
	}
}
