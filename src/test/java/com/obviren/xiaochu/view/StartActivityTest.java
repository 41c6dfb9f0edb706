/*
 * Robolectric tests of StartActivity. The exit button finishes it, and the play and ranking
 * buttons start GameActivity and RankingActivity. Background music loops while the screen is
 * resumed and stops when it pauses. The volume button silences both the music and the click effect
 * until it is pressed again, and its icon switches between vol_off and vol_on.
 */
package com.obviren.xiaochu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.obviren.xiaochu.Fields;
import com.obviren.xiaochu.MyApp;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.utils.BackgroundMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/**
	 * Reads the mPlayer field of the BackgroundMusic instance through Fields.get, so the checks
	 * see the player that the screen drives.
	 */
	static MediaPlayer music() {
		return Fields.get(BackgroundMusic.getInstance(RuntimeEnvironment.getApplication()), "mPlayer");
	}

	@Test
	public void exitFinishesStartScreen() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		assertFalse(start.isFinishing());
		start.findViewById(R.id.id_start_exit).performClick();
		assertTrue(start.isFinishing());
	}

	@Test
	public void playAndRankingOpenTheirScreens() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		start.findViewById(R.id.id_start_mode_01).performClick();
		// getNextStartedActivity removes the intent it returns, so the next check sees only the
		// start caused by the ranking button.
		assertEquals(GameActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		start.findViewById(R.id.id_start_ranking_list).performClick();
		assertEquals(RankingActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void musicPlaysWhileScreenInFrontAndPausesWhenItLeaves() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		assertTrue(music().isPlaying());
		assertTrue(music().isLooping());
		// Pausing the activity must stop the music, and resuming it must start the music again.
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
	}

	@Test
	public void soundToggleSilencesEffectsAndMusicUntilToggledBack() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		ImageView vol = (ImageView) controller.get().findViewById(R.id.id_vol);
		// The click effect's player, read from MyApp, shows whether play(R.raw.click) actually
		// sounded.
		MediaPlayer click = Fields.get(MyApp.getInstance(), "mClickMusic");

		vol.performClick();
		// getCreatedFromResId shows which drawable resource the icon was loaded from.
		assertEquals(R.drawable.vol_off, shadowOf(vol.getDrawable()).getCreatedFromResId());
		assertFalse(music().isPlaying());
		MyApp.getInstance().play(R.raw.click);
		assertFalse(click.isPlaying());
		// A pause and resume while muted must not bring the music back.
		controller.pause().resume();
		assertFalse(music().isPlaying());

		vol.performClick();
		assertEquals(R.drawable.vol_on, shadowOf(vol.getDrawable()).getCreatedFromResId());
		assertTrue(music().isPlaying());
		MyApp.getInstance().play(R.raw.click);
		assertTrue(click.isPlaying());
	}
}
