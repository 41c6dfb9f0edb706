/*
 * Screen that shows progress toward removing ads. Its button opens an ad through JmUtils, and when
 * the ad opens AdDownloadCount records the time. On each resume the activity asks AdDownloadCount
 * to update its data, then shows either the count or the completion text.
 */
package com.obviren.xiaochu.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obviren.xiaochu.BaseActivity;
import com.obviren.frame.utils.ToastUtils;
import com.obviren.xiaochu.AdDownloadCount;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.utils.JmUtils;
import com.xiaolan.electricscreen.jmad.AdManager;

public class ClearAdActivity extends BaseActivity implements View.OnClickListener {

	private TextView mTv = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clear_ad);
		initView();
	}

	private void initView() {

		findViewById(R.id.id_ad_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mTv = (TextView) findViewById(R.id.clear_ad_text);

		findViewById(R.id.ad_btn_2).setOnClickListener(this);

		updateAd();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 回来时记入30分钟内的广告下载
		AdDownloadCount.upadteDownloadData();
		updateAd();
	}

	/**
	 * 显示当前广告完成进度
	 */
	private void updateAd() {
		int num = AdDownloadCount.getDownloadNum();
		// Example: a count of 3 or more shows the completion text; 0, 1 or 2 shows the current
		// number.
		if (num > 2) {
			mTv.setText("广告去除完成!");
		} else {
			mTv.setText("当前完成数量:  " + num);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ad_btn_2:
			showAd();
			break;

		default:
			break;
		}
	}

	private void showAd() {
		// mCtx comes from BaseActivity; the JmUtils singleton keeps whichever context first
		// created it.
		JmUtils.getInstance(mCtx).show(this, new AdManager.AdCallback() {
			@Override
			public void onFailed() {
				// Posting through runOnUiThread puts the toast on the main thread whichever thread
				// calls onFailed.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ToastUtils.show(mCtx, "");
					}
				});

			}

			@Override
			public void onClose() {
			}

			@Override
			public void onOpen() {
				// 记录次数
				AdDownloadCount.upDateTime();
			}
		});
	}
}
