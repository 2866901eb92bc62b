/*
 * Checks MiRender's cell colours on a one-row table whose column-1 header picks the palette: blues
 * under RY, reds under A, white text on the darkest blue, and a white background in column 0 or
 * below the lowest bound.
 */
package sybetix;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class MiRenderTest {

	@Test
	public void coloresSegunCabeceraYUmbrales() {
		JTable ry = tabla("RY"), rojas = tabla("A");
		assertEquals(Color.white, fondo(ry, "RY", 0));
		// Values sit on either side of each bound: 901, 400 and 399 under RY; 1501, 101 and 100
		// under A.
		assertEquals(new Color(0x66), fondo(ry, 901, 1));
		assertEquals(Color.white, render(ry, 901, 1).getForeground());
		assertEquals(new Color(0x99FFFF), fondo(ry, 400, 1));
		assertEquals(Color.white, fondo(ry, 399, 1));
		assertEquals(Color.black, render(ry, 399, 1).getForeground());
		assertEquals(new Color(0xCC0000), fondo(rojas, 1501, 1));
		assertEquals(new Color(0xFFDDDD), fondo(rojas, 101, 1));
		assertEquals(Color.white, fondo(rojas, 100, 1));
	}

	static JTable tabla(String cabecera) {
		return new JTable(new DefaultTableModel(new Object[] {"", cabecera}, 1));
	}

	static Component render(JTable t, Object valor, int columna) {
		return new MiRender().getTableCellRendererComponent(t, valor, false, false, 0, columna);
	}

	static Color fondo(JTable t, Object valor, int columna) {
		return render(t, valor, columna).getBackground();
	}
}
