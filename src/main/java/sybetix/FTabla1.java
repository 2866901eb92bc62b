package sybetix;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A 4x4 table of one file: column 0 holds the row labels, columns 1-4 the values, coloured by
 * MiRender. Closing the window only hides it, so principal can show it again.
 */
public class FTabla1 extends JFrame {
	private DefaultTableModel modelo;

	public FTabla1(String titulo) {
		// Labels in the order that hash4x4 places the dinucleotides: first base by row, second by
		// column.
		this(titulo, new String[] {"T", "A", "G", "C"}, new String[] {"", "A", "T", "C", "G"});
	}

	FTabla1(String titulo, String[] filas, String[] columnas) {
		super(titulo);
		modelo = new DefaultTableModel(columnas, filas.length);
		ponerEtiquetas(filas, columnas);
		JTable tabla = new JTable(modelo);
		tabla.setDefaultRenderer(Object.class, new MiRender());
		tabla.setEnabled(false);
		tabla.setPreferredScrollableViewportSize(tabla.getPreferredSize());
		getContentPane().add(new JScrollPane(tabla));
		pack();
		setLocationRelativeTo(null);
	}

	public void set(int valor, int fila, int columna) {
		modelo.setValueAt(valor, fila, columna);
	}

	/**
	 * Relabels the table in the order that hashRY places the R/Y patterns: first two letters by
	 * row, last two by column. Column 1's header becomes "RY", so MiRender turns to blues.
	 */
	public void esRY() {
		ponerEtiquetas(new String[] {"RY", "YR", "RR", "YY"}, new String[] {"", "RY", "YR", "YY", "RR"});
	}

	private void ponerEtiquetas(String[] filas, String[] columnas) {
		for(int i = 0; i < filas.length; i++)
			modelo.setValueAt(filas[i], i, 0);
		modelo.setColumnIdentifiers(columnas);
	}
}
