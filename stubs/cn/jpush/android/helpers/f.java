/*
 * Stand-in for the push SDK's parts that PushActivity calls (no registry serves them in this form):
 * only the members that PushActivity calls.
 */
package cn.jpush.android.helpers;

import android.webkit.URLUtil;

public class f {

    /** Whether a URL can be shown. */
    public static boolean a(String url) {
        return URLUtil.isNetworkUrl(url) || URLUtil.isFileUrl(url);
    }
}
