/*
 * Exercises the game's Java side: CCall's static calls go out to WeChat, the voice chat and the
 * channel SDK, and the answers come back as call strings recorded by
 * Cocos2dxLuaJavaBridge.calls(). The setup clears those records, builds an AppActivity and swaps
 * AppActivity.wxapi for a dynamic proxy. WeChat requests then land in sent, and a response put in
 * delivered is handed to whichever handler calls handleIntent. The tests also cover the launch
 * order from SplashActivity to AppActivity and which activity the static fields point to.
 */
package com.tencent.tmgp.snquMJchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.iflytek.cloud.im.core.IMService;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    /**
     * Every request passed to the proxy's sendReq, in order; the tests index it by position.
     */
    private final List<BaseReq> sent = new ArrayList<>();
    /**
     * A response for the proxy to pass to onResp when an entry activity calls handleIntent; null
     * means none is passed.
     */
    private BaseResp delivered;
    private AppActivity activity;

    @Before
    public void start() {
        Cocos2dxLuaJavaBridge.calls().clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // WeChat itself is not on this device: its API records the requests sent to it.
        AppActivity.wxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] { IWXAPI.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    if (method.getName().equals("handleIntent") && delivered != null) ((IWXAPIEventHandler) args[1]).onResp(delivered);
                    // Methods returning boolean or int need a non-null value, so they get false or
                    // 0; all others get null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null;
                });
    }

    private static List<String> game() {
        return Cocos2dxLuaJavaBridge.calls();
    }

    @Test
    public void launcherShowsSplashThenAppActivity() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of main-looper time are enough for the splash to start AppActivity and
        // finish itself.
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The activity built last is the one both static fields point to.
        assertSame(app, CCall.staticActivity);
        assertSame(app, com.tencent.tmgp.snquMJchess.wxapi.WXEntryActivity.staticActivity);
    }

    @Test
    public void weChatRequestsCarryTheirArguments() {
        CCall.doWXLogin();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        // Of these arguments, only the partner, prepay, time stamp, nonce, sign and order are
        // expected in the PayReq, with the order id as extData.
        CCall.chargeRequest("partner", "prepay", "1700000000", "nonce", "sign", "房卡", "600", "order9");
        PayReq pay = (PayReq) sent.get(1);
        assertEquals("partner prepay 1700000000 nonce sign order9",
                String.join(" ", pay.partnerId, pay.prepayId, pay.timeStamp, pay.nonceStr, pay.sign, pay.extData));
        CCall.shareToFriend("title", "desc", "http://example.com/room");
        CCall.shareToFriendCircle("title2", "desc2", "http://example.com/t");
        CCall.sendImageToWx("/sdcard/shot.png");
        SendMessageToWX.Req friend = (SendMessageToWX.Req) sent.get(2);
        SendMessageToWX.Req circle = (SendMessageToWX.Req) sent.get(3);
        SendMessageToWX.Req image = (SendMessageToWX.Req) sent.get(4);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals("title desc", friend.message.title + " " + friend.message.description);
        assertEquals("http://example.com/room", ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, circle.scene);
        assertEquals("http://example.com/t", ((WXWebpageObject) circle.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneSession, image.scene);
        assertEquals("/sdcard/shot.png", ((WXImageObject) image.message.mediaObject).imagePath);
    }

    private static BaseResp resp(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        return resp;
    }

    /**
     * Runs one WeChat entry activity class through a pay result and through repeated and failed
     * logins and shares, checking the share counter and the exact calls the game gets.
     */
    private void checkEntry(Class<? extends Activity> entryClass) {
        game().clear();
        AppActivity.setShareTimes(0);
        delivered = resp(new PayResp(), BaseResp.ErrCode.ERR_OK);
        // Creating the activity is expected to call handleIntent, which delivers the PayResp and
        // gives onWXCharge(0), 0 being ERR_OK's code.
        IWXAPIEventHandler entry = (IWXAPIEventHandler) Robolectric.buildActivity(entryClass).create().get();
        // Cleared so that the second instance created below gets no response from handleIntent.
        delivered = null;
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code1";
        entry.onResp(resp(auth, BaseResp.ErrCode.ERR_OK));
        entry.onResp(resp(auth, BaseResp.ErrCode.ERR_OK));
        // Cancelled and denied logins are expected to send nothing to the game.
        entry.onResp(resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        entry.onResp(resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED));
        // A cancelled share leaves the count at 0; only the successful share below adds to it.
        entry.onResp(resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals(0, CCall.getWXShareTimes());
        entry.onResp(resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        assertEquals(1, CCall.getWXShareTimes());
        ((IWXAPIEventHandler) Robolectric.buildActivity(entryClass).create().get()).onResp(resp(auth, BaseResp.ErrCode.ERR_OK));
        // Three successful logins with code1 were given, two to the first instance and one to a
        // fresh one, yet only two onWXLogin calls are expected.
        assertEquals(List.of("onWXCharge(0)", "onWXLogin(code1)", "onWXLogin(code1)"), game());
    }

    @Test
    public void bothWeChatEntriesHandResponsesToTheGame() {
        checkEntry(com.tencent.tmgp.snquMJchess.wxapi.WXEntryActivity.class);
        checkEntry(com.caltanor.hulamajiang.baidu.wxapi.WXEntryActivity.class);
    }

    @Test
    public void voiceChatThroughCCallReachesTheGame() throws Exception {
        // Voice messages are handled only once the IGIMApi worker waits in its loop.
        IGIMApiTest.waitForWorker(activity.igimApi);
        CCall.doIMIGLoginIn("p1", "pw");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IMService.isOnline("p1"));
        CCall.addRecvId("p2");
        // The recording's file path comes back in an onIMEvent(102,path) call, which is then cut
        // out and sent on.
        CCall.doAudio("y");
        IGIMApiTest.waitFor(() -> game().contains("onIMEvent(100)"));
        Thread.sleep(100);
        CCall.doAudioEnd();
        IGIMApiTest.waitFor(() -> game().stream().anyMatch(c -> c.startsWith("onIMEvent(102,")));
        String call = game().stream().filter(c -> c.startsWith("onIMEvent(102,")).findFirst().get();
        CCall.sendAudio("p1", call.substring("onIMEvent(102,".length(), call.length() - 1));
        IGIMApiTest.waitFor(() -> IMService.kept("p2").size() == 1);
        IGIMApiTest.waitFor(() -> game().contains("onIMEvent(108)"));
        // checkAudio gives 0 until RECORD_AUDIO is granted and 1 after.
        assertEquals(0, CCall.checkAudio());
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        assertEquals(1, CCall.checkAudio());
    }

    @Test
    public void channelSdkCallsAndAnswers() {
        // Without an account the login is expected to fail; after setAccount the same call
        // succeeds with the uid and token.
        CCall.QuickLogin();
        User.getInstance().setAccount(new UserInfo("u100", "tok"));
        CCall.QuickLogin();
        CCall.QuickLogout();
        CCall.QuickChargeRequest("card10", "房卡", "10张房卡", "2", "6.5", "role7", "http://pay.example/cb", "ext");
        // The first charge is made while Payment is unpaid and fails; this lets the second go
        // through.
        Payment.getInstance().setPaid(true);
        CCall.QuickChargeRequest("card20", "房卡", "20张房卡", "1", "12", "role7", "http://pay.example/cb", "ext2");
        // The sdk2 in the successful pay answer doesn't come from the call's arguments.
        assertEquals(List.of("onQuickLoginFailed(sign-in service unavailable)", "onQuickLogin(u100,tok)", "onQuickLogout()",
                "onQuickPayFailed(card10,unpaid)", "onQuickPay(sdk2,card20,ext2)"),
                game().stream().filter(c -> c.startsWith("onQuick")).collect(Collectors.toList()));
        // The order as Payment recorded it, where the count gains an x prefix.
        assertEquals("card10 房卡 10张房卡 x2 6.5 role7 http://pay.example/cb ext", Payment.getInstance().orders().get(0));

        CCall.UserRegion("acc1", "雀神", "3", "三区");
        CCall.UserLogin("acc1", "雀神", "3", "三区");
        CCall.RechargeSuccess("6", "wx", "房卡", "o77");
        assertEquals(List.of("created acc1 雀神 3 三区", "entered acc1 雀神 3 三区"), User.getInstance().roles());
        // The recharge is recorded with its arguments reordered: fourth, third, first, second.
        assertEquals(List.of("o77 房卡 6 wx"), Payment.getInstance().paidReports());
    }
}
