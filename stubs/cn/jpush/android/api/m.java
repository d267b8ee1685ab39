/*
 * Stand-in for the push SDK's parts that PushActivity calls (no registry serves them in this form):
 * only the members that PushActivity calls.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.data.c;

/** Shows a message that isn't a page as a notification. */
public class m {
    private static final String CHANNEL = "jpush";

    public static void a(Context context, c message, int flags) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(message.c).setAutoCancel(true);
        manager.notify(message.c == null ? 0 : message.c.hashCode(), builder.build());
    }
}
