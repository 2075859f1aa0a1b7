// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// A text label: its size comes from a Paint with the asset font, its height is the font size.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
	private static final Map<String, Typeface> fonts = new HashMap<String, Typeface>();
	private final Paint paint = new Paint();
	private String string;
	private ccColor3B color = ccColor3B.ccWHITE;

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		synchronized (fonts) {
			if (!fonts.containsKey(fontName))
				fonts.put(fontName, Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName));
			label.paint.setTypeface(fonts.get(fontName));
		}
		label.paint.setTextSize(fontSize);
		label.setString(string);
		return label;
	}

	public void setString(String string) {
		this.string = string;
		setContentSize(paint.measureText(string), paint.getTextSize());
	}

	public void setColor(ccColor3B color) {
		// Only stored; cocos2d tints the label's drawn text with this color.
		this.color = color;
	}
}
