/*
 * Checks that CounterUtils never drops below zero. A subtraction larger than the count returns
 * false and leaves the count as it was. tearDown destroys the shared counter so each test starts
 * anew.
 */
package com.obviren.frame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CounterUtilsTest {

	@After
	public void tearDown() {
		CounterUtils.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
	}

	@Test
	public void countNeverGoesBelowZero() {
		CounterUtils counter = CounterUtils.getInstance(RuntimeEnvironment.getApplication());
		counter.addNum(3);
		// 5 is more than the 3 held, so it is refused and 3 remains.
		assertFalse(counter.subNum(5));
		assertEquals(3, counter.getNum());
		assertTrue(counter.subNum(3));
		assertEquals(0, counter.getNum());
		assertFalse(counter.subNum());
		assertEquals(0, counter.getNum());
	}
}
