package com.mgyun.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mgyun.login.account.LoginChecker;

/**
 * Stand-in for the sign-in SDK's sign-in screen (outside code that cannot be had): a name field
 * and a button; a non-empty name signs that user in. Registered in the manifest.
 */
public class LoginAllFragment extends Activity implements View.OnClickListener {
    private EditText nameEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginAllFragment.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(this);
        nameEdit.setHint("User name");
        Button button = new Button(this);
        button.setText("Sign in");
        button.setOnClickListener(this);
        layout.addView(nameEdit);
        layout.addView(button);
        setContentView(layout);
    }

    public void onClick(View view) {
        String name = nameEdit.getText().toString().trim();
        if (name.length() > 0) {
            LoginChecker.signIn(this, name);
            finish();
        }
    }
}
