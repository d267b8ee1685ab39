/*
 * Shows a web page in a WebView under a toolbar, taking the title and address from a bundle stored
 * in the starting intent under INTENT_DATA. onCreate inflates the layout and calls init, which
 * finds the views, sets the toolbar and loads the address. initWebView then turns on JavaScript,
 * loads again and installs clients that keep the toolbar title and progress bar in step with the
 * page and follow links in the same view. The back key walks the WebView history first, and the
 * options menu reloads, copies the current address or opens it in another app.
 */
package com.obsalin.android.sdk.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obsalin.android.sdk.R;

public class BrowserActivity extends ActionBarActivity {

	/**
	 * Key of the Bundle extra on the intent; the title and address keys below are read from inside
	 * that bundle, not from the intent itself.
	 */
	public static final String INTENT_DATA = "intent_data";
	public static final String INTENT_TITLE_NAME = "intent_title_name";
	public static final String INTENT_WEBURL = "intent_weburl";

	/**
	 * Address as passed in, possibly without a scheme; loadUrl adds one when it loads.
	 */
	private String requestUrl;
	Toolbar toolbar;
	ProgressBar loading;
	WebView webView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sndo_activity_browser);
		init();

	}

	/**
	 * Views must be found before initTitle or loadUrl use them. Without the INTENT_DATA bundle
	 * nothing loads, and the toolbar gets no title, back icon or action bar setup.
	 */
	public void init() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		loading = (ProgressBar) findViewById(R.id.loading_pb_progress);
		webView = (WebView) findViewById(R.id.browser_wv_web);

		Bundle b = getIntent().getBundleExtra(INTENT_DATA);
		if (b != null) {
			String titleName = b.getString(INTENT_TITLE_NAME);
			requestUrl = b.getString(INTENT_WEBURL);
			initTitle(toolbar, titleName);
			loadUrl();
			initWebView();
		}

	}

	private void loadUrl() {
		// A null or empty address loads nothing.
		if (TextUtils.isEmpty(requestUrl))
			return;
		String scheme = Uri.parse(requestUrl).getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			webView.loadUrl(requestUrl);
		} else {
			webView.loadUrl("http://" + requestUrl);
		}
	}

	@JavascriptInterface
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// JavaScript is switched on before the loadUrl below, so that load runs with scripts
		// enabled.
		webView.getSettings().setJavaScriptEnabled(true);

		loadUrl();
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Each title the page reports reruns the whole of initTitle, including
				// setSupportActionBar and the back icon.
				initTitle(toolbar, title);
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar hides once progress reaches 100 and reappears with the value on any
				// lower report, so the next navigation shows it again.
				if (newProgress >= 100) {
					loading.setVisibility(View.GONE);
				} else {
					loading.setVisibility(View.VISIBLE);
					loading.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		// keep navigation inside this WebView
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link on this same view is what follows it; returning true tells the
				// WebView the app has handled the navigation.
				view.loadUrl(url);
				return true;
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps to the previous page while history exists; only at the first page does the
		// default handling close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Setting the toolbar as the action bar is what lets the menu from onCreateOptionsMenu appear
	 * on it; the back icon finishes the activity rather than stepping back through history.
	 */
	protected void initTitle(Toolbar mToolbar, String titleName) {
		mToolbar.setTitle(titleName);
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.mipmap.sndo_icon_back);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sndo_menu_browser, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.sndo_action_refresh) {
			// Refresh loads requestUrl again, not the page currently shown.
			loadUrl();
		} else if (id == R.id.sndo_action_copy) {
			// The clipboard copy needs API 11 or higher; older systems get a long toast saying the
			// feature is unsupported.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				cm.setText(webView.getUrl());
			} else {
				Toast.makeText(this, "当前系统版本过低不支持该功能", Toast.LENGTH_LONG).show();
			}
		} else if (id == R.id.sndo_action_browser) {
			// Hands the current page to whichever app handles ACTION_VIEW for it.
			Uri uri = Uri.parse(webView.getUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
