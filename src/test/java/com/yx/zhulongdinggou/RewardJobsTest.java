/*
 * Runs the reward features end to end in Robolectric, from launch through the consent dialog to a
 * tab of the main screen. Each test first seeds an account in the backend state through loggedIn,
 * which saves the session exactly as login does, and then works the screens by clicks and waits on
 * shown text. The assertions check both what the screen shows and the User fields the backend
 * changed. The driver and state are rebuilt for every test. Every change to the state is made
 * while holding the state's monitor.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.zhulongdinggou.activitys.EXPRecordActivity;
import com.yx.zhulongdinggou.activitys.IntegralRecordActivity;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.activitys.MarketNewActivity;
import com.yx.zhulongdinggou.activitys.PointsMallActivity;
import com.yx.zhulongdinggou.activitys.SignActivity;
import com.yx.zhulongdinggou.activitys.TicketActivity;
import com.yx.zhulongdinggou.activitys.TicketHistoryActivity;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.fragments.ActivityFragment;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.function.Consumer;

import backend.State;
import backend.User;

/**
 * Rewards jobs driven from the app's start against the backend stand-in: the task centre,
 * daily sign-in, the points mall with its history and the experience log, coupons, and the
 * red-packet rain, flip-card prize and activity banners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class RewardJobsTest {
    /**
     * The Robolectric application, which is the same context the app's DataUtils preferences use,
     * so values written here are the ones the app reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    private State state;

    @Before
    public void setUp() throws Exception {
        // A new driver for each test, and state is taken from its server so the test and the
        // server work on the same object.
        app = new AppDriver();
        state = app.server.state();
    }

    @After
    public void tearDown() {
        // Closing the driver ends this test's app and server before the next setUp builds new
        // ones.
        app.close();
    }

    /** An account set up by the given step, with its session saved as the app's login saves it. */
    private User loggedIn(Consumer<User> setup) {
        // The mobile number is fixed, so a test can register through this helper only once.
        String token = app.server.register("13900000001", "abc123");
        User user = state.userByMobile("13900000001");
        // setup runs under the state's lock, so no reply is built from an account that is only
        // half changed.
        synchronized (state) {
            setup.accept(user);
        }
        // These three writes stand for a saved login: the token, the user id and the flag that
        // DataUtils.isLogin reports and mainTab waits on.
        DataUtils.setToken(context, token);
        DataUtils.setUserId(context, user.id);
        DataUtils.setLogin(context, true);
        return user;
    }

    /** Starts the app, agrees to the privacy terms and opens a tab of the main screen. */
    private Activity mainTab(int tab) {
        // Clicking tv_confirm is how consent is given here, so this helper assumes the consent
        // dialog shows on launch.
        app.launch();
        app.click(R.id.tv_confirm);
        app.waitFor(() -> app.follow() instanceof MainActivity);
        // A logged-in start must load the account before the tab is opened, so tabs that read the
        // stored user info render with it; a logged-out start passes at once.
        app.waitFor(() -> !DataUtils.isLogin(context) || DataUtils.getUserInfo(context) != null);
        app.click(tab);
        // app.current is still the main screen, because opening a tab does not start a new
        // activity.
        return app.current;
    }

    private Activity follow(Class<? extends Activity> expected) {
        // The class must match exactly, so a subclass of the expected screen fails the check.
        assertEquals(expected, app.follow().getClass());
        return app.current;
    }

    /** Taps row i of a list shown on the current screen. */
    private void tapRow(int listId, int i) {
        RecyclerView list = app.current.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so i must
        // be a row that is on screen.
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Idling runs the work the click posted, such as the request and its reply handling.
        app.idle();
    }

    /** Clicks the shown one of the views with this id (home and mine pages share some ids). */
    private void clickShown(int id) {
        // The search starts at the decor view, so views added straight to the window are found as
        // well as the layout's own.
        View found = shown(app.current.getWindow().getDecorView(), id);
        assertTrue("no shown view " + id, found != null);
        found.performClick();
        app.idle();
    }

    /**
     * Depth-first search in child order that returns the first match passing isShown, which
     * requires every ancestor to be visible; a hidden page's copy of a shared id is therefore
     * skipped.
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String text(int id) {
        // The cast fails if the id belongs to a view that is not a TextView.
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /**
     * Coupon ids are built as goods plus sum, so coupon("3", 50, ...) gets id "3-50" and the name
     * 代金券|50元; two coupons with the same goods and sum would share an id. Times are in epoch
     * seconds, and usedTime 0 marks an unused coupon.
     */
    private static User.Ticket coupon(String goodsId, int sum, long endTime, long usedTime) {
        User.Ticket ticket = new User.Ticket();
        ticket.id = goodsId + "-" + sum;
        ticket.coupon_name = "代金券|" + sum + "元";
        ticket.goods_id.add(goodsId);
        ticket.sum = sum;
        // Issued one day ago, so every coupon has an add time in the past.
        ticket.add_time = Instant.now().getEpochSecond() - 86400;
        ticket.end_time = endTime;
        ticket.used_time = usedTime;
        return ticket;
    }

    // The Welfare tab lists the tasks with their progress; a finished one is claimed once,
    // the points total follows, and an unfinished one's link opens its screen.
    @Test
    public void taskCentreClaimsARewardAndRoutesByTaskLinks() {
        // money_sum 500 is the only setup; the task list must show the first-recharge task at 0/3
        // and a +200 reward.
        User user = loggedIn(u -> u.money_sum = 500);
        Activity main = mainTab(R.id.rb_welfare);
        app.waitFor(() -> app.texts().contains("完成首次充值") && app.texts().contains("0/3"));
        assertTrue(app.texts().contains("+200"));

        // Row 0 of the ten-day list is the finished task, and claiming it raises the shown points
        // and user.integral to 200.
        tapRow(R.id.welfare_tenday_rv, 0);
        app.waitFor(() -> app.texts().contains("我的积分： 200"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, user.integral);
        // Tapping the claimed row again and waiting 500 ms lets any reply arrive; integral staying
        // at 200 shows the reward is paid only once.
        tapRow(R.id.welfare_tenday_rv, 0);
        app.pass(500);
        assertEquals(200, user.integral);

        tapRow(R.id.welfare_day_rv, 1);
        // The start is recorded on the main activity's shadow, so the task link is checked there:
        // the quote screen for product XAG.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketNewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("XAG", started.getStringExtra(RouteUtil.BUNDLE_PRO_CODE));
    }

    // Signing in adds the day's points and experience and ticks the grid; a second sign-in the
    // same day is refused.
    @Test
    public void signInOnceADay() {
        // A fresh account with nothing seeded, so one sign-in gives exactly 10 points and 10
        // experience.
        User user = loggedIn(u -> { });
        mainTab(R.id.rb_welfare);
        app.click(R.id.welfare_sign);
        follow(SignActivity.class);
        app.waitFor(() -> app.texts().contains("1天") && app.texts().contains("7天"));

        app.click(R.id.tv_sign);
        app.waitFor(() -> app.texts().contains("已签"));
        assertEquals("10", text(R.id.tv_integral));
        assertEquals(10, user.integral);
        assertEquals(10, user.experience);
        // After signing in, the grid's day label moves from 1天 to 2天.
        assertTrue(app.texts().contains("2天"));

        // The same-day second tap must end in the refusal toast with no points added, so integral
        // stays at 10.
        app.click(R.id.tv_sign);
        app.pass(500);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(10, user.integral);
    }

    // A coupon is bought with points in the mall; the points history shows it under
    // "spent" for this month; the experience log lists what was gained.
    @Test
    public void pointsMallExchangeHistoryAndExperienceLog() {
        // 12000 points and 30 experience, each logged with a label that the history and the
        // experience log must show back.
        User user = loggedIn(u -> {
            u.addIntegral(12000, "活动赠送");
            u.addExperience(30, "每日签到");
        });
        Activity main = mainTab(R.id.rb_mine);
        // clickShown is used because the mall entry's id also exists on the hidden home page.
        clickShown(R.id.ll_integral_mall);
        follow(PointsMallActivity.class);
        app.waitFor(() -> app.texts().contains("白银100克代金券"));
        assertEquals("12000", text(R.id.points_integral_text));
        // Row 1 costs 10000 points: 12000 − 10000 leaves the 2000 checked below, and the coupon
        // becomes the user's first ticket.
        tapRow(R.id.points_recycler, 1);
        // On success the mall screen finishes itself, so isFinishing marks that the exchange reply
        // was handled.
        app.waitFor(() -> app.current.isFinishing());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2000, user.integral);
        assertEquals("白银代金券|100元", user.tickets.get(0).coupon_name);

        // The mall screen finished, so current is pointed back at the main screen before the next
        // click.
        app.current = main;
        clickShown(R.id.ll_integral_mall);
        follow(PointsMallActivity.class);
        app.click(R.id.integral_record);
        follow(IntegralRecordActivity.class);
        app.waitFor(() -> app.texts().contains("活动赠送") && app.texts().contains("+12000"));
        // rb_use switches the history to spent entries, where the exchange shows as −10000.
        app.click(R.id.rb_use);
        app.waitFor(() -> app.texts().contains("兑换白银100克代金券") && app.texts().contains("-10000"));

        // Nothing opens the experience log in the app (its only caller, VIPCenterActivity,
        // is unreachable): it is opened by its Intent.
        app.open(new Intent(context, EXPRecordActivity.class));
        app.waitFor(() -> app.texts().contains("每日签到") && app.texts().contains("+30"));
    }

    // The usable coupon opens the quote screen of its product; the history shows the used
    // and the expired one, each under its tab.
    @Test
    public void couponsOpenTheirProductAndHistoryShowsUsedAndExpired() {
        // Three coupons: goods 3 usable for 30 more days, goods 1 used an hour ago, and goods 5
        // expired a minute ago. Only the first is usable, so it is row 0 of the list.
        long now = Instant.now().getEpochSecond();
        loggedIn(u -> {
            u.tickets.add(coupon("3", 50, now + 86400 * 30, 0));
            u.tickets.add(coupon("1", 100, now + 86400 * 30, now - 3600));
            u.tickets.add(coupon("5", 200, now - 60, 0));
        });
        mainTab(R.id.rb_mine);
        clickShown(R.id.ll_ticket);
        Activity tickets = follow(TicketActivity.class);
        app.waitFor(() -> app.texts().contains("立即使用"));
        assertTrue(app.texts().contains("50"));

        tapRow(R.id.rv_ticket_record, 0);
        Intent started = shadowOf(tickets).getNextStartedActivity();
        assertEquals(MarketNewActivity.class.getName(), started.getComponent().getClassName());
        // The usable coupon's goods 3 routes to the quote screen of XPT.
        assertEquals("XPT", started.getStringExtra(RouteUtil.BUNDLE_PRO_CODE));

        app.click(R.id.tv_right);
        follow(TicketHistoryActivity.class);
        // The history opens on its used tab, which shows the 100 coupon; the expired tab must show
        // the 200 coupon and not the used one.
        app.waitFor(() -> app.texts().contains("已使用") && app.texts().contains("100"));
        app.click(R.id.rb_expired_ticket);
        app.waitFor(() -> app.texts().contains("200") && !app.texts().contains("100"));
    }

    // A mended fault: coming back to the coupons after loading a second page showed that page's
    // coupons twice (onResume reloaded the current page and appended it).
    @Test
    public void couponsAreNotRepeatedAfterLoadingMoreAndComingBack() {
        // Eleven distinct coupons with sums 1 to 11, one more than the first page of 10 holds.
        long end = Instant.now().getEpochSecond() + 86400 * 30;
        loggedIn(u -> {
            for (int sum = 1; sum <= 11; sum++) {
                u.tickets.add(coupon("1", sum, end, 0));
            }
        });
        mainTab(R.id.rb_mine);
        clickShown(R.id.ll_ticket);
        Activity tickets = follow(TicketActivity.class);
        RecyclerView list = tickets.findViewById(R.id.rv_ticket_record);
        app.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // the screen asks for page 1 twice on opening (onCreate and onResume): let the second reply land too
        long settled = System.currentTimeMillis() + 1000;
        app.waitFor(() -> System.currentTimeMillis() > settled);
        ((SmartRefreshLayout) tickets.findViewById(R.id.refresh_layout)).autoLoadMore();
        app.waitFor(() -> list.getAdapter().getItemCount() == 11);

        app.click(R.id.tv_right);
        // The history screen is opened and finished, so that coming back resumes the coupon
        // screen.
        follow(TicketHistoryActivity.class).finish();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause and resume are driven by hand on the coupon screen, as the return from the history
        // screen would do.
        instrumentation.callActivityOnPause(tickets);
        instrumentation.callActivityOnResume(tickets);
        // The resume reload goes back to the first page of 10. The further second confirms no
        // second page is added to it, so the count stays 10 and does not become 11.
        app.waitFor(() -> list.getAdapter().getItemCount() == 10);
        app.pass(1000);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    // The rain's running session pays out once, then the flip card reveals its prize.
    // Neither screen has a caller in the app: they are opened by their routes.
    @Test
    public void redPacketRainAndFlipCardPayIntegral() {
        // The account gets a money_sum of 500 and one order time of now before the app starts.
        User user = loggedIn(u -> {
            u.money_sum = 500;
            u.orderTimes.add(Instant.now().getEpochSecond());
        });
        // A single session from 00:00 lasting 1440 minutes spans the whole day, so the rain is
        // running at any clock time.
        synchronized (state) {
            state.seed.getAsJsonObject("rewards").getAsJsonObject("hby")
                    .add("sessions", JsonParser.parseString("[{\"start\":\"00:00\",\"minutes\":1440}]"));
        }
        BaseActivity main = (BaseActivity) mainTab(R.id.rb_home);
        RouteUtil.toRedRainActivity(main);
        // The route starts the screen, and follow makes it current for the clicks that come next.
        app.follow();
        app.waitFor(() -> app.texts().contains("正在进行中"));
        app.click(R.id.tv_draw);
        // The draw must both raise integral above zero and show that exact amount with the points
        // label.
        app.waitFor(() -> user.integral > 0 && app.texts().contains(user.integral + "积分"));

        // rain holds the points after the rain, so the flip card's prize is the difference after
        // its draw.
        int rain = user.integral;
        RouteUtil.toTurnCardActivity(main);
        app.follow();
        // The count text is padded with spaces, with one draw available before and none after.
        app.waitFor(() -> text(R.id.tv_count).equals(" 1 "));
        app.click(R.id.tv_draw);
        app.waitFor(() -> text(R.id.tv_count).equals(" 0 "));
        assertEquals((user.integral - rain) + "积分", text(R.id.tv_prize));
    }

    // The activity banners. ActivityFragment is page 2 of MarketBottomAdapter, whose host
    // MarketFragment nothing creates; it is shown here as that pager would show it.
    @Test
    public void activityBannersRouteByTheirLinks() {
        // A FragmentActivity is needed for the support fragment manager that the banners are added
        // with.
        FragmentActivity main = (FragmentActivity) mainTab(R.id.rb_home);
        ActivityFragment banners = new ActivityFragment();
        // commitNow attaches the fragment at once, so getView is non-null on the next lines.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banners).commitNow();
        // The fragment is added outside any pager, so the visible hint a pager gives its current
        // page is set here by hand.
        banners.setUserVisibleHint(true);
        RecyclerView list = banners.getView().findViewById(R.id.rv_activity);
        app.waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Clicking the image inside row 1, not the row itself, routes to the coupon screen.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_activity).performClick();
        assertEquals(TicketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
