/*
 * Cuts every frame described in the text file out of the sheet once, in the constructor, into a
 * table indexed by action and frame with a draw offset for each. Callers pick an action with
 * setAction, step through it with nextFrame, and paint at the stored or a given point. The copy
 * constructor shares those tables, so many sprites can animate on their own over one set of
 * bitmaps, and removeAllSpx drops the tables for this instance only.
 */
package com.fh.Game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

import android.graphics.Bitmap;

/**
 * 功能: 帧动画。精灵文件是纯文本：一行 "a" 开始一个动作，其后每行 "f sx sy w h dx dy" 是一帧：
 * 在图片中的位置和大小，以及相对精灵坐标点的偏移。以 # 开头的行是注释。
 */
public class SpriteX {
	LImage[][] frames;// [动作][帧]
	int[][][] offsets;// [动作][帧]{dx, dy}
	int action;
	int frame;
	int x, y;

	public SpriteX(String spritePath, String imagePath) throws IOException {
		Bitmap sheet = LImage.createImage(imagePath).getBitmap();
		InputStream in = SpriteX.class.getClassLoader().getResourceAsStream(spritePath);
		if (in == null) {
			throw new IOException("no sprite " + spritePath);
		}
		Vector actions = new Vector();
		Vector cur = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		for (String line; (line = reader.readLine()) != null;) {
			// Lines split on whitespace; a first token other than a or f, including # comments and
			// blank lines, is ignored.
			String[] v = line.trim().split("\\s+");
			if (v[0].equals("a")) {
				cur = new Vector();
				actions.addElement(cur);
			} else if (v[0].equals("f")) {
				// Six numbers follow f: sx, sy, w, h for the source rectangle and dx, dy for the
				// offset; e.g. f 0 32 16 16 -8 -16 cuts a 16x16 frame at (0,32) drawn 8 left and
				// 16 up of the sprite point.
				int[] f = new int[6];
				for (int i = 0; i < 6; i++) {
					f[i] = Integer.parseInt(v[i + 1]);
				}
				cur.addElement(f);
			}
		}
		reader.close();
		frames = new LImage[actions.size()][];
		offsets = new int[actions.size()][][];
		for (int a = 0; a < frames.length; a++) {
			Vector list = (Vector) actions.elementAt(a);
			frames[a] = new LImage[list.size()];
			offsets[a] = new int[list.size()][];
			for (int i = 0; i < list.size(); i++) {
				int[] f = (int[]) list.elementAt(i);
				// Each frame becomes its own bitmap cut from the sheet, so the sheet is only read
				// while constructing.
				frames[a][i] = new LImage(Bitmap.createBitmap(sheet, f[0], f[1], f[2], f[3]));
				offsets[a][i] = new int[] { f[4], f[5] };
			}
		}
	}

	/** Shares the frames of spx, with its own action, frame and position. */
	public SpriteX(SpriteX spx) {
		// The arrays are shared, not copied; action, frame, x and y start at their default 0.
		frames = spx.frames;
		offsets = spx.offsets;
	}

	/** A new action starts at its first frame; the same action keeps its frame. */
	public void setAction(int id) {
		if (id != action) {
			action = id;
			frame = 0;
		}
	}

	public void nextFrame() {
		// Wraps to 0 after the last frame of the current action; e.g. with 3 frames the sequence
		// runs 0, 1, 2, 0.
		frame = frame < frames[action].length - 1 ? frame + 1 : 0;
	}

	public int getFrame() {
		return frame;
	}

	public void setFrame(int id) {
		frame = id;
	}

	public int getSequenceLength() {
		return frames[action].length;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void paint(LGraphics g) {
		paint(g, x, y);
	}

	public void paint(LGraphics g, int x, int y) {
		// The offset is added to the drawing point and the image is anchored at its top-left, so a
		// negative offset draws up or left of the point.
		g.drawImage(frames[action][frame], x + offsets[action][frame][0], y + offsets[action][frame][1], LGraphics.TOP | LGraphics.LEFT);
	}

	public void removeAllSpx() {
		frames = null;
		offsets = null;
	}

	public void releaseAllAction() {
		removeAllSpx();
	}
}
