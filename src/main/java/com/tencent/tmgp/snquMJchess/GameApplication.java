/*
 * Application class whose startup only runs its SDK base class's onCreate.
 */
package com.tencent.tmgp.snquMJchess;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
