package sybetix;

import javax.swing.JFileChooser;

/**
 * The file chooser shared by Examinar and Guardar, so both start in the last folder used.
 */
public class MisDocs {
	JFileChooser misdocs = new JFileChooser();
}
