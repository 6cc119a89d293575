/*
 * Tests Unit1's pixel-width line wrapping and literal splitting, and Unit3's reading of a dialog
 * property, against the bundled font and files.
 */
package com.fh.Unit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fh.Game.MyPam;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Unit1Test {
	@Test
	public void wrapsAtTheWidthAndAtTheSeparator() {
		int w = MyPam.font.stringWidth("一二三");
		// The width fits exactly three characters, so the first five break after the third; each
		// "~" forces a break and "~~" yields an empty line.
		Vector lines = Unit1.getSubsection("一二三四五~六~~七", MyPam.font, w, "~");
		assertEquals("一二三", lines.elementAt(0));
		assertEquals("四五", lines.elementAt(1));
		assertEquals("六", lines.elementAt(2));
		assertEquals("", lines.elementAt(3));
		assertEquals("七", lines.elementAt(4));
		assertEquals(5, lines.size());
		// With an empty separator nothing forces a break, so "~" stays in the text.
		for (Object line : Unit1.getSubsection("a~b", MyPam.font, w, "")) {
			assertTrue(((String) line).contains("~"));
		}
	}

	@Test
	public void splitKeepsEmptyPiecesAndTakesTheSeparatorLiterally() {
		assertArrayEquals(new String[] { "1", "-1", "秘书：好" }, Unit1.split("1^-1^秘书：好", "^"));
		// Unlike String.split, trailing empty pieces are kept, and "^" above is matched as text,
		// not as a regex anchor.
		assertArrayEquals(new String[] { "a", "", "b", "" }, Unit1.split("a~~b~", "~"));
	}

	@Test
	public void readsTheDialogFile() {
		String d = new Unit3("res/dialog/2.bin").getProperties("d");
		assertTrue(d.startsWith("0^0^秘书："));
		// A property the file lacks comes back as null.
		assertEquals(null, new Unit3("res/dialog/11.bin").getProperties("d"));
	}
}
