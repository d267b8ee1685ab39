/*
 * Shows a push message full screen in an Activity. onCreate reads a boolean flag and a
 * serializable message from the launching Intent: a message whose o field is 0 is posted to
 * handler d with what 1 after 500 ms, and any other value goes to cn.jpush.android.api.m.a before
 * the activity finishes. access$5800 casts the message to m, sets a layout looked up by name, and
 * loads either a local file or the remote url into a FullScreenView kept in field c. The lifecycle
 * callbacks forward resume, pause and destroy to that view. Back steps through the web history
 * first, then b() closes the activity, relaunching the host app when nothing else is left in the
 * task.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.data.m;
import cn.jpush.android.helpers.i;
import cn.jpush.android.util.ac;

import java.io.File;

public class PushActivity extends Activity {
	
	/**
	 * Taken from the message's c field in onCreate, then passed to i.a with code 1000 after a page
	 * is loaded and 1006 on back press.
	 */
	String b;
	/**
	 * Read from the launching Intent, false when absent; when true, access$5800 skips the local
	 * copy for the remote url and makes no i.a call with 1000.
	 */
	boolean a = false;
	/**
	 * Stays null until access$5800 finds the view, so every lifecycle method checks it first.
	 */
	FullScreenView c = null;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null) {
			try {
				a = getIntent().getBooleanExtra(z[10], false);

				// Any failure while reading the extras, such as a ClassCastException when the
				// extra is not a cn.jpush.android.data.c, falls to the catch, which finishes the
				// activity.
				cn.jpush.android.data.c messageData = (cn.jpush.android.data.c) getIntent().getSerializableExtra(z[11]);
				if (messageData != null) {
					b = messageData.c;

					if (messageData != null) {
						// For o == 0 the activity stays open, because the page is built only when
						// d handles the what = 1 message 500 ms later.
						switch (messageData.o) {
							case 0:
								Message message = new Message();
								message.what = 1;
								message.obj = messageData;
								d.sendMessageDelayed(message, 500);
								break;
							default:
								new StringBuilder(z[14]).append(messageData.o);
								ac.d();
								cn.jpush.android.api.m.a(this, messageData, 0);
								finish();
								break;
						}
					} else {
						ac.d(z[1], z[6]);
						finish();
					}
				} else {
					ac.d(z[1], z[12]);
					finish();
				}
			} catch (Exception e) {
				ac.e(z[1], z[9]);
				e.printStackTrace();
				finish();
			}
		} else {
			ac.d(z[1], z[13]);
			finish();
		}
	}

	// Loads the message's page into the full screen view
	static void access$5800(PushActivity activity, cn.jpush.android.data.c messageData) {
		ac.c();
		if (messageData == null) {
			ac.d(z[1], z[6]);
			activity.finish();
		}
		m pushEntity = (m) messageData;
		// A view is built only when H is 0; for any other H this method returns without changing
		// the screen.
		if (pushEntity.H == 0) {
			// Ids are looked up by name at run time, so getIdentifier returns 0 when the app's
			// resources lack them, and the activity then finishes instead of failing on a missing
			// view.
			int layoutId = activity.getResources().getIdentifier(z[5], z[3], activity.getPackageName());
			if (layoutId == 0) {
				ac.e(z[1], z[7]);
				activity.finish();
			} else {
				activity.setContentView(layoutId);
				String url = pushEntity.a;
				// When cn.jpush.android.helpers.f.a returns false for the url, the message goes to
				// cn.jpush.android.api.m.a as in onCreate, and no page is shown.
				if (!cn.jpush.android.helpers.f.a(url)) {
					cn.jpush.android.api.m.a(activity, messageData, 0);
					activity.finish();
				} else {
					String localPath = pushEntity.L;
					// Without p_2 the layout is shown with no page loaded, and c stays null.
					if (pushEntity.p_2) {
						int viewId = activity.getResources().getIdentifier(z[4], z[8], activity.getPackageName());
						if (viewId == 0) {
							ac.e(z[1], z[0]);
							activity.finish();
							return;
						}
						activity.c = (FullScreenView) activity.findViewById(viewId);
						activity.c.initModule(activity, messageData);
						// L is used only if it is non-empty, names an existing file once z[2] is
						// removed, and a is false; loadUrl still gets L unchanged, since z[2] is
						// removed only for the existence check. Example: with a true, the url is
						// loaded even if the file exists.
						if (!TextUtils.isEmpty(localPath) && new File(localPath.replace(z[2], "")).exists() && !activity.a) {
							activity.c.loadUrl(localPath);
						} else {
							activity.c.loadUrl(url);
						}
					}
					if (!activity.a) {
						i.a(activity.b, 1000, activity);
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the web view's history first; only when none is left is 1006 reported
		// through i.a and the activity closed by b().
		if(c!=null&&c.webviewCanGoBack()){
			c.webviewGoBack();
		}else{
			i.a(this.b, 1006, this);
			b();
		}
	}

	/**
	 * Starts the host package's launch activity with NEW_TASK and CLEAR_TOP; when the package name
	 * is empty or has no launch intent it only calls ac.d and starts nothing.
	 */
	private void c() {
		PackageManager pm = getPackageManager();
		String hostPackageName = getApplicationContext().getPackageName();
		if (!hostPackageName.isEmpty()) {
			Intent hostIntent = pm.getLaunchIntentForPackage(hostPackageName);
			if (hostIntent == null) {
				ac.d(z[1], z[18]);
			} else {
				hostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(hostIntent);
			}
		} else {
			ac.d(z[1], z[19]);
		}
	}

	public final void b() {
		try {
			// Relaunch the host app when this activity is the only one left in its task
			ActivityManager am = (ActivityManager) getSystemService(z[17]);
			// Only the front task is read; when its base and top activity names match, this
			// activity is alone in the task, so the host app is started before it finishes.
			ComponentName bottomActivity = am.getRunningTasks(1).get(0).baseActivity;
			ComponentName topActivity = am.getRunningTasks(1).get(0).topActivity;
			new StringBuilder(z[15]).append(bottomActivity.toString());
			ac.b();
			new StringBuilder(z[16]).append(topActivity.toString());
			ac.b();
			if (bottomActivity != null && topActivity != null && topActivity.toString().equals(bottomActivity.toString())) {
				c();
			}
		} catch (Exception e) {
			// Any failure while reading the task list, such as an empty list making get(0) throw,
			// also starts the host app.
			c();
		}
		// finish runs on every path, after any relaunch.
		finish();
	}
	
	/**
	 * onCreate posts what 1 to this handler, and onDestroy removes pending what 2 messages.
	 */
	private Handler d = new f(this);

	/**
	 * Does nothing until c has been set by access$5800.
	 */
	public final void a() {
		if (c!=null) {
			c.showTitleBar();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (c!=null) {
			c.resume();
		}
	}

	@Override
	protected void onDestroy() {
		// The view is torn down and pending what 2 messages removed before super.onDestroy, so no
		// queued message reaches a finished activity.
		if (c != null) {
			c.destory();
		}
		if(d.hasMessages(2)){
			d.removeMessages(2);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(c!=null){
			c.pause();
		}
	}

	/**
	 * Twenty strings used as Intent extra names, resource names and types, the system service name
	 * and ac arguments; filled once by the static block below.
	 */
	static final String[] z;
	static {
		String[] decoded = new String[20];
		int index = 0;
		String s = "";
		int state = -1;
		// Each pass XORs every char of s with a key chosen by position mod 5 (76, 14, 110, 9, 23),
		// interns the result and stores it at index. From state -1, the default case fills index 0
		// and moves to state 0, each state k fills index k + 1, and state 18 fills index 19 and
		// assigns the array to z, so entries are written in order 0 to 19.
		while (true) {
			char[] chars = s.toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 5) {
				case 0:
					key = 76;
					break;
				case 1:
					key = 14;
					break;
				case 2:
					key = 110;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 23;
					break;
				}
				chars[j] = (char) (key ^ chars[j]);
			}

			String value = (new String(chars)).intern();
			switch (state) {
			case 0:
				decoded[index] = value;
				index = 2;
				s = "";
				state = 1;
				continue;
			case 1:
				decoded[index] = value;
				index = 3;
				s = "";
				state = 2;
				continue;
			case 2:
				decoded[index] = value;
				index = 4;
				s = "";
				state = 3;
				continue;
			case 3:
				decoded[index] = value;
				index = 5;
				s = "";
				state = 4;
				continue;
			case 4:
				decoded[index] = value;
				index = 6;
				s = "";
				state = 5;
				continue;
			case 5:
				decoded[index] = value;
				index = 7;
				s = "";
				state = 6;
				continue;
			case 6:
				decoded[index] = value;
				index = 8;
				s = "";
				state = 7;
				continue;
			case 7:
				decoded[index] = value;
				index = 9;
				s = "";
				state = 8;
				continue;
			case 8:
				decoded[index] = value;
				index = 10;
				s = "";
				state = 9;
				continue;
			case 9:
				decoded[index] = value;
				index = 11;
				s = "";
				state = 10;
				continue;
			case 10:
				decoded[index] = value;
				index = 12;
				s = "";
				state = 11;
				continue;
			case 11:
				decoded[index] = value;
				index = 13;
				s = "";
				state = 12;
				continue;
			case 12:
				decoded[index] = value;
				index = 14;
				s = "";
				state = 13;
				continue;
			case 13:
				decoded[index] = value;
				index = 15;
				s = "";
				state = 14;
				continue;
			case 14:
				decoded[index] = value;
				index = 16;
				s = "";
				state = 15;
				continue;
			case 15:
				decoded[index] = value;
				index = 17;
				s = "";
				state = 16;
				continue;
			case 16:
				decoded[index] = value;
				index = 18;
				s = "";
				state = 17;
				continue;
			case 17:
				decoded[index] = value;
				index = 19;
				s = "";
				state = 18;
				continue;
			case 18:
				decoded[index] = value;
				z = decoded;
				break;
			default:
				decoded[index] = value;
				index = 1;
				s = "";
				state = 0;
				continue;
			}
			break;
		}
	}
}
