/*
 * Stand-in for the push SDK's parts that PushActivity calls (no registry serves them in this form):
 * only the members that PushActivity calls.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.data.c;

/** A message's page full screen: a title bar over a WebView. */
public class FullScreenView extends LinearLayout {
    private final TextView titleBar;
    private final WebView webView;

    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setVisibility(GONE);
        webView = new WebView(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initModule(Context context, c message) {
        titleBar.setText(message.c);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean webviewCanGoBack() {
        return webView.canGoBack();
    }

    public void webviewGoBack() {
        webView.goBack();
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void resume() {
        webView.onResume();
    }

    public void pause() {
        webView.onPause();
    }

    public void destory() {
        removeAllViews();
        webView.destroy();
    }
}
