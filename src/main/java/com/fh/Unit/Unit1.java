/*
 * Text helpers that wrap text to a pixel width and split on a literal separator, both by simple
 * left-to-right scans.
 */
package com.fh.Unit;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LFont;

/**
 * 功能: 文字工具：按宽度和分隔符分行，按分隔符切割
 */
public class Unit1 {

	/**
	 * Lines of text no wider than width (font.stringWidth), breaking also at sep when sep is not
	 * empty. Two seps in a row give an empty line.
	 */
	public static Vector getSubsection(String text, LFont font, int width, String sep) {
		Vector lines = new Vector();
		String[] parts = sep.length() > 0 ? split(text, sep) : new String[] { text };
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			int start = 0;
			// Grows a window one character at a time; once it is wider than width and holds more
			// than one character, all but its last character is emitted and that character starts
			// the next line. A single character is never split, even if wider than width. E.g. at
			// 10 px per character and width 25, abcde gives ab, cd, e. An empty part still gives
			// one empty line.
			for (int end = 1; end <= part.length(); end++) {
				if (end - start > 1 && font.stringWidth(part.substring(start, end)) > width) {
					lines.addElement(part.substring(start, end - 1));
					start = end - 1;
				}
			}
			lines.addElement(part.substring(start));
		}
		return lines;
	}

	/** The pieces of text between the seps, empty pieces included. */
	public static String[] split(String text, String sep) {
		Vector pieces = new Vector();
		int start = 0;
		// A literal indexOf, not a regex, resuming after each match; the last piece is always
		// added, so split("a,,b", ",") gives a, empty, b and "a," gives a and empty.
		for (int at; (at = text.indexOf(sep, start)) >= 0; start = at + sep.length()) {
			pieces.addElement(text.substring(start, at));
		}
		pieces.addElement(text.substring(start));
		String[] out = new String[pieces.size()];
		pieces.copyInto(out);
		return out;
	}
}
