/*
 * Tests MyHttpRequest.sendGet and sendPost against AdServer and a plain HTTP server. Requests have
 * to carry MyConstant's count and types and the given ad id. The response body goes to onSuccess,
 * while an empty ad list or a body that is not JSON reaches onFailure with a fixed message.
 */
package com.obsalin.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adserver.AdServer;

import com.obsalin.android.sdk.http.MyHttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyHttpRequestTest {
    /**
     * This host name is reached through the proxy that AdServerSupport.start sets.
     */
    private static final String BASE = "http://cpro.splashads.example/cpro/";

    private static String call(boolean post, int type, String base) throws Exception {
        // An AtomicReference because the callback runs on another thread, while waitFor polls from
        // this one.
        AtomicReference<String> result = new AtomicReference<>();
        ManagerCallBack<String> callback = new ManagerCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                result.set("ok " + s);
            }

            @Override
            public void onFailure(String msg) {
                result.set("fail " + msg);
            }
        };
        // The sendGet arguments are the request type, the base URL, the ad id and the user id.
        if (post) MyHttpRequest.sendPost(base, callback);
        else MyHttpRequest.sendGet(type, base, "ad9", "user7", callback);
        AdServerSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void requestsCarryTheirParametersAndFollowResultRules() throws Exception {
        AdServer server = AdServerSupport.start("ad.1.image=ad1.png\nad.1.page=p1\nad.2.image=ad1.png\nad.2.page=p2\n");
        try {
            // adNumber 4 with only two ads configured: the request sends adnum=4, but the type-1
            // reply starts with adnum 2.
            MyConstant.adNumber = 4;
            MyConstant.adType = new int[] { 1, 2 };
            assertTrue(call(false, 1, BASE).startsWith("ok {\"adnum\":2"));
            Map<String, String> embed = server.requests().get(0);
            assertEquals("4", embed.get("adnum"));
            // The server's record joins the repeated adtype values into "1,2".
            assertEquals("1,2", embed.get("adtype"));
            assertEquals("ad9", embed.get("adid"));
            assertTrue(call(false, 0, BASE).startsWith("ok {\"adnum\":1"));
            // Type 0 gets a reply with adnum 1, and its request has no adtype.
            assertEquals(null, server.requests().get(1).get("adtype"));
            assertTrue(call(true, 0, BASE).startsWith("ok {\"adnum\":1"));
        } finally {
            server.stop();
        }
        AdServer empty = AdServerSupport.start("");
        try {
            // With no ads configured, GET and POST fail with the same message.
            assertEquals("fail 广告不存在", call(false, 0, BASE));
            assertEquals("fail 广告不存在", call(true, 0, BASE));
        } finally {
            empty.stop();
        }
    }

    @Test
    public void bodyThatIsNotJsonFails() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The GET failure message ends with the raw body, but the POST failure message does
            // not.
            assertEquals("fail 数据获取失败hello", call(false, 0, base));
            assertEquals("fail 数据获取失败", call(true, 0, base));
        } finally {
            server.stop(0);
        }
    }
}
