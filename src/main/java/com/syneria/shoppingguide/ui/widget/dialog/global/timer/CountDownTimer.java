package com.syneria.shoppingguide.ui.widget.dialog.global.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * @Introduce:计时器工具类，主要用于倒计时
 * 
 */
public abstract class CountDownTimer {
	/**
	 * 固定的时间单位为毫秒
	 */
	private final long millisInFuture;

	/**
	 * The interval along the way to receive {@link #onTick(long)} callbacks.
	 */
	private final long countDownInterval;

	/**
	 * Deadline on the elapsedRealtime clock, so changes to the wall clock do not move it.
	 */
	private long stopTimeInMillis;

	private boolean cancelled = false;

	private boolean paused = false;

	/**
	 * @param millisInFuture
	 *            The number of millis in the future from the call to
	 *            {@link #start()} until the countdown is done and
	 *            {@link #onFinish()} is called. 15 ms are added when the
	 *            interval is longer than one second.
	 * @param countDownInterval
	 *            The interval along the way to receive
	 *            {@link #onTick(long)} callbacks.
	 */
	public CountDownTimer(long millisInFuture, long countDownInterval) {
		// Intervals over one second add 15 ms: 60000 with 2000 runs 60015 ms, while 60000 with
		// 1000 stays 60000.
		if (countDownInterval > 1000) {
			this.millisInFuture = millisInFuture + 15;
		} else {
			this.millisInFuture = millisInFuture;
		}
		this.countDownInterval = countDownInterval;
	}

	/**
	 * Start the countdown. 开始倒计时
	 */
	private synchronized CountDownTimer startTimer(long millisInFuturep) {
		// Clearing the flag lets a cancelled timer be started again.
		cancelled = false;


		// A zero or negative duration calls onFinish at once on the caller's thread, with no
		// onTick.
		if (millisInFuturep <= 0) {
			onFinish();
		} else {
			stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuturep;
			handler.sendMessage(handler.obtainMessage(1));
		}
		return this;
	}

	/**
	 * Callback fired when the time is up. 倒计时完成会调用
	 */
	public abstract void onFinish();

	/**
	 * Callback fired on regular interval. 每隔  一段时间回调一下
	 * 
	 * @param millisUntilFinished
	 *            The remaining time until {@link #onFinish()} is called.
	 */
	public abstract void onTick(long millisUntilFinished);

	/**
	 * Start the countdown. 开始倒计时
	 */
	public final  synchronized void start() {
		startTimer(millisInFuture);
	}

	/**
	 * Cancel the countdown.
	 */
	public final synchronized void cancel() {
		cancelled = true;
		// Removes the queued tick; the cancelled flag stops one that is already being handled.
		handler.removeMessages(1);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the timer, so that
	 * thread needs a Looper and every onTick and onFinish runs on it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			synchronized (CountDownTimer.this) {
				if (cancelled || paused) {
					return;
				}

				final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();

				if (millisLeft <= 0) {
					onFinish();
				} else {
					long lastTickStart = SystemClock.elapsedRealtime();
					onTick(millisLeft);

					// take into account user's onTick taking time to execute
					long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

					// special case: user's onTick took more than interval to
					// complete, skip to next interval
					while (delay < 0) {
						delay += countDownInterval;
					}

					sendMessageDelayed(obtainMessage(1), delay);
				}
			}
		}
	};

}
