/*
 * Holds the app-wide caches and the single AppAction, which every load goes through.
 * initAllHomeData fills the goods, banners, retail goods, version and gif maps; on the first load
 * that brings goods it also hands the goods to WebSocketDataManager and opens the quote socket.
 * The socket changes prices in place and posts 104. onEventMainThread then recomputes the asset
 * totals from the hold orders that getNoManualOrderList loaded. The totals are public fields that
 * screens read after the 1009 and 107 events. The EventBus registration in onCreate is what lets
 * these quote events reach the totals.
 */
package com.yx.zhulongdinggou.application;

import android.app.Application;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.yx.zhulongdinggou.bean.CalendarBean;
import com.yx.zhulongdinggou.bean.DayBean;
import com.yx.zhulongdinggou.bean.GifBean;
import com.yx.zhulongdinggou.bean.HomeData;
import com.yx.zhulongdinggou.bean.HomeHotBean;
import com.yx.zhulongdinggou.bean.ImageItemBean;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.bean.SellOrderInfoBean;
import com.yx.zhulongdinggou.bean.ShopGoodsListBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.bean.VersionBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.core.AppActionImpl;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.net.OkHttpEngine;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.WebSocketDataManager;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.utils.ArithUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * App-wide state: the AppAction, the caches the screens read (goods, banners, news, rankings,
 * calendar), the user's asset totals, and the live quote feed. mAllList, allGoodMap and
 * HomeData.contract hold the same GoodsAllBean objects, which the quote feed updates in place.
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    /**
     * Set in onCreate, so getApplication returns null only before the Application is created.
     */
    private static MyApplication instance;

    private AppAction mAppAction;

    /**
     * Filled once, by the first home load that returns goods, and never replaced, so screens can
     * keep a reference to it.
     */
    public List<GoodsAllBean> mAllList = new ArrayList<>();
    /**
     * Keyed by pro_code; a later duplicate code overwrites the earlier entry, while mAllList keeps
     * both.
     */
    public Map<String, GoodsAllBean> allGoodMap = new HashMap<>();
    public List<ImageItemBean> bannerBeans = new ArrayList<>();
    // null until the home data has loaded once
    public List<ShopGoodsListBean> shopGoodsListBeans;
    public VersionBean versionBean;
    public String authSecret;
    // gif adverts keyed by their type ("3" welfare, "4" follow centre, "5" recharge)
    public Map<String, GifBean> mGifMap = new HashMap<>();
    public List<HomeHotBean> mHomeHotBeanList = new ArrayList<>();
    public List<HomeHotBean> mHomeNewsList = new ArrayList<>();
    public List<SellOrderInfoBean> mSellOrderInfoList = new ArrayList<>();
    public List<DayBean> dates = new ArrayList<>();
    public List<CalendarBean> calendarList = new ArrayList<>();

    /**
     * Set only by calculateAssets; they keep their last values until the next recompute.
     */
    public double totalAssets;
    public double totalDeposit;
    public double totalProfitAndLoss;

    // the user's hold orders behind the totals
    private List<OrderInfoBean> mHoldOrderList = new ArrayList<>();

    // whether the quote socket is open or opening
    private volatile boolean mQuotesOpen;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code started from here can already reach getApplication.
        instance = this;
        mAppAction = new AppActionImpl(this);
        // Registration is needed for onEventMainThread to receive the 104 and 101 events.
        EventBus.getDefault().register(this);
        // Consent given on an earlier run: the SDKs start now, as SplashActivity only starts them
        // on the run that shows the privacy dialog.
        if (DataUtils.getAgreeState(this)) {
            // On the first run with no consent yet, the SDKs stay off until initOther is called
            // after consent.
            initOther();
        }
    }

    public static MyApplication getApplication() {
        return instance;
    }

    public AppAction getAppAction() {
        return mAppAction;
    }

    /**
     * SDK start and device ids, after the privacy consent.
     */
    public void initOther() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Stores the push registration id as the client id for later requests.
        DataUtils.setClientId(this, JPushInterface.getRegistrationID(this));
        // The device id is kept once; later runs keep the stored UUID.
        if (TextUtils.isEmpty(DataUtils.getUUID(this))) {
            DataUtils.setUUID(this, DataUtils.getDeviceId(this));
        }
    }

    /**
     * Loads index/home into the caches. The goods of the first load are kept for the whole run,
     * so later loads hand out the same objects; the first load also starts the quote feed.
     */
    public void initAllHomeData(ActionCallbackListener<HomeData> listener) {
        mAppAction.getHomeData("", new ActionCallbackListener<HomeData>() {
            @Override
            public void onSuccess(HomeData data) {
                // Only the first load that has goods fills the shared list and map; later loads
                // leave them unchanged, even if the server's goods list has changed.
                if (mAllList.isEmpty() && data.contract != null && !data.contract.isEmpty()) {
                    mAllList.addAll(data.contract);
                    for (GoodsAllBean bean : mAllList) {
                        allGoodMap.put(bean.pro_code, bean);
                    }
                    startQuotes();
                } else if (!mQuotesOpen && !mAllList.isEmpty()) {
                    openQuoteSocket();
                }
                // Replaces the server's fresh copies with the shared objects, so the caller sees
                // prices that the socket keeps updating.
                data.contract = mAllList;
                // A missing banner list keeps the previous banners, but retail, version and
                // authSecret are overwritten even when null.
                if (data.banner != null) {
                    bannerBeans = data.banner;
                }
                shopGoodsListBeans = data.retail;
                versionBean = data.version;
                authSecret = data.authSecret;
                if (data.gif != null) {
                    // Gifs are merged by type, so a type absent from this load keeps its old
                    // entry, and a repeated type keeps the last one.
                    for (GifBean gif : data.gif) {
                        mGifMap.put(gif.type, gif);
                    }
                }
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (listener != null) {
                    listener.onFailure(errorCode, message);
                }
            }
        });
    }

    /**
     * Feeds the quote socket into WebSocketDataManager, which updates the shared goods in place
     * and posts 104 / 106. The socket is /quotes on the host of the API base.
     */
    private void startQuotes() {
        WebSocketDataManager manager = WebSocketDataManager.getInstance();
        // Hands over the shared map and list by reference, so quote updates change the same beans
        // that the screens read.
        manager.setDataSource(allGoodMap, mAllList);
        manager.startRefreshTasks();
        openQuoteSocket();
    }

    /**
     * Opens the quote socket; a home load after it drops opens it again.
     */
    private void openQuoteSocket() {
        WebSocketDataManager manager = WebSocketDataManager.getInstance();
        // Set before the connection starts, so a home load arriving meanwhile does not open a
        // second socket.
        mQuotesOpen = true;
        // Keeps the scheme, host and port of the API base and replaces its path; HttpUrl.get
        // throws if the base is not a valid http or https URL.
        String url = HttpUrl.get(OkHttpEngine.getServerUrl()).newBuilder().encodedPath("/quotes").build().toString();
        // A new OkHttpClient is made on each open; its callbacks run on OkHttp's thread, not the
        // main thread.
        new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                manager.processWebSocketData(text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtil.e(TAG, "quote socket closed: " + t);
                // Only clears the flag; reconnecting waits for the next initAllHomeData call.
                mQuotesOpen = false;
            }
        });
    }

    /**
     * 首页热点 (flat title/content items).
     */
    public void getHomeHotList(ActionCallbackListener<List<HomeHotBean>> listener) {
        mAppAction.getHomeNews(new ActionCallbackListener<List<HomeHotBean>>() {
            @Override
            public void onSuccess(List<HomeHotBean> data) {
                // Replaces the cached list reference, so a screen holding the old list does not
                // see the new items.
                mHomeHotBeanList = data;
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (listener != null) {
                    listener.onFailure(errorCode, message);
                }
            }
        });
    }

    /**
     * 最新资讯 (get_consult items, text under data).
     */
    public void getHomeNewsList(ActionCallbackListener<List<HomeHotBean>> listener) {
        mAppAction.getLatestNews(new ActionCallbackListener<List<HomeHotBean>>() {
            // Same pattern as getHomeHotList, but the result is cached in mHomeNewsList.
            @Override
            public void onSuccess(List<HomeHotBean> data) {
                mHomeNewsList = data;
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (listener != null) {
                    listener.onFailure(errorCode, message);
                }
            }
        });
    }

    /**
     * The calendar's day strip: today ("今天") and the six days after it.
     */
    public void getHomeIndexDay() {
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat shortFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        List<DayBean> days = new ArrayList<>();
        // Starts from the device's current date and time in the default time zone.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            DayBean day = new DayBean();
            day.fullDay = fullFormat.format(calendar.getTime());
            day.shortDay = shortFormat.format(calendar.getTime());
            day.dayNumber = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
            // weeks; a Wednesday gives 4-1=3, "周三".
            day.day_desc = i == 0 ? "今天" : weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            days.add(day);
            // Calendar.add rolls into the next month or year, so a strip starting on the 30th of a
            // 31-day month continues 31, 1, 2.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Assigned only after all seven days are built, so readers never see a partly built strip.
        dates = days;
    }

    /**
     * Economic calendar of one day; the first day's list is kept in calendarList.
     */
    public void getCalendarData(String day, ActionCallbackListener<List<CalendarBean>> listener) {
        mAppAction.getCalendarData(day, new ActionCallbackListener<List<CalendarBean>>() {
            @Override
            public void onSuccess(List<CalendarBean> data) {
                // Caches only the list for the strip's first day, so getHomeIndexDay must have run
                // first; any other day is passed to the listener without being cached.
                if (data != null && !dates.isEmpty() && dates.get(0).fullDay.equals(day)) {
                    calendarList = data;
                }
                // Unlike the home loaders, this listener must not be null.
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                listener.onFailure(errorCode, message);
            }
        });
    }

    /**
     * 盈亏排行.
     */
    public void getSellOrderInfoList(ActionCallbackListener<List<SellOrderInfoBean>> listener) {
        mAppAction.getOrderSquare(new ActionCallbackListener<List<SellOrderInfoBean>>() {
            @Override
            public void onSuccess(List<SellOrderInfoBean> data) {
                // The ranking cache is replaced on each success, and a failure keeps the old list.
                mSellOrderInfoList = data;
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                listener.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Reloads the account (user/get_account) into DataUtils and announces it with 102.
     */
    public void updateUserDetail() {
        mAppAction.getUserDetail(new ActionCallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // The stored user supplies the balance that calculateAssets reads, so the totals
                // use it on their next recompute.
                DataUtils.setUserInfo(MyApplication.this, data);
                // The balance is also stored as text, kept in step with the user record.
                DataUtils.setAvailableBalance(MyApplication.this, String.valueOf(data.availablebalance));
                EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_UPDATE_USER));
            }

            @Override
            public void onFailure(String errorCode, String message) {
                LogUtil.e(TAG, "get_account failed: " + errorCode + " " + message);
            }
        });
    }

    /**
     * Only a second name for getNoManualOrderList.
     */
    public void getHoldOrdersAndCalculateAssets() {
        getNoManualOrderList();
    }

    /**
     * Loads the hold orders and recomputes the totals (posts 1009 and 107).
     */
    public void getNoManualOrderList() {
        mAppAction.getHoldOrderList(new ActionCallbackListener<List<OrderInfoBean>>() {
            @Override
            public void onSuccess(List<OrderInfoBean> data) {
                // The loaded list replaces the previous one, and the 104 handler reprices it on
                // each later quote batch.
                mHoldOrderList = data;
                calculateAssets();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                LogUtil.e(TAG, "hold orders failed: " + errorCode + " " + message);
            }
        });
    }

    /**
     * Deposit = Σ unit_price × amount, floating P&L = Σ order P&L at the latest prices, assets =
     * available balance + deposit + P&L.
     */
    private void calculateAssets() {
        double deposit = 0;
        double profitAndLoss = 0;
        for (OrderInfoBean order : mHoldOrderList) {
            // An order whose product is not in the map keeps its previous multiple and new_price.
            GoodsAllBean goods = allGoodMap.get(order.pro_code);
            if (goods != null) {
                order.multiple = goods.multiple;
                order.new_price = goods.latest_price;
            }
            setProfitAndLoss(order);
            // For example, unit_price 100 with amount 3 adds 300 to the deposit.
            deposit = ArithUtil.add(deposit, ArithUtil.mul(order.unit_price, order.amount));
            profitAndLoss = ArithUtil.add(profitAndLoss, order.profitAndLoss);
        }
        UserInfoBean user = DataUtils.getUserInfo(this);
        // With no stored user, the balance counts as 0 and the assets are just deposit plus P&L.
        double balance = user == null ? 0 : user.availablebalance;
        totalDeposit = deposit;
        totalProfitAndLoss = profitAndLoss;
        totalAssets = ArithUtil.add(ArithUtil.add(balance, deposit), profitAndLoss);
        // Both events are posted on every recompute, even when the totals have not changed.
        EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_UPDATE_TOTAL_ASSETS));
        EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_UPDATE_TOTAL_PROFIT));
    }

    /**
     * Prices the orders whose product changed and posts 1010 with their positions in the list.
     */
    public void updateOrdersWithNewPrice(Set<String> codes, List<OrderInfoBean> orders) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            OrderInfoBean order = orders.get(i);
            GoodsAllBean goods = allGoodMap.get(order.pro_code);
            // An order is repriced only if its product changed in this batch and is known in the
            // map; its index in orders is what the 1010 event carries.
            if (codes.contains(order.pro_code) && goods != null) {
                order.new_price = goods.latest_price;
                setProfitAndLoss(order);
                positions.add(i);
            }
        }
        if (!positions.isEmpty()) {
            // Nothing is posted when no order matched, so listeners do not refresh for nothing.
            EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_ORDER_ITEMS_UPDATED, positions));
        }
    }

    /**
     * Same rule as OrderDetailActivity.setProfitAndLoss: trade_type 2 gains when the price rises;
     * the difference times multiple (points) is capped by take-profit and stop-loss points, a
     * ticket order never loses, and the result is scaled by k_amount and amount.
     */
    private void setProfitAndLoss(OrderInfoBean item) {
        // Example: trade_type 2, build 10.0, new 10.5 and multiple 20 give 0.5×20=10 points; with
        // target_profit 8 that becomes 8, and with k_amount 1 and amount 2 the result is 16.
        int op = item.trade_type == 2 ? 1 : -1;
        int tar = item.target_profit;
        // A stop_loss of 0 falls back to max_stop_loss. If both are 0, tsl is 0 and every loss is
        // clamped to 0.
        int tsl = item.stop_loss == 0 ? -1 * item.max_stop_loss : -1 * item.stop_loss;
        double profitAndLoss = ArithUtil.mul(ArithUtil.sub(item.new_price, item.build_price) * op, item.multiple);
        // A target_profit of 0 means no take-profit cap.
        if (tar != 0 && profitAndLoss >= tar) {
            profitAndLoss = tar;
        }
        if (profitAndLoss <= tsl) {
            profitAndLoss = tsl;
        }
        // Runs after the stop-loss clamp, so a ticket order with any negative value ends at 0.
        if (profitAndLoss < 0 && item.use_ticket == 1) {
            profitAndLoss = 0;
        }
        // Scaling comes after both caps, so the caps are in points per unit before k_amount and
        // amount apply.
        profitAndLoss = ArithUtil.mul(profitAndLoss, item.k_amount);
        profitAndLoss = ArithUtil.mul(profitAndLoss, item.amount);
        item.profitAndLoss = profitAndLoss;
    }

    /**
     * Keeps the totals live: each quote batch (104) reprices the hold orders; a token error (101)
     * drops them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE:
                // Skips recomputing when logged out or holding nothing, so the totals keep their
                // last values.
                if (!mHoldOrderList.isEmpty() && DataUtils.isLogin(this)) {
                    calculateAssets();
                }
                break;
            case EventConstants.EVENTCODE_TOKEN_ERRO:
                // A fresh empty list makes later 104 events skip recomputing until orders are
                // loaded again; the totals are not reset.
                mHoldOrderList = new ArrayList<>();
                break;
        }
    }
}
