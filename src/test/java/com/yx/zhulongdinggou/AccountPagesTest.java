/*
 * Drives the app's account screens under Robolectric from the Mine tab, using helpers inherited
 * from AccountTestBase. It checks both what the screens show and the User records that app.server
 * keeps. Each test logs a distinct mobile number in, or stays logged out, and reaches a screen by
 * a click, a route call or an explicit intent. It then asserts on loaded URLs, toasts, visible
 * texts or backend records. The purchase-agreement test calls serveAgreementPage first, because
 * that page is fetched over https from a host this JVM cannot otherwise reach. The handler factory
 * it installs stays for the rest of the JVM.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.activitys.BuyAgreementActivity;
import com.yx.zhulongdinggou.activitys.CancelAccountActivity;
import com.yx.zhulongdinggou.activitys.FeedbackActivity;
import com.yx.zhulongdinggou.activitys.MessageActivity;
import com.yx.zhulongdinggou.activitys.SettingActivity;
import com.yx.zhulongdinggou.activitys.UserCenterActivity;
import com.yx.zhulongdinggou.activitys.VIPCenterActivity;
import com.yx.zhulongdinggou.activitys.WebViewActivity;
import com.yx.zhulongdinggou.bean.CreateOrderResultBean;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.view.UserLevelUpDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

import backend.User;

/**
 * Account jobs (cancel-account page, messages, feedback, web pages, Mine tab and
 * user centre) and the expired-session rule they rest on, driven from the app's start against the
 * backend stand-in.
 */
public class AccountPagesTest extends AccountTestBase {
    /** The purchase agreement page as its host serves it, with the placeholders the page fills. */
    static final String AGREEMENT = "<p>${telephone} 购买 ${product}(${code}) ${model} × ${count}，"
            + "单价 ${price}，手续费 ${fee}，订单 ${order}</p>";

    /**
     * Answers https://files.example/ (the app's static page host, out of reach here) with the
     * agreement page; other https URLs go out as usual. URL takes one handler factory per JVM.
     */
    static void serveAgreementPage() throws IOException {
        // Built before the factory is installed, so this URL keeps the JVM's default https
        // handler. Other hosts are reopened relative to it, and a spec with the same protocol as
        // its context reuses the context's handler, so the request goes to the default handler
        // instead of recursing into the new one.
        URL plain = new URL("https://localhost/");
        try {
            // Returning null for every protocol except https leaves those protocols to the JVM's
            // built-in handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (!"files.example".equals(url.getHost())) {
                        return new URL(plain, url.toExternalForm()).openConnection();
                    }
                    // No network is used for files.example: connect does nothing, and every read
                    // returns AGREEMENT in the default charset. The test later decodes the
                    // intercepted page with that same charset.
                    return new HttpURLConnection(url) {
                        @Override public void connect() { }
                        @Override public void disconnect() { }
                        @Override public boolean usingProxy() { return false; }
                        @Override public InputStream getInputStream() {
                            return new ByteArrayInputStream(AGREEMENT.getBytes(Charset.defaultCharset()));
                        }
                    };
                }
            });
        } catch (Error alreadySet) {
            // an earlier test in this JVM installed it
        }
    }

    @Test
    public void cancelAccountNotice() {
        loggedIn("13900000011");
        startOnMine();
        app.click(R.id.iv_setting);
        follow(SettingActivity.class);
        app.click(R.id.rl_cancel_user);
        follow(CancelAccountActivity.class);
        assertEquals("https://files.example/html/1724567336581.html",
                shadowOf((WebView) app.current.findViewById(R.id.wv_provision)).getLastLoadedUrl());
        app.click(R.id.btn_submit);
        waitForToast("请联系客服协助申请注销账号");
    }

    @Test
    public void messagesListMarkReadAndOpenLink() {
        User user = loggedIn("13900000012");
        startOnMine();
        app.click(R.id.iv_notice);
        follow(MessageActivity.class);
        RecyclerView list = app.current.findViewById(R.id.rv_list);
        // Waits until the list has bound three rows. The test expects three messages for this new
        // user, all labelled unread.
        app.waitFor(() -> list.getChildCount() == 3);
        assertEquals(3, Collections.frequency(app.texts(), "未读"));
        // Clicking the third row starts an activity with the message link in its url extra. It
        // also marks user.messages.get(0) read on the backend, so the unread count drops from 3 to
        // 2.
        list.getChildAt(2).performClick();
        assertEquals("https://docs.example/html/1759327156177.html",
                shadowOf(app.current).getNextStartedActivity().getStringExtra("url"));
        app.waitFor(() -> Collections.frequency(app.texts(), "未读") == 2);
        assertTrue(user.messages.get(0).read);
        // tv_right marks every remaining message read: afterwards no row shows the unread label
        // and all three show the read one.
        app.click(R.id.tv_right);
        app.waitFor(() -> !app.texts().contains("未读"));
        assertEquals(3, Collections.frequency(app.texts(), "已读"));
    }

    @Test
    public void sendFeedback() {
        User user = loggedIn("13900000013");
        startOnMine();
        // Routes straight from main without tapping on Mine; follow then picks up the activity
        // RouteUtil started.
        RouteUtil.toFeedbackActivity(main);
        follow(FeedbackActivity.class);
        type(R.id.et_feedback, "希望增加夜间模式");
        // The counter shows the typed length against 100. The eight-character text gives 8/100.
        assertTrue(app.texts().contains("8/100"));
        app.click(R.id.tv_submit);
        waitForToast("已收到您的反馈，感谢支持！");
        // On success the text is the user's only stored feedback, and the screen finishes itself.
        assertEquals(List.of("希望增加夜间模式"), user.feedback);
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void webPageBridgeGivesTheSessionOnlyWhenLoggedIn() throws Exception {
        // Starts logged out, so the bridge must first return nothing and only return the session
        // after the later login.
        startOnMine();
        app.click(R.id.iv_main_header);
        tap(R.id.tv_risk);
        follow(WebViewActivity.class);
        WebView web = app.current.findViewById(R.id.wv_web);
        assertEquals("https://docs.example/html/1759327038905.html", shadowOf(web).getLastLoadedUrl());
        // onPageStarted is called by hand because Robolectric's WebView loads no page. The bridge
        // decides from the started page's URL whether to hand out the session.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://docs.example/html/1759327038905.html", null);
        Object bridge = shadowOf(web).getJavascriptInterface("jianyi");
        // The bridge's class is only known at run time, so getData is reached by reflection. An
        // empty string means no session is given.
        Method getData = bridge.getClass().getMethod("getData");
        getData.setAccessible(true);
        assertEquals("", getData.invoke(bridge));
        // No new page start follows the login, so the bridge reads the session at call time, not
        // at page start.
        User user = loggedIn("13900000014");
        // The JSON carries user_id and a token that the backend maps back to the same User.
        JSONObject data = new JSONObject((String) getData.invoke(bridge));
        assertEquals(user.id, data.getString("user_id"));
        assertSame(user, app.server.state().userByToken(data.getString("token")));
        // a page of another site, reached by a link, gets nothing
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/", null);
        assertEquals("", getData.invoke(bridge));
        // the page's back call, made on the bridge's own thread, goes back on the UI thread
        shadowOf(web).pushEntryToHistory("https://docs.example/html/1759327038905.html");
        shadowOf(web).pushEntryToHistory("https://docs.example/html/next.html");
        // directToBack runs on a plain thread, as a JavaScript interface call would. The go-back
        // count stays 0 until the main looper is idled, which shows the call was posted to the UI
        // thread.
        Thread bridgeThread = new Thread(() -> ReflectionHelpers.callInstanceMethod(bridge, "directToBack"));
        bridgeThread.start();
        bridgeThread.join();
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        app.idle();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void purchaseAgreementFillsItsPlaceholders() throws Exception {
        // Must run before the activity opens, so the page it fetches comes from AGREEMENT.
        serveAgreementPage();
        loggedIn("13900000015");
        startOnMine();
        // The fee extra holds angle brackets to show that values are HTML-escaped when filled in:
        // <16> comes back as &lt;16&gt;.
        open(new Intent(context, BuyAgreementActivity.class).putExtra("order", "O1001")
                .putExtra("product", "白银100克").putExtra("code", "XAG100G").putExtra("count", "2")
                .putExtra("model", "100g").putExtra("price", "785.00").putExtra("fee", "<16>"));
        WebView web = app.current.findViewById(R.id.wv_web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The proxy answers every interface method with the loaded Uri, so it only serves while
        // the client asks the request for nothing but its URL.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        // The intercepted response body is the filled page. ${telephone} takes the logged-in
        // mobile, and the other placeholders take the intent extras.
        InputStream page = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request).getData();
        assertEquals("<p>13900000015 购买 白银100克(XAG100G) 100g × 2，单价 785.00，手续费 &lt;16&gt;，订单 O1001</p>",
                new String(page.readAllBytes(), Charset.defaultCharset()));
    }

    @Test
    public void mineTabShowsTheAccountAndLeadsToTheUserCentre() {
        User user = loggedIn("13900000016");
        // The balances are set before startOnMine, so the Mine tab's first account load picks them
        // up.
        user.availablebalance = 2500;
        user.integral = 80;
        user.experience = 320;
        startOnMine();
        // The balance is shown as a double, so 2500 reads 2500.0. The wait covers the asynchronous
        // account load.
        app.waitFor(() -> mine(R.id.mine_money_text).equals("2500.0"));
        // The shown nickname ends with the mobile's last four digits, 0016 for 13900000016.
        assertEquals("用户0016", mine(R.id.tv_nick_name));
        assertEquals("80", mine(R.id.mine_integral_text));
        assertEquals("0元", mine(R.id.tv_all_price));
        app.click(R.id.ll_gywm);
        assertEquals("https://cdn-b.shop.example/html/1758704279153.html",
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        app.click(R.id.iv_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The level-up dialog is built by hand from an order result with level 2 and a 9.8
        // discount rather than by placing an order. Its check-rights button leads to the user
        // centre.
        CreateOrderResultBean levelUp = new CreateOrderResultBean();
        levelUp.setLevel(2);
        levelUp.setLevel_discount(9.8);
        UserLevelUpDialog dialog = new UserLevelUpDialog(main);
        dialog.init(levelUp);
        dialog.show();
        tap(R.id.tv_go_check_rights);
        follow(UserCenterActivity.class);
        // For level 2 the user centre shows "青铜会员", the 9.8 discount, and the experience as 320
        // out of 500.
        assertTrue(app.texts().containsAll(List.of("用户0016", "青铜会员", "积分兑换商品：9.8折", "经验值:320/500")));
        app.click(R.id.tv_go_check_rights);
        follow(VIPCenterActivity.class);
        assertTrue(app.texts().containsAll(List.of("恭喜您!\r\n已经获得青铜会员特权", "经验值:320/500")));
    }

    @Test
    public void anExpiredSessionSendsTheUserBackLoggedOut() {
        loggedIn("13900000017");
        startOnMine();
        // Only the backend drops the token; the app still holds it, so the message screen's next
        // request is what meets the dead session.
        app.server.state().logout(DataUtils.getToken(context));
        app.click(R.id.iv_notice);
        follow(MessageActivity.class);
        // The message screen finishes itself and clears the stored login. Back on main, the Mine
        // tab shows the login/register label instead of a nickname.
        app.waitFor(() -> app.current.isFinishing());
        assertFalse(DataUtils.isLogin(context));
        backToMain();
        assertEquals("登录/注册", mine(R.id.tv_nick_name));
    }
}
