/*
 * Stand-in for the push SDK's parts that PushActivity calls (no registry serves them in this form):
 * only the members that PushActivity calls.
 */
package cn.jpush.android.util;

import android.util.Log;

/** The push SDK's log. */
public class ac {
    private static final String TAG = "JPush";

    public static void b() {
        Log.v(TAG, "");
    }

    public static void c() {
        Log.d(TAG, "");
    }

    public static void d() {
        Log.i(TAG, "");
    }

    public static void d(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
