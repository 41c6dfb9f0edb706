/*
 * Robolectric tests of RankingActivity. One test fills a local RankingServer through RankingUtils
 * and checks that the list shows the entries by descending grade, numbered from 1, and that the
 * back button finishes the screen. The other test opens the screen with no server running and
 * expects the failure toast.
 */
package com.obviren.xiaochu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obviren.xiaochu.R;
import com.obviren.xiaochu.TestMyApp;
import com.obviren.xiaochu.ranking.AppList;
import com.obviren.xiaochu.ranking.RankingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.RankingServer;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

	/**
	 * Returns the text of the TextView with this id inside one list row, so a whole row can be
	 * compared as a single string.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsWhatStandInHoldsInOrder() throws Exception {
		RankingServer server = TestMyApp.startRankingServer();
		try {
			String[] names = { "甲", "乙", "丙" };
			int[] grades = { 3, 9, 5 };
			for (int i = 0; i < 3; i++) {
				AppList app = new AppList();
				app.id = "woqu";
				app.name = names[i];
				app.grade = grades[i];
				new RankingUtils().insert(app, null);
			}
			// Waits until three entries are reported, so the screen is not opened before the
			// inserts have landed.
			TestMyApp.await(() -> TestMyApp.ranking().data.size() == 3);

			RankingActivity ranking = Robolectric.setupActivity(RankingActivity.class);
			ListView list = (ListView) ranking.findViewById(R.id.id_ranking_list);
			// The adapter is set some time after setup, so the rows are read only once it exists.
			TestMyApp.await(() -> list.getAdapter() != null);
			// Grades 3, 9 and 5, sorted highest first, give 乙 9, 丙 5 and 甲 3, numbered 1 to 3.
			String[] expected = { "1 乙 9", "2 丙 5", "3 甲 3" };
			for (int i = 0; i < 3; i++) {
				View row = list.getAdapter().getView(i, null, list);
				assertEquals(expected[i], text(row, R.id.id_item_ranking_index) + " "
						+ text(row, R.id.id_item_ranking_name) + " " + text(row, R.id.id_item_ranking_value));
			}
			ranking.findViewById(R.id.id_ranking_back).performClick();
			assertTrue(ranking.isFinishing());
		} finally {
			// Stopped in finally, so a failed assertion does not leave the server listening.
			server.stop();
		}
	}

	@Test
	public void saysSoWhenNoServerAnswers() throws Exception {
		// Nothing is started here, so the ranking request fails and the error toast is expected.
		Robolectric.setupActivity(RankingActivity.class);
		TestMyApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("排行榜获取失败", ShadowToast.getTextOfLatestToast());
	}
}
