package com.briravia.wp8launcher;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

public class ProposeAct extends NoSearchAct {
    /**
     * Static, so any text left here pre-fills every later feedback screen until it is cleared.
     */
    static String presetText = null;

    EditText editText;
    private TextView sendButton;

    private void initViews() {
        editText = (EditText) findViewById(R.id.proposal_edittext);
        editText.setBackgroundColor(0xffffffff);
        // Gravity 48 is TOP, so typing starts at the top of the box. Gravity 17, below, is CENTER.
        editText.setGravity(48);
        editText.setPadding(3, 3, 3, 3);
        editText.setHint(getResources().getString(R.string.feedback_about));
        if (presetText != null && presetText.length() > 0)
            editText.setText(presetText);
        sendButton = (TextView) findViewById(R.id.proposal_text);
        sendButton.setGravity(17);
        sendButton.setTextColor(0xffffffff);
        sendButton.setTextSize(17F);
        sendButton.setText(getResources().getString(R.string.send_message));
        sendButton.setOnClickListener(new SendFeedbackListener(this));
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_proposal);
        initViews();
    }
}
