/*
 * Keeps one looping MediaPlayer for the app's background track, created on the first getInstance
 * call and reused after that. Callers resume or pause it; resume starts playback only while MyApp
 * reports the sound on.
 */
package com.obviren.xiaochu.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.obviren.xiaochu.MyApp;
import com.obviren.xiaochu.R;

/**
 * Background music played in a loop while a screen of the app is in front and the app's sound
 * is on.
 */
public class BackgroundMusic {
	private static BackgroundMusic mInstance;
	private MediaPlayer mPlayer;

	public static BackgroundMusic getInstance(Context ctx) {
		if (null == mInstance) {
			mInstance = new BackgroundMusic(ctx);
		}
		return mInstance;
	}

	private BackgroundMusic(Context ctx) {
		mPlayer = MediaPlayer.create(ctx, R.raw.bg_music);
		mPlayer.setLooping(true);
	}

	public void resumeBackgroundMusic() {
		// The isPlaying check makes a second resume do nothing while the track already plays.
		if (MyApp.getInstance().isMusicOpen() && !mPlayer.isPlaying()) {
			mPlayer.start();
		}
	}

	public void pauseBackgroundMusic() {
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
		}
	}
}
