/*
 * A cocos2d colour layer built from an RGBA colour and a width and height; its size override only
 * forwards to the base layer.
 */
package org.valleno.moonminor.view.child;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.types.ccColor4B;

public class ColoredRectangle extends CCColorLayer {
	
	public ColoredRectangle(ccColor4B color,float w,float h)
	{
		super(color,w,h);
	}
	
	@Override
	public void setContentSize(float w, float h) {		
		super.setContentSize(w, h);
	}
	
}
