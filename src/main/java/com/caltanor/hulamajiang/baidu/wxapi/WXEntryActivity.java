/*
 * Receives the WeChat OpenSDK's callbacks. onCreate and onNewIntent pass the launching intent to
 * an IWXAPI, which calls back onReq or onResp on this handler. onResp sends a successful login
 * code, share result or payment result on to static methods of AppActivity, and then closes the
 * activity. A login code is forwarded at most once for each activity instance.
 */
package com.caltanor.hulamajiang.baidu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tmgp.snquMJchess.AppActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    protected static final int RETURN_OPENID_ACCESSTOKEN = 0;
    protected static final int RETURN_NICKNAME_UID = 1;
    /**
     * Static, and replaced with AppActivity.wxapi every time an instance is created, so it always
     * refers to the API held by AppActivity.
     */
    private static IWXAPI api;
    public static AppActivity staticActivity;
    String app_code;
    /**
     * Per-instance counter. A newly launched entry activity starts again at 1, so each instance
     * can forward one login code.
     */
    private int countIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = AppActivity.wxapi;
        // The returned flag is only logged. When the intent carries an SDK message, the SDK
        // dispatches it to onReq or onResp on this handler.
        boolean handled = api.handleIntent(getIntent(), this);
        Log.i("savedInstanceState", " sacvsa"+ handled);
        Log.i("WeiChatLogin", "WXEntryActivity  onCreate ---------");
    }

    @Override
    public void onReq(BaseReq req) {

        Log.i("WeiChatLogin", "WXEntryActivity  onReq ---------");
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("WeiChatLogin", "WXEntryActivity  onResp ---------");
        Log.i("WeiChatLogin", "   resp.errCode    : " + String.valueOf(resp.errCode));
        // Only ERR_OK sends anything on to AppActivity. Cancelled, denied, unsupported and unknown
        // codes are only logged, and the activity still closes below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.i("WeiChatLogin", "this is BaseResp callBack  getType: "+String.valueOf(resp.getType()));
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    Log.i("WeiChatLogin", "COMMAND_SENDAUTH   登陆回调: ");
                    // only the first login callback is forwarded
                    if (countIndex == 1) {
                        countIndex++;
                        // The cast holds because the type check above has already confirmed an
                        // auth response.
                        app_code = ((SendAuth.Resp) resp).code;
                        Log.i("WeiChatLogin", "this is WXLogin callBack .... ");
                        AppActivity.nativeonOnRespLogin(app_code);
                    }
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Log.i("WeiChatLogin", "this is share callBack .... ");
                    AppActivity.setShareTimes(1);
                }else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    // This branch sits under ERR_OK, so the string passed is always the form of
                    // that code.
                    AppActivity.nativeonOnCharge(String.valueOf(resp.errCode));
                    Log.i("WeiChatLogin", "微信支付回调结束");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WeiChatLogin", "login----ERR_USER_CANCEL-");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WeiChatLogin", "login----ERR_AUTH_DENIED-");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                break;
            default:
                Log.i("WeiChatLogin", "login--unknown---");
                break;
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The intent is handled through staticActivity's API, so staticActivity must be assigned
        // before a new intent reaches this activity.
        staticActivity.getApi().handleIntent(intent, this);
    }

}
