package com.obviren.xiaochu;

import com.obviren.frame.db.Data;
import com.obviren.xiaochu.db.DatabaseUtil;
import com.obviren.xiaochu.model.Board;
import com.obviren.xiaochu.utils.BackgroundMusic;
import com.obviren.xiaochu.view.AnswerPopupWindow;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The tests' host: Robolectric creates this application in place of MyApp, once for each test,
 * as a fresh process would start: the app's singletons are let go, and media info is registered
 * so that MyApp's players load.
 */
public class TestMyApp extends MyApp {
	@Override
	public void onCreate() {
		Data.onDestory();
		DatabaseUtil.destory();
		Board.onDestroy();
		Fields.clear(AnswerPopupWindow.class, "mInstance");
		Fields.clear(BackgroundMusic.class, "mInstance");
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		super.onCreate();
	}
}
