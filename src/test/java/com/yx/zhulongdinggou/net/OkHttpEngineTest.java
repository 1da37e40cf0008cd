/*
 * Runs the engine's asynchronous post against a local MockWebServer that answers each call with
 * one queued reply. Either callback is turned into a string, so success, a server error and the
 * session-expired code can be compared as text. Each test starts its own server and points the
 * engine at it through a system property, which is cleared afterwards.
 */
package com.yx.zhulongdinggou.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.DataUtils;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OkHttpEngineTest {
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before public void setUp() throws Exception {
        server.start();
        System.setProperty(OkHttpEngine.SERVER_PROPERTY, server.url("/").toString());
    }

    @After public void tearDown() throws Exception {
        System.clearProperty(OkHttpEngine.SERVER_PROPERTY);
        server.shutdown();
    }

    /** Posts user/get_account against one canned reply; returns "ok:<body>" or "<code>|<msg>". */
    private String post(String reply) throws Exception {
        server.enqueue(new MockResponse().setBody(reply));
        CompletableFuture<String> result = new CompletableFuture<>();
        OkHttpEngine.getInstance(context).postAsync(null, "user/get_account", new ApiCallBack<String>() {
            @Override public void onSuccess(String data) { result.complete("ok:" + data); }
            @Override public void onFailure(String code, String msg) { result.complete(code + "|" + msg); }
        });
        // Callbacks may come on another thread; the future carries the result back, and the
        // ten-second limit fails the test instead of hanging when no callback arrives.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void successPassesTheBodyAndSendsTheSession() throws Exception {
        DataUtils.setToken(context, "t1");
        String body = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"nickname\":\"a\"}}";
        assertEquals("ok:" + body, post(body));
        // The request body is form text, so the saved token must appear in it as token=t1.
        String sent = server.takeRequest().getBody().readUtf8();
        assertTrue(sent, sent.contains("token=t1"));
    }

    @Test
    public void errorCodeAndMessageAreReported() throws Exception {
        assertEquals("-1|余额不足", post("{\"code\":\"-1\",\"msg\":\"余额不足\",\"data\":null}"));
    }

    @Test
    public void tokenErrorClearsTheSavedUser() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.user_id = "7";
        user.token = "t";
        DataUtils.LoginSucess(context, user);
        // The -400 reply has no data field; besides reporting it, the engine must drop the saved
        // login, so the stored user id reads back as "0".
        assertEquals("-400|请重新登录", post("{\"code\":\"-400\",\"msg\":\"请重新登录\"}"));
        assertFalse(DataUtils.isLogin(context));
        assertEquals("0", DataUtils.getUserId(context));
    }
}
