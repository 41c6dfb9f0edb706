/*
 * postShare ignores ctx and calls both listener methods before it returns.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;

/**
 * Stand-in for the share SDK, which Maven Central does not serve: it keeps the content it is
 * given and, on postShare, sends nothing and reports the share as done (200).
 */
public class UMSocialService {
	private QZoneShareContent mShareMedia;

	public void setShareMedia(QZoneShareContent content) {
		mShareMedia = content;
	}

	public QZoneShareContent getShareMedia() {
		return mShareMedia;
	}

	public void postShare(Context ctx, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(media, 200, new SocializeEntity());
	}
}
