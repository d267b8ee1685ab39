/*
 * Robolectric tests for BrowserActivity. A bundle under INTENT_DATA gives a title and a URL
 * without a scheme. The tests drive the WebChromeClient progress and title callbacks, back-key
 * history, and the copy, refresh and browser menu items. A missing bundle loads nothing.
 */
package com.obsalin.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.obsalin.android.sdk.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private static BrowserActivity open(Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        if (bundle != null) intent.putExtra(BrowserActivity.INTENT_DATA, bundle);
        // setup() runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void showsPageWithTitleProgressHistoryAndMenu() {
        Bundle bundle = new Bundle();
        bundle.putString(BrowserActivity.INTENT_TITLE_NAME, "活动");
        bundle.putString(BrowserActivity.INTENT_WEBURL, "www.example.com/a");
        BrowserActivity activity = open(bundle);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) activity.findViewById(R.id.browser_wv_web);
        assertEquals("http://www.example.com/a", web.getUrl());
        assertEquals("活动", activity.getSupportActionBar().getTitle());

        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        // Progress 40 shows the bar, and 100 hides it with GONE, not INVISIBLE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_pb_progress).getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_pb_progress).getVisibility());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page");
        // A page title replaces the title given in the bundle.
        assertEquals("Page", activity.getSupportActionBar().getTitle());

        web.loadUrl("http://www.example.com/b");
        // Robolectric's WebView has no real history, so canGoBack is forced; back must then call
        // goBack once, return true and leave the activity open.
        shadowOf(web).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web.loadUrl("http://www.example.com/c");
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.sndo_action_copy)));
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must place the current URL, the last page loaded, on the clipboard.
        assertEquals("http://www.example.com/c", clip.getText().toString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.sndo_action_refresh));
        // Refresh goes back to the bundle URL rather than reloading the current page.
        assertEquals("http://www.example.com/a", web.getUrl());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.sndo_action_browser));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Open-in-browser must start ACTION_VIEW with the bundle URL.
        assertEquals("http://www.example.com/a", view.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("复制链接", menu.findItem(R.id.sndo_action_copy).getTitle());
        // After idling, the toolbar menu must hold exactly three items, with the copy item's title
        // checked.
        assertEquals(3, menu.size());
    }

    @Test
    public void noBundleLoadsNothing() {
        BrowserActivity activity = open(null);
        // Without a bundle the WebView never loads, so getUrl stays null.
        assertNull(((WebView) activity.findViewById(R.id.browser_wv_web)).getUrl());
    }
}
