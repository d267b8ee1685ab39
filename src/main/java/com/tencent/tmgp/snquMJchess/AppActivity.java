/*
 * When created, the activity publishes itself through static fields for CCall and both
 * WXEntryActivity classes, registers the IWXAPI, starts an IGIMApi voice-chat worker and installs
 * QuickSDK login, logout and pay notifiers. The game's public calls forward to those SDKs or read
 * device state. Asynchronous results go back to Lua by calling a named global function with one
 * string, several values joined by commas. Voice actions are posted as numbered messages to
 * IGIMApi's handler, and IGIMApi's events come back through a handler on the main looper. onCreate
 * must run before any other method, because wxapi and igimApi are assigned only there.
 */
package com.tencent.tmgp.snquMJchess;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tmgp.snquMJchess.wxapi.WXEntryActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * The game's main activity. The engine reaches it through CCall; results go back to the game
 * through the Lua bridge.
 */
public class AppActivity extends Cocos2dxActivity {
	// 微信开放平台的AppID
	public static final String APP_ID = "wx_app_id";
	/**
	 * Static so that getApi and other classes share one instance; it is null until onCreate runs.
	 */
	public static IWXAPI wxapi;
	public static int shareTimes = 0;

	/**
	 * Assigned in onCreate; sendToIM goes through its handler, so a voice call made before then
	 * throws NullPointerException.
	 */
	IGIMApi igimApi;
	/**
	 * Used by openUrl when it gets an empty url; empty until setDownloadPageUrl is called.
	 */
	private String downloadPageUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These back-references let CCall and both WXEntryActivity classes reach the live
		// activity, and each recreation overwrites them with the new instance.
		CCall.staticActivity = this;
		WXEntryActivity.staticActivity = this;
		com.caltanor.hulamajiang.baidu.wxapi.WXEntryActivity.staticActivity = this;

		// The true flag asks the IWXAPI to check the app's signature; registerApp runs before any
		// sendReq in this class.
		wxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
		wxapi.registerApp(APP_ID);

		igimApi = new IGIMApi();
		// The handler is tied to the main looper, so events from IGIMApi reach the Lua bridge on
		// the main thread whatever thread posts them; what 101 with obj "abc" sends "101,abc", and
		// a null obj sends just "101".
		igimApi.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// IGIMApi的事件（100-109）及其值交给游戏
				callGame("onIMEvent", msg.what + (msg.obj == null ? "" : "," + msg.obj));
			}
		});
		// The handler is set before the worker starts, so events raised during startup already
		// have a receiver.
		igimApi.onStartThread(this);

		// Each setter's result takes the next setter, and each outcome maps to one Lua global.
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A uid of 42 with token t sends "42,t".
				callGame("onQuickLogin", userInfo.getUID() + "," + userInfo.getToken());
			}

			@Override
			public void onFailed(String message, String trace) {
				// Only message reaches the game; trace is dropped here and in the other failure
				// notifiers.
				callGame("onQuickLoginFailed", message);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				callGame("onQuickLogout", "");
			}

			@Override
			public void onFailed(String message, String trace) {
				callGame("onQuickLogoutFailed", message);
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String goodsID, String extrasParams) {
				// Values go in this order: SDK order id, goods id, extras.
				callGame("onQuickPay", sdkOrderID + "," + goodsID + "," + extrasParams);
			}

			@Override
			public void onFailed(String goodsID, String message, String trace) {
				callGame("onQuickPayFailed", goodsID + "," + message);
			}
		});
	}

	private static void callGame(String function, String value) {
		// This is the only path from Java to Lua in this class, and it takes exactly one string
		// argument, which is why callers join several values with commas.
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, value);
	}

	public IWXAPI getApi() {
		return wxapi;
	}

	public static void nativeonOnRespLogin(String code) {
		// Passes the code to Lua's onWXLogin unchanged.
		callGame("onWXLogin", code);
	}

	public static void nativeonOnCharge(String result) {
		// Passes the result to Lua's onWXCharge unchanged.
		callGame("onWXCharge", result);
	}

	public static void setShareTimes(int times) {
		shareTimes = times;
	}

	// 微信
	public void wxLogin() {
		SendAuth.Req req = new SendAuth.Req();
		// The state value is echoed back with the auth response, so the receiver can match the
		// reply to this request.
		req.scope = "snsapi_userinfo";
		req.state = "wx_login";
		wxapi.sendReq(req);
	}

	public void wxChargeRequest(String partnerid, String prepayid, String timestamp, String noncestr, String sign,
			String prize_name, String fee, String orderId) {
		PayReq req = new PayReq();
		// appId has to match the id registered in onCreate, and packageValue is the fixed value
		// the pay request uses with this sign scheme.
		req.appId = APP_ID;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.sign = sign;
		// orderId goes in extData, which the WX SDK returns with the pay response.
		req.extData = orderId;
		wxapi.sendReq(req);
	}

	public void sendMsgToFriend(String title, String description, String url) {
		// WXSceneSession shares to a chat, and sendMsgToTimeLine uses WXSceneTimeline for the
		// timeline.
		sendWebPage(title, description, url, SendMessageToWX.Req.WXSceneSession);
	}

	public void sendMsgToTimeLine(String title, String description, String url) {
		sendWebPage(title, description, url, SendMessageToWX.Req.WXSceneTimeline);
	}

	private void sendWebPage(String title, String description, String url, int scene) {
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(page);
		msg.title = title;
		msg.description = description;
		send(msg, "webpage", scene);
	}

	public void sendImageToWx(String path, boolean timeline) {
		WXImageObject image = new WXImageObject();
		image.setImagePath(path);
		// timeline chooses the scene the same way the two web-page methods do.
		send(new WXMediaMessage(image), "img",
				timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
	}

	private void send(WXMediaMessage msg, String type, int scene) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction tag is the type plus the current milliseconds, so "img" at 12345 gives
		// "img12345"; two sends in the same millisecond get the same tag.
		req.transaction = type + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		wxapi.sendReq(req);
	}

	// 语音聊天：每个动作交给IGIMApi处理
	private void sendToIM(int what, Object obj) {
		// The message runs later on the handler's thread, so the caller returns before IGIMApi
		// acts; the codes follow the method names: 0 build, 2 path, 3 add receiver, 4 clear, 5
		// login, 10 prepare, 11 end, 12 cancel, 13 play.
		igimApi.getHandler().sendMessage(igimApi.getHandler().obtainMessage(what, obj));
	}

	public void onDoIMIGLoginAccount(String account, String name, String nick, String password) {
		sendToIM(5, account);
	}

	public void setPathString(String path) {
		sendToIM(2, path);
	}

	public void playAudio(String path) {
		sendToIM(13, path);
	}

	public void prepareAudio(boolean needSend) {
		// needSend is boxed to a Boolean and carried as the message obj.
		sendToIM(10, needSend);
	}

	public void onRecordEnded() {
		sendToIM(11, null);
	}

	public void onRecordCancel() {
		sendToIM(12, null);
	}

	public void addRecvId(String userId) {
		sendToIM(3, userId);
	}

	public void cleanRecvId() {
		sendToIM(4, null);
	}

	public void buildVoiceMsg(String audioPath) {
		sendToIM(0, audioPath);
	}

	public boolean checkAudioAccess() {
		// Only checks the permission and never asks for it; the result is true only when it is
		// already granted.
		return checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
	}

	// 设备信息
	public int getWifiSignal() {
		// The application context is used so that WifiManager holds no reference to the activity.
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// The RSSI is bucketed into five levels, 0 to 4; with no connection the reported RSSI is
		// very low and the level is 0.
		return WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5);
	}

	public int getNetworkSignal() {
		SignalStrength signal = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSignalStrength();
		// A null SignalStrength gives 0; otherwise getLevel returns 0 to 4.
		return signal == null ? 0 : signal.getLevel();
	}

	public int getPowerInfo() {
		BatteryManager battery = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
		// Battery charge as a percentage, 0 to 100; devices that do not support the property
		// report Integer.MIN_VALUE.
		return battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
	}

	public String getLocationInfo() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			// Enabled providers are tried in the order returned, and the first cached fix wins. No
			// new fix is requested, so "" comes back when no provider has one.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					// Longitude comes first, for example "116.4,39.9".
					return location.getLongitude() + "," + location.getLatitude();
				}
			}
		} catch (SecurityException e) {
			// Thrown when location permission is missing; the method then falls through and
			// returns "".
			Log.i("AppActivity", "no location permission");
		}
		return "";
	}

	public String getUnionId() {
		// Returns the device's ANDROID_ID setting string.
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void openUrl(String url) {
		// 空地址打开下载页
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(url) ? downloadPageUrl : url)));
	}

	public void setDownloadPageUrl(String url) {
		downloadPageUrl = url;
	}

	public void setCopyClip(String text) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip's label is "text" and its content is the given text.
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	public String getClipBoardContent() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = clipboard.getPrimaryClip();
		// A missing clip, an empty clip and a first item without text each return ""; only the
		// first item is ever read.
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
			return "";
		}
		return clip.getItemAt(0).getText().toString();
	}

	// 渠道SDK
	public void QuickLogin() {
		User.getInstance().login(this);
	}

	public void QuickLogout() {
		User.getInstance().logout(this);
	}

	public void QuickChargeRequest(String productCode, String productName, String productDesc, String goodNum,
			String price, String role, String callbackUrl, String userParams) {
		// goodNum and price are parsed here, so a non-numeric string throws NumberFormatException
		// to the caller before pay runs.
		OrderInfo order = new OrderInfo(productCode, productName, productDesc, Integer.parseInt(goodNum),
				Double.parseDouble(price), role, callbackUrl, userParams);
		Payment.getInstance().pay(this, order);
	}

	public void UserRegion(String account, String playername, String serverNumber, String serverName) {
		// UserRegion and UserLogin differ only in the last flag, true here and false in UserLogin.
		User.getInstance().setGameRoleInfo(this, new GameRoleInfo(account, playername, serverNumber, serverName), true);
	}

	public void UserLogin(String account, String playername, String serverNumber, String serverName) {
		User.getInstance().setGameRoleInfo(this, new GameRoleInfo(account, playername, serverNumber, serverName), false);
	}

	public void RechargeSuccess(String money, String pay_way, String prize_name, String orderID) {
		Payment.getInstance().reportPaid(this, money, pay_way, prize_name, orderID);
	}
}
