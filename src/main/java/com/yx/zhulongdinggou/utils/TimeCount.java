/*
 * Counts down with Android's CountDownTimer, writing the remaining whole seconds to an optional
 * Button or TextView and forwarding each tick and the finish to an optional TickListener. The view
 * is disabled when the object is built and re-enabled with msg as its text on finish.
 * finishTimeCount ends early by running onFinish and then cancel.
 */
package com.yx.zhulongdinggou.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

/**
 * 时间倒计时控制类
 */
public class TimeCount extends CountDownTimer {

	private Button mButton;
	private TextView mTextView;
	/**
	 * Bound to the constructing thread's Looper, so the object must be built on a thread that has
	 * one, such as the UI thread.
	 */
	private Handler mHandler = new Handler();
	private String msg;

	private TickListener mListener;

	public TimeCount(Button btn, long millisInFuture, long countDownInterval, String msg) {
		super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
		this.mButton = btn;
		this.msg = msg;
		if (mButton != null) {
			mButton.setEnabled(false); // 倒计时开始就禁用按钮
		}
	}

	public TimeCount(TextView textView, long millisInFuture, long countDownInterval, String msg) {
		super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
		this.mTextView = textView;
		this.msg = msg;
		if (mTextView != null) {
			mTextView.setEnabled(false); // 倒计时开始就禁用按钮
		}
	}

	public TimeCount(long millisInFuture, long countDownInterval) {
		// The (Button) cast selects the Button constructor, leaving both views null so only a
		// listener reacts.
		this((Button) null, millisInFuture, countDownInterval, "");
	}

	public TimeCount(long millisInFuture, long countDownInterval, TickListener listener) {
		this((Button) null, millisInFuture, countDownInterval, "");
		this.mListener = listener;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (mButton != null) {
			// Integer division truncates, e.g. 59999 ms shows 59.
			mButton.setText(String.format("剩余%s秒", String.valueOf(millisUntilFinished / 1000)));// 设置倒计时的时间
		}
		if (mTextView != null) {
			mTextView.setText(String.format("剩余%s秒", String.valueOf(millisUntilFinished / 1000)));// 设置倒计时的时间
		}
		if (mListener != null) {
			mListener.onTick(millisUntilFinished);
		}
	}

	@Override
	public void onFinish() {
		if (mButton != null) {
			mButton.setEnabled(true); // 重新获得点击
			mButton.setText(msg);
		}
		if (mTextView != null) {
			mTextView.setEnabled(true); // 重新获得点击
			mTextView.setText(msg);
		}
		if (mListener != null) {
			mListener.onFinish();
		}
	}

	public interface TickListener {
		public void onFinish();
		public void onTick(long millisUntilFinished);
	}

	public void finishTimeCount() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// onFinish first restores the view and notifies the listener; cancel then stops
				// further ticks.
				onFinish();
				cancel();
			}
		});

	}

}
