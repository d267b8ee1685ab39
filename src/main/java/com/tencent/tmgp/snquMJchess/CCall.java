/*
 * Static bridge that the Cocos2d-x game side calls for device, network, storage, payment, sharing,
 * login and voice features. Methods that use Cocos2dxHelper.getActivity() return a default such as
 * false, 0 or an empty string when no activity is available. Most other methods forward straight
 * to the AppActivity held in staticActivity. That field must be assigned before any forwarding
 * method is called, otherwise those calls throw NullPointerException.
 */
package com.tencent.tmgp.snquMJchess;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CCall {
	/**
	 * Shared AppActivity that every forwarding method below goes through, so its lifetime bounds
	 * when this bridge works.
	 */
	public static AppActivity staticActivity;

	
	// 打开系统的WiFi设置页面
	public static void openWifiSetting() {
		Context con = Cocos2dxHelper.getActivity();
		if (con != null) {
			Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
			// The flag is added so the settings screen opens in its own task, separate from the
			// game's.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			con.startActivity(i);
		}
	}

	
	public static boolean isWifiConnected() {
		Context con = Cocos2dxHelper.getActivity();
		if (con != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null)
				return networkInfo.isConnected();
		}
		// Without an activity or Wi-Fi network info this reports not connected, never an error.
		return false;
	}

	
	// 获得可写目录的剩余空间（MB）
	public static int getWritableFreeSpace() {
		Context con = Cocos2dxHelper.getActivity();
		if (con != null) {
			String str = Cocos2dxHelper.getCocos2dxWritablePath();
			File f = new File(str);
			if (f.exists()) {
				StatFs sf = new StatFs(str);
				long blockSize = sf.getBlockSize();
				long blockCount = sf.getAvailableBlocks();
				// Available blocks times block size gives free bytes, and two divisions by 1024
				// give whole megabytes; for example 262144 blocks of 4096 bytes give 1024. The
				// cast to int truncates.
				return (int) (blockCount * blockSize / 1024 / 1024);
			}
		}
		// Zero is returned both when there is no activity and when the writable path does not
		// exist yet.
		return 0;
	}

	
	// 下载完成调用安装程序
	public static void installAPK(String path) {
		Context con = Cocos2dxHelper.getActivity();
		if (con != null) {
			File apk = new File(path);
			// The APK and its parent folder are made world-readable, and the folder traversable,
			// so the package installer process can open the file through a file URI.
			apk.setReadable(true, false);
			File dir = apk.getParentFile();
			if (dir != null) {
				dir.setReadable(true, false);
				dir.setExecutable(true, false);
			}
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			con.startActivity(i);
			// The game process ends right after the installer is launched, so this call never
			// returns to the caller.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	
	public static int getWifiSignal() {
		return staticActivity.getWifiSignal();
	}

	
	public static int getNetworkSignal() {
		return staticActivity.getNetworkSignal();
	}

	
	public static void openUrl(String url) {
		staticActivity.openUrl(url);
	}

	
	public static void setDownloadPage(String s) {
		staticActivity.setDownloadPageUrl(s);
	}

	
	// 获得手机的电池电量
	public static int getPowerInfo() {
		return staticActivity.getPowerInfo();
	}

	
	// 获得经纬度
	public static String getLocation() {
		return staticActivity.getLocationInfo();
	}

	
	public static void doWxHttpcalBack(String str1) {
		System.out.print(str1);
	}

	
	public static void doWXLogin() {
		staticActivity.wxLogin();
	}

	
	/**
	 * 
	 * partnerid String 商家向财付通申请的商家id
	 * 
	 * prepayid String 预支付订单
	 * 
	 * noncestr String 随机串，防重发
	 * 
	 * timestamp String 时间戳，防重发
	 * 
	 * sign String 商家根据微信开放平台文档对数据做的签名
	 */
	public static void chargeRequest(String partnerid, String prepayid, String timestamp, String noncestr, String sign, String prize_name,
			String fee, String orderId) {
		System.out.print("--------------chargeRequest chargeRequest : " + partnerid + "   payId:" + prepayid + "   time:" + timestamp
				+ "  noncestr:" + noncestr + "   signstr:" + sign + " orderId:" + prize_name + " money:" + fee + " desc:" + orderId);

		// The arguments are forwarded in the same order they were received.
		staticActivity.wxChargeRequest(partnerid, prepayid, timestamp, noncestr, sign, prize_name, fee, orderId);
	}

	
	public static void shareToFriend(String shareitle, String shareDes, String shareUlr) {

		System.out.print("--------------shareToFriend title : " + shareitle);
		System.out.print("--------------shareToFriend des : " + shareDes);

		staticActivity.sendMsgToFriend(shareitle, shareDes, shareUlr);
	}

	
	public static void shareToFriendCircle(String shareitle, String shareDes, String shareUlr) {

		System.out.print("--------------shareToFriendCircle title : " + shareitle);
		System.out.print("--------------shareToFriendCircle des : " + shareDes);

		staticActivity.sendMsgToTimeLine(shareitle, shareDes, shareUlr);
	}

	public static int getWXShareTimes() {
		// Reads the activity's shareTimes field directly rather than through a method.
		return staticActivity.shareTimes;
	}

	
	public static void copyWxtoClip(String url){
		staticActivity.setCopyClip(url);
	}





	
	public static void sendImageToWx(String path){
		System.out.print("--------------sendImageToWx : " + path);
		staticActivity.sendImageToWx(path, false);
	}

	
	// 注册聊天系统账号
	public static void doIMIGRegisterAccount(String account , String password){
		// Registering and logging in both call the same activity method, with the account used for
		// the first three arguments.
		staticActivity.onDoIMIGLoginAccount(account , account , account , password);
	}

	
	// 登录系统
	public static void doIMIGLoginIn(String account , String password){
		staticActivity.onDoIMIGLoginAccount(account , account , account , password);
	}




	
	// 初始化audio的存储路径
	
	public static void setAudioPath(String str) {
		staticActivity.setPathString(str);
	}

	
	// 播放录音
	
	public static void playAudio(String url) {
		staticActivity.playAudio(url);
	}

	public static void setGroupId(String userId){
	}

	

	
	public static int checkAudio() {
		// The boolean is turned into 1 or 0 for the game side.
		return staticActivity.checkAudioAccess() ? 1 : 0;
	}

	
	
	public static void doAudio(String type){
		// Only the exact string "y" enables; any other value disables, and null throws
		// NullPointerException.
		if(type.equals("y")){
			System.out.print("--------------doAudio------y------");

			staticActivity.prepareAudio(true);
		}else{
			System.out.print("--------------doAudio------n------");

			staticActivity.prepareAudio(false);
		}

	}

	
	public static void doAudioEnd(){     //系统录音
		System.out.print("--------------doAudioEnd------------");

		staticActivity.onRecordEnded();
	}
	
	public static void doAudioCanle(){    //系统录音取消
		System.out.print("--------------doAudiocancel------------");

		staticActivity.onRecordCancel();
	}
	
	
	
	public static void createAudioRoom() {

	}

	
	public static void addRecvId(String userid) {

		staticActivity.addRecvId(userid);
	}

	public static void cleanRecv(){
		staticActivity.cleanRecvId();
	}


	
	public static void sendAudio(String userId , String userName) {

		staticActivity.buildVoiceMsg(userName);

	}



	public static String getClipContent(){
		return  staticActivity.getClipBoardContent();
	}



	
	// 获得设备的唯一Id
	public static String getUnionId() {
		Context con = Cocos2dxHelper.getActivity();
		String tmDevice = "";
		if (con != null) {
			TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with an empty string turns a null device id into the text "null"
			// rather than a null return.
			tmDevice = "" + tm.getDeviceId();
		}else{
			// With no current activity, the id comes from the activity field instead.
			tmDevice = staticActivity.getUnionId();   //qudao
		}

		return tmDevice;
	}

	
	
	public static int getCPUCoreNums() {
		return Cocos2dxHelper.getCPUCoreNums();
	}

	
	public static int getSystemAvailableMemory() {
		return Cocos2dxHelper.getSystemAvailableMemory();
	}

	
	public static int getUseMemoryBySelf() {
		return Cocos2dxHelper.getUseMemoryBySelf();
	}

	
	public static void toastNotify(String s, int i) {
		Cocos2dxHelper.toastNotify(s, i);
	}


	public static String getDeviceID(){
		Context con = Cocos2dxHelper.getActivity();
		String ret = "";
		if(con != null){
			final TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);

			 String tmDevice = "" + tm.getDeviceId();

			 String tmSerial = "" + tm.getSimSerialNumber();

			 String androidId = "" + Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID);
			 // The high 64 bits come from the Android ID hash, and the low bits combine the device
			 // id hash shifted up 32 bits with the SIM serial hash. The same inputs therefore
			 // always give the same UUID string.
			 UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
			 ret = deviceUuid.toString();
		}
		// An empty string means no activity was available.
		return ret;
	}

	public static String getDeviceModel(){
		return android.os.Build.MODEL;
	}



	public static void UserRegion(String account,String playername,String serverNumber,String serverName){
		staticActivity.UserRegion(account, playername, serverNumber, serverName);
	}


	public static void UserLogin(String account,String playername,String serverNumber,String serverName){
		staticActivity.UserLogin(account, playername, serverNumber, serverName);
	}

	public static void RechargeSuccess(String money,String pay_way,String prize_name,String orderID){
		staticActivity.RechargeSuccess(money, pay_way, prize_name, orderID);
	}

	public static void QuickLogin(){
		staticActivity.QuickLogin();
	}

	public static void QuickLogout(){
		staticActivity.QuickLogout();
	}

	public static void QuickChargeRequest(String productCode,String productName,String productDesc,String goodNum,String price,String role,String callbackUrl,String userParams){
		staticActivity.QuickChargeRequest(productCode, productName, productDesc, goodNum, price, role, callbackUrl, userParams);
	}

}
