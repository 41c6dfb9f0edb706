/*
 * Shares a picture to QQ Zone through the Umeng social SDK. getInstance keeps a single object but
 * rebuilds it whenever a different activity is passed, since the service setup and every toast use
 * that stored activity. Construction registers the QZone SSO handler. shareQzone builds the share
 * content, places it on the service and calls share. The share listener shows toasts and, for
 * result code 200, logs a share analytics event.
 */
package com.obviren.xiaochu.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;

public class UmengShareUtils {
	private static UmengShareUtils mInstance;
	private UMSocialService mController;

	Activity mCtx;

	public static UmengShareUtils getInstance(Activity ctx) {
		// The reference comparison means the same activity reuses the instance, while any other
		// activity triggers a full new setup.
		if (null == mInstance || mInstance.mCtx != ctx) {
			mInstance = new UmengShareUtils(ctx);
		}
		return mInstance;
	}

	private UmengShareUtils(Activity ctx) {
		this.mCtx = ctx;
		initUmeng();
	}

	/**
	 * 初始化友盟分享配置
	 */
	private void initUmeng() {
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");

		// 添加QQ空间的SSO授权支持
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mCtx, "",
				"");
		qZoneSsoHandler.addToSocialSDK();
	}

	/**
	 * 分享到qqzone
	 * 
	 * @param bitmap
	 */
	public void shareQzone(Bitmap bitmap) {
		UMImage image = new UMImage(mCtx, bitmap);
		QZoneShareContent qzShareContent = new QZoneShareContent();
		// 设置分享内容
		qzShareContent.setShareContent("快来帮我找找有哪些成语吧");
		// 设置分享内容跳转URL
		qzShareContent.setTargetUrl("http://www.pgyer.com/chengyu");
		// 设置分享标题
		qzShareContent.setTitle("你能找到几个?");
		qzShareContent.setShareImage(image);
		// 设置QQ空间分享内容
		mController.setShareMedia(qzShareContent);

		share(SHARE_MEDIA.QZONE);
	}

	/**
	 * 分享
	 */
	private void share(SHARE_MEDIA media) {
		mController.postShare(mCtx, media, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
				Toast.makeText(mCtx, "", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// Only 200 counts as success and records the analytics event; every other code,
				// such as -101, goes to the error toast, which shows the code.
				if (eCode == 200) {
					MobclickAgent.onEvent(mCtx, "share");
					Toast.makeText(mCtx, "", Toast.LENGTH_SHORT).show();
				} else {
					String eMsg = "";
					if (eCode == -101) {
						eMsg = "";
					}
					Toast.makeText(mCtx, "" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
