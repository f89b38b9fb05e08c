/*
 * Builds one themed Dialog from the dialog_alert layout and fills its views in place: title,
 * message, up to two buttons, an optional text field and an optional check box. Every setter works
 * on that same dialog, so calls can be chained in any order before show. The input text and the
 * check box are read back from it once a button is pressed. Each button wraps the caller's
 * listener in a DialogButtonClickListener, so a press runs that listener and then dismisses the
 * dialog.
 */
package com.briravia.wp8launcher.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briravia.wp8launcher.R;

/**
 * A dialog with a title, a message and two buttons. Each setter returns the builder; a button
 * runs its listener, then closes the dialog.
 */
public class AlertDialogBuilder {
    /**
     * The single dialog that every setter fills and that show displays. Its content is set in the
     * constructor, so findViewById works from the first setter on.
     */
    private final Dialog dialog;

    public AlertDialogBuilder(Context context) {
        dialog = new Dialog(context, R.style.MyTheme_Dialog);
        dialog.setContentView(R.layout.dialog_alert);
    }

    public AlertDialogBuilder setTitle(String title) {
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        return this;
    }

    private AlertDialogBuilder setButton(int id, String text, View.OnClickListener listener) {
        TextView button = (TextView) dialog.findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // A null listener is allowed; the button then only closes the dialog.
        button.setOnClickListener(new DialogButtonClickListener(dialog, listener));
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(R.id.dialog_ok, text, listener);
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(R.id.dialog_cancel, text, listener);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    /**
     * A text field under the message, e.g. for a password.
     */
    public AlertDialogBuilder setShowInput(boolean show) {
        dialog.findViewById(R.id.dialog_input).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public String getInputText() {
        return ((TextView) dialog.findViewById(R.id.dialog_input)).getText().toString();
    }

    /**
     * Shows a check box with the text, checked or not, read back by isOptionChecked.
     */
    public AlertDialogBuilder setCheckOption(boolean checked, String text) {
        CheckBox option = (CheckBox) dialog.findViewById(R.id.dialog_option);
        option.setChecked(checked);
        option.setText(text);
        option.setVisibility(View.VISIBLE);
        return this;
    }

    public boolean isOptionChecked() {
        return ((CheckBox) dialog.findViewById(R.id.dialog_option)).isChecked();
    }
}
