/*
 * Feedback screen. onCreate sets the layout, then styles the text box and send button in code,
 * filling the box from the static presetText when it holds text. Clicks on the send button go to a
 * SendFeedbackListener.
 */
package com.briravia.wp8launcher;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

public class ProposeAct extends NoSearchAct {
    /**
     * Shared across instances. When it is null or empty, the box is left empty and shows its hint.
     */
    static String presetText = null;

    EditText editText;
    private TextView sendButton;

    private void initViews() {
        editText = (EditText) findViewById(R.id.proposal_edittext);
        editText.setBackgroundColor(Color.WHITE);
        // Typing starts at the top of the box.
        editText.setGravity(Gravity.TOP);
        // setPadding takes pixels, so this is 3 px on every side whatever the screen density.
        editText.setPadding(3, 3, 3, 3);
        editText.setHint(getResources().getString(R.string.feedback_about));
        if (presetText != null && presetText.length() > 0)
            editText.setText(presetText);
        sendButton = (TextView) findViewById(R.id.proposal_text);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setTextColor(Color.WHITE);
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
