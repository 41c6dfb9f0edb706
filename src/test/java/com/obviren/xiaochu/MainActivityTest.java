package com.obviren.xiaochu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obviren.xiaochu.view.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchShowsSplashThenOpensStartScreen() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		MainActivity main = controller.get();
		ShadowActivity shadow = shadowOf(main);
		TextView splash = (TextView) shadow.getContentView();
		assertEquals(main.getString(R.string.app_name), splash.getText().toString());

		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertNull(shadow.getNextStartedActivity());

		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent started = shadow.getNextStartedActivity();
		assertNotNull(started);
		assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(R.anim.zoomin, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.zoomout, shadow.getPendingTransitionExitAnimationResourceId());
		assertTrue(main.isFinishing());
		System.out.println("Launched MainActivity, reached " + started.getComponent().getShortClassName());
	}
}
