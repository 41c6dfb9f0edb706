/*
 * getInstance returns one shared instance whatever key or type it is given, and the settings calls
 * do nothing. Both show methods call the callback on the caller's thread before they return, and
 * onFailed is never called.
 */
package com.xiaolan.electricscreen.jmad;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad service's SDK, which cannot be had here: it takes the settings the app
 * gives and, when asked to show an ad, shows none and calls the callback's onOpen, then onClose.
 */
public class AdManager {

	public interface AdCallback {
		void onFailed();

		void onClose();

		void onOpen();
	}

	private static AdManager mInstance;

	public static AdManager getInstance(Context ctx, String key, int type) {
		if (null == mInstance) {
			mInstance = new AdManager();
		}
		return mInstance;
	}

	public void saveSettings(int a, int b, boolean c) {
	}

	public void updateConfig(boolean a, boolean b, int c, boolean d, boolean e, boolean f) {
	}

	public void setDisplayCount(int count) {
	}

	public void showWithCallback(Activity act, AdCallback callback) {
		callback.onOpen();
		callback.onClose();
	}

	public void showImmediatelyWithCallback(Activity act, AdCallback callback) {
		showWithCallback(act, callback);
	}
}
