/*
 * End-to-end account tests. Each test starts the app through the AccountTestBase helpers and
 * drives the login dialog, the login page or the settings pages with taps and typed text. It then
 * checks both the screen (Mine tab texts, toasts, finishing pages) and the StandInServer state
 * (recorded SMS codes, stored passwords, user fields). Network replies arrive on other threads, so
 * every check after a request goes through app.waitFor, which runs the main looper until the
 * condition holds.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.activitys.EditNickNameActivity;
import com.yx.zhulongdinggou.activitys.FindBackPwdActivity;
import com.yx.zhulongdinggou.activitys.HeaderSelectActivity;
import com.yx.zhulongdinggou.activitys.LoginRegisterActivity;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.activitys.SettingActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.User;

/**
 * Account jobs (register, log in, reset password, settings, nickname and avatar),
 * each driven from the app's start against the backend stand-in.
 */
public class AccountJobsTest extends AccountTestBase {

    /**
     * An eight-digit number is rejected before any request is sent: the toast appears, and the
     * server has no SMS recorded for that number.
     */
    @Test
    public void anEightDigitPhoneGetsNoCode() {
        startOnMine();
        app.click(R.id.iv_main_header);
        tap(R.id.rb_register);
        type(R.id.met_mobile, "13800138");
        tap(R.id.tv_get_code);
        waitForToast("请输入正确的手机号");
        assertNull(app.server.lastSms("13800138"));
    }

    /**
     * Registers in the dialog with the code read from the SMS the server recorded, so the code is
     * never guessed. The Mine tab then shows 用户 plus the last four digits, so 13912345678 gives
     * 用户5678.
     */
    @Test
    public void registerInTheLoginDialog() {
        startOnMine();
        app.click(R.id.iv_main_header);
        tap(R.id.rb_register);
        type(R.id.met_mobile, "13912345678");
        tap(R.id.tv_get_code);
        // Sending the SMS is asynchronous, so lastSms could still be null if it were read before
        // this wait.
        app.waitFor(() -> app.server.lastSms("13912345678") != null);
        type(R.id.et_code, app.server.lastSms("13912345678"));
        logIn("13912345678", "abc123");
        app.waitFor(() -> mine(R.id.tv_nick_name).equals("用户5678"));
        // The password is read from the server's state rather than the UI, which shows that the
        // register request carried it.
        assertEquals("abc123", app.server.state().userByMobile("13912345678").password);
        assertTrue(DataUtils.isLogin(context));
    }

    @Test
    public void registerOnTheLoginPage() {
        startOnMine();
        open(new Intent(context, LoginRegisterActivity.class).putExtra(RouteUtil.BUNDLE_LOGIN_REGISTER_TYPE, 0));
        // Type 0 in the extra opens the page in register mode, which the button text 注册 confirms.
        assertEquals("注册", ((TextView) app.current.findViewById(R.id.bt_commit)).getText().toString());
        type(R.id.met_mobile, "13712345678");
        tap(R.id.tv_get_code);
        app.waitFor(() -> app.server.lastSms("13712345678") != null);
        type(R.id.et_code, app.server.lastSms("13712345678"));
        logIn("13712345678", "abc123");
        // After registering, the page starts MainActivity instead of just finishing, so the test
        // waits until that start is logged before taking the intent.
        app.waitFor(() -> shadowOf(app.current).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(app.current).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // MainActivity is singleTask: the running one gets the intent and comes back to the front.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, toMain));
        backToMain();
        // The main activity was resumed by hand, so the Mine tab is selected again and its
        // nickname is awaited rather than read at once.
        app.click(R.id.rb_mine);
        app.waitFor(() -> mine(R.id.tv_nick_name).equals("用户5678"));
    }

    /**
     * The dialog opens in login mode with the code row hidden. A wrong password for the account
     * 13800138000, which is already on the server, gives the error toast and no session. The right
     * one then loads that account's nickname, balance and points.
     */
    @Test
    public void passwordLoginAfterTheOneKeyLoginFails() {
        startOnMine();
        app.click(R.id.iv_main_header);
        assertEquals("登录", ((TextView) find(R.id.bt_commit)).getText().toString());
        assertEquals(View.GONE, find(R.id.rl_code).getVisibility());
        logIn("13800138000", "654321");
        waitForToast("手机号或密码错误");
        // Checked right after the error toast, so a failed reply must not have saved any session.
        assertFalse(DataUtils.isLogin(context));
        logIn("13800138000", "123456");
        app.waitFor(() -> mine(R.id.tv_nick_name).equals("演示用户"));
        assertEquals("10000.0", mine(R.id.mine_money_text));
        assertEquals("500", mine(R.id.mine_integral_text));
    }

    /**
     * Resets the password through the SMS code. The old password 123456 must then fail and the new
     * one succeed, which proves the server stored the change and did not just show the success
     * toast.
     */
    @Test
    public void resetThePasswordWithAnSmsCode() {
        startOnMine();
        app.click(R.id.iv_main_header);
        tap(R.id.tv_forget_password);
        follow(FindBackPwdActivity.class);
        type(R.id.met_mobile, "13800138000");
        app.click(R.id.tv_get_code);
        app.waitFor(() -> app.server.lastSms("13800138000") != null);
        type(R.id.et_code, app.server.lastSms("13800138000"));
        type(R.id.met_pwd, "new-pass-1");
        app.click(R.id.bt_submit);
        waitForToast("新密码设置成功");
        // The reset page finishes itself on success. The test then returns to the main screen by
        // hand and reopens the login dialog.
        assertTrue(app.current.isFinishing());
        backToMain();
        app.click(R.id.iv_main_header);
        logIn("13800138000", "123456");
        waitForToast("手机号或密码错误");
        logIn("13800138000", "new-pass-1");
        app.waitFor(() -> mine(R.id.tv_nick_name).equals("演示用户"));
    }

    /**
     * The balance is changed on the server's user object, and updateUserDetail refetches it.
     * Waiting on the saved user info makes the Mine tab start with 2400, which it shows grouped as
     * 2,400元.
     */
    @Test
    public void settingsShowTheProfileSwitchPushAndLogOut() {
        User user = loggedIn("13900000009");
        user.availablebalance = 2400;
        MyApplication.getApplication().updateUserDetail();
        app.waitFor(() -> DataUtils.getUserInfo(context).availablebalance == 2400);
        startOnMine();
        app.waitFor(() -> mine(R.id.tv_all_price).equals("2,400元"));
        app.click(R.id.iv_setting);
        follow(SettingActivity.class);
        // The settings page shows the default nickname and the mobile number with its middle four
        // digits masked, so 13900000009 becomes 139****0009.
        assertTrue(app.texts().containsAll(List.of("用户0009", "已认证 139****0009")));
        app.click(R.id.switch_push);
        // Turning push on is saved at once and also ticks the follow checkbox; both are checked
        // right after the click, with no wait.
        assertTrue(DataUtils.getBooleanSPByTag(context, "SP_OPEN_PUSH"));
        assertTrue(((CheckBox) app.current.findViewById(R.id.cb_open_follow)).isChecked());
        app.click(R.id.bt_log_out);
        assertTrue(app.current.isFinishing());
        // Logging out clears the saved login and finishes the settings page. Back on the main
        // screen, every Mine figure returns to its empty form.
        assertFalse(DataUtils.isLogin(context));
        backToMain();
        assertEquals("登录/注册", mine(R.id.tv_nick_name));
        assertEquals("0.00", mine(R.id.mine_money_text));
        assertEquals(List.of("0元", "0元", "0"),
                List.of(mine(R.id.tv_all_price), mine(R.id.tv_build_price), mine(R.id.tv_float_money)));
    }

    /**
     * The new nickname is sent to the server and shows on the Mine tab after returning. The avatar
     * grid is awaited until it holds four items; tapping the second one stores avatar_2 on the
     * server's user and finishes the page.
     */
    @Test
    public void changeNicknameAndAvatar() {
        User user = loggedIn("13900000010");
        startOnMine();
        app.click(R.id.iv_setting);
        follow(SettingActivity.class);
        app.click(R.id.rl_nickname);
        follow(EditNickNameActivity.class);
        type(R.id.et_nickname, "新昵称");
        app.click(R.id.btn_submit);
        waitForToast("操作成功");
        backToMain();
        app.waitFor(() -> mine(R.id.tv_nick_name).equals("新昵称"));
        app.click(R.id.iv_setting);
        follow(SettingActivity.class);
        assertTrue(app.texts().contains("新昵称"));
        app.click(R.id.rl_header);
        follow(HeaderSelectActivity.class);
        RecyclerView grid = app.current.findViewById(R.id.header_select_rv);
        app.waitFor(() -> grid.getChildCount() == 4);
        grid.getChildAt(1).performClick();
        app.waitFor(() -> app.current.isFinishing());
        assertTrue(user.header.endsWith("/img/avatar_2.png"));
        backToMain();
        // Waits until the locally saved user info catches up with the header the server stored.
        app.waitFor(() -> user.header.equals(DataUtils.getUserInfo(context).header));
    }
}
