/*
 * Thin helpers over Android logging and toasts: the one-argument i logs under the tag TAG, and
 * show does nothing for a null context.
 */
package com.obviren.xiaochu.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtils {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void i(String info) {
		i("TAG", info);
	}

	public static void show(Context ctx, String info) {
		if (null != ctx)
			Toast.makeText(ctx, info, Toast.LENGTH_LONG).show();
	}

}
