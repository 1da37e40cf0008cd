/*
 * Holds one countdown timer per process behind a lazily created singleton. startCountDown builds a
 * TimeCount of 60 × 60 × 1000 ticking every 1000 only when none exists, then starts it, and
 * stopCountDown finishes and discards it.
 */
package com.yx.zhulongdinggou.view;

import com.yx.zhulongdinggou.utils.TimeCount;

public class NewUserModule {

    private TimeCount timeCount;

    private static NewUserModule mNewUserModule = null;

    public static NewUserModule getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (mNewUserModule == null) {
            synchronized (NewUserModule.class) {
                if (mNewUserModule == null) {
                    mNewUserModule = new NewUserModule();
                }
            }
        }
        return mNewUserModule;
    }

    public void startCountDown(TimeCount.TickListener tickListener) {
        if (timeCount == null) {
            // An existing timer keeps its original listener; a new listener takes effect only
            // after stopCountDown has cleared the timer.
            timeCount = new TimeCount(60 * 60 * 1000, 1000, tickListener);
        }
        timeCount.start();
    }

    public void stopCountDown() {
        if (timeCount != null) {
            timeCount.finishTimeCount();
            timeCount = null;
        }
    }
}
