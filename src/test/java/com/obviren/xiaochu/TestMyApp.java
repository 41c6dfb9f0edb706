/*
 * onCreate releases the singletons left by an earlier test before MyApp's own setup can ask for
 * them. It registers media info before super.onCreate loads the players. await and ranking let a
 * test wait on asynchronous ranking calls by polling and idling the main looper.
 */
package com.obviren.xiaochu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obviren.frame.db.Data;
import com.obviren.xiaochu.db.DatabaseUtil;
import com.obviren.xiaochu.model.Board;
import com.obviren.xiaochu.ranking.PushList;
import com.obviren.xiaochu.ranking.RankingUtils;
import com.obviren.xiaochu.utils.BackgroundMusic;
import com.obviren.xiaochu.utils.UmengShareUtils;
import com.obviren.xiaochu.view.AnswerPopupWindow;
import com.obviren.xiaochu.view.ClearAdDialog;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.RankingServer;

/**
 * The tests' host: Robolectric creates this application in place of MyApp, once for each test,
 * as a fresh process would start: the app's singletons are let go, and media info is registered
 * so that MyApp's players load. It also starts the ranking stand-in where the setting
 * ranking.host points, and waits for the app's background work.
 */
public class TestMyApp extends MyApp {
	@Override
	public void onCreate() {
		Data.onDestroy();
		DatabaseUtil.destroy();
		Board.onDestroy();
		// These classes offer no release, so their static mInstance fields are nulled by
		// reflection; each name must match the field in that class.
		Fields.clear(AnswerPopupWindow.class, "mInstance");
		Fields.clear(BackgroundMusic.class, "mInstance");
		Fields.clear(ClearAdDialog.class, "mInstance");
		Fields.clear(UmengShareUtils.class, "mInstance");
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Every data source reports a duration of 1000 ms and a preparation delay of 0.
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		super.onCreate();
	}

	public static RankingServer startRankingServer() throws IOException {
		// ranking.host is split at the colon and only the port is used; a value ending in :8080
		// starts the server on port 8080.
		RankingServer server = new RankingServer(Integer.parseInt(System.getProperty("ranking.host").split(":")[1]));
		server.start();
		return server;
	}

	/** Runs the main looper until done holds, for at most five seconds. */
	public static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				// fail throws, which ends the loop after five seconds.
				fail("timed out");
			}
			// Sleeping lets background threads progress; idling then runs the callbacks they
			// posted to the main looper.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** What the ranking server answers to RankingUtils.getRanking. */
	public static PushList ranking() throws Exception {
		final PushList[] answer = new PushList[1];
		// resultCode is ignored; the one-element array hands the result out of the lambda, and
		// only a non-null result ends the wait.
		new RankingUtils().getRanking((resultCode, result) -> answer[0] = result);
		await(() -> answer[0] != null);
		return answer[0];
	}
}
