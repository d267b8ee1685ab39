/*
 * Drives SndoMoAdSplashView against a local AdServer and checks both the view and the parameters
 * the server recorded. The full-ad test follows the countdown text in child 1, a click on the
 * image in child 0 that opens BrowserActivity, and the end of the countdown, which reaches the
 * listener and hides the view. The other tests pass an ad id through setAdId, or give an image
 * that can't be fetched, an empty ad list or a stopped server, and expect the view to end hidden.
 */
package com.obsalin.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsalin.android.sdk.activity.BrowserActivity;
import com.obsalin.android.sdk.view.SndoMoAdSplashView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {

    @Test
    public void adShowsCountsDownAndOpensItsPage() throws Exception {
        AdServer server = AdServerSupport.start("ad.1.image=ad1.png\nad.1.page=www.example.com/game\n");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            SndoMoAdSplashView view = new SndoMoAdSplashView(host, null);
            host.setContentView(view);
            AtomicBoolean done = new AtomicBoolean();
            view.setOnCountDownTimerCompleteListener(() -> done.set(true));
            TextView count = (TextView) view.getChildAt(1);
            // The ad loads off the main thread; once it shows, the countdown text is expected to
            // begin at 6.
            AdServerSupport.waitFor(() -> "6".equals(count.getText().toString()));
            assertEquals(View.VISIBLE, view.getVisibility());
            assertEquals("1", server.requests().get(0).get("adnum"));
            assertTrue(((ImageView) view.getChildAt(0)).getDrawable() != null);

            view.getChildAt(0).performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("http://www.example.com/game",
                    intent.getBundleExtra(BrowserActivity.INTENT_DATA).getString(BrowserActivity.INTENT_WEBURL));

            // Main-looper time moves only when idled: 3 seconds take the count from 6 to 3, and 4
            // more, 7 in all, pass its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("3", count.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertTrue(done.get());
            assertEquals(View.GONE, view.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void chosenAdIdIsAskedForAndAnAdWhoseImageFailsIsHidden() throws Exception {
        // The image entry names a file that isn't beside the settings, so fetching it fails.
        AdServer server = AdServerSupport.start("ad.1.image=missing.png\nad.1.page=www.example.com/game\n");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            SndoMoAdSplashView view = new SndoMoAdSplashView(host, null);
            view.setAdId("ad9");
            // The view is expected to show once the ad list arrives and to hide again when its
            // image can't be loaded.
            AdServerSupport.waitFor(() -> view.getVisibility() == View.VISIBLE);
            assertEquals("ad9", server.requests().get(0).get("adid"));
            AdServerSupport.waitFor(() -> view.getVisibility() == View.GONE);
        } finally {
            server.stop();
        }
    }

    @Test
    public void noAdOrNoServerKeepsViewHidden() throws Exception {
        AdServer server = AdServerSupport.start("");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SndoMoAdSplashView view = new SndoMoAdSplashView(host, null);
        // Stopping the server only after the first request leaves the first view with an empty ad
        // list and the second with no server at all.
        AdServerSupport.waitFor(() -> server.requests().size() == 1);
        server.stop();
        SndoMoAdSplashView offline = new SndoMoAdSplashView(host, null);
        // Gives both views' requests time to finish or fail, then runs whatever they posted to the
        // main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(View.GONE, offline.getVisibility());
    }
}
