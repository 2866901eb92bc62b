/*
 * Opens the main window directly from main, outside the event queue.
 */
package sybetix;

public class Main {
		
	public static void main(String[] args) {

		principal p = new principal();
		p.setVisible(true);
	}
	
}
