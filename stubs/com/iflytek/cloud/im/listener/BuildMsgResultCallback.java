/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.listener;

public interface BuildMsgResultCallback<T> {
    void onSuccess(T msg);

    void onError(Object msgID, int errorCode);
}
