/*
 * Declares two callbacks: updatefound() with no data, and setTotal with an int.
 */
package org.valleno.moonminor.view.child;

public interface UpdateMinral {
	
	void updatefound();
	void setTotal(int total);

}
