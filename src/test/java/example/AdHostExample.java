/*
 * Shows a host app using the ad SDK from start to end, printing what a user would see instead of
 * asserting. HostActivity initializes SNDO, then creates the splash view and sets it as its
 * content. run() starts an AdServer from the ads.properties settings file and follows the ad
 * through loading, a click, the countdown and the install report.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obsalin.android.sdk.AdServerSupport;
import com.obsalin.android.sdk.activity.BrowserActivity;
import com.obsalin.android.sdk.app.SNDO;
import com.obsalin.android.sdk.view.SndoMoAdSplashView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's example: a host of the ad SDK, run under Robolectric against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdHostExample {

    public static class HostActivity extends Activity {
        SndoMoAdSplashView splash;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SNDO.getInstance().initialize(this, new SNDO.Builder().appId("app1").appKey("key1").cid("channel1"));
            splash = new SndoMoAdSplashView(this, null);
            splash.setOnCountDownTimerCompleteListener(() -> System.out.println("splash: countdown done"));
            setContentView(splash);
        }
    }

    @Test
    public void run() throws Exception {
        // The settings path is relative, so this must run from the directory that holds stubs.
        AdServer server = AdServerSupport.start(Files.readString(new File("stubs/adserver/ads.properties").toPath()));
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        TextView count = (TextView) host.splash.getChildAt(1);
        // Countdown text appears only once an ad has loaded off the main thread.
        AdServerSupport.waitFor(() -> count.getText().length() > 0);
        System.out.println("splash: " + (host.splash.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + ", countdown " + count.getText());
        host.splash.getChildAt(0).performClick();
        Intent click = shadowOf(host).getNextStartedActivity();
        System.out.println("click opens: " + click.getBundleExtra(BrowserActivity.INTENT_DATA).getString(BrowserActivity.INTENT_WEBURL));
        // Seven seconds of main-looper time outlast the countdown, so the listener prints and the
        // splash is expected to be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        System.out.println("splash: " + (host.splash.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        // The install report that initialize sends may land after the splash work, so this waits
        // for it.
        AdServerSupport.waitFor(() -> !server.reports().isEmpty());
        System.out.println("ad server: install reports " + server.reports());
        server.stop();
    }
}
