/*
 * Holds a grid position as a vertical and horizontal index pair. Two blocks are equal when both
 * indices match.
 */
package org.valleno.moonminor.view;

public class Block {
	public int vertical_position=0,horizontal_position=0;
	
	public Block(int vPosition,int hPosition){
		vertical_position = vPosition;
		horizontal_position = hPosition;
	}
	@Override
	public boolean equals(Object o) {
		Block b = (Block)o;
		if(vertical_position==b.vertical_position && horizontal_position==b.horizontal_position ){
			return true;
		}else {
			return false;
		}
	}
}
