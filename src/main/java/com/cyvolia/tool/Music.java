package com.cyvolia.tool;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Background music: one MediaPlayer playing a track from the assets root.
 */
public class Music {

	private Context mContext;
	private MediaPlayer mPlayer;

	public Music(Context context)
	{
		mContext = context;
	}

	/** Loads the asset track, replacing the previous one; when it can't be loaded there is no track. */
	public void InviData(String name)
	{
		if (mPlayer != null) {
			mPlayer.release();
		}
		mPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor afd = mContext.getAssets().openFd(name);
			mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			mPlayer.release();
			mPlayer = null;
		}
	}

	public boolean isPlaying()
	{
		return mPlayer != null && mPlayer.isPlaying();
	}

	public void play()
	{
		if (mPlayer != null) {
			mPlayer.start();
		}
	}

	public void setLooping(boolean looping)
	{
		if (mPlayer != null) {
			mPlayer.setLooping(looping);
		}
	}

	/** @param volume 0-100 */
	public void setVolume(int volume)
	{
		if (mPlayer != null) {
			mPlayer.setVolume(volume / 100f, volume / 100f);
		}
	}

	public void stop()
	{
		if (mPlayer != null) {
			mPlayer.stop();
		}
	}
}
