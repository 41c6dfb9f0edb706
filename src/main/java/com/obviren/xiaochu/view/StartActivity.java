package com.obviren.xiaochu.view;

import android.os.Bundle;
import android.view.View;

import com.obviren.xiaochu.BaseActivity;
import com.obviren.xiaochu.R;

/**
 * The start screen opened after the splash.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		findViewById(R.id.id_start_mode_01).setOnClickListener(this);
		findViewById(R.id.id_start_ranking_list).setOnClickListener(this);
		findViewById(R.id.id_start_exit).setOnClickListener(this);
		findViewById(R.id.id_vol).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_start_exit:
			finish();
			break;

		default:
			break;
		}
	}
}
