package com.mgyun.login.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the sign-in SDK's signed-in user (outside code that cannot be had). The name is
 * kept in the preferences file "mgyun_login"; it is set only by the stand-in's sign-in screen,
 * LoginAllFragment.
 */
public class LoginUser {
    private final SharedPreferences prefs;

    private LoginUser(Context context) {
        prefs = context.getSharedPreferences("mgyun_login", Context.MODE_PRIVATE);
    }

    public static LoginUser getInstance(Context context) {
        return new LoginUser(context);
    }

    /**
     * Null while nobody is signed in.
     */
    public String getUserName() {
        return prefs.getString("user_name", null);
    }

    /**
     * The stand-in's users go by their user name alone: it is their nick name and their id.
     */
    public String getNickName() {
        return getUserName();
    }

    public String getUserId() {
        return getUserName();
    }

    void setUserName(String name) {
        prefs.edit().putString("user_name", name).apply();
    }
}
