/*
 * Default ad-request callback whose two outcomes only log at debug level, so subclasses override
 * the ones they act on.
 */
package com.obsalin.android.sdk;

import android.util.Log;

/**
 * Result of an ad request; subclasses override and call through super.
 */
public class ManagerCallBack<T> {

    public void onSuccess(T result) {
        Log.d("ManagerCallBack", "onSuccess");
    }

    public void onFailure(String msg) {
        // A null msg logs as "onFailure null".
        Log.d("ManagerCallBack", "onFailure " + msg);
    }
}
