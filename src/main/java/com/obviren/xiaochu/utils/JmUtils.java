/*
 * Holds one ad manager for the whole process. The first getInstance call builds it from the given
 * context and applies fixed settings. Later calls return that same object and ignore the context
 * they pass. show and showBack forward an activity and a callback to the manager's normal or
 * immediate display calls.
 */
package com.obviren.xiaochu.utils;

import android.app.Activity;
import android.content.Context;

import com.xiaolan.electricscreen.jmad.AdManager;

public class JmUtils {

	private final String JM_KEY = "";

	/** 广告 */
	private AdManager mJmAd = null;
	private static JmUtils mInstance = null;
	/** 上下文 */
	private Context mCtx;

	private JmUtils(Context ctx) {
		this.mCtx = ctx;
		mJmAd = AdManager.getInstance(mCtx, JM_KEY, 1);
		mJmAd.saveSettings(4, 4, true);
		mJmAd.updateConfig(false, false, 6, false, true, true);
		mJmAd.setDisplayCount(0);
	}

	public static JmUtils getInstance(Context ctx) {
		if (null == mInstance) {
			mInstance = new JmUtils(ctx);
		}
		return mInstance;
	}

	/**
	 * 显示广告
	 * 
	 * @param act
	 * @param callback
	 */
	public void show(Activity act, AdManager.AdCallback callback) {
		mJmAd.showWithCallback(act, callback);
	}

	/**
	 * 立即显示
	 * 
	 * @param act
	 * @param callback
	 */
	public void showBack(Activity act, AdManager.AdCallback callback) {
		mJmAd.showImmediatelyWithCallback(act, callback);
	}
}
