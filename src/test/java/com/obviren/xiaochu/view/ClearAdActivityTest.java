/*
 * Walks the ad-removal path end to end. Three ad taps, each followed by leaving and returning to
 * ClearAdActivity, record three downloads and show the completion text. A set cleared afterwards,
 * with a name already stored, shows no dialog at all and goes straight on to the next set at level
 * 1.
 */
package com.obviren.xiaochu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.obviren.frame.db.Data;
import com.obviren.xiaochu.AdDownloadCount;
import com.obviren.xiaochu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClearAdActivityTest {

	@Test
	public void threeAdsOpenedAndReturnedFromBringRemovalAndEndOffers() {
		ActivityController<ClearAdActivity> controller = Robolectric.buildActivity(ClearAdActivity.class).setup();
		TextView text = (TextView) controller.get().findViewById(R.id.clear_ad_text);
		assertEquals("当前完成数量:  0", text.getText().toString());
		for (int i = 1; i <= 3; i++) {
			controller.get().findViewById(R.id.ad_btn_2).performClick();
			// the user leaves for the ad and is back within 30 minutes
			controller.pause().stop().restart().start().resume();
		}
		// Three downloads is where GameActivity stops offering, since its check is a count of at
		// most 2.
		assertEquals(3, AdDownloadCount.getDownloadNum());
		assertEquals("广告去除完成!", text.getText().toString());
		controller.get().findViewById(R.id.id_ad_back).performClick();
		controller.pause().stop().destroy();

		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		// A stored name skips the prompt, so the only dialog that could follow would be the offer.
		Data.getInstance(game.get()).putString("user_name", "小明");
		// Six hints solve the six idioms of a set.
		for (int i = 0; i < 6; i++) {
			game.get().findViewById(R.id.id_btn_tishi).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		// Level 1 shows, so offerOrNextSet called nextSet directly.
		assertEquals("1", ((TextView) game.get().findViewById(R.id.id_game_title)).getText().toString());
		game.pause().stop().destroy();
	}
}
