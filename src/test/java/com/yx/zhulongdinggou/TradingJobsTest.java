/*
 * Drives the trading screens end to end: quote charts and periods, ordering from the quote screen,
 * the novice-coupon order, the order tab's balances, a live position being edited and sold, and
 * paged history. Rule tests check the detail screen's profit, the chart indicators and the period
 * a chart reply carries. Login, order and sell go through the app's own AppAction; each waits on a
 * one-element flag set by the callback, and a failure callback throws AssertionError. Backend
 * state is always read or changed under its lock through read. tearDown dismisses every dialog
 * still listed before the driver closes.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.zhulongdinggou.activitys.BeforeRechargeActivity;
import com.yx.zhulongdinggou.activitys.BuyAgreementActivity;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.activitys.MarketNewActivity;
import com.yx.zhulongdinggou.activitys.OrderDetailActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.CreateOrderResultBean;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.fragments.CurrentOrderFragment;
import com.yx.zhulongdinggou.fragments.HistoryOrderFragment;
import com.yx.zhulongdinggou.fragments.OrderFragment;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.view.GuideTicketDialog;
import com.yx.zhulongdinggou.view.UserLevelUpDialog;
import com.zc.mychart.chart.MyBarChart;
import com.zc.mychart.chart.MyChartCallBack;
import com.zc.mychart.chart.MyKChart;
import com.zc.mychart.chart.MyLineChart;
import com.zc.mychart.model.EMAEntrys;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.KTimeType;
import com.zc.mychart.model.MACDEntrys;
import com.zc.mychart.model.MAEntrys;
import com.zc.mychart.utils.FormatUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

import backend.State;
import backend.TradingEndpoints;
import backend.User;

/**
 * Trading jobs driven from the app's start against the backend stand-in, and the rules they
 * rest on (order profit with take-profit / stop-loss points, chart indicators, chart replies).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class TradingJobsTest {
    /**
     * The application context whose preferences DataUtils reads and writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    private State state;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        state = app.server.state();
    }

    @After
    public void tearDown() {
        // Every dialog still listed is dismissed before the driver closes.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        app.close();
    }

    // ---- driving helpers ----

    /** Launch, agree to the privacy dialog, run to the main screen. */
    private MainActivity toMain() {
        app.launch();
        // tv_confirm is the consent confirm, so each test here starts from a first launch.
        app.click(R.id.tv_confirm);
        app.waitFor(() -> app.follow() instanceof MainActivity);
        return (MainActivity) app.current;
    }

    /** The "market" tab opens the quote screen of the first product. */
    private MarketNewActivity toMarket() {
        toMain();
        // The market tab starts the quote screen, and follow makes it the current activity.
        app.click(R.id.rb_market);
        app.follow();
        return (MarketNewActivity) app.current;
    }

    /** The "order" tab of the main screen (logged in). */
    private void toOrderTab() {
        toMain();
        app.click(R.id.rb_order);
    }

    /**
     * A registered user with this balance, logged in as LoginRegisterDialog leaves the app: the
     * session saved, the account loaded and stored, sticky 105 when it holds a novice coupon, then 102.
     */
    private User logIn(String mobile, double balance, boolean noviceCoupon) {
        // Balance and the optional novice coupon (goods "1") are set under the lock right after
        // registration, before the app loads the account.
        String token = app.server.register(mobile, "123456");
        User user = read(() -> {
            User u = state.userByMobile(mobile);
            u.availablebalance = balance;
            u.can_withdraw_balance = balance;
            if (noviceCoupon) {
                TradingEndpoints.giveTicket(state, u, "1", true);
            }
            return u;
        });
        // The stored session carries only the user id and the token; the rest of the account comes
        // from getUserDetail.
        UserInfoBean session = new UserInfoBean();
        session.user_id = user.id;
        session.token = token;
        DataUtils.LoginSucess(context, session);
        // A one-element array, because the anonymous callback cannot assign a local; it is set in
        // the callback and read by waitFor.
        boolean[] done = {false};
        MyApplication.getApplication().getAppAction().getUserDetail(new ActionCallbackListener<UserInfoBean>() {
            @Override public void onSuccess(UserInfoBean data) {
                DataUtils.setUserInfo(context, data);
                if (data.noviceCoupon != null) {
                    // Sticky, so a subscriber that registers later, such as the main screen
                    // launched after this login, still receives 105; 102 is a plain post and only
                    // reaches current subscribers.
                    EventBus.getDefault().postSticky(new EventCenter<>(105));
                }
                EventBus.getDefault().post(new EventCenter<>(102));
                done[0] = true;
            }
            @Override public void onFailure(String code, String message) { throw new AssertionError(message); }
        });
        app.waitFor(() -> done[0]);
        return user;
    }

    /** Places an order through the app's own AppAction, as the order dialog sends it. */
    private void order(String goodsId, int tradeType, int targetProfit, int stopLoss) {
        // amount is always 1; target_profit and stop_loss are in points.
        OrderInfoBean bean = new OrderInfoBean();
        bean.goods_id = goodsId;
        bean.trade_type = tradeType;
        bean.amount = 1;
        bean.target_profit = targetProfit;
        bean.stop_loss = stopLoss;
        boolean[] done = {false};
        MyApplication.getApplication().getAppAction().createPro(bean, new ActionCallbackListener<CreateOrderResultBean>() {
            @Override public void onSuccess(CreateOrderResultBean data) { done[0] = true; }
            @Override public void onFailure(String code, String message) { throw new AssertionError(message); }
        });
        app.waitFor(() -> done[0]);
    }

    /** Sells a position through the app's own AppAction, as the sell dialog does. */
    private void sell(String orderId) {
        boolean[] done = {false};
        MyApplication.getApplication().getAppAction().sellOrder(orderId, new ActionCallbackListener<Void>() {
            @Override public void onSuccess(Void data) { done[0] = true; }
            @Override public void onFailure(String code, String message) { throw new AssertionError(message); }
        });
        app.waitFor(() -> done[0]);
    }

    /** Reads the stand-in's state under its lock. */
    private <T> T read(Supplier<T> reader) {
        synchronized (state) {
            return reader.get();
        }
    }

    /** The text of a shown view of the topmost window that has one. */
    private String text(int id) {
        // app.find resolves the id across the shown windows, so dialog views are found as well as
        // activity views.
        return ((TextView) app.find(id)).getText().toString();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Starts made through the application context are recorded on the application's shadow and are
     * checked first; each call consumes the intent it returns.
     */
    private Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app.current).getNextStartedActivity();
    }

    /**
     * Draws an order row's progress bar 400 px wide (each half 194 px) and returns the points of its
     * label and the width of its fill.
     */
    private static float[] drawBar(View bar) {
        // The bar is laid out 400 px wide. For example, label −50 should give a fill of 194 × 50 /
        // 100 = 97 px.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888));
        bar.layout(0, 0, 400, 60);
        bar.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // The first drawn text is the label, stripped of its 点 suffix; the third drawn round rect
        // is taken as the fill.
        return new float[]{Float.parseFloat(drawn.getDrawnTextEvent(0).text.replace("点", "")),
                drawn.getDrawnRoundRect(2).rect.width()};
    }

    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        // Returns the first fragment of that type in the manager's list, and throws AssertionError
        // if there is none.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private GoodsAllBean goods(String proCode) {
        // allGoodMap is keyed by product code; latest_price in it is updated as quotes arrive.
        return MyApplication.getApplication().allGoodMap.get(proCode);
    }

    // ---- jobs ----

    @Test
    public void job23_quoteScreenPeriodsIndicatorsNextProductAndLivePrice() {
        MarketNewActivity market = toMarket();
        MyLineChart line = market.findViewById(com.zc.mychart.R.id.mLineChart);
        MyKChart kChart = market.findViewById(com.zc.mychart.R.id.mKChart);
        MyBarChart bar = market.findViewById(com.zc.mychart.R.id.mBarChart);
        app.waitFor(() -> line.getData() != null);
        assertEquals("白银", text(R.id.tv_title));
        LocalTime now = LocalTime.now();
        // One entry per minute since midnight plus one, within 1; at 09:30 that is 571.
        assertEquals(now.getHour() * 60 + now.getMinute() + 1, line.getData().getDataSets().get(0).getEntryCount(), 1);
        RecyclerView goodsList = market.findViewById(R.id.rv_goods);
        assertEquals(2, goodsList.getAdapter().getItemCount());

        app.click(com.zc.mychart.R.id.rb_5_min);
        // Choosing 5 minutes swaps the line chart for the K chart, so the wait needs both the line
        // chart gone and candles loaded.
        app.waitFor(() -> line.getVisibility() == View.GONE && kChart.getCandleData() != null);
        app.click(com.zc.mychart.R.id.rb_ema);
        assertTrue(kChart.getLineData().getDataSets().get(0).getLabel().startsWith("EMA="));
        app.click(com.zc.mychart.R.id.rb_kdj);
        assertTrue(bar.getLineData().getDataSets().get(0).getLabel().startsWith("K="));

        app.click(R.id.iv_enter_right);
        assertEquals("铂金", text(R.id.tv_title));
        app.waitFor(() -> app.texts().contains("铂金10克"));
        double shown = goods("XPT").latest_price;
        // The price is first waited on to change, so the shown price is compared against a quote
        // that arrived on this screen.
        app.waitFor(() -> goods("XPT").latest_price != shown);
        app.waitFor(() -> text(R.id.tv_new_goods_price_easy).equals(FormatUtil.formatDouble2(goods("XPT").latest_price)));
    }

    /** A K-line reply for the product switched away from does not reach the new product's chart. */
    @Test
    public void job23_chartDropsTheReplyOfTheProductLeftBehind() {
        MarketNewActivity market = toMarket();
        MyKChart kChart = market.findViewById(com.zc.mychart.R.id.mKChart);
        synchronized (state) { // 白银's 15-minute request waits at the stand-in
            app.click(com.zc.mychart.R.id.rb_15_min);
        }
        app.awaitReplies(); // its reply waits on the main looper
        synchronized (state) { // 铂金's request waits at the stand-in
            app.click(R.id.iv_enter_right);
            assertEquals("铂金", text(R.id.tv_title));
            // Closes above 1000 could only be 白银's candles, so while 铂金 is current none may be
            // shown.
            assertTrue(closes(kChart).toString(), closes(kChart).stream().allMatch(close -> close < 1000));
        }
        // After the lock is released, 铂金's reply must arrive and fill the chart with its own
        // closes.
        app.waitFor(() -> !closes(kChart).isEmpty() && closes(kChart).stream().allMatch(close -> close < 1000));
    }

    /** The closes of the candles the chart shows (白银 trades near 7850, 铂金 near 235). */
    private static List<Float> closes(MyKChart chart) {
        List<Float> closes = new ArrayList<>();
        // A null entry list gives an empty result; the list is fetched again on each pass.
        for (int i = 0; chart.getCandleEntryList() != null && i < chart.getCandleEntryList().size(); i++) {
            closes.add(chart.getCandleEntryList().get(i).getClose());
        }
        return closes;
    }

    @Test
    public void job24_orderFromQuoteScreenLevelsUpThenSucceeds() throws InterruptedException {
        User user = logIn("13900000024", 1000, false);
        toMarket();
        app.click(R.id.ll_up);
        // ll_up opens the order dialog on 白银100克, and the agreement link passes a price of
        // "100.0".
        assertTrue(app.texts().contains("已选商品：白银100克"));
        app.click(R.id.tv_goods_agreement);
        Intent agreement = started();
        assertEquals(BuyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("100.0", agreement.getStringExtra("price"));
        app.click(R.id.tv_change);
        // bt_add raises the take-profit from 100 to 101 points, which the stored order then shows.
        app.find(R.id.sbr_up).findViewById(R.id.bt_add).performClick();
        app.click(R.id.btn_submit);
        app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserLevelUpDialog);
        User.Order first = read(() -> user.orders.get(0));
        assertEquals(2, first.trade_type);
        assertEquals(101, first.target_profit);
        // The order takes 100 from the balance: 1000 − 100 = 900.
        assertEquals(900, read(() -> user.availablebalance), 0);
        app.click(R.id.iv_close);

        // The level-up must be stored in the account before the second order is placed.
        app.waitFor(() -> DataUtils.getUserInfo(context).level == 3);
        Thread.sleep(1000);
        app.click(R.id.ll_down);
        app.click(R.id.btn_submit);
        // The success text reports 40 points; the new order is at index 0, so orders are listed
        // newest first.
        app.waitFor(() -> app.texts().contains("下单成功！获得40积分"));
        assertEquals(2, read(() -> user.orders.size()).intValue());
        assertEquals(1, read(() -> user.orders.get(0).trade_type).intValue());
        app.click(R.id.tv_cancel);
        Intent toOrders = started();
        assertEquals(MainActivity.class.getName(), toOrders.getComponent().getClassName());
        // Cancel on the success dialog returns to the main screen's order tab.
        assertEquals(MainActivity.TAB_ORDER, toOrders.getIntExtra("main_page", -1));
    }

    /** Ordering more than the balance holds is refused, and recharge is one tap away. */
    @Test
    public void job24_orderBeyondTheBalanceIsRefusedAndLeadsToRecharge() {
        User user = logIn("13900000025", 150, false);
        toMarket();
        app.click(R.id.ll_up);
        // The second amount costs 200, more than the 150 balance, so submitting is refused with no
        // order made.
        app.click(R.id.rb_amount2);
        assertEquals("200.0", text(R.id.tv_order_price));
        app.click(R.id.btn_submit);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(read(() -> user.orders.isEmpty()));
        app.click(R.id.tv_recharge);
        assertEquals(BeforeRechargeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void job25_noviceCouponOrderAfterLogin() {
        MainActivity main = toMain();
        // Logging in after the main screen is up means the sticky 105 reaches it and shows the
        // guide dialog.
        User user = logIn("13900000026", 0, true);
        app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GuideTicketDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.texts().contains("新手体验券"));
        app.click(R.id.rl_buy_down);
        app.click(R.id.btn_submit);
        app.waitFor(() -> read(() -> !user.orders.isEmpty()));
        User.Order order = read(() -> user.orders.get(0));
        // The order uses the coupon, goes down (trade_type 1) with 150 points of take-profit, and
        // the coupon gets a used time.
        assertEquals(1, order.use_ticket);
        assertEquals(1, order.trade_type);
        assertEquals(150, order.target_profit);
        assertTrue(read(() -> user.tickets.get(0).used_time) > 0);
        // After the order, the main pager moves to page 2, the order tab, which lists the
        // position.
        app.waitFor(() -> ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem() == 2);
        app.waitFor(() -> app.texts().contains("白银100克"));
    }

    @Test
    public void job26_orderTabShowsBalancesAndTotals() {
        logIn("13900000027", 1000, false);
        order("1", 2, 100, 100);
        toOrderTab();
        View tab = fragment(((MainActivity) app.current).getSupportFragmentManager(), OrderFragment.class).getView();
        MyApplication myApp = MyApplication.getApplication();
        // An order of 100 out of 1000 leaves 100 frozen and 900 usable and withdrawable.
        app.waitFor(() -> text(tab, R.id.tv_frozen_balance).equals("100元"));
        assertEquals("900元", text(tab, R.id.tv_use_price));
        assertEquals("900元", text(tab, R.id.tv_withdrawable_balance));
        double build = read(() -> state.userByMobile("13900000027").orders.get(0).build_price);
        app.waitFor(() -> text(tab, R.id.tv_float_money).equals(FormatUtil.formatMoney(myApp.totalProfitAndLoss))
                && text(tab, R.id.tv_account_balance).equals(FormatUtil.formatMoney(1000 + myApp.totalProfitAndLoss) + "元"));
        // the totals follow each quote batch, the goods each quote: compare them between two quotes
        app.waitFor(() -> Math.abs(Math.max(-100, Math.min(100, goods("XAG").latest_price - build)) * 0.1
                - myApp.totalProfitAndLoss) < 1e-6);
    }

    @Test
    public void job27_openPositionLivePnlEditDetailAndSell() {
        User user = logIn("13900000028", 1000, false);
        order("1", 2, 100, 100);
        MainActivity main = toMain();
        app.click(R.id.rb_order);
        app.waitFor(() -> app.texts().contains("白银100克"));
        User.Order held = read(() -> user.orders.get(0));
        double shown = goods("XAG").latest_price;
        // Waiting for a fresh quote first means the row's P&L is checked against a price it must
        // have recomputed.
        app.waitFor(() -> goods("XAG").latest_price != shown);
        app.waitFor(() -> text(R.id.tv_float_profit_loss).equals(String.valueOf(
                BigDecimal.valueOf(goods("XAG").latest_price - held.build_price).multiply(BigDecimal.valueOf(0.1)).doubleValue())));
        float[] bar = drawBar(main.findViewById(R.id.dpv));
        // Fill width is 194 px per 100 points of the label, within half a pixel.
        assertEquals(194 * Math.abs(bar[0]) / 100, bar[1], 0.5);

        app.click(R.id.tv_update);
        // One step up raises take-profit from 100 to 101, which the server and the detail screen
        // must both show.
        app.find(R.id.sbr_up).findViewById(R.id.bt_add).performClick();
        app.click(R.id.tv_submit);
        app.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(101, read(() -> held.target_profit).intValue());

        app.click(R.id.tv_detail);
        app.follow();
        assertTrue(app.current instanceof OrderDetailActivity);
        assertEquals("101点", text(R.id.tv_label_09));
        // The detail screen is left running; current is pointed back at main for the sell.
        app.current = main;

        app.click(R.id.bt_sell);
        app.click(R.id.tv_submit);
        // liqui_type 3 marks the order as sold by the user.
        app.waitFor(() -> read(() -> held.liqui_type) == 3);
        // The balance after selling must equal 1000, less 8, plus the order's profitAndLoss.
        assertEquals(1000 - 8 + read(() -> held.profitAndLoss), read(() -> user.availablebalance), 1e-6);
        View positions = fragment(fragment(main.getSupportFragmentManager(), OrderFragment.class).getChildFragmentManager(),
                CurrentOrderFragment.class).getView();
        app.waitFor(() -> positions.findViewById(R.id.ll_empty).isShown());
    }

    @Test
    public void job28_historyPagesTakeProfitOrStopLossAndDetail() {
        User user = logIn("13900000029", 10000, false);
        // Take-profit and stop-loss of 2 points each, so price movement alone closes the order;
        // the wait ends when liqui_type is set.
        order("3", 2, 2, 2);
        app.waitFor(() -> read(() -> user.orders.get(0).liqui_type) != 0);
        int closedBy = read(() -> user.orders.get(0).liqui_type);
        assertTrue(closedBy == 4 || closedBy == 5);
        // Eleven more orders, each bought and sold at once, make 12 closed orders; each new one is
        // at index 0.
        for (int i = 0; i < 11; i++) {
            order("1", 1, 100, 100);
            sell(read(() -> user.orders.get(0).order_id));
        }
        toOrderTab();
        Fragment orders = fragment(((MainActivity) app.current).getSupportFragmentManager(), OrderFragment.class);
        ((TabLayout) orders.getView().findViewById(R.id.tb_bottom)).getTabAt(1).select();
        RecyclerView list = fragment(orders.getChildFragmentManager(), HistoryOrderFragment.class).getView().findViewById(R.id.rv_order);
        app.waitFor(() -> list.getAdapter().getItemCount() == 10);
        app.pass(1000);
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        // The first page holds 10 rows, and loading more brings in the other 2.
        app.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 11 is the oldest order, the one closed on goods 3; scrolling lays it out so its
        // holder exists.
        list.scrollToPosition(11);
        app.pass(100);
        View row = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals(closedBy == 4 ? "退订类型：止盈退订" : "退订类型：止损退订", text(row, R.id.tv_describe_10));
        row.findViewById(R.id.rl_title).performClick();
        app.follow();
        User.Order closed = read(() -> user.orders.get(11));
        // That order closes at +0.02 on take-profit (type 4) or −0.02 on stop-loss (type 5).
        assertEquals(closedBy == 4 ? 0.02 : -0.02, closed.pro_loss, 1e-9);
        assertEquals(FormatUtil.formatDouble2(closed.liqui_price), text(R.id.tv_label_16));
        assertEquals(FormatUtil.formatMoney(closed.pro_loss) + "元", text(R.id.tv_label_04));
    }

    // ---- rules ----

    /** OrderDetailActivity's live profit: the move in points (× multiple) is held within take-profit / stop-loss points. */
    @Test
    public void profitIsHeldWithinTakeProfitAndStopLossPoints() {
        GoodsAllBean xpt = new GoodsAllBean();
        xpt.pro_code = "XPT";
        // Profit is computed from (price − build) × multiple in points, clamped to [−stop_loss,
        // target_profit], times k_amount × amount. At 235.08 the move is 8 points, clamped to 5,
        // giving 5 × 0.01 × 2 = 0.10. At 234.90 it is −10, clamped to −4, giving −0.08.
        xpt.multiple = 100;
        MyApplication.getApplication().allGoodMap.put("XPT", xpt);
        OrderInfoBean order = new OrderInfoBean();
        order.pro_code = "XPT";
        order.trade_type = 2;
        order.build_price = 235;
        order.k_amount = 0.01;
        order.amount = 2;
        order.target_profit = 5;
        order.stop_loss = 4;
        order.build_time = "1700000000000";
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(context, OrderDetailActivity.class).putExtra("order_info_model", order)).setup().get();
        double[][] priceAndProfit = {{235.03, 0.06}, {235.08, 0.10}, {234.98, -0.04}, {234.90, -0.08}};
        for (double[] row : priceAndProfit) {
            xpt.latest_price = row[0];
            // Event 104 with the set of changed codes makes the open detail screen recompute.
            EventBus.getDefault().post(new EventCenter<>(104, new HashSet<>(List.of("XPT"))));
            assertEquals(FormatUtil.formatMoney(row[1]) + "元", ((TextView) detail.findViewById(R.id.tv_label_04)).getText().toString());
        }
    }

    /** The chart module's indicators on a known close series: SMA5, EMA(20) and MACD(12, 26, 9). */
    @Test
    public void indicatorsOnAKnownSeries() {
        float[] closes = {10, 11, 12, 13, 14, 15, 14, 13, 12, 11};
        List<CandleEntry> candles = new ArrayList<>();
        for (int i = 0; i < closes.length; i++) {
            // Each candle's high and low lie 1 above and below its close; only the closes feed the
            // indicators.
            candles.add(new CandleEntry(i, closes[i] + 1, closes[i] - 1, closes[i], closes[i], null));
        }
        List<Entry> ma5 = new MAEntrys(candles).getMA5s();
        // MA5 starts at the fifth close, so 10 closes give 6 values: (10+…+14)/5 = 12 first and
        // (15+14+13+12+11)/5 = 13 last.
        assertEquals(6, ma5.size());
        assertEquals(12f, ma5.get(0).getY(), 1e-4);
        assertEquals(13f, ma5.get(5).getY(), 1e-4);

        // The EMAs are seeded with the first close and the DEA with 0; each later step adds
        // 2/(n+1) of the gap, so 2/21 for 20, 2/13, 2/27 and 2/10 for 9.
        double ema = closes[0], ema12 = closes[0], ema26 = closes[0], dea = 0;
        List<Entry> emas = new EMAEntrys(candles).getEMAs();
        MACDEntrys macd = new MACDEntrys(candles);
        for (int i = 1; i < closes.length; i++) {
            // At i = 1 the EMA(20) is 10 + 2/21 × (11 − 10) ≈ 10.0952.
            ema += 2.0 / 21 * (closes[i] - ema);
            ema12 += 2.0 / 13 * (closes[i] - ema12);
            ema26 += 2.0 / 27 * (closes[i] - ema26);
            dea += 2.0 / 10 * (ema12 - ema26 - dea);
            assertEquals(ema, emas.get(i).getY(), 1e-4);
            assertEquals(ema12 - ema26, macd.getDIFs().get(i).getY(), 1e-4);
            assertEquals(dea, macd.getDEAs().get(i).getY(), 1e-4);
            // The MACD bar is twice DIF minus DEA.
            assertEquals(2 * (ema12 - ema26 - dea), macd.getMACDs().get(i).getY(), 1e-4);
        }
    }

    /** A chart reply is reported for the period it was asked for, even when another period was chosen meanwhile. */
    @Test
    public void chartReplyKeepsItsOwnPeriod() {
        MarketNewActivity market = toMarket();
        List<KTimeType> replies = new ArrayList<>();
        MyChartCallBack record = new MyChartCallBack() {
            @Override public void onSuccess(List<Entry> list, double close, double high, double low, KTimeType type) { replies.add(type); }
            @Override public void onSuccess(List<CandleEntry> list, KTimeType type) { replies.add(type); }
            @Override public void onFailed(KTimeType type) { replies.add(type); }
        };
        // Two requests go out back to back without waiting; each reply must name its own period,
        // whatever order they arrive in.
        market.getKLineData(KTimeType.MIN1, record);
        market.getKLineData(KTimeType.DAY, record);
        app.waitFor(() -> replies.size() == 2);
        assertTrue(replies.toString(), replies.contains(KTimeType.MIN1) && replies.contains(KTimeType.DAY));
    }
}
