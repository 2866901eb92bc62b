/*
 * Centers each cell value and shades the background of every column after the first by the integer
 * it holds. It uses one scale when column 1's header is RY and another otherwise.
 */
package sybetix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class MiRender extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(SwingConstants.CENTER); 
		boolean letraBlanca = false;
		Color c = new Color(0xFFFFFF);
		// Column 0 keeps the default background c; cells in other columns must hold Integer values
		// or the casts fail.
		if(column > 0) {
			// RY scale has four bands from 400 up, with white text above 700; e.g. 650 falls in
			// the >550 band.
			if( table.getColumnModel().getColumn(1).getHeaderValue().toString().compareTo("RY") == 0){
				
				if( (Integer)value > 900) {
					c = new Color(0x66);
					letraBlanca = true;
				} else if( (Integer)value > 700) {
					c = new Color(0xFF);
					letraBlanca = true;
				} else if( (Integer)value > 550) {
					c = new Color(0xCCFF);
				} else if( (Integer)value >= 400) {
					c = new Color(0x99FFFF);
				}
			} else {
				// Other scale has eight bands above 100; values of 100 or less keep the default
				// background.
				if( (Integer)value > 1500) {
					c = new Color(0xCC0000);
				} else if( (Integer)value > 1000) {
					c = new Color(0xFF0000);
				} else if( (Integer)value > 700) {
					c = new Color(0xFF3333);
				} else if( (Integer)value > 600) {
					c = new Color(0xFF5555);
				} else if( (Integer)value > 500) {
					c = new Color(0xFF7777);
				} else if( (Integer)value > 400) {
					c = new Color(0xFF9999);
				} else if( (Integer)value > 300) {
					c = new Color(0xFFBBBB);
				} else if( (Integer)value > 100) {
					c = new Color(0xFFDDDD);
				}
			}
		}
		setOpaque(true);
		setBackground(c);
		setForeground(Color.black);
		if(letraBlanca)	setForeground(Color.white);
		return this;                
	}

}
