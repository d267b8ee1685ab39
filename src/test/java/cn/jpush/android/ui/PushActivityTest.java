/*
 * Robolectric tests for PushActivity. A missing extra finishes the activity at once, and an object
 * whose o is 1 ends as a posted notification. A page object stays open for a delay and then
 * finishes. Pressing back adds a report and relaunches the host app's SplashActivity.
 */
package cn.jpush.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.data.c;
import cn.jpush.android.data.m;
import cn.jpush.android.helpers.i;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    /** Starts the screen as the push SDK does, with the entity under the key that z[] gives. */
    private static ActivityController<PushActivity> start(c message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class);
        // The extra key comes from PushActivity.z[11], so the test uses the same key the activity
        // reads; a null message leaves the extra out to exercise the missing-extra path.
        if (message != null) intent.putExtra(PushActivity.z[11], message);
        // Only create() runs, so the first three tests see what onCreate alone does.
        return Robolectric.buildActivity(PushActivity.class, intent).create();
    }

    /**
     * Fills c with the id, sets o to 0 and puts an http URL in a; start accepts the result, so m
     * is assignable to c.
     */
    private static m page(String id) {
        m message = new m();
        message.c = id;
        message.o = 0;
        message.a = "http://example.com/news";
        return message;
    }

    @Test
    public void noEntityFinishes() {
        assertTrue(start(null).get().isFinishing());
    }

    @Test
    public void otherTypeBecomesNotification() {
        c message = new c();
        message.c = "msg-2";
        message.o = 1;
        PushActivity activity = start(message).get();
        assertTrue(activity.isFinishing());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification text is read from the android.text extra, which has to match the c
        // value set above.
        assertEquals("msg-2", shadowOf(manager).getAllNotifications().get(0).extras.getString("android.text"));
    }

    @Test
    public void pageIsHandledLaterAndEndsWhereItsLayoutLeads() {
        PushActivity activity = start(page("msg-1")).get();
        // The activity must still be running at 400 ms and finishing by 500 ms, so its delayed
        // step falls after 400 ms and no later than 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReportsAndRelaunchesHostApp() {
        ActivityController<PushActivity> controller = start(page("msg-3"));
        // The activity is resumed, paused and resumed again before back is pressed, so back comes
        // from a fully resumed state.
        controller.start().resume().pause().resume();
        PushActivity activity = controller.get();
        activity.onBackPressed();
        // reports() has to gain "id:code", here msg-3 with 1006.
        assertTrue(i.reports().contains("msg-3:1006"));
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.tmgp.snquMJchess.SplashActivity", relaunch.getComponent().getClassName());
        // The relaunch has to target SplashActivity and carry FLAG_ACTIVITY_NEW_TASK, and the push
        // screen then finishes.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
        // Pause and destroy tear the activity down so it does not outlive the test.
        controller.pause().destroy();
    }
}
