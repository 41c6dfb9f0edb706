/*
 * Both arguments are ignored, and nothing is registered.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the share SDK's QZone sign-in, which Maven Central does not serve: it signs in
 * nowhere.
 */
public class QZoneSsoHandler {

	public QZoneSsoHandler(Activity act, String appId, String appKey) {
	}

	public void addToSocialSDK() {
	}
}
