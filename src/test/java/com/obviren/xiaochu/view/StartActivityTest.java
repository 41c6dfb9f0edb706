package com.obviren.xiaochu.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.obviren.xiaochu.R;
import com.obviren.xiaochu.utils.BackgroundMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	static MediaPlayer player(Object owner, String field) throws Exception {
		Field f = owner.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return (MediaPlayer) f.get(owner);
	}

	static MediaPlayer music() throws Exception {
		return player(BackgroundMusic.getInstance(RuntimeEnvironment.getApplication()), "mPlayer");
	}

	@Test
	public void exitFinishesStartScreen() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		assertFalse(start.isFinishing());
		start.findViewById(R.id.id_start_exit).performClick();
		assertTrue(start.isFinishing());
	}

	@Test
	public void musicPlaysWhileScreenInFrontAndPausesWhenItLeaves() throws Exception {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		assertTrue(music().isPlaying());
		assertTrue(music().isLooping());
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
	}
}
