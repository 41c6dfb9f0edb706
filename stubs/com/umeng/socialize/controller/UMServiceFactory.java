/*
 * Keeps one UMSocialService per descriptor, made on first request.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the share SDK, which Maven Central does not serve: one share service per
 * descriptor.
 */
public class UMServiceFactory {
	private static final Map<String, UMSocialService> mServices = new HashMap<String, UMSocialService>();

	public static UMSocialService getUMSocialService(String descriptor) {
		if (!mServices.containsKey(descriptor)) {
			mServices.put(descriptor, new UMSocialService());
		}
		return mServices.get(descriptor);
	}
}
