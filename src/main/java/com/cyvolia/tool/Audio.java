/*
 * Loads sound resources into one shared SoundPool and wraps each loaded id in a Sound; the
 * activity's volume keys control the music stream.
 */
package com.cyvolia.tool;

import android.app.Activity;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cyvolia.activity.Main;

public class Audio {
	AssetManager assets;
	SoundPool soundPool;

	public Audio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		assets = activity.getAssets();
		this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0); // 同一时间最多支持播放的音效数目，即最大音轨数
	}

	public Sound newSound(int rd) {
		// Loads through Main.main's context, not the constructor's activity.
		int soundId = soundPool.load(Main.main, rd, 0);
		return new Sound(soundPool, soundId);
	}

}
