/*
 * Gathers unrelated helpers: HTML text, screen size, weekday names, clipboard, app version, device
 * id, and a pass that recomputes follow-order profit from the live quotes held by MyApplication.
 */
package com.yx.zhulongdinggou.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.utils.ArithUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar counts Sunday as 1 through
     * Saturday as 7.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 以 HTML 显示文本（支持 font 颜色、br 换行等）。
     */
    public static void setHtmlText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }

    /**
     * @return {屏幕宽, 屏幕高}，单位 px
     */
    public static int[] getWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 用行情补全跟单列表：按 pro_code 从 allGoodMap 取最新价，补上缺的品名、单位、倍数，并按最新价重算
     * 浮动盈亏 (最新价 - 建仓价) × 方向 × k_amount × 手数 × 倍数（trade_type 2 买涨，其余买跌）与盈亏比例（%）。
     * 原地修改并返回同一个列表，顺序、大小和实例都不变；行情里没有的产品保持原值。
     */
    public static List<FollowOrderBean> completionFollow(List<FollowOrderBean> list) {
        // Reads the shared quote map at call time, so the figures reflect whatever quotes the
        // application holds right now.
        Map<String, GoodsAllBean> allGoodMap = MyApplication.getApplication().allGoodMap;
        for (FollowOrderBean order : list) {
            GoodsAllBean goods = allGoodMap.get(order.pro_code);
            if (goods == null) {
                continue;
            }
            if (StringUtil.isEmpty(order.pro_name)) {
                order.pro_name = goods.pro_name;
            }
            if (StringUtil.isEmpty(order.unit_cn)) {
                order.unit_cn = goods.unit_cn;
            }
            // A multiple of 0 means unset, so a nonzero multiple already on the order always beats
            // the quote's.
            if (order.multiple == 0) {
                order.multiple = goods.multiple;
            }
            order.latest_price = goods.latest_price;

            // Example: buy-up (2) built at 100, latest 103, k_amount 1, amount 2, multiple 10
            // gives (103 - 100) × 1 × 1 × 2 × 10 = 60; the same numbers on any other trade_type
            // give -60.
            int op = order.trade_type == 2 ? 1 : -1;
            double profitLoss = ArithUtil.sub(order.latest_price, order.build_price) * op;
            profitLoss = ArithUtil.mul(profitLoss, order.k_amount);
            profitLoss = ArithUtil.mul(profitLoss, order.amount);
            profitLoss = ArithUtil.mul(profitLoss, order.multiple);
            order.profitLoss = profitLoss;

            // The cost base is unit_price × amount, with no multiple: unit_price 300 and amount 2
            // give 600, so 60 / 600 = 0.1 to four places, times 100 is 10.
            double totalCost = ArithUtil.mul(order.unit_price, order.amount);
            // A zero or negative cost sets the ratio to 0 instead of dividing.
            order.profitLossRatio = totalCost > 0 ? ArithUtil.mul(ArithUtil.div(profitLoss, totalCost, 4), 100) : 0;
        }
        return list;
    }

    /**
     * @return 该时刻是星期几，"周一" … "周日"
     */
    public static String getWeek(long millis) {
        // Uses the device's default time zone, so an instant near midnight can name different days
        // in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static void copyToClipBoard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    /**
     * @return 应用的 versionName，例如 "1.0.0"
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the package lookup fails.
            return "";
        }
    }

    /**
     * @return 设备 IMEI；没有读取电话状态的权限时为 ""，取不到时可能为 null（调用方会另生成设备 id）
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // On Android 10 and later ordinary apps are refused the device id, by a
            // SecurityException or a null result, so the fallbacks are the usual outcome there.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }
}
