/*
 * Shows the QuickSdk splash screen on a white background, then starts AppActivity when the splash
 * ends and closes itself.
 */
package com.tencent.tmgp.snquMJchess;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        // 跳转到游戏主Activity
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
