/*
 * Drives the copy-trading screens through AppDriver and checks what they show against the server
 * state held by CopyTradingEndpoints and User. Each test starts logged in, on MainActivity, with
 * the seeded notices marked read and the agree flags stored, once the application's goods map has
 * loaded. Tests change server state directly inside blocks synchronized on app.server.state(), act
 * through clicks, and then poll with app.waitFor until the screen shows the result. The helpers
 * read row names by scrolling a RecyclerView, search shown ListViews, and pick cells from a popup
 * grid.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.zhulongdinggou.activitys.CattleBillActivity;
import com.yx.zhulongdinggou.activitys.FollowListActivity;
import com.yx.zhulongdinggou.activitys.FollowOrderCenterActivity;
import com.yx.zhulongdinggou.activitys.FollowOrderUserActivity;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.activitys.MarketNewActivity;
import com.yx.zhulongdinggou.activitys.MyFollowOrderActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.utils.DataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.CopyTradingEndpoints;
import backend.User;

/**
 * Copy-trading jobs from the start, logged in: the follow-order centre (opened with the
 * intent its route app://toFollowOrder starts, as the server's links open it), a trader's profile,
 * following, my follows and followers, the profit ranking and the follow page under the quote
 * chart. The stand-in's traders (copy.json) hold 16 open orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class CopyTradingJobsTest {
    /**
     * Account phone; the follow lists name this user 用户2222 after its last four digits, and the
     * fan registered later shows as 用户3333.
     */
    private static final String MOBILE = "13900002222";
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    private User user;
    /**
     * Built in setup over the same state object the server uses, so traders, trades, follows and
     * the ranking read here match what the app is sent.
     */
    private CopyTradingEndpoints copy;

    /**
     * Order matters: login and the read notices go into server state before the app starts, and
     * the agree flags are stored first, so the launch is expected to reach MainActivity.
     */
    @Before
    public void logInAndStart() {
        app = new AppDriver();
        user = app.logIn(MOBILE, "abc123");
        copy = CopyTradingEndpoints.of(app.server.state());
        // Every seeded notice id goes into the user's read set.
        for (JsonElement notice : app.server.state().seed.getAsJsonArray("notices")) {
            user.readNotices.add(notice.getAsJsonObject().get("id").getAsString());
        }
        DataUtils.setAgreeState(context, true);
        DataUtils.setAgreePermission(context, true);
        // Starts from the package's launcher intent, the same entry a home screen uses.
        app.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // The wait also requires allGoodMap to be filled, because later steps read entries from
        // it, such as XAG's during_type.
        app.waitFor(() -> app.next() instanceof MainActivity && !((MainActivity) app.top()).myApplication.allGoodMap.isEmpty());
    }

    @After
    public void stop() {
        app.close();
    }

    /** The centre pages the open orders, filters them (level, product, time, mine), and its profit banner opens the ranking. */
    @Test
    public void centreListsPagesAndFiltersTheTradersOrders() {
        openCentre();
        // The first page holds 10 rows; loading more brings the total to all 16 open orders.
        app.waitFor(() -> rows(R.id.rv_list).size() == 10);
        refresh().autoLoadMore();
        app.waitFor(() -> rows(R.id.rv_list).size() == 16);
        app.click(R.id.ll_choose_level);
        pick("黑钻会员");
        // Level 黑钻会员 leaves only 金牛老王's four orders.
        app.waitFor(() -> rows(R.id.rv_list).equals(List.of("金牛老王", "金牛老王", "金牛老王", "金牛老王")));
        app.click(R.id.ll_choose_product);
        pick("白银");
        // Adding product 白银 narrows the list to 2 rows, and the chooser label shows the product.
        app.waitFor(() -> rows(R.id.rv_list).size() == 2 && text(R.id.tv_choose_product).equals("白银"));
        // tv_all clears the filters, so paging starts again at 10 rows and goes to 16 after
        // loading more.
        app.click(R.id.tv_all);
        app.waitFor(() -> rows(R.id.rv_list).size() == 10);
        refresh().autoLoadMore();
        app.waitFor(() -> rows(R.id.rv_list).size() == 16);
        app.click(R.id.tv_time);
        // Sorting by time starts again at page 1, with 新手阿杰's order first.
        app.waitFor(() -> rows(R.id.rv_list).size() == 10 && rows(R.id.rv_list).get(0).equals("新手阿杰"));
        // Follows traders.get(1) directly in server state under its lock; the 'mine' filter
        // therefore has to fetch from the server to show his three orders.
        synchronized (app.server.state()) {
            copy.following(user).add(copy.traders.get(1).id);
        }
        app.click(R.id.rb_my_follow);
        app.waitFor(() -> rows(R.id.rv_list).equals(List.of("白银猎手", "白银猎手", "白银猎手")));

        // The banner text is expected to read 恭喜, a space, the ranking's first name and a space;
        // the assertion matches it against the first row of the ranking screen.
        app.waitFor(() -> app.top().findViewById(R.id.rl_notice).isShown());
        String best = ((TextView) app.top().findViewById(R.id.it_tv)).getText().toString();
        app.click(R.id.rl_notice);
        assertTrue(app.next() instanceof CattleBillActivity);
        app.waitFor(() -> !rows(R.id.rv_cattle_bill).isEmpty());
        assertTrue(best, best.startsWith("恭喜 " + rows(R.id.rv_cattle_bill).get(0) + " "));
    }

    /** A trader's profile shows his stats, the pie chart of his products and his holdings; follow and unfollow move his fans. */
    @Test
    public void traderProfileShowsPieAndHoldingsAndFollowsAndUnfollows() {
        openCentre();
        app.waitFor(() -> rows(R.id.rv_list).size() == 10);
        refresh().autoLoadMore();
        app.waitFor(() -> rows(R.id.rv_list).size() == 16);
        clickInRow(R.id.rv_list, 0, R.id.iv_user_header);
        assertTrue(app.next() instanceof FollowOrderUserActivity);
        // 金牛老王: 白银 2 open + 1 closed, 铂金 1 + 1, 电解铜 1 + 1.
        app.waitFor(() -> shows("金牛老王") && shows("白银") && shows("3单") && shows("电解铜"));
        PieDataSet slices = (PieDataSet) ((PieChart) app.top().findViewById(R.id.pie_chart)).getData().getDataSetByIndex(0);
        // His products give three slices over 7 orders (3 + 2 + 2); 白银 has 3 of them, so slice 0
        // is 300 / 7 ≈ 42.86, checked to within 0.01.
        assertEquals(3, slices.getEntryCount());
        assertEquals(300 / 7.0, slices.getEntryForIndex(0).getY(), 0.01);
        // The holdings tab lists only his open orders: 2 白银 + 1 铂金 + 1 电解铜 = 4 rows.
        app.click(R.id.rb_trade_hold);
        app.waitFor(() -> rows(R.id.rv_list).equals(List.of("金牛老王", "金牛老王", "金牛老王", "金牛老王")));
        User trader = copy.traders.get(0);
        // Each click toggles: the fans count goes from 0 to 1, the label becomes 已关注, and the
        // server's follow set holds just his id; the second click reverses all three.
        app.click(R.id.tv_is_follow);
        app.waitFor(() -> text(R.id.tv_fans).equals("1") && text(R.id.tv_is_follow).equals("已关注"));
        assertEquals(Set.of(trader.id), copy.following(user));
        app.click(R.id.tv_is_follow);
        app.waitFor(() -> text(R.id.tv_fans).equals("0") && text(R.id.tv_is_follow).equals("+关注"));
        assertTrue(copy.following(user).isEmpty());
        // Finishing the profile and taking the next activity brings the centre back to the top.
        app.top().finish();
        app.next();
        // Back in the centre the list starts again at page 1, without repeated rows.
        app.waitFor(() -> rows(R.id.rv_list).size() == 10);
    }

    /** My follows and my followers; unfollowing from the list drops the row; a row opens the profile. */
    @Test
    public void myFollowsAndFollowersAndUnfollowFromTheList() {
        // A second account whose token resolves to its User; it follows the logged-in user, so the
        // followers tab gets a row 用户3333.
        String fanToken = app.server.register("13900003333", "abc123");
        User fan = app.server.state().userByToken(fanToken);
        // Both follow sets change under the state lock before the centre opens, so the first load
        // already sees them.
        synchronized (app.server.state()) {
            copy.following(user).addAll(List.of(copy.traders.get(0).id, copy.traders.get(1).id));
            copy.following(fan).add(user.id);
        }
        openCentre();
        app.click(R.id.ll_my_follow);
        assertTrue(app.next() instanceof FollowListActivity);
        app.waitFor(() -> shows("金牛老王") && shows("白银猎手"));
        // Unfollowing from a row asks for confirmation; tv_confirm accepts it, and the row leaves
        // while 白银猎手 stays.
        clickInList("金牛老王", R.id.tv_follow);
        app.click(R.id.tv_confirm);
        app.waitFor(() -> !shows("金牛老王") && shows("白银猎手"));
        assertEquals(Set.of(copy.traders.get(1).id), copy.following(user));
        app.click(R.id.rb_follow_me);
        app.waitFor(() -> shows("用户3333"));
        clickInList("用户3333", R.id.view_user_info);
        assertTrue(app.next() instanceof FollowOrderUserActivity);
        // On the fan's profile tv_follow counts the one user he follows, and the button offers +关注
        // because the logged-in user does not follow him.
        app.waitFor(() -> shows("用户3333") && text(R.id.tv_follow).equals("1") && text(R.id.tv_is_follow).equals("+关注"));
    }

    /** Ranking: the Home tab 订单广场 lists the most profitable closed orders, best first. */
    @Test
    public void orderSquareTabRanksTheMostProfitableClosedOrders() {
        // The expected names come from the server's ranking in its own order, so the tab must keep
        // that order exactly.
        List<String> expected = new ArrayList<>();
        for (Map<String, Object> row : copy.ranking()) {
            expected.add((String) row.get("nick_name"));
        }
        app.waitFor(() -> rows(R.id.rv_cattle).equals(expected));
        RecyclerView list = app.top().findViewById(R.id.rv_cattle);
        // rows() ends scrolled to the top, so position 0 has a bound holder.
        TextView gain = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_number);
        assertEquals(String.valueOf(copy.ranking().get(0).get("pro_loss")), gain.getText().toString());
    }

    /** Following an order while its market is closed is refused, and the screen carries on. */
    @Test
    public void followingWhileTheMarketIsClosedIsRefused() {
        // XAG is set to during_type 0 on the server; the wait also checks that the app's goods map
        // has taken the change before the click.
        app.server.setDuringType("XAG", 0);
        openCentre();
        app.waitFor(() -> rows(R.id.rv_list).size() == 10 && MyApplication.getApplication().allGoodMap.get("XAG").during_type == 0);
        clickInRow(R.id.rv_list, 0, R.id.btn_follow);
        assertEquals("当前已闭市！", toast());
        // After a server tick and 1500 ms the list still holds 10 rows and the user has no orders,
        // so the refusal placed nothing.
        app.server.tick();
        app.pass(1500);
        assertEquals(10, rows(R.id.rv_list).size());
        assertTrue(user.orders.isEmpty());
    }

    /**
     * 跟随 and 反向跟随 open the order dialog with the order's goods and direction (reversed
     * for the reverse); the orders placed carry the followed order and trader, and 我的跟随单 lists them.
     */
    @Test
    public void followAndReverseFollowPlaceOrdersThatCarryTheFollowedOrder() {
        // The balance of 1000 is set on the server and pulled into the app before the order dialog
        // is opened.
        setBalance(1000);
        User trader = copy.traders.get(0);
        // The centre's first row: the newest open trade of the top-level trader.
        CopyTradingEndpoints.Trade followed = copy.trades(trader).stream().filter(t -> t.closeTime == 0)
                .max(Comparator.comparingLong(t -> t.buildTime)).get();
        openCentre();
        app.waitFor(() -> rows(R.id.rv_list).size() == 10);
        clickInRow(R.id.rv_list, 0, R.id.btn_follow);
        app.waitFor(() -> shows("已选商品：白银100克"));
        // The chosen direction shows white text: buy up for 跟随, buy down for 反向跟随.
        assertEquals(Color.WHITE, ((TextView) app.find(R.id.tv_buy_up)).getCurrentTextColor());
        app.click(R.id.btn_submit);
        app.waitFor(() -> orders().size() == 1);
        // The placed order leaves its result dialog open; dismissing it lets the next row click
        // reach the list.
        closeDialogs();
        clickInRow(R.id.rv_list, 0, R.id.btn_follow_reverse);
        app.waitFor(() -> shows("已选商品：白银100克"));
        assertEquals(Color.WHITE, ((TextView) app.find(R.id.tv_buy_down)).getCurrentTextColor());
        app.click(R.id.btn_submit);
        app.waitFor(() -> orders().size() == 2);
        closeDialogs();
        for (User.Order order : orders()) {
            // Both orders carry the followed trade's order id, the trader's id and goods id 1.
            assertEquals(followed.order_id, order.follow_order_id);
            assertEquals(trader.id, order.follow_user_id);
            assertEquals("1", order.goods_id);
        }
        assertEquals(List.of(1, 2), List.of(orders().get(0).trade_type, orders().get(1).trade_type));
        app.click(R.id.ll_my_follow_order);
        assertTrue(app.next() instanceof MyFollowOrderActivity);
        // My follow orders lists both, each under the logged-in user's name 用户2222.
        app.waitFor(() -> rows(R.id.rv_list).equals(List.of("用户2222", "用户2222")));
    }

    /** Quote screen: the 跟单 page under the chart lists the traders' orders, pages on, and moves their profit with the pushed quotes. */
    @Test
    public void quoteScreenFollowPageMovesProfitWithTheQuotes() {
        app.click(R.id.rb_market);
        // rb_market opens MarketNewActivity, whose bottom tab 1 is then selected as the follow
        // page.
        assertTrue(app.next() instanceof MarketNewActivity);
        ((TabLayout) app.top().findViewById(R.id.tb_bottom)).getTabAt(1).select();
        app.waitFor(() -> rows(R.id.rv_order).size() == 10);
        // Row 0: 金牛老王's 白银100克 up (k_amount 0.1, multiple 1); row 1: his 铂金1克 down (0.01, 100).
        String[] before = {rowText(0, R.id.tv_new_price), rowText(1, R.id.tv_new_price)};
        app.waitFor(() -> !rowText(0, R.id.tv_new_price).equals(before[0]) && !rowText(1, R.id.tv_new_price).equals(before[1]));
        // The shown profit must match profit() at the prices shown: row 0 goes up with k_amount
        // 0.1 and multiple 1, row 1 goes down with 0.01 and 100.
        assertEquals(profit(0, 1, 0.1, 1), Double.parseDouble(rowText(0, R.id.ctv_profit)), 0.001);
        assertEquals(profit(1, -1, 0.01, 100), Double.parseDouble(rowText(1, R.id.ctv_profit)), 0.001);
        refresh().autoLoadMore();
        app.waitFor(() -> rows(R.id.rv_order).size() == 16);
    }

    // ---- screens ----

    private void openCentre() {
        // Opens the centre straight from an intent instead of through a menu.
        app.start(new Intent(context, FollowOrderCenterActivity.class));
    }

    private SmartRefreshLayout refresh() {
        // The layout on the top screen; autoLoadMore on it asks for the next page.
        return app.top().findViewById(R.id.refresh_layout);
    }

    /** The user names of a list's rows, scrolled through from the first to the last. */
    private List<String> rows(int listId) {
        // Scrolls to each position and idles so its holder is bound. A holder that is still
        // missing yields "" instead of throwing, so a waiting condition just stays false. With no
        // adapter the count is 0. The list ends scrolled back to position 0.
        RecyclerView list = app.top().findViewById(listId);
        List<String> names = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            app.idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            names.add(holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tv_user_name)).getText().toString());
        }
        list.scrollToPosition(0);
        app.idle();
        return names;
    }

    /** The profit a row should show at the prices it shows. */
    private double profit(int row, int direction, double kAmount, int multiple) {
        // Price move (new minus build) times direction (+1 up, −1 down), k_amount, the quantity
        // shown in tv_describe and multiple. For example, a move of 2.0 with quantity 3 on row 0
        // gives 2.0 × 1 × 0.1 × 3 × 1 = 0.6.
        double move = Double.parseDouble(rowText(row, R.id.tv_new_price)) - Double.parseDouble(rowText(row, R.id.tv_build_price));
        return move * direction * kAmount * Integer.parseInt(rowText(row, R.id.tv_describe)) * multiple;
    }

    private String rowText(int position, int viewId) {
        // Reads only from rv_order; a position with no bound holder gives an empty string.
        RecyclerView.ViewHolder holder = ((RecyclerView) app.top().findViewById(R.id.rv_order)).findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    /** The user's orders in the stand-in, newest first. */
    private List<User.Order> orders() {
        // Copies under the state lock, so callers iterate a snapshot while the server may still
        // add orders.
        synchronized (app.server.state()) {
            return new ArrayList<>(user.orders);
        }
    }

    private void setBalance(double balance) {
        // Written under the state lock, then pulled into the app; the wait ends when the stored
        // user info shows exactly the new balance.
        synchronized (app.server.state()) {
            user.availablebalance = balance;
        }
        MyApplication.getApplication().updateUserDetail();
        app.waitFor(() -> DataUtils.getUserInfo(context).availablebalance == balance);
    }

    /** Closes the dialogs that an order leaves (its result), as the back key does. */
    private void closeDialogs() {
        // Dismisses every dialog shown so far, then idles so the screen below settles.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        app.idle();
    }

    private String text(int id) {
        return ((TextView) app.top().findViewById(id)).getText().toString();
    }

    /** Clicks a view of a list row. */
    private void clickInRow(int listId, int position, int viewId) {
        // The row must be laid out; for a position without a holder the lookup returns null and
        // the call throws.
        RecyclerView list = app.top().findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        app.idle();
    }

    /** Clicks a view of the ListView row that shows the text, on the shown page. */
    private void clickInList(String rowText, int viewId) {
        // Only shown ListViews are searched, so rows on a hidden page of the same screen are
        // skipped, and only rows that currently have child views count. Each row must contain
        // tv_user_name.
        for (ListView list : shown(app.top().getWindow().getDecorView(), ListView.class, new ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (rowText.equals(((TextView) row.findViewById(R.id.tv_user_name)).getText().toString())) {
                    row.findViewById(viewId).performClick();
                    app.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + rowText + "; the screen shows " + app.texts());
    }

    private static <T extends View> List<T> shown(View view, Class<T> type, List<T> found) {
        // Depth-first walk: a shown view of the type is collected without searching inside it, and
        // a hidden view hides its whole subtree. The list passed in is filled and returned.
        if (view.isShown() && type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Picks a cell of the showing popup grid. */
    private void pick(String text) {
        // Each cell is built fresh from the grid's adapter just to read its name. The click then
        // goes by position, with i used as both position and id.
        AdapterView<?> grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_product);
        for (int i = 0; i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (text.equals(((TextView) cell.findViewById(R.id.tv_product_name)).getText().toString())) {
                grid.performItemClick(cell, i, i);
                app.idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the popup");
    }

    // ---- the user's eyes ----

    private boolean shows(String text) {
        return app.texts().contains(text);
    }

    private static String toast() {
        // Only the latest toast is read; earlier toasts are not checked.
        return ShadowToast.getTextOfLatestToast();
    }
}
