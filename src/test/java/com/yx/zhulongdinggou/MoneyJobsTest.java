/*
 * Runs the money and identity screens of the app under Robolectric against the backend that
 * AppDriver serves. It checks results both on screen and in the User and MoneyEndpoints records.
 * setUp registers one user with a fixed mobile. Each test then shapes that user directly (certify,
 * a bound card, a fund password, or form posts for past activity) and stores a session with login
 * before opening a screen. Changes to backend state are made while holding the state's monitor,
 * which the backend also takes, so a test can hold a request midway. forResult opens an activity
 * started for a result, lets the test act in it, and hands its result back to the caller.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.zhulongdinggou.activitys.BeforeRechargeActivity;
import com.yx.zhulongdinggou.activitys.BindCardCertificateActivity;
import com.yx.zhulongdinggou.activitys.CertificateIdCardActivity;
import com.yx.zhulongdinggou.activitys.FundRecordActivity;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.activitys.RechargeActivity;
import com.yx.zhulongdinggou.activitys.RechargeHasCardActivity;
import com.yx.zhulongdinggou.activitys.SetPayPwdActivity;
import com.yx.zhulongdinggou.activitys.TakeMoneyActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.view.LoadingDialog;
import com.yx.zhulongdinggou.view.MyEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.MoneyEndpoints;
import backend.User;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Money and identity jobs, each driven from its screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * The account's mobile: codes for unbinding and for the fund password go to it, and screens
     * show it masked as 139****5678.
     */
    private static final String MOBILE = "13912345678";
    /**
     * One ID number is used both on the photographed card and in certify, so recognition and the
     * stored certno can be compared.
     */
    private static final String CERT_NO = "110101199003071234";
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    private MoneyEndpoints money;
    private User user;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Each test builds a new AppDriver, registers MOBILE on its server, and keeps the token
        // together with the User it maps to.
        app = new AppDriver();
        money = MoneyEndpoints.of(app.server.state());
        token = app.server.register(MOBILE, "123456");
        user = app.server.state().userByToken(token);
    }

    @After
    public void tearDown() {
        // System properties live as long as the JVM, so the card text set by photograph is cleared
        // here to keep it out of the next test.
        System.clearProperty("camera.card");
        app.close();
    }

    @Test
    public void idCardIsPhotographedRecognisedAndConfirmed() throws Exception {
        login();
        // Camera and storage permissions are granted up front so the capture screens open without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // 3000 is above what an uncertified user may recharge, so instead of paying, the app asks
        // for real-name certification.
        rechargeAbove2000();
        assertTrue(app.texts().contains("您还未完成实名认证"));
        app.click(R.id.bt_submit);
        Activity certificate = app.follow();
        assertTrue(certificate instanceof CertificateIdCardActivity);

        // what each side of the card in front of the camera says
        photograph(R.id.rl_front, "姓名 李四 性别 男 民族 汉 公民身份号码 " + CERT_NO);
        photograph(R.id.rl_back, "签发机关 北京市公安局 有效期限 2020.01.01-2040.01.01");
        // The photos must not land in shared external storage; the test later finds them under the
        // cache directory.
        assertFalse("no card photo in shared storage", new File(Environment.getExternalStorageDirectory(), "id_card_front.jpg").exists());
        // a retaken front whose upload fails is not certified with the earlier photo's address
        Thread.sleep(1100);
        // While the lock is held, the upload's credential request stalls at the backend. Meanwhile
        // app.server is pointed at a port with no server, so the upload that follows fails to
        // connect. The property is restored right after for the rest of the test.
        synchronized (app.server.state()) { // the upload's credential request waits at the stand-in
            app.click(R.id.rl_front);
            forResult(camera -> { });
            System.setProperty("app.server", "http://127.0.0.1:1/"); // then the upload finds no server
        }
        app.waitFor(() -> !busy());
        System.setProperty("app.server", app.server.url());
        assertEquals("上传失败，请重新上传", ShadowToast.getTextOfLatestToast());
        // After the failed retake the front counts as not uploaded, so submit is refused instead
        // of certifying with the earlier photo.
        app.click(R.id.bt_submit);
        assertEquals("请先完成身份证件上传", ShadowToast.getTextOfLatestToast());
        photograph(R.id.rl_front, "姓名 李四 性别 男 民族 汉 公民身份号码 " + CERT_NO);
        app.click(R.id.bt_submit);
        // A successful retake lets recognition fill the form, with the ID number and name taken
        // from the front text.
        app.waitFor(() -> app.texts().contains(CERT_NO));
        assertEquals("李四", ((EditText) app.find(R.id.et_user_name)).getText().toString());
        // Confirming certifies the user on the backend and in the stored user info. It also starts
        // the card-binding screen exactly once, which the null check on a second start proves.
        app.click(R.id.tv_submit);
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(1, user.auth_flag);
        assertEquals("李四", user.certname);
        assertEquals(CERT_NO, user.certno);
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindCardCertificateActivity.class.getName(), bind.getComponent().getClassName());
        assertNull("the bind screen is started once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, DataUtils.getUserInfo(context).auth_flag);
        // The front photo sits in the cache directory while the screen lives. performDestroy is
        // called by reflection to run the destroy path, which deletes it.
        File photo = new File(context.getCacheDir(), "id_card_front.jpg");
        assertTrue(photo.exists());
        ReflectionHelpers.callInstanceMethod(Activity.class, certificate, "performDestroy");
        assertFalse("the photos go with the screen", photo.exists());
    }

    @Test
    public void withdrawalCardIsBoundAfterFaceVerification() {
        certify();
        user.bank_flag = 2; // certified, no bank card yet
        login();
        // A certified user without a card is told the card is not bound, and submit leads to
        // binding.
        rechargeAbove2000();
        assertTrue(app.texts().contains("银行卡未绑定"));
        app.click(R.id.bt_submit);
        Activity bind = app.follow();
        assertTrue(bind instanceof BindCardCertificateActivity);
        // The bind screen shows the name that certify stored.
        assertTrue(app.texts().contains("张三"));
        app.click(R.id.rl_bank);
        // The bank list is a screen started for a result; picking a row sends the bank back to the
        // bind screen.
        forResult(banks -> pick(banks.findViewById(R.id.lv_bank_list), "中国建设银行"));
        assertTrue(app.texts().contains("中国建设银行"));
        type(R.id.met_card_no, "6217000010001234567");
        type(R.id.met_mobile, "13700001111");
        app.click(R.id.bt_submit);
        // Submitting starts face verification for a result. The empty action returns whatever
        // result that screen set.
        forResult(face -> { });
        app.waitFor(() -> app.texts().contains("验证码已发送至 ：" + MOBILE));
        // The loading dialog must be gone once the code dialog is up.
        assertTrue("no spinner left over the code dialog", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        type(R.id.et_code, app.server.lastSms("13700001111"));
        app.click(R.id.tv_confirm);
        app.waitFor(bind::isFinishing);
        assertEquals("绑卡成功！", ShadowToast.getTextOfLatestToast());
        // The card is stored under id "1" with the picked bank's code, and bank_flag changes from
        // 2 to 1.
        MoneyEndpoints.Card card = money.card(user, "1");
        assertEquals("6217000010001234567", card.cardNo);
        assertEquals("CCB", card.bank);
        assertEquals(1, user.bank_flag);
    }

    @Test
    public void directChannelOpensTheCashierOfAnUnpaidOrder() {
        login();
        app.open(new Intent(context, BeforeRechargeActivity.class));
        // The bank-card channel is preselected with 500 as its default amount.
        app.waitFor(() -> app.texts().contains("确认转入500元"));
        assertTrue(app.texts().containsAll(List.of("银行卡支付", "支付宝", "100元", "3000元")));
        // The other channel has its own amounts: 200 appears and the confirm amount becomes 600.
        pick(app.current.findViewById(R.id.lv_recharge_type), "支付宝");
        assertTrue(app.texts().containsAll(List.of("200元", "确认转入600元")));
        app.click(R.id.bt_submit);
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MoneyEndpoints.Order order = money.lastOrder(user);
        // This channel opens an external cashier through an ACTION_VIEW intent whose URL ends with
        // the new order's id. The 600 order stays unpaid and nothing is credited.
        assertEquals(Intent.ACTION_VIEW, cashier.getAction());
        assertTrue(cashier.getDataString().endsWith("/pay/cashier?order_id=" + order.id));
        assertEquals(600, order.amount, 0);
        assertFalse(order.paid);
        assertEquals(0, user.availablebalance, 0);
    }

    @Test
    public void newCardRechargeIsCreditedOnlyOnceTheBankHasPaid() {
        login();
        app.open(new Intent(context, BeforeRechargeActivity.class));
        app.waitFor(() -> app.texts().contains("确认转入500元"));
        app.click(R.id.bt_submit);
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // With no bound card, the bank-card channel leads to RechargeActivity, where the name, ID
        // and card are entered.
        assertTrue(app.follow() instanceof RechargeActivity);
        type(R.id.met_name, "王五");
        type(R.id.met_id_card_no, CERT_NO);
        app.click(R.id.rl_bank);
        forResult(banks -> pick(banks.findViewById(R.id.lv_bank_list), "招商银行"));
        type(R.id.met_card_no, "6225880012345678");
        type(R.id.met_mobile, "13600002222");
        // The code goes to the card's reserved mobile, which is where the test reads it from.
        app.click(R.id.tv_get_code);
        app.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.met_code, app.server.lastSms("13600002222"));
        app.click(R.id.bt_submit);
        app.waitFor(() -> !busy());
        // the bank has not paid: the order stays pending and nothing is credited or bound
        assertEquals("银行未确认扣款，订单待支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.availablebalance, 0);
        assertNull(money.card(user, "1"));

        // markPaid records the bank's payment for the pending order. Submitting again only now
        // credits 500 to both balance fields and binds the card.
        money.markPaid(money.lastOrder(user).id);
        app.click(R.id.bt_submit);
        app.waitFor(() -> app.texts().contains("充值成功"));
        assertEquals(500, user.availablebalance, 0);
        assertEquals(500, user.money_sum, 0);
        assertEquals("6225880012345678", money.card(user, "1").cardNo);
        // After success, the next step goes to the bound-card recharge screen.
        app.click(R.id.tv_submit);
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(app.follow() instanceof RechargeHasCardActivity);
    }

    @Test
    public void boundCardRechargeIsCreditedAndGoesHome() {
        certify();
        money.bind(user, "1", "6222020000001234", "13700001111", "ICBC");
        login();
        openBoundCardRecharge();
        // The screen shows the amount, the card's last four digits and the reserved mobile given
        // to bind.
        assertTrue(app.texts().containsAll(List.of("充值金额 500.00 元", "银行卡（尾号1234）", "预留手机号：13700001111")));
        // Asking for the code creates the order, so it can be marked paid before submit. The 1000
        // from certify plus 500 gives 1500.
        app.click(R.id.tv_get_code);
        app.waitFor(() -> !busy());
        money.markPaid(money.lastOrder(user).id);
        type(R.id.met_code, app.server.lastSms("13700001111"));
        app.click(R.id.bt_submit);
        app.waitFor(() -> app.texts().contains("充值成功"));
        assertEquals(1500, user.availablebalance, 0);
        app.click(R.id.tv_submit);
        // The success screen's button returns to MainActivity.
        assertTrue(app.follow() instanceof MainActivity);
    }

    @Test
    public void boundCardIsUnboundWithAnSmsCode() {
        certify();
        money.bind(user, "1", "6222020000001234", "13700001111", "ICBC");
        login();
        Activity screen = openBoundCardRecharge();
        // Tapping the card number shows the disclaimer; confirming moves on to a code check
        // against the masked account mobile.
        app.click(R.id.tv_card_no);
        assertTrue(app.texts().contains("解绑银行卡免责声明书"));
        app.click(R.id.tv_confirm);
        assertTrue(app.texts().contains("解绑需验证手机号码：139****5678"));
        app.click(R.id.tv_get_code);
        // The unbind code goes to the account's mobile, not the card's reserved one.
        app.waitFor(() -> app.server.lastSms(MOBILE) != null);
        type(R.id.et_code, app.server.lastSms(MOBILE));
        app.click(R.id.tv_confirm);
        app.waitFor(screen::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertNull(money.card(user, "1"));
        // the withdraw screen now offers to bind a card
        DataUtils.setFirstTakeMoney(context, true);
        app.open(new Intent(context, TakeMoneyActivity.class));
        app.waitFor(() -> app.texts().contains("去绑卡"));
        app.click(R.id.rl_card_no);
        assertTrue(app.follow() instanceof BindCardCertificateActivity);
    }

    @Test
    public void unbindCodeWithAnExpiredSessionFailsOnce() {
        certify();
        money.bind(user, "1", "6222020000001234", "13700001111", "ICBC");
        login();
        openBoundCardRecharge();
        app.click(R.id.tv_card_no);
        app.click(R.id.tv_confirm);
        // The token is dropped on the backend after the disclaimer, so the code request is the
        // first call to meet the dead session.
        app.server.state().logout(token);
        app.click(R.id.tv_get_code);
        app.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for outstanding replies before checking that the stored login has been cleared.
        app.awaitReplies();
        assertFalse(DataUtils.isLogin(context));
    }

    @Test
    public void fundPasswordIsSetFromMineAndResetFromWithdraw() {
        certify();
        money.bind(user, "1", "6222020000001234", MOBILE, "ICBC");
        login();
        DataUtils.setFirstTakeMoney(context, true);
        // Launches from the start, through the privacy dialog of a first run, so the Mine tab of a
        // real main screen is used.
        app.launch();
        app.click(R.id.tv_confirm); // privacy consent of the first run
        app.waitFor(() -> app.follow() instanceof MainActivity);
        Activity main = app.current;
        app.click(R.id.rb_mine);
        app.click(R.id.ll_money_out);
        // Withdrawing without a fund password first asks to set one.
        assertTrue(app.texts().contains("请先设置支付密码"));
        app.click(R.id.tv_confirm);
        assertTrue(app.follow() instanceof SetPayPwdActivity);
        setFundPassword("246810");
        app.waitFor(() -> DataUtils.getIsSetPayPass(context));
        assertEquals("资金密码设置成功", ShadowToast.getTextOfLatestToast());

        // Puts the driver back on the main screen so the second withdraw tap is made there.
        app.current = main;
        app.click(R.id.ll_money_out);
        assertTrue(app.follow() instanceof TakeMoneyActivity);
        // On the withdraw screen, tv_get_code leads to setting the password again, here to a new
        // value.
        app.click(R.id.tv_get_code);
        assertTrue(app.follow() instanceof SetPayPwdActivity);
        setFundPassword("135790");
    }

    @Test
    public void withdrawalWithTheFundPasswordIsDebitedAndPending() {
        certify();
        money.bind(user, "1", "6222020000001234", MOBILE, "ICBC");
        withFundPassword("246810");
        login();
        Activity screen = app.open(new Intent(context, TakeMoneyActivity.class));
        // 800 is the withdrawable part set by certify, and the card is shown by its last four
        // digits.
        app.waitFor(() -> app.texts().containsAll(List.of("银行卡(1234)", "(100元以上起提)", "可转出金额为800.0元")));
        TextView agree = (TextView) app.find(R.id.tv_link);
        assertTrue(app.texts().contains("1. 单笔提现100元起，最高50000元。\n2. 提现需验证资金密码，1-3个工作日到账。"));
        // The agreement link starts disabled; the test lets 5000 ms pass before tapping it.
        assertFalse(agree.isEnabled());
        app.pass(5000);
        app.click(R.id.tv_link);
        // Tapping the link stores the first-withdraw flag as true.
        assertTrue(DataUtils.getFirstTakeMoney(context));
        // Withdraw-all fills in the whole withdrawable 800.
        app.click(R.id.tv_all_with_draw);
        type(R.id.et_code, "246810");
        app.click(R.id.btn_submit);
        app.waitFor(screen::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // Both balances drop by 800: 1000 - 800 leaves 200 available and 0 withdrawable. The new
        // transfer waits for review.
        assertEquals(200, user.availablebalance, 0);
        assertEquals(0, user.can_withdraw_balance, 0);
        assertEquals("提现审核中", money.transfers(user).get(0).status_str);
    }

    @Test
    public void withdrawalBelowTheMinimumIsRefused() {
        certify();
        money.bind(user, "1", "6222020000001234", MOBILE, "ICBC");
        withFundPassword("246810");
        login();
        DataUtils.setFirstTakeMoney(context, true);
        app.open(new Intent(context, TakeMoneyActivity.class));
        app.waitFor(() -> app.texts().contains("(100元以上起提)"));
        type(R.id.et_sum_money, "50");
        type(R.id.et_code, "246810");
        app.click(R.id.btn_submit);
        // 50 is under the 100 minimum, so nothing reaches the backend: withdrawable stays 800 and
        // no transfer exists.
        assertEquals("单笔可转出最小金额为100元,最大金额为50000元", ShadowToast.getTextOfLatestToast());
        assertEquals(800, user.can_withdraw_balance, 0);
        assertTrue(money.transfers(user).isEmpty());
    }

    @Test
    public void fundRecordsInAndOutArePaged() throws Exception {
        certify();
        money.bind(user, "1", "6222020000001234", MOBILE, "ICBC");
        withFundPassword("246810");
        // Eleven recharges of 101 to 111, each marked paid, then one withdrawal of 300, all posted
        // straight to the backend as past activity.
        for (int i = 1; i <= 11; i++) {
            post("user/user_saving", "code=2&amount=" + (100 + i));
            money.markPaid(money.lastOrder(user).id);
        }
        post("user/fundPwd/user_withdraw", "amount=300&channel_id=1&fundPwd=246810");
        login();
        Activity screen = app.open(new Intent(context, FundRecordActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The first page holds ten records, and the 111 recharge is among them.
        app.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(app.texts().containsAll(List.of("充值成功", "+ ¥111.00")));
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        app.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The out tab lists only the one withdrawal, with the card's last four digits.
        app.click(R.id.rb_out);
        app.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(app.texts().containsAll(List.of("提现审核中", "+ ¥300.00",
                "提现至银行卡(尾号1234)，预计1-3个工作日到账")));
    }

    // ---- helpers ----

    /**
     * The app starts as a new process: the statics that earlier tests in this JVM left (screens
     * still on the event bus, the preferences singleton of an earlier application, the last tap
     * time) are cleared.
     */
    /** A certified user with 1000 available, 800 of it withdrawable. */
    private void certify() {
        // Written under the state's lock, the same lock the backend takes, so a request being
        // answered never sees half of these fields.
        synchronized (app.server.state()) {
            user.certname = "张三";
            user.certno = CERT_NO;
            user.auth_flag = 1;
            user.bank_flag = 1;
            user.availablebalance = 1000;
            user.can_withdraw_balance = 800;
        }
    }

    private void withFundPassword(String password) {
        synchronized (app.server.state()) {
            user.fundPwd = password;
        }
    }

    /** Saves the session as the app's login does and loads the account. */
    private void login() {
        // LoginSucess stores the session, and updateUserDetail then loads the account. The wait
        // ends once the user info is saved.
        UserInfoBean session = new UserInfoBean();
        session.user_id = user.id;
        session.token = token;
        DataUtils.LoginSucess(context, session);
        MyApplication.getApplication().updateUserDetail();
        app.waitFor(() -> DataUtils.getUserInfo(context) != null);
    }

    /** Chooses 3000 (above the 2000 a user may recharge uncertified) on the recharge screen and submits. */
    private void rechargeAbove2000() {
        app.open(new Intent(context, BeforeRechargeActivity.class));
        app.waitFor(() -> app.texts().contains("3000元"));
        // The 3000 option has no fixed id to click, so it is found by its text and clicked
        // directly.
        ArrayList<View> found = new ArrayList<>();
        app.screen().findViewsWithText(found, "3000元", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        app.click(R.id.bt_submit);
    }

    /** Taps a side of the ID card a second after the last tap, takes the photo and waits for its upload. */
    private void photograph(int side, String card) throws InterruptedException {
        Thread.sleep(1100); // the sides ignore a tap within a second of the last one
        System.setProperty("camera.card", card);
        app.click(side);
        forResult(camera -> { });
        // Waits until the upload's loading dialog closes.
        app.waitFor(() -> !busy());
    }

    /** Sets the fund password on SetPayPwdActivity with the SMS code sent to the account's mobile. */
    private void setFundPassword(String password) {
        // The code is sent to the account's mobile, which the screen shows masked.
        assertTrue(app.texts().contains("验证码将发送至 139****5678"));
        app.click(R.id.tv_get_code);
        app.waitFor(() -> !busy());
        type(R.id.met_code, app.server.lastSms(MOBILE));
        type(R.id.met_pwd, password);
        type(R.id.met_confirm_pwd, password);
        app.click(R.id.bt_submit);
        // Waits until the backend holds the new password, which is what later steps rely on.
        app.waitFor(() -> password.equals(user.fundPwd));
    }

    /** Recharge screen, default amount (500) of the bank card channel, for the bound card. */
    private Activity openBoundCardRecharge() {
        app.open(new Intent(context, BeforeRechargeActivity.class));
        app.waitFor(() -> app.texts().contains("确认转入500元"));
        app.click(R.id.bt_submit);
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(app.follow() instanceof RechargeHasCardActivity);
        return app.current;
    }

    /** Runs the activity that the shown one started for a result, lets the user act there, and returns its result. */
    private void forResult(Consumer<Activity> act) {
        // The caller is kept so the child's result code and data can be fed back with
        // receiveResult, after which the driver returns to the caller and the main looper is
        // idled.
        Activity caller = app.current;
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity child = app.open(intent);
        act.accept(child);
        shadowOf(caller).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        app.current = caller;
        app.idle();
    }

    /** Taps the row of a list that shows the text, once the list has loaded. */
    private void pick(ListView list, String text) {
        // Rows exist only once the adapter has loaded and the list is laid out.
        app.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                // performItemClick runs the list's item listener as a tap on that row would. If no
                // row has the text, the test fails.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                app.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Types into a field of the topmost window that has one (as AppDriver.click finds views). */
    private void type(int id, String text) {
        View field = app.find(id);
        // MyEditText is checked first so those fields receive their own setText.
        if (field instanceof MyEditText) {
            ((MyEditText) field).setText(text);
        } else {
            ((EditText) field).setText(text);
        }
        app.idle();
    }

    private boolean busy() {
        // Only the latest dialog is checked: a loading dialog on top that is still showing counts
        // as busy.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof LoadingDialog && dialog.isShowing();
    }

    /** A form post of this user's session straight to the stand-in (setup of past activity). */
    private void post(String path, String form) throws Exception {
        // The token goes as a form field, and success is read as the JSON body's code being the
        // string "0".
        Request request = new Request.Builder().url(app.server.url() + path)
                .post(RequestBody.create(form + "&token=" + token, MediaType.parse("application/x-www-form-urlencoded")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":\"0\""));
        }
    }
}
