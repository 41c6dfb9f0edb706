/*
 * Confirm dialog kept as a singleton that cannot be cancelled. show stores the caller's click
 * listener and displays the dialog. Pressing yes calls that listener and then falls through to the
 * no case, so both buttons dismiss. destroy dismisses, cancels and clears the instance so the next
 * getInstance builds a new one.
 */
package com.obviren.xiaochu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.obviren.xiaochu.R;

public class ClearAdDialog extends Dialog implements View.OnClickListener {
	private static ClearAdDialog mInstance;
	/** 点击事件's 响应 */
	View.OnClickListener mListener = null;

	public static ClearAdDialog getInstance(Context ctx) {
		if (null == mInstance) {
			mInstance = new ClearAdDialog(ctx);
		}
		return mInstance;
	}

	public static void destroy() {
		if (null != mInstance) {
			mInstance.dismiss();
			mInstance.cancel();
			mInstance = null;
		}
	}

	private ClearAdDialog(Context context) {
		super(context, R.style.dialog);
		this.setContentView(R.layout.dialog_clearad);
		// The back key and outside touches cannot close it; only the two buttons can.
		this.setCancelable(false);
		initView();
	}

	private void initView() {
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "");
		TextView text = (TextView) findViewById(R.id.id_clear_ad_info);
		text.setTypeface(typeface);

		text = (TextView) findViewById(R.id.id_clear_ad_title);
		text.setTypeface(typeface);

		TextView cancel = (TextView) findViewById(R.id.id_clear_ad_no);
		cancel.setTypeface(typeface);
		cancel.setOnClickListener(this);

		TextView ok = (TextView) findViewById(R.id.id_clear_ad_yes);
		ok.setTypeface(typeface);
		ok.setOnClickListener(this);
	}

	/**
	 * 显示
	 * 
	 * @param listener
	 *            事件相应
	 */
	public void show(View.OnClickListener listener) {
		// The single instance is reused, so each call replaces the listener left by the previous
		// caller.
		this.mListener = listener;
		show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_clear_ad_yes:
			// Without a break, yes runs on into the no case and dismisses after notifying the
			// listener.
			if (null != mListener) {
				mListener.onClick(v);
			}
		case R.id.id_clear_ad_no:
			this.dismiss();
			break;

		}

	}

}
