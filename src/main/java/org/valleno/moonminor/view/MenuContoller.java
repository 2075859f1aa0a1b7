/*
 * Callbacks for a red button marker, collected minerals and cargo space.
 */
package org.valleno.moonminor.view;

public interface MenuContoller 
{
	public void displayRedMenuOnButton();
	
	public void removeRedMenuOnButton();
	
	public void minralCollected(int value);
	
	public boolean isCargofull();
	
}
