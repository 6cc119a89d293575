/*
 * Runs the game from launch through Script and checks the main menu's screens, each reached by
 * open(), which waits out the logo and taps a menu item twice. Settings, help, about, quit and
 * continue are each checked by the state they set and the tip or flag that follows.
 */
package com.fh.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fh.android.Script;
import com.fh.android.fhMangeState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start and the main menu: logo, menu, settings, help, about, quit, and Continue without a save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuStateTest {
	Script s;

	@Before
	public void start() {
		s = new Script();
	}

	/** The menu, with items in two columns from y 369, 37 px apart; the first tap selects. */
	MenuState open(int item) {
		s.frames(70);
		MenuState m = (MenuState) s.state();
		// Item k sits at column k % 2 and row k / 2; e.g. item 5 is tapped at (219, 443).
		s.tap(item % 2 * 150 + 69, 369 + item / 2 * 37);
		s.tap(item % 2 * 150 + 69, 369 + item / 2 * 37);
		s.frames(16);
		return m;
	}

	@Test
	public void logoThenMenuWithMusic() {
		s.frames(10);
		assertTrue(s.state() instanceof LogoState);
		s.frames(60);
		assertTrue(s.state() instanceof MenuState);
		// Music 0 is playing once the menu shows.
		assertEquals(0, fhMangeState.mangeState.ps.curMusicId);
	}

	@Test
	public void settingsToggleSoundAndTipsThenClose() {
		MenuState m = open(2);
		assertEquals(MenuState.OPTION_STATE, m.curStateId);
		// Each tap on the sound row flips isSound.
		s.tap(150, 240);// sound
		assertFalse(fhMangeState.mangeState.isSound);
		s.tap(150, 240);
		assertTrue(fhMangeState.mangeState.isSound);
		// The tips row turns tipState from 1 to 0.
		s.tap(150, 275);// tips
		assertEquals(0, fhMangeState.mangeState.tipState);
		s.tap(260, 460);
		s.frames(10);
		assertEquals(MenuState.MENU_STATE, m.curStateId);
	}

	@Test
	public void helpOpensATopic() {
		MenuState m = open(3);
		assertEquals(MenuState.HELP_STATE, m.curStateId);
		// Topics lie 30 px apart from y 160, so +5 lands inside the third; its tip id is 15 plus
		// the topic index.
		s.tap(144, 138 + 22 + 2 * 30 + 5);// the third topic: a tap selects, a second opens
		s.tap(144, 138 + 22 + 2 * 30 + 5);
		assertTrue(m.isTishi);
		assertEquals(15 + 2, m.tsId);
	}

	@Test
	public void aboutScrollsTheCredits() {
		MenuState m = open(4);
		assertEquals(MenuState.ABOUT_STATE, m.curStateId);
		int y = m.aY;
		// Five frames are enough for the credits' aY to grow.
		s.frames(5);
		assertTrue(m.aY > y);
	}

	@Test
	public void quitConfirmsAtLowerLeft() {
		MenuState m = open(5);
		assertEquals(MenuState.QUIT_STATE, m.curStateId);
		// Lower left confirms quitting, which finishes the activity.
		s.tap(20, 460);
		assertTrue(s.activity.isFinishing());
	}

	@Test
	public void continueWithoutSaveSaysNoRecord() {
		MenuState m = open(1);
		assertTrue(m.isTishi);
		// Tip 21 is the answer when there is no save, and the same menu object stays current.
		assertEquals(21, m.tsId);
		assertTrue(s.state() == m);
	}
}
