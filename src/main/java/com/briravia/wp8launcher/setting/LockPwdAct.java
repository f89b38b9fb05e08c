package com.briravia.wp8launcher.setting;

import android.app.Activity;

/**
 * The lock-screen password screen; its work comes with the lock-screen screens.
 */
public class LockPwdAct extends Activity {
}
