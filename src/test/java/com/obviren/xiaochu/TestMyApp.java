package com.obviren.xiaochu;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The tests' host: Robolectric creates this application in place of MyApp. Its players load only
 * once media info is registered for their sources.
 */
public class TestMyApp extends MyApp {
	@Override
	public void onCreate() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		super.onCreate();
	}
}
