/*
 * Stand-in for the push SDK's parts that PushActivity calls (no registry serves them in this form):
 * only the members that PushActivity calls.
 */
package cn.jpush.android.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** PushActivity's Handler: message 1 hands its entity to the activity to show. */
public class f extends Handler {
    private final WeakReference<PushActivity> activity;

    public f(PushActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<PushActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PushActivity pushActivity = activity.get();
        if (pushActivity != null && msg.what == 1) {
            PushActivity.access$5800(pushActivity, (cn.jpush.android.data.c) msg.obj);
        }
    }
}
