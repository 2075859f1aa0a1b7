// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// Loads each asset image once, with BitmapFactory on the activity's assets; a missing asset fails.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache cache = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return cache;
	}

	public synchronized CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				// Only the bitmap's width and height are kept, while cocos2d uploads its pixels as
				// a GL texture.
				texture = new CCTexture2D(bitmap.getWidth(), bitmap.getHeight());
			} catch (IOException e) {
				throw new IllegalArgumentException("no asset " + path, e);
			}
			textures.put(path, texture);
		}
		return texture;
	}
}
