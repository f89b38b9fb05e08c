package com.mgyun.login.account;

import android.content.Context;

/**
 * Stand-in for the sign-in SDK's check (outside code that cannot be had): signed in once the
 * stand-in's sign-in screen has stored a user name.
 */
public class LoginChecker {
    public static boolean isLoggedIn(Context context) {
        return LoginUser.getInstance(context).getUserName() != null;
    }

    /**
     * The sign-in screen's use of the stored user.
     */
    public static void signIn(Context context, String name) {
        LoginUser.getInstance(context).setUserName(name);
    }
}
