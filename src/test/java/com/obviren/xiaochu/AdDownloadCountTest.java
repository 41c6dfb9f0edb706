/*
 * Tests AdDownloadCount through the Data preferences that hold its state: the daily offer counter,
 * and the thirty-minute window in which a return from an ad counts as a download. Each test writes
 * the stored keys directly to set up its case, then checks both the returned values and what was
 * written back.
 */
package com.obviren.xiaochu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obviren.frame.db.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AdDownloadCountTest {
	private final Data data = Data.getInstance(RuntimeEnvironment.getApplication());

	@Test
	public void isVisibleResetsDailyAndAllowsFiveOffers() {
		// A stored time of 0 differs from today's, so isVisible treats the day as new and resets
		// the count from 5 to 0.
		data.putInt(AdDownloadCount.DATA_USING_TIME, 0);
		data.putInt(AdDownloadCount.DATA_USING_COUNT, 5);
		assertTrue(AdDownloadCount.isVisible());
		assertEquals(0, data.getInt(AdDownloadCount.DATA_USING_COUNT));
		// Five offers are allowed on one day; after the fifth addCount, isVisible turns false.
		for (int i = 0; i < 5; i++) {
			assertTrue(AdDownloadCount.isVisible());
			AdDownloadCount.addCount();
		}
		assertFalse(AdDownloadCount.isVisible());
	}

	/** The time AdDownloadCount records, minutes ago: day * 10000 + hour * 100 + minute. */
	static int minutesAgo(int minutes) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, -minutes);
		// For example, the 5th of the month at 14:07 gives 5 * 10000 + 14 * 100 + 7 = 51407.
		return cal.get(Calendar.DAY_OF_MONTH) * 10000 + cal.get(Calendar.HOUR_OF_DAY) * 100 + cal.get(Calendar.MINUTE);
	}

	@Test
	public void downloadCountsOnlyWithinThirtyMinutesAndPendingResets() {
		data.putInt(AdDownloadCount.DATA_UPDATE_DOWNLOAD_NUM, 2);
		data.putInt(AdDownloadCount.DATA_AD_DOWNLOAD_TIME, minutesAgo(28));
		// Two downloads pending, back after 28 minutes: one counts, getDownloadNum becomes 1 and
		// the pending number drops from 2 to 1.
		assertTrue(AdDownloadCount.upadteDownloadData());
		assertEquals(1, AdDownloadCount.getDownloadNum());
		assertEquals(1, data.getInt(AdDownloadCount.DATA_UPDATE_DOWNLOAD_NUM));

		data.putInt(AdDownloadCount.DATA_AD_DOWNLOAD_TIME, minutesAgo(31));
		// 31 minutes is past the window: nothing is added, and the pending number is cleared to 0.
		assertFalse(AdDownloadCount.upadteDownloadData());
		assertEquals(1, AdDownloadCount.getDownloadNum());
		assertEquals(0, data.getInt(AdDownloadCount.DATA_UPDATE_DOWNLOAD_NUM));

		// nothing pending: a return at once adds nothing
		data.putInt(AdDownloadCount.DATA_AD_DOWNLOAD_TIME, minutesAgo(0));
		assertFalse(AdDownloadCount.upadteDownloadData());
		assertEquals(1, AdDownloadCount.getDownloadNum());
	}
}
