package com.cyvolia.tool;

import android.media.SoundPool;

/**
 * A short sound effect loaded into a SoundPool (see Audio.newSound).
 */
public class Sound {

	private SoundPool soundPool;
	private int soundId;

	public Sound(SoundPool soundPool, int soundId)
	{
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	/** @param volume 0-100 */
	public void play(int volume)
	{
		soundPool.play(soundId, volume / 100f, volume / 100f, 0, 0, 1);
	}
}
