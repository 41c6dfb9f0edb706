/*
 * Launches MainActivity under Robolectric, with a ranking server started before and stopped after
 * each test. The first test advances the main looper's clock: the splash, a TextView with the app
 * name, is still up at 1100 ms, and by 1200 ms it has started StartActivity with the zoom
 * animations and is finishing. The second test seeds an entry and a stored name and level, then
 * checks that a launch sends the stored level to the ranking.
 */
package com.obviren.xiaochu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obviren.frame.db.Data;
import com.obviren.xiaochu.ranking.AppList;
import com.obviren.xiaochu.ranking.RankingUtils;
import com.obviren.xiaochu.view.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import server.RankingServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private RankingServer server;

	@Before
	public void setUp() throws Exception {
		server = TestMyApp.startRankingServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void launchShowsSplashThenOpensStartScreen() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		MainActivity main = controller.get();
		ShadowActivity shadow = shadowOf(main);
		TextView splash = (TextView) shadow.getContentView();
		assertEquals(main.getString(R.string.app_name), splash.getText().toString());

		// At 1100 ms the splash is still shown and nothing has been started.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertNull(shadow.getNextStartedActivity());

		// 100 ms more, 1200 ms in all, is enough for the switch.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent started = shadow.getNextStartedActivity();
		assertNotNull(started);
		assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(R.anim.zoomin, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.zoomout, shadow.getPendingTransitionExitAnimationResourceId());
		assertTrue(main.isFinishing());
		System.out.println("Launched MainActivity, reached " + started.getComponent().getShortClassName());
	}

	@Test
	public void launchWithStoredNameSendsStoredLevel() throws Exception {
		AppList app = new AppList();
		app.id = "woqu";
		app.name = "小红";
		app.grade = 1;
		// Seeds a first entry at grade 1 and waits until the server lists it, so the launch below
		// has an entry to change.
		new RankingUtils().insert(app, null);
		TestMyApp.await(() -> TestMyApp.ranking().data.size() == 1);
		Data.getInstance(RuntimeEnvironment.getApplication()).putString("user_name", "小红");
		Data.getInstance(RuntimeEnvironment.getApplication()).putInt("game_max_index", 7);

		// The wait ends once the first entry's grade reads the stored level 7 instead of 1.
		Robolectric.buildActivity(MainActivity.class).setup();
		TestMyApp.await(() -> TestMyApp.ranking().data.get(0).grade == 7);
	}
}
