/*
 * Runs a repeating callback on the main looper. start() fixes an end time on the elapsed-realtime
 * clock and posts the tick runnable. The runnable calls onTick with the time left, then reposts
 * itself every interval until the end time passes, and then calls onFinish once. finishTimer()
 * sets the cancel flag and removes any pending post.
 */
package com.zc.mychart.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 主线程定时器：start() 后立即回调一次 onTick，之后每隔 countDownInterval 回调一次，
 * 直到总时长用完（回调 onFinish）或 finishTimer()。总时长可以是 Long.MAX_VALUE（不会溢出）。
 */
public abstract class MyTimer {

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            // Measured on elapsedRealtime, which keeps counting through deep sleep and is not
            // moved by wall-clock changes.
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            onTick(millisLeft);
            // onTick may itself call finishTimer(), so the flag is checked again here to stop a
            // repost after that.
            if (!mCancelled) {
                mHandler.postDelayed(this, mCountDownInterval);
            }
        }
    };

    public MyTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
    }

    public synchronized MyTimer start() {
        mCancelled = false;
        mHandler.removeCallbacks(mTickRunnable);
        long now = SystemClock.elapsedRealtime();
        // 防止 now + Long.MAX_VALUE 溢出成负数
        mStopTimeInFuture = mMillisInFuture > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + mMillisInFuture;
        mHandler.post(mTickRunnable);
        return this;
    }

    public synchronized void finishTimer() {
        mCancelled = true;
        mHandler.removeCallbacks(mTickRunnable);
    }

    public abstract void onTick(long millisUntilFinished);

    public void onFinish() {
    }
}
