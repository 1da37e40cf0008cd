/*
 * Starts the app from its launcher under Robolectric on a fixed 360x780 dp screen. It checks
 * first-run consent, the main tabs, the home page, price pushes, the update download and the
 * popups shown at start. Each test builds an AppDriver: toMain runs the launch through consent to
 * MainActivity, and tap reaches views inside dialogs before falling back to the activity. Backend
 * state is read and written under its lock, through inState or synchronized blocks. tearDown
 * resets UpdateVersionUtil.isUpdating, a static that would otherwise carry over into the next
 * test.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.activitys.MarketNewActivity;
import com.yx.zhulongdinggou.activitys.WelfareActivity;
import com.yx.zhulongdinggou.activitys.BeforeRechargeActivity;
import com.yx.zhulongdinggou.adapters.HomeBottomAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.fragments.OrderSquareFragment;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.UpdateVersionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;
import java.util.function.Supplier;

import backend.Product;
import backend.State;
import backend.User;

/** The start and the shell, each driven from the LAUNCHER intent against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class ShellJobsTest {

    /**
     * Title of the consent dialog; whether it is shown tells a first run from a later one.
     */
    private static final String PRIVACY = "用户协议与隐私政策";
    private AppDriver app;
    private State state;

    @Before
    public void setUp() {
        app = new AppDriver();
        state = app.server.state();
    }

    @After
    public void tearDown() {
        UpdateVersionUtil.isUpdating = false;
        app.close();
    }

    /** Starts the app from the launcher, agrees to the privacy dialog if it shows, and runs to the main screen. */
    private MainActivity toMain() {
        app.launch();
        if (app.texts().contains(PRIVACY)) {
            app.click(R.id.tv_confirm);
        }
        // follow moves to the started activity, and the wait repeats it until that activity is
        // MainActivity, since the launch may pass through other screens first.
        app.waitFor(() -> app.follow() instanceof MainActivity);
        return (MainActivity) app.current;
    }

    /** Clicks the view with that id in the topmost showing dialog that has it, else on the activity. */
    private void tap(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are searched newest first, so a popup stacked on another is tapped before the
        // one below. Hidden dialogs and hidden views are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (view != null && view.isShown()) {
                view.performClick();
                app.idle();
                return;
            }
        }
        app.click(id);
    }

    /** Logs in as the app's login does: session stored, then the account loaded. */
    private User logIn(String mobile) {
        // Unlike app.logIn alone, this also loads the account and waits until the user info is
        // stored.
        User user = app.logIn(mobile, "123456");
        MyApplication.getApplication().updateUserDetail();
        app.waitFor(() -> DataUtils.getUserInfo(RuntimeEnvironment.getApplication()) != null);
        return user;
    }

    /** Lets time pass while drawing frames, as a display does: slides such as the drawer's settle while drawn. */
    private void drawFrames(MainActivity main, int millis) {
        // A 1x1 bitmap is enough, since drawing is needed to advance the views' animations, not
        // for the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Steps of 16 ms, about one frame at 60 Hz. For 500 the loop runs 32 times, so 512 ms
        // pass.
        for (int passed = 0; passed < millis; passed += 16) {
            app.pass(16);
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private <T> T inState(Supplier<T> read) {
        // Reads while holding the state's monitor, so the read does not interleave with backend
        // changes made under the same lock.
        synchronized (state) {
            return read.get();
        }
    }

    @Test
    public void firstStartAsksConsentThenShowsTabs_secondStartSkipsIt() {
        app.launch();
        assertTrue(app.texts().contains(PRIVACY));
        app.click(R.id.tv_confirm);
        app.waitFor(() -> app.follow() instanceof MainActivity);
        MainActivity main = (MainActivity) app.current;
        assertTrue(app.texts().containsAll(List.of("首页", "行情", "订单", "福利", "我的")));
        // Closes the register-guide popup and then the following dialog via its cancel, so the tab
        // bar is reachable.
        tap(R.id.iv_close_register);
        tap(R.id.tv_cancel);
        app.click(R.id.rb_mine);
        // Mine is the fourth page of the pager, index 3.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // The market tab opens MarketNewActivity for product code XAG instead of switching page.
        app.click(R.id.rb_market);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketNewActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("XAG", market.getStringExtra("pro_code"));

        // A second launch in the same test skips the consent, which was stored on the first.
        app.launch();
        assertFalse(app.texts().contains(PRIVACY));
        app.waitFor(() -> app.follow() instanceof MainActivity);
        assertTrue(app.texts().contains("首页"));
    }

    @Test
    public void homeTabShowsBannersQuotesNewsTabsDrawerAndRefreshes() {
        MainActivity main = toMain();
        // Two banners, three products with their codes and a news headline come from the backend's
        // data.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager_banner)).getAdapter().getCount());
        assertTrue(app.texts().containsAll(List.of("白银", "XAG", "铂金", "XPT", "电解铜", "CAD", "美联储维持利率不变")));
        TabLayout tabs = main.findViewById(R.id.tb_bottom);
        assertEquals(2, tabs.getTabCount());
        assertEquals("最新资讯", tabs.getTabAt(0).getText().toString());
        assertEquals("零售商城", tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_content)).getAdapter().getCount());

        tap(R.id.iv_close_register);
        tap(R.id.tv_cancel);
        // The drawer slides only while frames are drawn, so half a second of frames is drawn
        // before checking that it is open.
        app.click(R.id.iv_open);
        drawFrames(main, 500);
        assertTrue(((DrawerLayout) main.findViewById(R.id.dl_content)).isDrawerOpen(GravityCompat.START));
        assertTrue(app.texts().containsAll(List.of("登录", "我的卡券", "投资学堂", "设置")));

        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // autoRefresh starts at once. Two seconds later the reload has finished and the same data
        // is shown again.
        refresh.autoRefresh();
        assertTrue(refresh.isRefreshing());
        app.pass(2000);
        assertFalse(refresh.isRefreshing());
        assertTrue(app.texts().containsAll(List.of("白银", "美联储维持利率不变")));

        // logged in, the pager gains the order square page in front of the others
        ViewPager pages = main.findViewById(R.id.vp_content);
        HomeBottomAdapter adapter = (HomeBottomAdapter) pages.getAdapter();
        // updateLoginStatus makes the adapter rebuild its pages. Instantiating position 0 between
        // startUpdate and finishUpdate asks for a page the way the pager itself does.
        app.logIn("13900000021", "123456");
        adapter.updateLoginStatus();
        app.idle();
        adapter.startUpdate(pages);
        Object first = adapter.instantiateItem(pages, 0);
        adapter.finishUpdate(pages);
        assertTrue(first instanceof OrderSquareFragment);
    }

    @Test
    public void pricePushedByTheStandInShowsOnTheHomeCard() {
        MainActivity main = toMain();
        RecyclerView cards = main.findViewById(R.id.rv_market);
        Supplier<String> shown = () -> ((TextView) cards.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_prod_current_price)).getText().toString();
        String before = shown.get();
        // The time is taken before the tick, so only ticks made by this push qualify.
        long pushedAfter = System.currentTimeMillis();
        // tick makes the server push a new price to the app.
        app.server.tick();
        app.waitFor(() -> !shown.get().equals(before));
        double now = Double.parseDouble(shown.get());
        Product xag = state.products.get("XAG");
        // The shown price must equal an XAG tick made no earlier than pushedAfter, which ties the
        // screen to this push rather than to an earlier value.
        assertTrue(inState(() -> xag.ticks.stream().anyMatch(t -> t.time >= pushedAfter && t.price == now)));
    }

    @Test
    public void newerVersionShowsUpdateDialogAndDownloadsThroughDownloadManager() {
        String url = app.server.url() + "download/zhulong-1.1.0.apk";
        // A newer version with a download URL makes the start show the update dialog, and the
        // new-user gift popup then does not appear.
        synchronized (state) {
            state.version.version = "1.1.0";
            state.version.url = url;
        }
        MainActivity main = toMain();
        assertTrue(app.texts().containsAll(List.of("发现新版本", "v1.1.0", "立即更新")));
        assertFalse(app.texts().contains("新人专享礼包"));

        // The host has no external volume; a device has one, with its Download directory under it.
        File sdcard = ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard.toPath());
        // Upgrade hands exactly one request to DownloadManager for that URL, saved as
        // yidian110.apk under Download.
        app.click(R.id.bt_upgrade);
        DownloadManager downloads = main.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/yidian110.apk"));

        // Marking the request successful and broadcasting DOWNLOAD_COMPLETE makes the app start an
        // install intent. The install permission is granted first, and the file is offered through
        // the app's FileProvider content URI.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.REQUEST_INSTALL_PACKAGES");
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        app.idle();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().startsWith("content://com.yx.zhulongdinggou.fileprovider/"));
        assertTrue(install.getData().toString().endsWith("/Download/yidian110.apk"));
    }

    @Test
    public void startPopups_permissionExplanationRegisterGuideNoticeFirstPayAndGuideRecharge() {
        MainActivity main = toMain();
        assertTrue(app.texts().containsAll(List.of("权限使用说明", "新人专享礼包")));
        // No permission is asked at start; the explanation dialog comes first.
        assertNull(shadowOf(main).getLastRequestedPermission());
        tap(R.id.iv_close_register);
        tap(R.id.tv_confirm);
        // Robolectric records a permission request as a started activity whose extra lists the
        // names; here that list is only POST_NOTIFICATIONS.
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(List.of("android.permission.POST_NOTIFICATIONS"),
                List.of(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));

        User user = logIn("13900000005");
        // A 12.5 profit push for the user is added before the second start.
        User.Push push = inState(() -> state.addPush(user, 1, "12.5", "新手券订单盈利"));
        main = toMain();
        app.waitFor(() -> app.texts().contains("福利社上线每日签到，连续签到可领取积分与抵扣券。"));
        // The notice is shown, and the backend records notice "1" as read.
        app.waitFor(() -> inState(() -> user.readNotices.contains("1")));
        tap(R.id.tv_link);
        assertEquals(WelfareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // What the novice-coupon order leaves behind: the guide-buy flag and the result polling.
        DataUtils.setGuideBuy(main, true);
        // With the guide-buy flag set, the loop shows the pending push as a profit popup and then
        // sets its status to 1.
        main.startLoop();
        app.waitFor(() -> app.texts().containsAll(List.of("赚钱啦！", "+12.5元")));
        app.waitFor(() -> inState(() -> push.status == 1));
        tap(R.id.tv_submit);
        assertEquals(BeforeRechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The order tab shows the first-recharge offer and clears the guide-buy flag.
        app.click(R.id.rb_order);
        app.waitFor(() -> app.texts().containsAll(List.of("首充福利", "去充值")));
        assertFalse(DataUtils.getGuideBuy(main));
    }
}
