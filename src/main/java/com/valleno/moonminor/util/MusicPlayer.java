/*
 * Plays one raw audio resource at a time through a single MediaPlayer, gated by the SoundEngine
 * sound mute flag and scaled by its sounds volume. Each playSound first calls pauseSound, which
 * stops and releases any current player and clears mp, so a new player is created on every call.
 */
package com.valleno.moonminor.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

import org.cocos2d.sound.SoundEngine;

public class MusicPlayer {
	/**
	 * Holds the one active player; null when nothing is playing or after pauseSound.
	 */
	MediaPlayer mp = null;

	
	public void playSound(Context ctxt, int resourceId, boolean loop){
		if(!SoundEngine.sharedEngine().isSound_Mute()){
			pauseSound();
			 if (mp == null) {
			 mp = MediaPlayer.create(ctxt, resourceId );
			 if (mp == null)
			 return;
			 try {
			 mp.prepare();
			 } catch (IllegalStateException e) {
			} catch (IOException e) {
			}
			
			}
			 Float volume = SoundEngine.sharedEngine().getSoundsVolume();
			 // A null sounds volume leaves the player at its default level.
			 if (SoundEngine.sharedEngine().getSoundsVolume() != null) mp.setVolume(volume.floatValue(), volume.floatValue());
			 mp.start();
			 if(loop){
				 mp.setLooping(true);
			 }
		}

	}
	
	public void playSound(Context ctxt, int resourceId, boolean loop, float vol){
		if(!SoundEngine.sharedEngine().isSound_Mute()){
			pauseSound();
			 if (mp == null) {
			 mp = MediaPlayer.create(ctxt, resourceId );
			 if (mp == null)
			 return;
			 try {
			 mp.prepare();
			 } catch (IllegalStateException e) {
			} catch (IOException e) {
			}
			}
			 mp.start();
			 Float volume = SoundEngine.sharedEngine().getSoundsVolume() * vol;
			 if (SoundEngine.sharedEngine().getSoundsVolume() != null) mp.setVolume(volume.floatValue(), volume.floatValue());
			 if(loop){
				 mp.setLooping(true);
			 }
		}
	}
	
	
	public void pauseSound(){
		try{
			if(mp!=null){
				mp.pause();
				mp.stop();
				mp.release();			
				mp = null;
			}				
		}catch(Exception ex){
			//do nothing
		}

	}
}
