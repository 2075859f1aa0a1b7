// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// Effects play through a SoundPool unless effects are muted; the one music track plays through a
// MediaPlayer unless sound is muted.
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();

	private final Map<Integer, Integer> effects = new HashMap<Integer, Integer>();
	private SoundPool pool;
	private MediaPlayer player;
	private boolean soundMute, effectMute;
	private Float soundsVolume;
	private float effectsVolume = 1f;

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public synchronized void preloadEffect(Context context, int resId) {
		if (pool == null)
			pool = new SoundPool.Builder().setMaxStreams(4).build();
		if (!effects.containsKey(resId))
			effects.put(resId, pool.load(context, resId, 1));
	}

	public synchronized void playEffect(Context context, int resId) {
		if (effectMute)
			return;
		preloadEffect(context, resId);
		pool.play(effects.get(resId), effectsVolume, effectsVolume, 1, 0, 1f);
	}

	public synchronized void playSound(Context context, int resId, boolean loop) {
		if (soundMute)
			return;
		pauseSound();
		player = MediaPlayer.create(context, resId);
		if (player == null)
			return;
		player.setLooping(loop);
		if (soundsVolume != null)
			player.setVolume(soundsVolume, soundsVolume);
		player.start();
	}

	/**
	 * pauseSound here stops and releases the player, so the next playSound starts the track from
	 * the beginning; cocos2d-android pauses the MediaPlayer and keeps it, so the same track can
	 * resume where it stopped.
	 */
	public synchronized void pauseSound() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public void muteSound() {
		soundMute = true;
	}

	public void unmute_sound() {
		soundMute = false;
	}

	public boolean isSound_Mute() {
		return soundMute;
	}

	public void muteEffect() {
		effectMute = true;
	}

	public void unmute_effect() {
		effectMute = false;
	}

	public synchronized void setSoundVolume(float volume) {
		soundsVolume = volume;
		if (player != null)
			player.setVolume(volume, volume);
	}

	public Float getSoundsVolume() {
		return soundsVolume;
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
	}
}
