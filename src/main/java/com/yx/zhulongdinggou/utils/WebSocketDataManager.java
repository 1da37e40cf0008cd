/*
 * Keeps an in-memory product quote table in step with WebSocket messages and throttles the UI
 * refreshes that follow. Raw JSON goes to a single background thread that parses it, changes the
 * matching GoodsAllBean in both the map and the list passed to setDataSource, and records the
 * product code in two pending sets. Two self-reposting tasks on the main thread drain those sets,
 * one every second for the market page and one every three seconds for the follow page, and post
 * the codes through EventBus. setDataSource must be called before data arrives, and
 * startRefreshTasks before any refresh event can be sent.
 */
package com.yx.zhulongdinggou.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yx.zhulongdinggou.bean.LatestProPriceBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.zc.mychart.model.GoodsAllBean;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * A process-wide singleton; destroy drops the instance, so the next getInstance call builds a new
 * one with a new executor.
 */
public class WebSocketDataManager {

    private static final String TAG = "WebSocketDataManager";

    private static final Gson gson = new Gson();

    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile WebSocketDataManager instance;

    /**
     * Both refer to collections owned by the caller; beans are changed in place from the
     * background thread, with no copy made.
     */
    private Map<String, GoodsAllBean> allGoodMap;
    private List<GoodsAllBean> allGoodsList;

    /**
     * One worker thread, so messages are parsed and applied in the order they were submitted.
     */
    private ExecutorService executor;
    /**
     * Bound to the main looper, so both refresh tasks and their EventBus posts run on the main
     * thread.
     */
    private Handler mHandler;
    private Runnable mRefreshMarketUITask;    // 更新市场页面的任务
    private Runnable mRefreshFollowUITask;    // 更新关注页面的任务

    // 记录需要更新的品种代码，由定时任务批量更新UI
    private final Set<String> updatedProductCodes = new HashSet<>();
    // 关注页面的任务单独记录，免得两个任务抢同一组代码
    private final Set<String> updatedFollowCodes = new HashSet<>();

    public static WebSocketDataManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketDataManager.class) {
                if (instance == null) {
                    instance = new WebSocketDataManager();
                }
            }
        }
        return instance;
    }

    private WebSocketDataManager() {
        executor = Executors.newSingleThreadExecutor();
        mHandler = new Handler(Looper.getMainLooper());
        initRefreshTasks();
    }

    /**
     * 设置数据源引用
     *
     * @param allGoodMap  商品数据Map缓存
     * @param allGoodsList 商品数据List
     */
    public void setDataSource(Map<String, GoodsAllBean> allGoodMap, List<GoodsAllBean> allGoodsList) {
        this.allGoodMap = allGoodMap;
        this.allGoodsList = allGoodsList;
    }

    /**
     * 开始定时刷新任务
     */
    public void startRefreshTasks() {
        // Each post starts a chain that keeps reposting itself, so every call adds another running
        // copy of each task.
        mHandler.post(mRefreshMarketUITask);
        mHandler.post(mRefreshFollowUITask);
    }

    /**
     * 停止定时刷新任务
     */
    public void stopRefreshTasks() {
        // Removing the pending callbacks ends both chains.
        mHandler.removeCallbacks(mRefreshMarketUITask);
        mHandler.removeCallbacks(mRefreshFollowUITask);
    }

    /**
     * 初始化定时刷新任务
     */
    private void initRefreshTasks() {
        // 市场页面更新任务 - 批量刷新策略，每秒更新1次
        mRefreshMarketUITask = new Runnable() {
            @Override
            public void run() {
                synchronized (updatedProductCodes) {
                    if (!updatedProductCodes.isEmpty()) {
                        // 发送EventBus消息，通知UI更新指定的品种
                        EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_UPDATE_PRO_PRICE, new HashSet<>(updatedProductCodes)));
                        // 清空已处理的品种代码
                        updatedProductCodes.clear();
                    }
                }
                mHandler.postDelayed(this, 1000);  // 每1秒执行一次
            }
        };

        // 关注页面更新任务 - 批量刷新策略，每3秒更新1次
        mRefreshFollowUITask = new Runnable() {
            @Override
            public void run() {
                // Both sets are guarded by this one lock object, matching parseAndUpdateData,
                // which adds to both sets under the same lock.
                synchronized (updatedProductCodes) {
                    if (!updatedFollowCodes.isEmpty()) {
                        // 发送EventBus消息，通知关注页面更新指定的品种
                        EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_UPDATE_PRO_FOLLOW_PRICE, new HashSet<>(updatedFollowCodes)));
                        // 清空已处理的品种代码
                        updatedFollowCodes.clear();
                    }
                }
                mHandler.postDelayed(this, 3000);  // 每3秒执行一次
            }
        };
    }

    /**
     * 处理从WebSocket接收的数据
     *
     * @param webSocketJson WebSocket返回的JSON数据
     */
    public void processWebSocketData(String webSocketJson) {
        // Null or empty input is dropped before any work is queued.
        if (TextUtils.isEmpty(webSocketJson)) {
            return;
        }

        try {
            // After destroy has shut the executor down, submit throws a rejection; the catch below
            // logs it.
            executor.submit(() -> parseAndUpdateData(webSocketJson));
        } catch (Exception ex) {
            LogUtil.e(TAG, "处理WebSocket数据异常" + ex);
        }
    }

    /**
     * 解析并更新数据
     *
     * @param webSocketJson 原始JSON数据
     */
    private void parseAndUpdateData(String webSocketJson) {
        try {
            // 使用共享的Gson实例解析数据
            LatestProPriceBean bean = gson.fromJson(webSocketJson, LatestProPriceBean.class);
            if (bean == null || TextUtils.isEmpty(bean.content)) {
                return;
            }

            // 解析content格式
            String[] contentArray = bean.content.split("\\|");
            // Content made only of separators, such as "||", splits to an empty array, and this
            // guard rejects it.
            if (contentArray.length < 1) {
                return;
            }

            // Field 0 is the product code; codes that are not in allGoodMap are ignored, and parse
            // errors fall into the silent catch.
            String productCode = contentArray[0];
            GoodsAllBean localGoodsBean = allGoodMap.get(productCode);
            if (localGoodsBean == null) {
                return;
            }

            boolean isUpdated = false;

            // State messages carry during_type in field 1, so "CODE|2" sets it to 2; the write and
            // the refresh happen only when the value changes.
            if ("state".equals(bean.type)) {
                // 更新品种状态
                if (contentArray.length > 1) {
                    int duringType = Integer.parseInt(contentArray[1]);
                    if (localGoodsBean.during_type != duringType) {
                        updateProductState(productCode, duringType);
                        isUpdated = true;
                    }
                }
            } else if ("quote".equals(bean.type)) {
                // 更新品种价格
                if (contentArray.length > 6) {
                    // A quote needs at least seven fields: field 1 is the update time, field 3 the
                    // latest price, field 5 the high and field 6 the low; fields 2 and 4 are not
                    // read.
                    double newLatest = Double.parseDouble(contentArray[3]);
                    double newHigh = Double.parseDouble(contentArray[5]);
                    double newLow = Double.parseDouble(contentArray[6]);

                    // Exact double comparison: if none of the three prices differs, nothing is
                    // written and no refresh is queued, even when only the time changed.
                    if (localGoodsBean.latest_price != newLatest ||
                            localGoodsBean.high_price != newHigh ||
                            localGoodsBean.lowwest_price != newLow) {
                        updateProductPrice(productCode, contentArray[1], newLatest, newHigh, newLow);
                        isUpdated = true;
                    }
                }
            }

            // 记录每个有更新的品种，等待定时任务批量更新UI
            if (isUpdated) {
                // The code goes into both sets so each page's task drains it on its own; a set
                // holds a code only once, however many messages arrive before the next drain.
                synchronized (updatedProductCodes) {
                    updatedProductCodes.add(productCode);
                    updatedFollowCodes.add(productCode);
                }
            }
        } catch (Exception e) {
            // 忽略解析异常，避免影响其他数据处理
        }
    }

    /**
     * 更新商品状态
     *
     * @param productCode 商品代码
     * @param state       商品状态
     */
    private void updateProductState(String productCode, int state) {
        // 更新缓存中的商品状态
        GoodsAllBean bean = allGoodMap.get(productCode);
        if (bean != null) {
            bean.during_type = state;
        }

        // 更新商品列表中的状态
        for (GoodsAllBean goodsBean : allGoodsList) {
            // Only the first list entry whose pro_code matches is changed.
            if (goodsBean.pro_code.equals(productCode)) {
                goodsBean.during_type = state;
                break;
            }
        }
    }

    /**
     * 更新品种价格信息
     *
     * @param productCode 商品代码
     * @param updateTime  更新时间
     * @param latestPrice 最新价
     * @param highPrice   最高价
     * @param lowPrice    最低价
     */
    private void updateProductPrice(String productCode, String updateTime, double latestPrice,
                                    double highPrice, double lowPrice) {

        // 更新缓存中的商品价格信息
        GoodsAllBean bean = allGoodMap.get(productCode);
        // The same four fields are written to the map entry and to the first matching list entry.
        if (bean != null) {
            bean.update_time = updateTime;
            bean.latest_price = latestPrice;
            bean.high_price = highPrice;
            bean.lowwest_price = lowPrice;
        }

        // 更新商品列表中的价格信息
        for (GoodsAllBean goodsBean : allGoodsList) {
            if (goodsBean.pro_code.equals(productCode)) {
                goodsBean.update_time = updateTime;
                goodsBean.latest_price = latestPrice;
                goodsBean.high_price = highPrice;
                goodsBean.lowwest_price = lowPrice;
                break;
            }
        }
    }


    /**
     * 清理资源
     */
    public void destroy() {
        // 停止定时刷新任务
        stopRefreshTasks();

        // 关闭线程池
        if (executor != null && !executor.isShutdown()) {
            // shutdown lets an already-submitted parse finish but rejects any new work.
            executor.shutdown();
        }

        // 清空数据缓存
        if (updatedProductCodes != null) {
            // Pending market codes are discarded, so no refresh is posted for them.
            updatedProductCodes.clear();
        }

        // The next getInstance call creates a new manager, which needs setDataSource and
        // startRefreshTasks called again.
        instance = null;
    }
}
