/*
 * Receives WeChat results for login, sharing and payment and passes successful ones to
 * AppActivity's static hooks. onCreate takes the IWXAPI object held by AppActivity and has it
 * parse the launching Intent, which calls back onReq or onResp on this activity. onNewIntent does
 * the same for an Intent delivered to an existing instance. Successful responses are routed by
 * response type, and the activity finishes after each response.
 */
package com.tencent.tmgp.snquMJchess.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.tmgp.snquMJchess.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	protected static final int RETURN_NICKNAME_UID  = 1;
	protected static final int RETURN_OPENID_ACCESSTOKEN  = 0;
	/* 微信注册标识 */
	private  static IWXAPI api;
	String app_code;
	public static AppActivity staticActivity;
	/**
	 * Starts at 1 and is incremented on the first successful auth response, so later auth
	 * responses to the same instance are not forwarded.
	 */
	private int countIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        api = AppActivity.wxapi;

		// Parsing the Intent here triggers onReq or onResp on this handler.
		boolean handled = api.handleIntent(getIntent(), this);
		Log.i("savedInstanceState"," sacvsa"+handled);
		Log.i("WeiChatLogin", "WXEntryActivity  onCreate ---------");
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("WeiChatLogin", "WXEntryActivity  onReq ---------");
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {

		Log.i("WeiChatLogin", "WXEntryActivity  onResp ---------");
		Log.i("WeiChatLogin", "   resp.errCode    : "+String.valueOf(resp.errCode));
		// Cancel, unsupported, denied and unknown codes are only logged, so the game gets no
		// callback for them.
		switch ( resp.errCode ) {

		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.i("WeiChatLogin", "login----ERR_USER_CANCEL-");
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			break;
		case BaseResp.ErrCode.ERR_OK:

			Log.i("WeiChatLogin", "this is BaseResp callBack  getType: "+String.valueOf(resp.getType()));
			
			  if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
				Log.i("WeiChatLogin", "COMMAND_SENDAUTH   登陆回调: ");

				if(countIndex ==1){
					countIndex++ ;
					app_code = ((SendAuth.Resp) resp).code;
					Log.i("WeiChatLogin", "this is WXLogin callBack .... app_code : " + app_code);
					AppActivity.nativeonOnRespLogin(app_code);
				}
			} else if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
				Log.i("WeiChatLogin", "this is share callBack .... ");
				// A successful share is reported as a count of 1; no response data is passed on.
				AppActivity.setShareTimes(1);
			}else if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
				// In this branch errCode equals ERR_OK, so the charge hook receives that code as
				// text.
				AppActivity.nativeonOnCharge(String.valueOf(resp.errCode));
				Log.i("WeiChatLogin", "微信支付回调结束");
			}
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.i("WeiChatLogin", "login----ERR_AUTH_DENIED-");
			break;

		default:
			Log.i("WeiChatLogin", "login--unknown---");
			break;
		}

		finish();//获取授权后finish掉....
	}




	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() pointing at the newest Intent.
		setIntent(intent);
		staticActivity.getApi().handleIntent(intent, this);
	}
}
