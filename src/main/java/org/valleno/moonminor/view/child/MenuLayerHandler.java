/*
 * Callback interface whose single close method implementing classes must provide.
 */
package org.valleno.moonminor.view.child;

public interface MenuLayerHandler{
	public void close();
}
