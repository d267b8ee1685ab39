/*
 * Validates id strings against one pattern; for example "ab_1-2" passes, while "ab 1" and "" fail.
 */
package com.obsalin.android.sdk.utils;

import android.text.TextUtils;

public class Utils {

    /**
     * Whether a channel id may be used: not empty, and letters, digits, '-' and '_' only.
     */
    public static boolean isPass(String id) {
        // TextUtils.isEmpty counts null as empty, so a null id returns false before matches runs.
        return !TextUtils.isEmpty(id) && id.matches("[A-Za-z0-9_-]+");
    }
}
