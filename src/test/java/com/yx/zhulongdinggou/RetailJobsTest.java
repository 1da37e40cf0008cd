/*
 * Runs retail flows of the app end to end for a user logged in through AppDriver, on a fixed
 * screen size. Before each test the user's start notices are marked read and the first-run
 * agreements are stored, so the launcher intent leads straight to MainActivity. Tests set the
 * balance and addresses through the app's own requests, can move orders and positions forward with
 * RetailEndpoints over the server's state, then drive screens with click, next, top and screen and
 * read app.texts(). They assert toasts and the server-side user's balance and orders. The helpers
 * at the end find, click and type into views by their shown text, since many rows have no id to
 * use.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.android.material.tabs.TabLayout;
import com.yx.zhulongdinggou.activitys.AddressListActivity;
import com.yx.zhulongdinggou.activitys.HomeAddGoodsOrderActivity;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.AddressBean;
import com.yx.zhulongdinggou.bean.CreateShopProductBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.view.MyEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.RetailEndpoints;
import backend.User;

/**
 * Retail jobs from the start, logged in: the retail mall, the address book, retail orders and the
 * pick-up of a position's goods. Activities run on AppDriver's back stack (the one below pauses, a finished
 * one returns its result and resumes the one below), as the system runs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class RetailJobsTest {
    /**
     * The login mobile, reused as the mobile of every address made, so an address row reads the
     * name, a space and this number.
     */
    private static final String MOBILE = "13900001111";
    /**
     * The application context, used for the DataUtils preferences and for the launcher intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    private User user;
    /**
     * Moves the user's orders and positions forward on the server's side, outside the app's
     * screens.
     */
    private RetailEndpoints retail;


    @Before
    public void logInAndStart() {
        app = new AppDriver();
        // logIn returns the server-side user; the tests read and write its balance, notices and
        // orders directly.
        user = app.logIn(MOBILE, "abc123");
        retail = RetailEndpoints.of(app.server.state());
        // Past the first run's popups: privacy agreed, permission asked, the start notices read.
        for (JsonElement notice : app.server.state().seed.getAsJsonArray("notices")) {
            // Marking every seeded notice read means no start notice pops up over the main screen.
            user.readNotices.add(notice.getAsJsonObject().get("id").getAsString());
        }
        // Both agreements are stored before the start, so neither the privacy dialog nor the
        // permission prompt comes up.
        DataUtils.setAgreeState(context, true);
        DataUtils.setAgreePermission(context, true);
        // Starts the app as the launcher would, through the package's launch intent.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        app.start(launcher);
        app.waitFor(() -> app.next() instanceof MainActivity);
    }

    @After
    public void stop() {
        app.close();
    }

    /** Mall grid → goods detail → order with the welcome coupon and the default address. */
    @Test
    public void buysMallGoodsWithCouponAndDefaultAddress() {
        // Sets the balance through the app's refresh, so the screens see it as well.
        setBalance(1000);
        // is_default 1 makes this the address the order screen fills in by itself.
        haveAddress("张三", 1);
        openOrderScreen("足银手镯 30克", "298.00");
        app.waitFor(() -> shows("-20.0") && shows("张三 " + MOBILE));
        // 298.00 less the 20.0 coupon gives 278.00.
        assertTrue(app.texts().toString(), shows("¥278.00"));
        app.click(R.id.iv_add);
        // With a quantity of 2: 2 × 298 = 596, less 20 gives 576.00.
        assertTrue(app.texts().toString(), shows("¥576.00"));
        app.click(R.id.btn_submit);
        app.waitFor(() -> app.next() instanceof MainActivity);
        assertEquals("订单下单成功,进入\"我的->零售订单\"查看", toast());
        // 1000 − 576 = 424 is left after the order.
        assertEquals(424, user.availablebalance, 0.001);
    }

    /**
     * From the order screen (where ordering with no address picked is refused) the address
     * book adds, edits and deletes addresses, and the one tapped becomes the order's address.
     */
    @Test
    public void managesTheAddressBookAndPicksTheOrdersAddress() {
        // is_default 0 leaves the order screen with no address, so the submit below is refused.
        haveAddress("张三", 0);
        openOrderScreen("紫铜摆件", "168.00");
        app.click(R.id.btn_submit);
        assertEquals("请选择零售订单地址", toast());
        app.click(R.id.rl_address);
        app.next();
        app.waitFor(() -> shows("张三 " + MOBILE));
        app.click(R.id.bt_add_address);
        app.next();
        type(R.id.met_name, "李四");
        type(R.id.met_mobile, "13700002222");
        // Opens the region list dialog that pick() then chooses from.
        app.click(R.id.rl_city);
        pick("浙江省");
        type(R.id.met_address, "西湖区文三路 1 号");
        app.click(R.id.bt_submit);
        // The list row joins the region and the street with a space.
        app.waitFor(() -> app.next() instanceof AddressListActivity && shows("浙江省 西湖区文三路 1 号"));
        // Opens the edit screen of the new address's row through its edit button.
        clickIn("李四 13700002222", R.id.iv_edit);
        app.next();
        type(R.id.met_address, "西湖区文三路 2 号");
        app.click(R.id.bt_submit);
        app.waitFor(() -> app.next() instanceof AddressListActivity && shows("浙江省 西湖区文三路 2 号"));
        clickIn("张三 " + MOBILE, R.id.iv_edit);
        app.next();
        // The first 删除 is on the edit screen; the second is found in the topmost window that then
        // shows, which completes the deletion.
        clickText("删除");
        clickText("删除");
        app.waitFor(() -> app.next() instanceof AddressListActivity && !shows("张三 " + MOBILE));
        // Tapping an address row returns it to the waiting order screen.
        clickText("李四 13700002222");
        assertTrue(app.next() instanceof HomeAddGoodsOrderActivity);
        // The order screen shows the region and street run together with no space.
        assertTrue(app.texts().toString(), shows("李四 13700002222") && shows("浙江省西湖区文三路 2 号"));
    }

    /**
     * Mine → 零售订单 filters by status and confirms the receipt of a shipped order; the Order
     * tab's position gives up its goods (提货) to the default address at the cost shown, less its
     * margin; Mine → 提货订单 lists the pick-up orders alone (empty before the pick-up).
     */
    @Test
    public void confirmsReceiptAndPicksUpThePositionsGoods() {
        // 2000 covers the 168.00 mall order and then the pick-up cost.
        setBalance(2000);
        haveAddress("张三", 1);
        buy("103");
        // Moves the order on so it is listed among those whose receipt can be confirmed.
        retail.ship(user);
        retail.seedPosition(user, "XAG", "1", 1, 2);
        app.click(R.id.rb_mine);
        app.click(R.id.ll_thdd);
        app.next();
        // An empty list can't be waited for with waitFor, so the replies are awaited and the
        // looper idled before the absence is checked.
        app.awaitReplies();
        app.idle();
        assertTrue(app.texts().toString(), shows("暂无订单") && !shows("紫铜摆件"));
        app.click(R.id.iv_left);
        app.next();
        app.click(R.id.ll_lsdd);
        app.next();
        // One item, paid 168.00.
        app.waitFor(() -> shows("共1件 实付￥168.00"));
        // Nothing is done yet, because the receipt has not been confirmed.
        app.click(R.id.rb_done);
        app.waitFor(() -> shows("暂无订单"));
        app.click(R.id.rb_pre_get);
        app.waitFor(() -> shows("确认收货"));
        clickText("确认收货");
        app.waitFor(() -> shows("暂无订单"));
        assertEquals("确认收货成功", toast());
        app.click(R.id.rb_done);
        app.waitFor(() -> shows("紫铜摆件"));

        app.click(R.id.iv_left);
        app.next();
        app.click(R.id.rb_order);
        app.waitFor(() -> shows("白银100克"));
        clickText("提货");
        app.next();
        app.waitFor(() -> shows("张三 " + MOBILE));
        // shown is the pick-up total on screen, stripped of thousands separators; the balance
        // check below expects 2000 − 168 − (shown − 100), the 100 being the margin named in the
        // doc, within 5.
        double shown = Double.parseDouble(((TextView) app.top().findViewById(R.id.mtv_total_money)).getText().toString().replace(",", ""));
        app.click(R.id.btn_submit);
        app.waitFor(() -> app.next() instanceof MainActivity);
        assertEquals("提货申请已提交", toast());
        assertEquals(6, user.orders.get(0).liqui_type);
        // The price may move a few ticks between the screen and the request.
        assertEquals(2000 - 168 - (shown - 100), user.availablebalance, 5);

        app.click(R.id.rb_mine);
        app.click(R.id.ll_thdd);
        app.next();
        app.waitFor(() -> shows("白银100克"));
        assertTrue(app.texts().toString(), shows("x1") && !shows("暂无订单") && !shows("紫铜摆件"));
    }

    // ---- setup through the stand-in and the app's own requests ----

    private void setBalance(double balance) {
        // Holds the state's monitor while writing, so the write does not interleave with other
        // code that locks the same state object.
        synchronized (app.server.state()) {
            user.availablebalance = balance;
        }
        MyApplication.getApplication().updateUserDetail();
        // Waits until the app's stored user info carries the new balance.
        app.waitFor(() -> DataUtils.getUserInfo(context).availablebalance == balance);
    }

    private void haveAddress(String name, int isDefault) {
        AddressBean address = new AddressBean();
        address.name = name;
        address.mobile = MOBILE;
        address.region = "上海市";
        address.code = "310000";
        address.address = "浦东新区世纪大道 100 号";
        address.is_default = isDefault;
        // An array holds the flag because the anonymous callback can only capture effectively
        // final locals.
        boolean[] done = {false};
        MyApplication.getApplication().getAppAction().createAddress(address, new ActionCallbackListener<Void>() {
            @Override public void onSuccess(Void data) { done[0] = true; }
            @Override public void onFailure(String errorCode, String message) { throw new AssertionError(message); }
        });
        app.waitFor(() -> done[0]);
    }

    /** A mall order of one item, no coupon, to the default address, as the order screen sends it. */
    private void buy(String goodsId) {
        CreateShopProductBean order = new CreateShopProductBean();
        order.goods_id = goodsId;
        order.amount = 1;
        order.couponId = "";
        boolean[] done = {false};
        MyApplication.getApplication().getAppAction().getAddressList(new ActionCallbackListener<List<AddressBean>>() {
            @Override public void onSuccess(List<AddressBean> data) {
                // The first address returned is used; the tests that call buy() have made exactly
                // one, the default.
                order.address_id = data.get(0).id;
                MyApplication.getApplication().getAppAction().createShopOrder(order, new ActionCallbackListener<Void>() {
                    @Override public void onSuccess(Void data) { done[0] = true; }
                    @Override public void onFailure(String errorCode, String message) { throw new AssertionError(message); }
                });
            }
            @Override public void onFailure(String errorCode, String message) { throw new AssertionError(message); }
        });
        app.waitFor(() -> done[0]);
    }

    /** Home → 零售商城 → the goods' detail (showing its price) → 立即购买. */
    private void openOrderScreen(String goods, String price) {
        openMall();
        app.waitFor(() -> shows(goods));
        clickText(goods);
        app.next();
        assertTrue(app.texts().toString(), shows(goods) && shows(price));
        app.click(R.id.tv_go_trade);
        app.next();
    }

    // ---- the user's hands and eyes ----

    /** Clicks the shown text in the topmost window (the row or button that holds it). */
    private void clickText(String text) {
        // Searches the topmost window, so a dialog's text is found before the activity's.
        View view = find(app.screen(), text);
        if (view == null) {
            throw new AssertionError("no shown \"" + text + "\"; the screen shows " + app.texts());
        }
        // Text views inside rows usually have no listener, so the climb goes up to the first
        // ancestor that has one, stopping at the top of the view tree.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.idle();
    }

    /**
     * Unlike shown(), this prunes hidden subtrees at once and matches only the exact full text.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view with that id in the list row that shows the text. */
    private void clickIn(String rowText, int id) {
        View row = find(app.screen(), rowText);
        // Climbs to the direct child of the RecyclerView, the row, so the id is looked up only
        // inside that row; the text must be shown inside a RecyclerView row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        app.idle();
    }

    /** Picks an item of the showing list dialog. */
    private void pick(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // The adapter position minus the first visible position gives the child index; the
                // item must be laid out, and every matching item is clicked.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
            }
        }
        app.idle();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private void type(int id, String text) {
        ((MyEditText) app.top().findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Matches only a whole text on screen, not part of one.
     */
    private boolean shows(String text) {
        return app.texts().contains(text);
    }

    /** The home tab's "零售商城" page. */
    private void openMall() {
        app.click(R.id.rb_home);
        TabLayout tabs = app.top().findViewById(R.id.tb_bottom);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares against the tab's CharSequence without converting it first.
            if ("零售商城".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        app.idle();
    }
}
