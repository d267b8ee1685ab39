/*
 * Stand-in for the channel SDK com.quicksdk (sign-in and billing services, not rebuilt): only what
 * AppActivity uses. Sign-in answers failed and pay answers unpaid, unless a test's own call sets them.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
