/*
 * Collects named (x, y) points and shows them as a scatter chart in a fixed 450x450 window, or
 * saves them as a JPEG. colocaPunto adds the points; mostrar renders the current set into an image
 * that paint draws. Points added after a mostrar call appear only once mostrar runs again.
 */
package sybetix;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.filechooser.FileSystemView;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class Grafica extends JFrame {
	private BufferedImage grafica = null;
	private String ejeX;
	private String ejeY;
	private XYSeriesCollection juegoDatos = new XYSeriesCollection ();

	public Grafica(String titulo, String X, String Y){
		super(titulo);
		ejeX = X;
		ejeY = Y;
		// Ventana
		this.setSize(450, 450);
		// Colocarla en el centro de la pantalla
		this.setLocationRelativeTo(null);
		// No se puede redimensionar
		this.setResizable(false);
	}
	
	public void colocaPunto(double x, double y, String nombrePunto){
		// Each call adds a one-point series, so every point gets its own legend entry.
		XYSeries series = new XYSeries(nombrePunto);
		series.add(x, y);
		juegoDatos.addSeries(series);
	}
	public void mostrar(){
		JFreeChart chart;
		// Legend on, tooltips off, URLs on.
		chart = ChartFactory.createScatterPlot("Tabla comparativa", ejeX, ejeY, juegoDatos, PlotOrientation.VERTICAL, true, false, true);
		grafica = chart.createBufferedImage(400, 400);
		this.setVisible(true);
		
	}
	
	/**
	 * Rebuilds the chart and writes a 500x300 JPEG named NombreGrafica.jpg to the user's documents
	 * folder; returns false when it could not be written.
	 */
	public boolean guardar(){
		try{
			JFreeChart chart;
			chart = ChartFactory.createScatterPlot("Tabla comparativa", ejeX, ejeY, juegoDatos, PlotOrientation.VERTICAL, true, false, true);
			ChartUtilities.saveChartAsJPEG(new File(FileSystemView.getFileSystemView().getDefaultDirectory(),
					"NombreGrafica.jpg"), chart, 500, 300);
			return true;
		}catch(IOException e){
			System.err.println("Error creando grafico.");
			return false;
		}
	}
	/**
	 * Draws only the cached chart image at offset (30, 30), without calling super; grafica stays
	 * null until mostrar has run.
	 */
	public void paint(Graphics g){
		g.drawImage(grafica, 30, 30, null);
	}
}
