/*
 * Stand-in for the cocos2d-x engine (a whole engine, not rebuilt): only what the game's Java side
 * calls, answering from Android.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

public class Cocos2dxHelper {
    private static Activity activity;

    public static void init(Activity activity) {
        // Only stores the activity; cocos2d-x's init also sets up assets, paths and native state.
        Cocos2dxHelper.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static String getCocos2dxWritablePath() {
        return activity.getFilesDir().getAbsolutePath();
    }

    public static int getCPUCoreNums() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Free memory of the device, in MB. */
    public static int getSystemAvailableMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return (int) (info.availMem / 1024 / 1024);
    }

    /** Heap memory this process uses, in MB. */
    public static int getUseMemoryBySelf() {
        Runtime runtime = Runtime.getRuntime();
        return (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024);
    }

    public static void toastNotify(final String text, final int duration) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, duration).show());
    }
}
