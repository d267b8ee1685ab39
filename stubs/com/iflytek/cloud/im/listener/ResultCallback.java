/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.listener;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(int errorCode);
}
