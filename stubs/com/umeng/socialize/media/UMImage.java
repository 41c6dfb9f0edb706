/*
 * ctx is ignored; only the bitmap is kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the share SDK, which Maven Central does not serve: an image to share.
 */
public class UMImage {
	private Bitmap mBitmap;

	public UMImage(Context ctx, Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}
}
