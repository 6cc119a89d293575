/*
 * Checks that a record written from a slice (offset 1, length 3) reads back as just those bytes,
 * and that an unwritten id reads as null.
 */
package com.fh.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {
	@Test
	public void recordComesBackAndNoneIsNull() throws Exception {
		Script s = new Script();
		s.view.rs.setRecord(1, new byte[] { 9, 1, 2, 3, 9 }, 1, 3);
		assertArrayEquals(new byte[] { 1, 2, 3 }, s.view.isRmsdata(1));
		assertNull(s.view.isRmsdata(2));
	}
}
