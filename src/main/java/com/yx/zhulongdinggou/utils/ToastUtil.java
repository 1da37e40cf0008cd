/*
 * Shows messages through one shared Toast: the first call creates it from the application context,
 * and later calls only replace its text, so rapid messages update in place instead of queuing.
 */
package com.yx.zhulongdinggou.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast显示工具类
 */
public class ToastUtil {

	public static final int SHOW = 0;
	public static final int LONG = 1;

	private static Toast toast = null;

	public static void showToast(Context context, String resId) {
		// Null or empty text is ignored.
		if (resId == null || "".equals(resId)) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), resId, LONG);
		} else {
			toast.setText(resId);
		}
		toast.show();
	}

	public static void showToast(Context context, String resId, int longOrShort) {
		if (resId == null || "".equals(resId)) {
			return;
		}
		if (toast == null) {
			// longOrShort takes effect only when the shared Toast is first created; later calls
			// keep the original duration.
			toast = Toast.makeText(context.getApplicationContext(), resId, longOrShort);
		} else {
			toast.setText(resId);
		}
		toast.show();
	}

	public static void showToast(Context context, int resId) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), resId, LONG);
		} else {
			toast.setText(context.getResources().getText(resId));
		}
		toast.show();
	}
}
