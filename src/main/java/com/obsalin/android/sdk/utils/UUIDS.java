/*
 * Gives a per-install id: the first check() creates a random UUID and saves it in private
 * preferences, and every later call, including in later runs, returns that stored value until the
 * app's data is cleared.
 */
package com.obsalin.android.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id: made once, then kept in the SDK's preferences.
 */
public class UUIDS {
    private static final String PREFS = "sndo_uuids";
    private static final String KEY = "uuid";
    private final SharedPreferences preferences;

    private UUIDS(Context context) {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UUIDS buidleID(Context context) {
        return new UUIDS(context);
    }

    public String check() {
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the value is visible to later reads in
            // this process at once.
            preferences.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
