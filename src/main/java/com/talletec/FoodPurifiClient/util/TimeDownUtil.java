/*
 * Provides two countdown helpers. The first is an abstract class whose instance starts a
 * java.util.Timer in its constructor and calls onTick every interval, then onFinish, on the
 * timer's background thread; cancelAll stops that timer and also runs after onFinish. The second
 * is a static startTimer that blocks the caller, polling a TimerBusiness every 100 ms.
 */
package com.talletec.FoodPurifiClient.util;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public abstract class TimeDownUtil {
    private final String TAG = this.getClass().getSimpleName();
    private Timer mTimer;
    private long mCountDownInterval = 1000;
    private int mCount = 0;
	Activity activity;

    private TimerTask mTimerTask;

    public TimeDownUtil(long millisInFuture) {
        initTimer(millisInFuture);
    }

    public TimeDownUtil(long millisInFuture, long countDownInterval) {
        mCountDownInterval = countDownInterval;
        initTimer(millisInFuture);
    }

    private void initTimer(long millisInFuture) {
        mTimer = new Timer();
        // Only whole intervals count. For example, 5500 ms at 1000 ms gives 5 ticks reporting
        // 4000, 3000, 2000, 1000 and 0, and onFinish comes one interval after the last tick.
        mCount = (int) (millisInFuture / mCountDownInterval);// 获取计时次数
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                if (mCount > 0) {
                    mCount--;
                    onTick(mCountDownInterval * mCount);
                } else {
                    onFinish();
                    cancelAll();
                }
            }
        };
        start();
    }

    /**
     * The constructor already calls this. Scheduling the same task again makes Timer throw
     * IllegalStateException, and after cancelAll the timer is null.
     */
    public void start() {
        mTimer.schedule(mTimerTask, 0, mCountDownInterval);
    }

    public void cancelAll() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimer = null;
        mTimerTask = null;
    }

    /**
     * Callback fired on regular interval.
     * 
     * @param millisUntilFinished
     *            The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private static final long sleepTime = 100;

    public static void startTimer(long time, TimerBusiness business) {
        if (time < sleepTime) {
            time = sleepTime;
        }

        try {
            int count = (int) (time / sleepTime);// 获取计时次数

            // Rounds up to whole 100 ms steps, so 250 ms waits up to 300 ms. An interrupt is
            // ignored and the wait goes on.
            if (time % sleepTime != 0) {
                count++;
            }

            while (count > 0) {
                count--;

                try {
                    Thread.sleep(sleepTime);
                } catch (Exception e) {
                    // 线程被打断直接执行接下来的操作
                }

                if (business.exec()) {
                    return;
                }
            }
        } catch (Exception e) {
            // 异常退出
        }
    }

}
