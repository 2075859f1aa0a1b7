package org.valleno.moonminor.view.child;

/**
 * Implementers must supply cloase with exactly this spelling.
 */
public interface MenuLayerHandler{
	public void cloase();
}
