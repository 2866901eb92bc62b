/*
 * Tests the whole program through its window. Each test starts it with Main.main and loads FASTA
 * files written to a temporary folder, swapping in a file chooser that approves at once. It then
 * clicks buttons, or right-clicks table columns and picks popup items. Helpers find components by
 * walking the container tree and run actions through invokeAndWait, so the results are in place
 * before the asserts.
 */
package sybetix;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window that Main opens, as a user would, under Xvfb.
 */
public class PrincipalTest {
	/**
	 * Holds one test's FASTA files and saved images; JUnit deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@After
	public void cerrar() {
		// Disposes every frame, hidden ones included, because abrir returns the first visible
		// principal it meets, and a window left from an earlier test would be taken instead.
		for(Frame f : Frame.getFrames())
			f.dispose();
	}

	@Test
	public void arrancaConLasSieteFilas() throws Exception {
		principal p = abrir();
		assertEquals("Ventana principal", p.getTitle());
		JTable tabla = tablaDe(p);
		assertEquals("Cromosomas", tabla.getColumnName(0));
		assertArrayEquals(new String[] {"CG%", "NB (Mb)", "TA/AT", "(CA+TG) / (AC+GT)", "CG/GC", "YR + RY", "ALT"},
				columna(tabla, 0));
		assertNotNull(boton(p, "Examinar"));
		assertNotNull(boton(p, "Guardar"));
	}

	@Test
	public void examinarAnadeUnaColumnaPorFichero() throws Exception {
		principal p = abrir();
		cargar(p, "demo.fasta", ">chr1 demo\nACGTACGTAC\nGGTTNNACGA\n>chr2\nacgt\n");
		// The column is named after the file up to its first dot, so s2.v1.fasta heads column s2.
		cargar(p, "s2.v1.fasta", ">s2\nCCGGAATTCAGT\nCATG\n");
		JTable tabla = tablaDe(p);
		assertEquals(3, tabla.getColumnCount());
		assertEquals("demo", tabla.getColumnName(1));
		assertEquals("s2", tabla.getColumnName(2));
		// CG% is 11 of 24 letters, lowercase and N included; TA/AT and CG/GC show ∞ because demo
		// has no AT or GC pair.
		assertArrayEquals(new String[] {"0.4583", "0", "\u221E", "0", "\u221E", "0.8421", "5.3333"}, columna(tabla, 1));

		// Pair counts per 10,000 pairs, truncated: demo has 19 pairs free of N (16 in chr1, read
		// across its line break, plus 3 in acgt), with TA twice and TT once, so 2/19 gives 1052
		// and 1/19 gives 526.
		assertArrayEquals(new Object[] {1052, 526, 0, 0}, fila(ver(p, 1, "Ver tabla 4x4", FTabla1.class), 0));
		assertArrayEquals(new Object[] {3846, 0, 0, 1538}, fila(ver(p, 1, "Ver tabla RY", FTabla1.class), 0));
		// Row AC: GA, GT and GG.
		assertArrayEquals(new Object[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7692, 23076, 0, 0, 7692, 0},
				fila(ver(p, 1, "Ver tabla 16x16", FTabla16x16.class), 11));
	}

	@Test
	public void lasVentanasEmpiezanTrasCabeceraYNoX() throws Exception {
		principal p = abrir();
		String texto = ">x\nACGTNACGTNNAC\n>y\nACGT\n>z\nA\nC\nG\nT\nA\n";
		cargar(p, "v.fasta", texto);
		cargar(p, "w.fasta", texto.replace("\n", "\r\n"));
		// C + G = 9 of 22 bases and N; Windows line ends give the same figures.
		assertEquals("0.4091", tablaDe(p).getValueAt(0, 1));
		assertArrayEquals(columna(tablaDe(p), 1), columna(tablaDe(p), 2));
		JTable t = ver(p, 1, "Ver tabla 16x16", FTabla16x16.class);
		for(int fila = 0; fila < 16; fila++)
			for(int col = 1; col <= 16; col++) {
				// Only ACGT (twice in x, once in y, once across z's lines) and CGTA (in z) are
				// N-free four-mers inside one record, so 4 and 1 of 5, per 100,000, give 80000 and
				// 20000; the row and column labels in the message name any cell that differs.
				int esperado = fila == 11 && col == 12 ? 80000 : fila == 13 && col == 3 ? 20000 : 0;
				assertEquals(t.getValueAt(fila, 0) + "" + t.getColumnName(col), esperado, t.getValueAt(fila, col));
			}
	}

	@Test
	public void elMenuAbreLasTresTablasDelFicheroPulsado() throws Exception {
		principal p = abrir();
		cargar(p, "uno.fasta", ">u\nACGT\n");
		cargar(p, "dos.fasta", ">d\nACGTT\n");

		// The label column opens nothing.
		elegir(p, 0, "Ver tabla 4x4");
		elegir(p, 0, "Ver tabla 16x16");
		// Right-clicking column 0 must leave every frame but the main window hidden.
		for(Frame f : Frame.getFrames())
			assertFalse(f.getTitle(), f.isVisible() && f != p);

		JTable t = ver(p, 2, "Ver tabla 4x4", FTabla1.class);
		assertArrayEquals(new String[] {"T", "A", "G", "C"}, columna(t, 0));
		assertEquals("A", t.getColumnName(1));
		assertEquals("G", t.getColumnName(4));

		t = ver(p, 2, "Ver tabla RY", FTabla1.class);
		assertArrayEquals(new String[] {"RY", "YR", "RR", "YY"}, columna(t, 0));
		assertEquals("RY", t.getColumnName(1));
		assertEquals("RR", t.getColumnName(4));

		t = ver(p, 2, "Ver tabla 16x16", FTabla16x16.class);
		assertEquals(17, t.getColumnCount());
		assertEquals("AA", t.getValueAt(0, 0));
		assertEquals("GG", t.getValueAt(15, 0));
		assertEquals("TT", t.getColumnName(1));
		assertEquals("CC", t.getColumnName(16));
	}

	@Test
	public void laGraficaSeVeYSeGuarda() throws Exception {
		principal p = abrir();
		cargar(p, "uno.fasta", ">u\nACGT\n");
		cargar(p, "dos.fasta", ">d\nACGTT\n");
		elegir(p, 2, "Ver gráfica");
		boolean vista = false;
		for(Frame f : Frame.getFrames())
			vista |= f instanceof Grafica && f.isVisible() && "Gráfica".equals(f.getTitle());
		assertTrue(vista);

		// The user's documents folder is the home folder here.
		String casa = System.getProperty("user.home");
		System.setProperty("user.home", carpeta.getRoot().getPath());
		try {
			// Restored in finally, so a failing save still leaves user.home as it was for later
			// tests.
			elegir(p, 1, "Guardar gráfica");
		} finally {
			System.setProperty("user.home", casa);
		}
		// The graph is saved under a fixed name in that folder, at 500 by 300 pixels.
		BufferedImage imagen = ImageIO.read(new File(carpeta.getRoot(), "NombreGrafica.jpg"));
		assertEquals(500, imagen.getWidth());
		assertEquals(300, imagen.getHeight());
	}

	@Test
	public void guardarEscribeLaTablaComoJpeg() throws Exception {
		principal p = abrir();
		cargar(p, "uno.fasta", ">u\nACGT\n");
		File destino = new File(carpeta.getRoot(), "tabla");
		p.d.misdocs = eligiendo(destino);
		pulsar(boton(p, "Guardar"));
		// The chosen name has no extension; the saved file gets .jpg added.
		File jpg = new File(carpeta.getRoot(), "tabla.jpg");
		assertTrue(jpg.isFile());
		assertNotNull(ImageIO.read(jpg));
	}

	@Test
	public void elFiltroSoloDejaCarpetasYFasta() throws Exception {
		// The filter accepts folders and names ending in .fasta in any case; a bare fasta without
		// the dot is rejected.
		FileFilter filtro = abrir().d.misdocs.getFileFilter();
		assertTrue(filtro.accept(new File("a.FASTA")));
		assertTrue(filtro.accept(carpeta.getRoot()));
		assertFalse(filtro.accept(new File("a.txt")));
		assertFalse(filtro.accept(new File("fasta")));
	}

	/** Starts the program as a user does and returns the window that Main opened. */
	static principal abrir() throws Exception {
		Main.main(new String[0]);
		for(Frame f : Frame.getFrames())
			if(f instanceof principal && f.isVisible())
				return (principal) f;
		throw new AssertionError("Main opened no principal window");
	}

	/** Writes a FASTA file and loads it with the Examinar button. */
	void cargar(principal p, String nombre, String contenido) throws Exception {
		File f = new File(carpeta.getRoot(), nombre);
		FileWriter w = new FileWriter(f);
		w.write(contenido);
		w.close();
		// The file is written and closed before the button reads the swapped chooser through p.d.
		p.d.misdocs = eligiendo(f);
		pulsar(boton(p, "Examinar"));
	}

	/** A chooser that approves at once, with f selected. */
	static JFileChooser eligiendo(File f) {
		// Both dialogs return approval without showing anything, so the button goes on with the
		// preset selected file.
		JFileChooser ch = new JFileChooser() {
			public int showOpenDialog(Component padre) {
				return APPROVE_OPTION;
			}

			public int showSaveDialog(Component padre) {
				return APPROVE_OPTION;
			}
		};
		ch.setSelectedFile(f);
		return ch;
	}

	/** A right-button press on the given column of the results table, then the popup item. */
	static void elegir(final principal p, final int columna, String opcion) throws Exception {
		final JTable tabla = tablaDe(p);
		// On the event thread, after the table has laid out the columns that Examinar added.
		EventQueue.invokeAndWait(() -> {
			// x is the middle of the column and y 5 lies in row 0; the press uses button 3 and is
			// flagged as a popup trigger.
			int x = (int) tabla.getCellRect(0, columna, true).getCenterX();
			tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, x, 5, 1, true, MouseEvent.BUTTON3));
		});
		// Each popup item with matching text is clicked; if none matches, nothing is clicked.
		for(Component c : p.popup.getComponents())
			if(c instanceof JMenuItem && opcion.equals(((JMenuItem) c).getText()))
				pulsar((JMenuItem) c);
		// Hides the popup again before the next press.
		EventQueue.invokeAndWait(() -> p.popup.setVisible(false));
	}

	static void pulsar(AbstractButton b) throws Exception {
		EventQueue.invokeAndWait(() -> b.doClick());
	}

	/**
	 * Opens a table of the file in the given column through the popup and returns it; its window
	 * must be visible and titled after the file. The window is hidden again, so that the next
	 * table of the same title is found.
	 */
	static JTable ver(principal p, int columna, String opcion, Class<?> clase) throws Exception {
		elegir(p, columna, opcion);
		// The table window is found by this title, built from the column's header.
		String titulo = "Probabilidad condicional de " + tablaDe(p).getColumnName(columna);
		for(Frame f : Frame.getFrames())
			if(f.isVisible() && f.getClass() == clase && titulo.equals(f.getTitle())) {
				f.setVisible(false);
				return tablaDe(f);
			}
		throw new AssertionError("no visible " + clase.getSimpleName() + " titled " + titulo);
	}

	static AbstractButton boton(Container c, String texto) {
		for(Component h : todos(c))
			if(h instanceof AbstractButton && texto.equals(((AbstractButton) h).getText()))
				return (AbstractButton) h;
		return null;
	}

	static JTable tablaDe(Container c) {
		// Returns the first JTable in depth-first order, or null if there is none.
		for(Component h : todos(c))
			if(h instanceof JTable)
				return (JTable) h;
		return null;
	}

	/**
	 * Collects all descendants depth first, each child before its own children.
	 */
	static List<Component> todos(Container c) {
		List<Component> l = new ArrayList<Component>();
		for(Component h : c.getComponents()) {
			l.add(h);
			if(h instanceof Container)
				l.addAll(todos((Container) h));
		}
		return l;
	}

	static Object[] fila(JTable t, int fila) {
		// One entry per value column, skipping the label in column 0.
		Object[] v = new Object[t.getColumnCount() - 1];
		for(int i = 0; i < v.length; i++)
			v[i] = t.getValueAt(fila, i + 1);
		return v;
	}

	static Object[] columna(JTable t, int columna) {
		Object[] v = new Object[t.getRowCount()];
		for(int i = 0; i < v.length; i++)
			v[i] = t.getValueAt(i, columna);
		return v;
	}
}
