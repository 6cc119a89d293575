/*
 * Checks SpriteX frame stepping: action 3 of the ren sprite has two frames, so stepping from 1
 * wraps to 0, and selecting the current action again keeps the frame.
 */
package com.fh.Game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpriteXTest {
	@Test
	public void framesWrapWithinTheActionAndCopiesKeepTheirOwn() throws Exception {
		SpriteX spx = new SpriteX("res/spx/ren.sprite", "res/spx/ren.png");
		spx.setAction(3);
		assertEquals(2, spx.getSequenceLength());
		spx.nextFrame();
		assertEquals(1, spx.getFrame());
		spx.setAction(3);// the same action keeps its frame
		assertEquals(1, spx.getFrame());
		SpriteX copy = new SpriteX(spx);
		spx.nextFrame();
		assertEquals(0, spx.getFrame());
		// Taken at frame 1, the copy still reads 0: it starts at the first frame and then steps
		// apart from its source.
		assertEquals(0, copy.getFrame());
		copy.nextFrame();
		assertEquals(1, copy.getFrame());
		assertEquals(0, spx.getFrame());
	}
}
