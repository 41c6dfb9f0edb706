/*
 * Checks that Board.update rejects a null or empty set by returning false, and that a refused
 * refresh is not counted.
 */
package com.obviren.xiaochu.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	@Test
	public void updateRefusesNullOrEmptyList() {
		// Built directly rather than through getInstance, so no shared board is touched.
		Board board = new Board(Robolectric.buildActivity(Activity.class).get());
		assertFalse(board.update(null, false));
		assertFalse(board.update(new ArrayList<ChengYu>(), true));
		assertEquals(0, board.getRefCount());
	}
}
