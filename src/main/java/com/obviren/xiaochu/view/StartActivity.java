/*
 * The start menu. Buttons open the game or the ranking, exit finishes, and the speaker icon
 * toggles MyApp's sound flag. After each toggle the music is started or paused to match, and the
 * icon is redrawn from the flag, so flag, player and icon stay in step.
 */
package com.obviren.xiaochu.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obviren.frame.utils.Util;
import com.obviren.xiaochu.BaseActivity;
import com.obviren.xiaochu.MyApp;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.utils.BackgroundMusic;

/**
 * The start screen opened after the splash.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mVol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		findViewById(R.id.id_start_mode_01).setOnClickListener(this);
		findViewById(R.id.id_start_ranking_list).setOnClickListener(this);
		findViewById(R.id.id_start_exit).setOnClickListener(this);
		mVol = (ImageView) findViewById(R.id.id_vol);
		mVol.setOnClickListener(this);
		showVol();
	}

	/**
	 * Shows whether the app's sound is on.
	 */
	private void showVol() {
		mVol.setImageResource(MyApp.getInstance().isMusicOpen() ? R.drawable.vol_on : R.drawable.vol_off);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_start_mode_01:
			Util.openActivity(mCtx, GameActivity.class);
			break;
		case R.id.id_start_ranking_list:
			Util.openActivity(mCtx, RankingActivity.class);
			break;
		case R.id.id_vol:
			// The flag flips first, and its new value then picks resume or pause; for example,
			// turning the sound off pauses the music.
			MyApp.getInstance().setMusicOpen(!MyApp.getInstance().isMusicOpen());
			if (MyApp.getInstance().isMusicOpen()) {
				// The application context is passed because this call may be the one that creates
				// the long-lived music singleton.
				BackgroundMusic.getInstance(getApplicationContext()).resumeBackgroundMusic();
			} else {
				BackgroundMusic.getInstance(getApplicationContext()).pauseBackgroundMusic();
			}
			showVol();
			break;
		case R.id.id_start_exit:
			finish();
			break;

		default:
			break;
		}
	}
}
