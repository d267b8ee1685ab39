/*
 * Stand-in for the push SDK's parts that PushActivity calls (no registry serves them in this form):
 * only the members that PushActivity calls.
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reports a message's status (1000 shown, 1006 left with Back); the push server is not here, so the reports are kept. */
public class i {
    private static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    public static void a(String msgId, int status, Context context) {
        Log.i("JPush", "report " + msgId + " " + status);
        reports.add(msgId + ":" + status);
    }

    public static List<String> reports() {
        return reports;
    }
}
