/*
 * Suppresses repeated clicks by comparing the current time with the last recorded click, using a
 * 1000 ms window. Three independent trackers exist: one global timestamp, one per view id and one
 * per string tag. Each is updated on every check, fast or not, so a steady run of taps closer than
 * the window stays blocked. clear() resets all three.
 */
package com.yx.zhulongdinggou.utils;

import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * FastClick Utils
 */
public class FastClickUtil {


    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的单位时间间隔
    private static long lastClickTime;

    private final static SparseArray<Long> sViewClickTimeArray = new SparseArray<>();
    private final static Map<String, Long> sTagClickTimeMap = new HashMap<>();
    
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // On the first call lastClickTime is 0, so the click passes; taps at 0, 800 and 1900 ms
        // then give fast at 800 and not fast at 1900 (gap 1100).
        if ((curClickTime - lastClickTime) >= FAST_CLICK_DELAY_TIME) {
            flag = false;
        } else {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 防止View重复点击
     * @param viewId
     * @return
     */
    public static boolean isFastClick(int viewId) {
        long curTime = System.currentTimeMillis();
        // Views sharing an id share one slot; an unseen id defaults to 0 and so passes.
        long lastClickTime = sViewClickTimeArray.get(viewId, 0L).longValue();
        if (curTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
            //如果距离上一次点击时间小于 间隔时间，说明是快速点击
            sViewClickTimeArray.put(viewId, curTime);
            return true;
        }
        sViewClickTimeArray.put(viewId, curTime);
        return false;
    }

    public static boolean isFastClick(View view) {
        // A null view, like a null tag below, is reported as a fast click (true).
        if (view == null) return true;
        return isFastClick(view.getId());
    }

    public static boolean isFastClickByTag(String tag) {
        if (tag == null) return true;
        final long curTime = System.currentTimeMillis();
        Long lastTime = sTagClickTimeMap.get(tag);
        if ((lastTime == null || (curTime - lastTime) >= FAST_CLICK_DELAY_TIME)) {
            sTagClickTimeMap.put(tag, curTime);
            return false;
        }
        sTagClickTimeMap.put(tag, curTime);
        return true;
    }

    public static void clear() {
        sViewClickTimeArray.clear();
        sTagClickTimeMap.clear();
        lastClickTime = 0;
    }
}
