/*
 * Abstract countdown that reports the remaining time to onTick about once per interval and calls
 * onFinish once the elapsedRealtime deadline passes. A Handler that re-posts its own message
 * drives it, and start, cancel and the handler all synchronize on the timer object.
 */
package com.syneria.shoppingguide.util.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时封装类B
 */

public abstract class CountdownTimerB {

    private final long millisInFuture;

    private final long countDownInterval;

    private long finishTime;

    private boolean cancelled = false;

    private boolean finished = false;

    public CountdownTimerB(long millisInFuture, long countDownInterval) {
        // Only intervals longer than 1000 ms pad the duration by 15 ms: 5000 with interval 1500
        // becomes 5015, and interval 500 leaves 5000.
        this.millisInFuture = countDownInterval > 1000 ? millisInFuture + 15 : millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    private synchronized CountdownTimerB startWithDelay(long millis_delay) {
        // Clearing the flag lets a cancelled timer be started again; removing messages drops any
        // tick still queued from an earlier run.
        cancelled = false;
        handler.removeMessages(MSG);
        // A non-positive duration skips ticking and calls onFinish synchronously.
        if (millis_delay <= 0) {
            onFinish();
        } else {
            finishTime = SystemClock.elapsedRealtime() + millis_delay;
            handler.sendMessage(handler.obtainMessage(MSG));
        }
        return this;
    }

    public final synchronized void start() {
        startWithDelay(millisInFuture);
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private static final int MSG = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the timer, so
     * callbacks run on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimerB.this) {
                if (cancelled || finished) {
                    return;
                }
                final long millisLeft = finishTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    CountdownTimerB.this.onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    CountdownTimerB.this.onTick(millisLeft);
                    // The next delay is measured from before onTick ran; an overrun is rounded up
                    // by whole intervals: interval 1000 and a 1200 ms tick give -200, then 800.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += countDownInterval;
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };


}
