/*
 * Stores what it is given; only the image can be read back.
 */
package com.umeng.socialize.media;

/**
 * Stand-in for the share SDK, which Maven Central does not serve: the content of a QZone share.
 */
public class QZoneShareContent {
	private String mShareContent, mTargetUrl, mTitle;
	private UMImage mShareImage;

	public void setShareContent(String content) {
		mShareContent = content;
	}

	public void setTargetUrl(String url) {
		mTargetUrl = url;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setShareImage(UMImage image) {
		mShareImage = image;
	}

	public UMImage getShareImage() {
		return mShareImage;
	}
}
