/*
 * Only QZONE is defined, unlike the SDK's enum, which lists many platforms.
 */
package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK, which Maven Central does not serve: the platforms to share to.
 */
public enum SHARE_MEDIA {
	QZONE
}
