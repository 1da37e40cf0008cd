/*
 * Shows one goods' market screen: a header with the latest price, the change and
 * open/close/high/low, a MyKView chart, a tabbed bottom pager, and up/down buttons that open the
 * shared order dialog. onCreate reads the goods code from the intent extra "pro_code", and
 * initData resolves it against the application's goods map and list. The header and chart are then
 * built from the resulting GoodsAllBean. The chart asks for data through getKLineData, which maps
 * the period to an API type and calls getKLineFromAPI; the rows that come back become line or
 * candle entries and go back through the chart's callback. The arrows step cyclically through the
 * application list and rebuild everything, while event-bus pushes refresh the header and any open
 * order dialog.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.MarketNewBottomAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.FastClickUtil;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.ToolbarUtils;
import com.yx.zhulongdinggou.view.CreateOrderModule;
import com.yx.zhulongdinggou.view.PromptDialog;
import com.zc.mychart.chart.MyChartCallBack;
import com.zc.mychart.chart.MyChartListener;
import com.zc.mychart.chart.MyKView;
import com.zc.mychart.model.EntryData;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.GoodsItemBean;
import com.zc.mychart.model.KTimeType;
import com.zc.mychart.model.KViewMode;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MarketNewActivity extends BaseActivity implements View.OnClickListener, MyChartListener {

    /**
     * Goods code currently shown; it is set from the intent in onCreate, replaced when stepping
     * with the arrows, and every other goods field is looked up from it.
     */
    private String mCurrentPro_code;
    /**
     * Looked up in myApplication.allGoodMap by mCurrentPro_code; when it is null, the header,
     * trading and chart requests are skipped.
     */
    private GoodsAllBean mGroupBean;

    /**
     * Last latest_price drawn by showLatestPrice; an equal price skips the redraw, and 0 is
     * written before a goods switch so the new goods gets drawn.
     */
    private double cacheLatestPrice;
    private ImageView iv_back, iv_enter_left, iv_enter_right;

    private TextView tv_new_goods_price_easy, tv_goods_change_range_easy;
    private MyKView mKView;
    private LinearLayout ll_up, ll_down;

    /**
     * Shared ordered goods list from MyApplication, used only to find the neighbours when stepping
     * left or right.
     */
    private List<GoodsAllBean> allList;

    private TextView tv_open_easy, tv_close_easy, tv_high_easy, tv_low_easy;
    private LinearLayout ll_create_order;
    private TextView rl_close_market;

    /**
     * goods_list of the current goods; its first element becomes mCurrentItemBean, whose
     * unit_price is passed to the order dialog.
     */
    private List<GoodsItemBean> goods_list;
    private GoodsItemBean mCurrentItemBean;

    /**
     * Callback from the chart's latest data request, kept so that a goods switch can re-request
     * with the same callback.
     */
    private MyChartCallBack mChartCallBack;
    /**
     * Holds the number getKLineData mapped from the period, for example 2 for MIN5; it stays 0
     * until the chart has asked once.
     */
    private int mApiType;// 当前k线的类型

    private TabLayout tb_bottom;
    private ViewPager vp_content;
    private MarketNewBottomAdapter marketNewBottomAdapter;
    private TextView tv_title;
    private View tool_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mCurrentPro_code = bundle.getString("pro_code");
        }

        // Without a goods code the activity returns before any data, chart or event setup.
        if (TextUtils.isEmpty(mCurrentPro_code)) {
            return;
        }
        initData();
        initBottomTab();
        initGoods();
        initKLine();

        // The header is filled once here; later updates come from price-push events.
        showLatestPrice();
        // Posted sticky so a goods-list subscriber that registers after this point still receives
        // the selected code; stepping later uses a plain post.
        EventBus.getDefault().postSticky(new EventCenter<>(EventConstants.EVENTCODE_UPDATE_GOODS_LIST, mCurrentPro_code));
    }

    /**
     * 底部导航栏
     */
    private void initBottomTab() {
        marketNewBottomAdapter = new MarketNewBottomAdapter(getSupportFragmentManager(), mContext);
        vp_content.setAdapter(marketNewBottomAdapter);
        // The two listeners keep the pager and the tabs in step in both directions: swiping
        // selects the tab, and tapping a tab moves the pager.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tb_bottom));
        tb_bottom.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_content));
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_market_new;
    }

    @Override
    protected void findViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tool_bar = findViewById(R.id.tool_bar);
        iv_enter_left = findViewById(R.id.iv_enter_left);
        iv_enter_right = findViewById(R.id.iv_enter_right);
        tv_new_goods_price_easy = findViewById(R.id.tv_new_goods_price_easy);
        tv_goods_change_range_easy = findViewById(R.id.tv_goods_change_range_easy);
        mKView = findViewById(R.id.mKView);
        ll_up = findViewById(R.id.ll_up);
        ll_down = findViewById(R.id.ll_down);

        tv_open_easy = findViewById(R.id.tv_open_easy);
        tv_close_easy = findViewById(R.id.tv_close_easy);
        tv_high_easy = findViewById(R.id.tv_high_easy);
        tv_low_easy = findViewById(R.id.tv_low_easy);
        ll_create_order = findViewById(R.id.ll_create_order);
        rl_close_market = findViewById(R.id.rl_close_market);

        ToolbarUtils.setToolbarHeight(this, tool_bar);

        tb_bottom = (TabLayout) $(R.id.tb_bottom);
        vp_content = (ViewPager) $(R.id.vp_content);
        // Keeps two pages on each side of the current one alive, so switching tabs doesn't rebuild
        // their fragments.
        vp_content.setOffscreenPageLimit(2);
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        iv_enter_left.setOnClickListener(this);
        iv_enter_right.setOnClickListener(this);
        ll_up.setOnClickListener(this);
        ll_down.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ll_down passes trade type 1 and ll_up passes 2 to clickBuy.
        switch (v.getId()) {
            case R.id.iv_back:
                backActivity();
                break;
            case R.id.iv_enter_left:
                changeProGroupBean(true);
                break;
            case R.id.iv_enter_right:
                changeProGroupBean(false);
                break;
            case R.id.ll_down:
                clickBuy(1);
                break;
            case R.id.ll_up:
                clickBuy(2);
                break;
        }
    }

    private void clickBuy(int tradeType) {
        // Taps inside FastClickUtil's window are ignored, and the dialog is only created when none
        // exists or the existing one is hidden, so one tap opens at most one dialog.
        if (FastClickUtil.isFastClick()) return;
        if (isTradeAble() && mGroupBean != null && mCurrentItemBean != null) {
            if (CreateOrderModule.getInstance().getOrderCreateDialog() == null){
                CreateOrderModule.getInstance().createOrderExplain(this, tradeType, "", mGroupBean, mCurrentItemBean.unit_price,"",0);
            }else if (!CreateOrderModule.getInstance().getOrderCreateDialog().isShowing()){
                CreateOrderModule.getInstance().createOrderExplain(this, tradeType, "", mGroupBean, mCurrentItemBean.unit_price,"",0);
            }

        }
    }

    /**
     * 当前的商品是否能交易：休市时弹出提示，未登录时进行用户状态验证
     *
     * @return
     */
    private boolean isTradeAble() {
        // Only during_type 0 is treated as closed here, and it shows the closed-market prompt.
        // When the user isn't logged in, the result is whatever isUserValidLogin returns. Any
        // exception is printed and the method falls through to true.
        try {
            if (mGroupBean != null) {
                if (mGroupBean.during_type == 0) {//无交易
                    showErrorDialog();
                    return false;
                }
            }

            if (!DataUtils.isLogin(mContext)) {//点击交易进行用户状态验证
                return isUserValidLogin();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void showErrorDialog() {
        // Confirming opens WebViewActivity with the help page address and title passed in the
        // bundle.
        new PromptDialog.Builder(mContext)
                .setButton("取消", "了解更多")//取消、了解更多
                .setTitle("已闭市")
                .setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://help.example/html/1758704279153.html");
                        bundle.putString("title", "下单问题");
                        RouteUtil.gotoActivity(mContext, WebViewActivity.class, bundle);
                    }
                })
                .show();
    }

    /**
     * 切换上一个、下一个
     *
     * @param isLastChoose
     */
    private void changeProGroupBean(boolean isLastChoose) {
        // An empty or missing list makes stepping a no-op.
        int dataSize = allList == null ? 0 : allList.size();
        if (dataSize == 0) return;
        int index = 0;//所在的位置
        // The loop doesn't stop at the first match, so with duplicate codes the last match wins;
        // if nothing matches, index stays 0 and stepping proceeds as from the head.
        for (int i = 0; i < dataSize; i++) {
            GoodsAllBean bean = allList.get(i);
            if (bean.pro_code.equals(mGroupBean.pro_code)) {
                index = i;
            }
        }

        // Wraps at both ends: with 5 goods, previous from index 0 gives 4, next from 4 gives 0,
        // and next from 2 gives 3. With a single goods, (0+1)%1 is 0, so next stays on the same
        // goods.
        if (index == 0) {
            if (isLastChoose) {
                mCurrentPro_code = allList.get(dataSize - 1).pro_code;
            } else {
                mCurrentPro_code = allList.get((index + 1) % dataSize).pro_code;
            }
        } else if (index == dataSize - 1) {
            if (isLastChoose) {
                mCurrentPro_code = allList.get(index - 1).pro_code;
            } else {
                mCurrentPro_code = allList.get(0).pro_code;
            }
        } else {
            if (isLastChoose) {
                mCurrentPro_code = allList.get(index - 1).pro_code;
            } else {
                mCurrentPro_code = allList.get(index + 1).pro_code;
            }
        }

        // Reset so that showLatestPrice redraws for the new goods. initData must run first because
        // initGoods, showLatestPrice and initKLine read the new mGroupBean. The chart is then
        // re-requested with the period, API type and callback it used last.
        cacheLatestPrice = 0;
        initData();
        initGoods();
        showLatestPrice();
        initKLine();
        getKLineFromAPI(mKTimeType, mApiType, mChartCallBack);

        postEventUpdateGoodsList();
    }

    /**
     * 通知行情列表更新选择商品
     */
    private void postEventUpdateGoodsList() {
        // A plain post, unlike the sticky post in onCreate, so only subscribers registered now are
        // told about the new code.
        EventCenter eventCenter = new EventCenter<String>(EventConstants.EVENTCODE_UPDATE_GOODS_LIST, mCurrentPro_code);
        EventBus.getDefault().post(eventCenter);
    }

    private void initData() {
        // goods_list is only replaced when the bean is found. When any list is empty, the method
        // returns before picking mCurrentItemBean or refreshing the user detail, so those keep
        // their earlier values.
        allList = MyApplication.getApplication().mAllList;
        mGroupBean = myApplication.allGoodMap.get(mCurrentPro_code);
        if (mGroupBean != null) goods_list = mGroupBean.goods_list;
        if (allList == null || allList.isEmpty() || goods_list == null || goods_list.isEmpty())
            return;

        mCurrentItemBean = goods_list.get(0);

        // Account details are pulled only for logged-in users, so the order dialog can show a
        // current balance.
        if (DataUtils.isLogin(mContext)) {// 拉取账户详情数据
            myApplication.updateUserDetail();
        }
    }

    private void initGoods() {
        if (mGroupBean != null) tv_title.setText(mGroupBean.pro_name);
    }

    private void initKLine() {
        // Re-run on every goods switch, so the chart is rebound to the new bean in K-line mode
        // with a light background and unit weight 1.0.
        mKView.init(this, KViewMode.MODE_KLINE);
        mKView.setLightBg();
        mKView.setProGroupBean(mGroupBean);
        mKView.setUnitWeight(1.0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chart follows the activity's lifecycle through these forwards.
        mKView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mKView.onPause();
    }

    /**
     * 显示商品的最新价格
     */
    private void showLatestPrice() {
        //如果最新价没有改变，就不做处理
        if (mGroupBean == null || cacheLatestPrice == mGroupBean.latest_price) {
            return;
        }

        String money = FormatUtil.formatDouble2(mGroupBean.latest_price);
        double currentChangeValue = ArithUtil.sub(mGroupBean.latest_price, mGroupBean.price_end_lastday);//涨跌值
        double currentChangeProportion = 0;//涨跌幅（%）
        // Guards the division; with no previous close, the proportion stays 0.
        if (mGroupBean.price_end_lastday != 0) {
            currentChangeProportion = ArithUtil.div(ArithUtil.mul(currentChangeValue, 100), mGroupBean.price_end_lastday, 2);
        }
        // A zero change counts as up and gets the plus sign; negative values carry their own
        // minus, so no sign is added.
        if (currentChangeValue >= 0) {
            tv_goods_change_range_easy.setTextColor(ContextCompat.getColor(this, R.color.color_up));
            tv_goods_change_range_easy.setText("+" + FormatUtil.formatDouble2(currentChangeValue) + "    +" + currentChangeProportion + "%");
        } else {
            tv_goods_change_range_easy.setTextColor(ContextCompat.getColor(this, R.color.color_down));
            tv_goods_change_range_easy.setText(FormatUtil.formatDouble2(currentChangeValue) + "     " + currentChangeProportion + "%");
        }

        tv_new_goods_price_easy.setText(money);

        //今天是否休市(1=可交易，其他=休市)
        if (mGroupBean.during_type == 1) {
            ll_create_order.setVisibility(View.VISIBLE);
            rl_close_market.setVisibility(View.GONE);
        } else {
            ll_create_order.setVisibility(View.GONE);
            rl_close_market.setVisibility(View.VISIBLE);
        }

        String begin = ArithUtil.format(mGroupBean.price_beginning);//开盘
        String lastDay = ArithUtil.format(mGroupBean.price_end_lastday);//昨收
        String high = ArithUtil.format(mGroupBean.high_price);//最高
        String low = ArithUtil.format(mGroupBean.lowwest_price);//最低
        tv_open_easy.setText(begin);
        tv_close_easy.setText(lastDay);
        tv_high_easy.setText(high);
        tv_low_easy.setText(low);

        // Stored last, so the early return at the top compares against what is actually on screen.
        cacheLatestPrice = mGroupBean.latest_price;
    }

    @Override
    public void getKLineData(final KTimeType timeType, MyChartCallBack callBack) {
        // Saved so a goods switch can repeat the same request without the chart asking again.
        mKTimeType = timeType;
        mChartCallBack = callBack;

        int type = 0;
        Log.e("getKLineData", "" + mKTimeType);
        // Each period maps to the number sent as the API type; a period not listed here sends 0.
        switch (timeType) {
            case MINI7:
                type = 7;
                break;
            case MINI10:
                type = 10;
                break;
            case MIN1:
                type = 1;
                break;
            case MIN_1:
                type = 9;
                break;
            case MIN5:
                type = 2;
                break;
            case MIN15:
                type = 3;
                break;
            case MIN30:
                type = 4;
                break;
            case HOUR:
                type = 5;
                break;
            case HOUR4:
                type = 6;
                break;
            case DAY:
                type = 8;
                break;
            default:
                break;
        }

        mApiType = type;

        // mApiType is stored even without a bean, but the request needs mGroupBean's pro_code.
        if (mGroupBean != null) {
            getKLineFromAPI(timeType, type, callBack);
        }
    }

    @Override
    public void goImageUrl() {

    }

    /**
     * 分时图数据
     */
    private List<Entry> mEntries;
    private boolean mFirstNowZero = true;
    private KTimeType mKTimeType = KTimeType.MIN1;//当前请求的时间

    /**
     * 从API获得KMap数据
     */
    private void getKLineFromAPI(final KTimeType timeType, int type, final MyChartCallBack callBack) {
        // The code is captured at request time so the response can be matched against the goods
        // that is current when it arrives.
        final String proCode = mGroupBean.pro_code;
        mAppAction.getKMap(proCode, String.valueOf(type), new ActionCallbackListener<List<List<Double>>>() {

            @Override
            public void onSuccess(final List<List<Double>> data) {

                // The goods may have been switched or cleared before the request returns, so the
                // result is dropped unless its goods code is still the current one.
                if (mGroupBean == null || TextUtils.isEmpty(mGroupBean.pro_code) || !mGroupBean.pro_code.equals(proCode)) {
                    return;
                }

                // 分时图
                if (timeType == KTimeType.MIN1) {
                    float yesPrice = 0;
                    float calc1 = 0;
                    float calc4 = 0;
                    if (mGroupBean != null) {
                        yesPrice = (float) mGroupBean.price_end_lastday;
                        calc1 = (float) mGroupBean.high_price;
                        calc4 = (float) mGroupBean.lowwest_price;
                    }

                    if (callBack != null) {
                        callBack.onSuccess(generateEntries(data, true), yesPrice, calc1, calc4, timeType);
                    }
                } else {// k线图
                    // For candles, only the entries and the period reach the chart.
                    float calc1 = 0;

                    if (null != callBack) {
                        if (mGroupBean != null) {
                            calc1 = (float) mGroupBean.price_end_lastday;
                        }

                        callBack.onSuccess(generateCandleEntries(data, timeType), timeType);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // On failure the loading indicator is cancelled, the server message is toasted and
                // the chart is told the period failed.
                cancelLoading();
                ToastUtil.showToast(mContext, message);
                callBack.onFailed(timeType);
            }
        });
    }


    /**
     * 分时图数据
     *
     * @param data
     * @param needSetIndex
     * @return
     */
    private List<Entry> generateEntries(List<List<Double>> data, boolean needSetIndex) {
        // Each row's element 1 is the price and element 0 is passed as a string to EntryData; x is
        // the row index. mEntries is replaced on every call.
        mEntries = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            List<Double> kData = data.get(i);
            float now = Float.parseFloat(String.valueOf(kData.get(1)));
            // A 0 first price is replaced by the bean's latest price, so the line doesn't start at
            // zero.
            if (i == 0 && now == 0) {
                now = (float) mGroupBean.latest_price;
            }
            mEntries.add(new Entry(i, now, new EntryData(String.valueOf(kData.get(0)))));

            if (needSetIndex && now == 0 && mFirstNowZero) {
                mFirstNowZero = false;
            }
        }

        // Reset before returning so each call starts with the flag set.
        mFirstNowZero = true;
        return mEntries;
    }

    /**
     * Day candles are labelled by month-day; shorter periods add hours and minutes. Both use the
     * default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    /**
     * K线图数据
     *
     * @param data
     * @param type
     * @return
     */
    private List<CandleEntry> generateCandleEntries(List<List<Double>> data, KTimeType type) {
        // MPAndroidChart's CandleEntry takes x, shadow high, shadow low, open and close, so each
        // row is read as [time, open, high, low, close], with the time in seconds multiplied by
        // 1000, e.g. 60 becomes 60000 ms.
        List<CandleEntry> mKEntries = new ArrayList<>();
        int m = 0;
        for (int i = 0; i < data.size(); i++) {

            List<Double> kData = data.get(i);

            // Empty rows are skipped without using an x value.
            if (!kData.isEmpty()) {
                LogUtil.d("dzt", "第一个：" + String.valueOf(kData.get(0)) + "第二个" + String.valueOf(kData.get(1)));
                try {
                    String dateStr;
                    // 时间戳以秒为单位
                    if (type == KTimeType.DAY) {
                        dateStr = dateFormat.format(new Date(kData.get(0).longValue() * 1000L));
                    } else {
                        dateStr = timeFormat.format(new Date(kData.get(0).longValue() * 1000L));
                    }

                    // (open) 开盘价、(close) 收盘价、(high) 最高、(low) 最低
                    mKEntries.add(new CandleEntry(m++,
                            Float.parseFloat(String.valueOf(kData.get(2))),
                            Float.parseFloat(String.valueOf(kData.get(3))),
                            Float.parseFloat(String.valueOf(kData.get(1))),
                            Float.parseFloat(String.valueOf(kData.get(4))),
                            new EntryData(dateStr, String.valueOf(kData.get(0).longValue() * 1000L))));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        mKEntries.size();
        return mKEntries;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // User updates refresh the balance of an open order dialog; price pushes redraw the header
        // and update the dialog's price.
        switch (eventCenter.getEventCode()) {
            case EventConstants.EVENTCODE_UPDATE_USER:// 账户数据更新
                if (null != CreateOrderModule.getInstance().getOrderCreateDialog() && CreateOrderModule.getInstance().getOrderCreateDialog().isShowing()) {
                    CreateOrderModule.getInstance().getOrderCreateDialog().refreshBalance();
                }
                break;
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE:// 最新价推送
                // Rereads mGroupBean and redraws only if latest_price differs from the cached
                // value.
                showLatestPrice();

                if (mGroupBean != null) {
                    if (null != CreateOrderModule.getInstance().getOrderCreateDialog() && CreateOrderModule.getInstance().getOrderCreateDialog().isShowing()) {
                        CreateOrderModule.getInstance().getOrderCreateDialog().setNewPrice();
                    }
                }

                break;
        }
    }
}
