/*
 * Plays a whole game from a script file for manual runs: each UTF-8 line of the file named by the
 * play.script property is echoed and handed to Script in order, and native graphics mode gives
 * shots real pixels.
 */
package com.fh.android;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the game and plays the script named by -Dplay.script (see README). Not part of
 * the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w288dp-h480dp-xhdpi")
public class Play {
	@Test
	public void play() throws Exception {
		Script s = new Script();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play.script")), StandardCharsets.UTF_8)) {
			System.out.println("> " + line);
			s.line(line);
		}
	}
}
