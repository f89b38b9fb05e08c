package com.f.a;

import android.content.Context;

/**
 * Stand-in for the analytics hook (outside code that cannot be had): it records nothing.
 * b(Context) marks a screen resumed, a(Context) paused.
 */
public class f {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
