/*
 * Bottom popup that shows one ChengYu entry: title, pinyin and the chuchu, diangu and lizi
 * sections. It is a singleton built from the first context passed. destroy dismisses it and drops
 * the instance, so the next getInstance builds a fresh one. The constructor inflates the layout,
 * looks up the text views once and wires the OK button to dismiss the current instance. Each show
 * call refills the views from the entry, hides sections whose text is empty and replaces the
 * dismiss listener before anchoring the window at the bottom.
 */
package com.obviren.xiaochu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obviren.frame.utils.Util;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.model.ChengYu;

public class AnswerPopupWindow extends PopupWindow {
	static AnswerPopupWindow mInstance;

	private Context mCtx;
	/** 成语具体属性 */
	private TextView mTitle, mPinyin, mChuChu0, mChuChu1, mDianGu0, mDianGu1, mLiZi0, mLiZi1;

	public static AnswerPopupWindow getInstance(Context ctx) {
		if (null == mInstance) {
			mInstance = new AnswerPopupWindow(ctx);
		}
		return mInstance;
	}

	/**
	 * 销毁
	 */
	public static void destroy() {
		if (null != mInstance) {
			mInstance.dismiss();
			mInstance = null;
		}
	}

	private AnswerPopupWindow(Context ctx) {
		super(ctx);
		this.mCtx = ctx;
		final View view = Util.getView(mCtx, R.layout.dialog_answer);
		setContentView(view);
		// Full width and content height; being focusable lets the popup take touch and key input
		// while shown.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);

		// 初始化View
		Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), "");
		mTitle = (TextView) view.findViewById(R.id.id_ask_tv_title);
		mTitle.setTypeface(typeface);
		mPinyin = (TextView) view.findViewById(R.id.id_ask_tv_pinyin);
		mChuChu0 = (TextView) view.findViewById(R.id.id_ask_tv_chuchu_0);
		mChuChu1 = (TextView) view.findViewById(R.id.id_ask_tv_chuchu_1);
		mDianGu0 = (TextView) view.findViewById(R.id.id_ask_tv_diangu_0);
		mDianGu1 = (TextView) view.findViewById(R.id.id_ask_tv_diangu_1);
		mLiZi0 = (TextView) view.findViewById(R.id.id_ask_tv_lizi_0);
		mLiZi1 = (TextView) view.findViewById(R.id.id_ask_tv_lizi_1);
		TextView ok = (TextView) view.findViewById(R.id.id_ask_tv_ok);
		ok.setTypeface(typeface);
		view.findViewById(R.id.id_ask_tv_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the static instance, so after destroy has cleared it the click does
				// nothing.
				if (null != mInstance) {
					mInstance.dismiss();
				}
			}
		});

		setAnimationStyle(R.style.popwin_anim_style);
	}

	/**
	 * 显示成语属性
	 * 
	 * @param view
	 * @param yu
	 * @param listener
	 *            回调函数
	 */
	public void show(View view, ChengYu yu, PopupWindow.OnDismissListener listener) {
		mTitle.setText(yu.chengyu);
		mPinyin.setText(yu.pinyin);

		// Each section has a 0 view and a 1 view that are hidden or shown together; only the 1
		// view receives text, prefixed by two tabs, and a null or empty field hides both.
		if (TextUtils.isEmpty(yu.diangu)) {
			mDianGu0.setVisibility(View.GONE);
			mDianGu1.setVisibility(View.GONE);
		} else {
			mDianGu0.setVisibility(View.VISIBLE);
			mDianGu1.setVisibility(View.VISIBLE);
			mDianGu1.setText("\t\t" + yu.diangu);
		}

		if (TextUtils.isEmpty(yu.chuchu)) {
			mChuChu0.setVisibility(View.GONE);
			mChuChu1.setVisibility(View.GONE);
		} else {
			mChuChu0.setVisibility(View.VISIBLE);
			mChuChu1.setVisibility(View.VISIBLE);
			mChuChu1.setText("\t\t" + yu.chuchu);
		}

		if (TextUtils.isEmpty(yu.lizi)) {
			mLiZi0.setVisibility(View.GONE);
			mLiZi1.setVisibility(View.GONE);
		} else {
			mLiZi0.setVisibility(View.VISIBLE);
			mLiZi1.setVisibility(View.VISIBLE);
			mLiZi1.setText("\t\t" + yu.lizi);
		}

		// Replaced on every call, so only the most recent caller is told of the dismiss.
		setOnDismissListener(listener);
		// BOTTOM gravity with zero offsets pins the popup to the bottom edge of the window that
		// holds view.
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
