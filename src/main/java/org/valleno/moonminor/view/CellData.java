/*
 * Plain mutable holder for a grid layout: a start point, cell and total sizes as floats, cell
 * counts along each axis, and a boolean status per cell. Each getter and setter reads or writes
 * its field directly, with no validation. The status array is stored and returned by reference, so
 * writes through the returned array are seen by every holder of it.
 */
package org.valleno.moonminor.view;

public class CellData  {
		
		float start_x=0;
		float start_y=0;
		float cell_width = 0;
		float cell_height = 0;
		float total_width = 0;
		float total_height = 0;
		int horizontal_cell = 0;
		int vertical_cell = 0;
		/**
		 * Null until setCell_status is called, so callers must check before indexing it.
		 */
		boolean cell_status[][] = null;
		
		public float getStart_x() {
			return start_x;
		}
		public void setStart_x(float start_x) {
			this.start_x = start_x;
		}
		public float getStart_y() {
			return start_y;
		}
		public void setStart_y(float start_y) {
			this.start_y = start_y;
		}
		public float getCell_width() {
			return cell_width;
		}
		public void setCell_width(float cell_width) {
			this.cell_width = cell_width;
		}
		public float getCell_height() {
			return cell_height;
		}
		public void setCell_height(float cell_height) {
			this.cell_height = cell_height;
		}
		public float getTotal_width() {
			return total_width;
		}
		public void setTotal_width(float total_width) {
			this.total_width = total_width;
		}
		public float getTotal_height() {
			return total_height;
		}
		public void setTotal_height(float total_height) {
			this.total_height = total_height;
		}
		public int getHorizontal_cell() {
			return horizontal_cell;
		}
		public void setHorizontal_cell(int horizontal_cell) {
			this.horizontal_cell = horizontal_cell;
		}
		public int getVertical_cell() {
			return vertical_cell;
		}
		public void setVertical_cell(int vertical_cell) {
			this.vertical_cell = vertical_cell;
		}
		public boolean[][] getCell_status() {
			return cell_status;
		}
		public void setCell_status(boolean[][] cell_status) {
			this.cell_status = cell_status;
		}
	}
