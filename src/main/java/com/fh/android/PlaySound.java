/*
 * Plays one looping background track at a time: each playMusic first stops and releases the
 * previous AudioTrack, reads the whole WAV resource into memory and plays its samples from a
 * static-mode track.
 */
package com.fh.android;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 功能: 背景音乐。playMusic(id) 循环播放 res/music/id.wav（16位单声道 PCM）
 */
public class PlaySound {
	public int curMusicId;
	private AudioTrack track;

	@SuppressWarnings("deprecation")
	public void playMusic(int id) {
		stopMusic();
		// Set before loading, so it holds the requested id even when loading fails.
		curMusicId = id;
		try {
			InputStream in = PlaySound.class.getClassLoader().getResourceAsStream("res/music/" + id + ".wav");
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				bo.write(buf, 0, n);
			}
			in.close();
			byte[] wav = bo.toByteArray();
			// 44 字节的 WAV 头，采样率在第 24 字节起
			int rate = (wav[24] & 0xff) | (wav[25] & 0xff) << 8 | (wav[26] & 0xff) << 16;
			int size = wav.length - 44;
			track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STATIC);
			track.write(wav, 44, size);
			// Loop points count frames, and one 16-bit mono frame is 2 bytes, hence size / 2; a
			// count of -1 loops without end.
			track.setLoopPoints(0, size / 2, -1);
			track.play();
		} catch (Exception e) {
			System.out.println("Load Music ERR!");
		}
	}

	public void stopMusic() {
		if (track != null) {
			track.stop();
			track.release();
			track = null;
		}
	}
}
