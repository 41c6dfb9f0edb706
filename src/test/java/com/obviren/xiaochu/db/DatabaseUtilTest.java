/*
 * Runs against the database shipped with the app. getRandomInfo returns only four-character idioms
 * of the first difficulty, never more than asked for and never more than exist. The second test
 * checks that DBHelper opens with its table present and empty.
 */
package com.obviren.xiaochu.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.obviren.xiaochu.model.ChengYu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void choosesOnlyFourCharacterIdiomsOfNanduOneUpToCount() {
		// Asking for 100, more than exist, returns all 34 rather than failing.
		List<ChengYu> all = DatabaseUtil.getInstance(app).getRandomInfo(100);
		// the shipped file holds 34 such idioms beside longer ones and some of nandu 2
		assertEquals(34, all.size());
		for (ChengYu yu : all) {
			assertEquals(4, yu.chengyu.length());
			// Four-character idioms the filter must leave out.
			assertTrue(!Arrays.asList("韦编三绝", "程门立雪", "囊萤映雪").contains(yu.chengyu));
		}
		assertEquals(6, DatabaseUtil.getInstance(app).getRandomInfo(6).size());
		// A count of 0 gives an empty list.
		assertEquals(0, DatabaseUtil.getInstance(app).getRandomInfo(0).size());
	}

	@Test
	public void helperCreatesTableOnDatabaseWithoutVersion() {
		DBHelper helper = new DBHelper(app);
		Cursor cursor = helper.rawQuery("select count(*) from " + DBHelper.TABLE_NAME1, null);
		cursor.moveToFirst();
		assertEquals(0, cursor.getInt(0));
		cursor.close();
		helper.close();
	}
}
