/*
 * Drives the app's news and learning screens from a fresh start under Robolectric, through
 * AppDriver, which launches the program, follows the activity that comes up and reads the texts on
 * screen. start() runs before every test: it launches, gets past the first-start privacy dialog
 * when it shows, and waits for MainActivity; stop() closes the driver afterwards. Each test then
 * clicks views by id, waits for expected texts, and checks which activity follows and what its
 * WebView was given. The helpers add what the tests need beyond the driver: drawing frames so the
 * drawer can move, finding a visible view by predicate, and turning the app's request callbacks
 * into collected values or assertion failures.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.yx.zhulongdinggou.activitys.CalendarDetailActivity;
import com.yx.zhulongdinggou.activitys.HotNewsDetailActivity;
import com.yx.zhulongdinggou.activitys.HotTopicActivity;
import com.yx.zhulongdinggou.activitys.InvestSchoolActivity;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.activitys.WebViewActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.CalendarBean;
import com.yx.zhulongdinggou.bean.CalendarDetail;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** News and learning: latest news, hot topics, economic calendar, invest school, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    /**
     * A new driver is made for every test in start(), so no activity or screen state carries from
     * one test to the next.
     */
    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
        app.launch();
        // SharedPreferencesUtil keeps one instance for the whole run, so only the first test sees the
        // privacy dialog of the first start.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            // Confirms the dialog so the start can continue; the wait on the next line is only met
            // once the main screen is followed.
            app.click(R.id.tv_confirm);
        }
        // Every test begins on MainActivity; follow() is re-read on each poll until it is one.
        app.waitFor(() -> app.follow() instanceof MainActivity);
    }

    @After
    public void stop() {
        app.close();
    }

    /** The Home tab "最新资讯" lists the latest news; a row opens its detail. */
    @Test
    public void latestNewsTabOpensNewsDetail() {
        // The rows exist only once the news has loaded, so the wait has to come before the list is
        // read.
        app.waitFor(() -> app.texts().contains("白银现货午盘报7852元/千克。"));
        ViewGroup list = app.current.findViewById(R.id.rv_news_list);
        // The first row is the news item waited on above; its title and body are then checked on
        // the detail page.
        list.getChildAt(0).performClick();
        assertTrue(app.follow() instanceof HotNewsDetailActivity);
        assertTrue(app.texts().contains("白银现货报价更新"));
        WebView content = app.current.findViewById(R.id.wv_content);
        // The body is handed to the WebView as HTML data with a base URL, not as a URL, so the
        // shadow's last loadDataWithBaseURL call is what holds the text.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("白银现货午盘报7852元/千克。"));
    }

    /** Hot topics: the tag bar, the latest news, then the news of a chosen tag and its detail. */
    @Test
    public void hotTopicTagShowsItsNewsAndDetail() {
        app.click(R.id.ll_more);
        assertTrue(app.follow() instanceof HotTopicActivity);
        app.waitFor(() -> app.texts().containsAll(List.of("实时资讯", "全球要闻", "贵金属", "有色金属")));
        app.waitFor(() -> app.texts().contains("美元指数跌0.2%，贵金属获得支撑。"));
        // The tag is found by its visible text rather than its position in the bar, and shown()
        // skips hidden views that may carry the same text.
        shown(app.current.findViewById(R.id.rv_hot_topic),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals("贵金属")).performClick();
        app.waitFor(() -> app.texts().contains("白银短线震荡走强"));
        assertTrue(app.texts().contains("铂金需求预期改善"));
        // The general news item being gone shows the list was replaced by the tag's news, not
        // added to.
        assertFalse(app.texts().contains("美元指数跌0.2%，贵金属获得支撑。"));
        ((ViewGroup) app.current.findViewById(R.id.rv_list)).getChildAt(1).performClick();
        assertTrue(app.follow() instanceof HotNewsDetailActivity);
        assertTrue(app.texts().contains("铂金需求预期改善"));
    }

    /**
     * The calendar of the first day of MyApplication's dates (kept for CalendarFragment), and the
     * detail page of an entry. CalendarFragment itself has no host in the app (MarketFragment is never
     * created), so this drives what it calls.
     */
    @Test
    public void calendarOfTheDayAndItsDetail() {
        MyApplication application = MyApplication.getApplication();
        List<CalendarBean> day = new ArrayList<>();
        // Asks for the calendar of the first of MyApplication's dates; the listener adds the
        // returned entries to day and fails the test on an error.
        application.getCalendarData(application.dates.get(0).fullDay, listener(day::addAll));
        app.waitFor(() -> !day.isEmpty());
        // assertSame holds only if the list passed to the callback hands out the same objects that
        // the application keeps in calendarList.
        assertSame(day.get(0), application.calendarList.get(0));
        // getValue() counts Monday as 1 through Sunday as 7, so 1 to 5 are weekdays; the expected
        // first entry differs between weekdays and weekends.
        boolean weekday = LocalDate.now().getDayOfWeek().getValue() <= 5;
        CalendarBean entry = day.get(0);
        assertEquals(weekday ? "CPI年率" : "外汇储备", entry.indicator_name);
        List<CalendarDetail> detail = new ArrayList<>();
        application.getAppAction().getCalendarDetail(entry.data_id, listener(detail::add));
        app.waitFor(() -> !detail.isEmpty());
        // Called directly with the fetched detail, as CalendarFragment would; RouteUtil takes a
        // BaseActivity, hence the cast of the current activity.
        RouteUtil.toCalendarDetailActivity((BaseActivity) app.current, detail.get(0));
        assertTrue(app.follow() instanceof CalendarDetailActivity);
        assertTrue(app.texts().containsAll(weekday ? List.of("CPI年率", "国家统计局", "月")
                : List.of("外汇储备", "国家外汇管理局", "月")));
    }

    /** Invest school from the Home drawer: groups as tabs, a row opens its link. */
    @Test
    public void investSchoolTabsAndLink() {
        app.click(R.id.iv_open);
        // Without drawn frames the drawer stays closed and ll_study would not be reachable for the
        // click below.
        drawFrames();
        app.click(R.id.ll_study);
        assertTrue(app.follow() instanceof InvestSchoolActivity);
        app.waitFor(() -> app.texts().containsAll(List.of("新手入门", "交易技巧", "行情分析")));
        // The first group holds two rows, and a title from another group is not among the texts.
        assertEquals(2, ((ListView) app.current.findViewById(R.id.lv_list)).getCount());
        assertFalse(app.texts().contains("什么是贵金属订购"));
        // Switching to the middle group replaces the rows with that group's three titles.
        app.click(R.id.rb_middle);
        assertTrue(app.texts().containsAll(List.of("止盈止损怎么设", "仓位管理的三个原则", "看懂K线形态")));
        ((ViewGroup) app.current.findViewById(R.id.lv_list)).getChildAt(1).performClick();
        assertTrue(app.follow() instanceof WebViewActivity);
        WebView web = app.current.findViewById(R.id.wv_web);
        // The tapped row's link is loaded as a URL, so the shadow's last loaded URL is compared.
        assertEquals("https://school.example/articles/202.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Draws the screen for half a second of frames: DrawerLayout moves its drawer in computeScroll,
     * which runs only when the window is drawn, and Robolectric draws nothing by itself.
     */
    private void drawFrames() {
        View root = app.current.getWindow().getDecorView();
        // The decor view must already be laid out: Bitmap.createBitmap rejects a width or height
        // of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms each make about 480 ms, the half second the drawer needs.
        for (int i = 0; i < 30; i++) {
            root.draw(canvas);
            app.pass(16);
        }
    }

    /** The first shown view under root that matches. */
    private static View shown(View root, Predicate<View> match) {
        // isShown() also requires every ancestor to be visible, so a view inside a hidden group
        // never matches, although the search still walks into it.
        if (root.isShown() && match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Adapts a Consumer to the app's callback interface: a success passes the data on, and a
     * failure throws AssertionError on the thread that delivers the callback, so a failed request
     * fails the test instead of leaving a wait to time out.
     */
    private static <T> ActionCallbackListener<T> listener(java.util.function.Consumer<T> onSuccess) {
        return new ActionCallbackListener<T>() {
            @Override
            public void onSuccess(T data) {
                onSuccess.accept(data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                throw new AssertionError(errorCode + " " + message);
            }
        };
    }
}
