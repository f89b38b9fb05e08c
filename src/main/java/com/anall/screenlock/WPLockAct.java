/*
 * onCreate reads a LockScreenConfig once and builds the screen from it: the window's full-screen
 * flag, the root's gravity, the background, the clock's text and colour, and whether the password
 * field shows. The unlock button's UnlockClickListener calls unlock, which compares the field with
 * the stored password. Back is swallowed, so finish in unlock is the only place this code closes
 * the screen.
 */
package com.anall.screenlock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anall.screenlock.config.LockScreenConfig;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.BitmapLoader;

import java.io.File;

/**
 * The lock screen, as the lock settings make it: the lock paper, the clock where the style puts
 * it in the text colour, and the password field while a password is set. Unlock closes it.
 */
public class WPLockAct extends Activity {
    // Where styles 1 to 6 put the clock and the unlock button.
    static final int[] STYLE_GRAVITY = { Gravity.BOTTOM | Gravity.LEFT, Gravity.TOP | Gravity.LEFT, Gravity.CENTER,
            Gravity.BOTTOM | Gravity.RIGHT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL };
    LockScreenConfig config;
    EditText pwdInput;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        config = new LockScreenConfig(this);
        // Any state other than 1, including the default 0, hides the status bar.
        if (config.getStatusBarState() != 1)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_lock);
        LinearLayout root = (LinearLayout) findViewById(R.id.lock_root);
        // The style must be 1 to 6 because it indexes STYLE_GRAVITY from 0; the default 1 gives
        // bottom-left.
        root.setGravity(STYLE_GRAVITY[config.getStyle() - 1]);
        // The paper screens copy the chosen lock paper to files/lockbg; without it the default shows.
        File paper = new File(getFilesDir(), "lockbg");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The file is loaded at the display's size; when no file exists or the loader returns
        // null, the default drawable is used below.
        Bitmap bitmap = paper.exists() ? BitmapLoader.loadFile("WPLockAct", paper.getPath(), dm.widthPixels, dm.heightPixels, 0) : null;
        if (bitmap != null)
            root.setBackground(new BitmapDrawable(getResources(), bitmap));
        else
            root.setBackgroundResource(R.drawable.lock_bg_default);
        TextView time = (TextView) findViewById(R.id.lock_time);
        // Formatted with the device's 12- or 24-hour setting, at the moment onCreate runs.
        time.setText(DateFormat.getTimeFormat(this).format(new java.util.Date()));
        time.setTextColor(config.getTextColor());
        pwdInput = (EditText) findViewById(R.id.lock_pwd_input);
        // With no password set the field is hidden, and unlock then closes whatever the field
        // holds.
        pwdInput.setVisibility(TextUtils.isEmpty(config.getPassword()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.lock_unlock).setOnClickListener(new UnlockClickListener(this));
    }

    /**
     * Closes the lock screen, once the password typed is the one set.
     */
    void unlock() {
        String pwd = config.getPassword();
        // An empty stored password always unlocks; otherwise the typed text must match exactly,
        // case included. A wrong entry clears the field before the error toast.
        if (TextUtils.isEmpty(pwd) || pwd.equals(pwdInput.getText().toString())) {
            finish();
        } else {
            pwdInput.setText("");
            ToastUtil.show(this, R.string.pwd_current_error);
        }
    }

    // Only unlock closes the lock screen.
    public void onBackPressed() {
    }
}
