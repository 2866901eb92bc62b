/*
 * Reads FASTA files and adds, for each one, a column of sequence statistics to a table. Examinar
 * parses the chosen file character by character, counting bases and, through a sliding window of
 * LONG_MERS bases, dinucleotide, 4-mer and one-bit RY pattern counts in the vCond vectors.
 * pintar_tablas then turns those counts into three probability tables, a chart point and a new
 * table column. The count vectors are reset for each file, while vTabla1, vTablaRY, vTabla16x16
 * and the chart grow by one entry per file, so entry k matches table column k+1. The popup menu on
 * a column opens that file's tables.
 */
package sybetix;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

public class principal extends JFrame {

	/**
	 * Window length; the count vectors are sized from it, but the hash fill loops assume a value
	 * of 4 (pos%16, and blocks pos/16 up to 15).
	 */
	public static final int LONG_MERS = 4;
	/**
	 * A, C, G, T and nb are per-file counters filled while parsing. columnaElegida is the file
	 * index under the last mouse press, or -1 for the label column.
	 */
	int T, A, G, C, nb, columnaElegida;
	/**
	 * The vCond vectors hold counts indexed by the base-4 (or base-2) code of a window; the hash
	 * vectors map each such index to a cell of the display tables.
	 */
	private Vector<Integer> vCond4x4, vCondRY, vCond16x16, hash4x4, hash16x16, hashRY;
	private Vector<FTabla1> vTabla1 = new Vector<FTabla1>();
	private Vector<FTabla1> vTablaRY = new Vector<FTabla1>();
	private Vector<FTabla16x16> vTabla16x16 = new Vector<FTabla16x16>();
	JPopupMenu popup = new JPopupMenu();
	MisDocs d = new MisDocs();
	// One point per loaded file; the axes are the first two rows of the results table.
	private Grafica grafica = new Grafica("Gráfica", "CG%", "NB (Mb)");

	private JButton Examinar;
	private JButton guardar;
	private JPanel jPanel1;
	private JScrollPane jScrollPane3;
	private JTable tabla;

	public principal() {
		initComponents();
		setLocationRelativeTo(null);
		// No se puede modificar el ancho de las columnas
		tabla.getTableHeader().setResizingAllowed(false);
		// Filtro de mis documentos para los archivos .fasta
		configuraFiltroFicheros();
		// Diálogo para reflejar tabla de probabilidades
		configuraPopup();
		inicializarTablas();
	}

	private void inicializarTablas() {
		// Inicializa tabla de posibilidades
		vCond4x4 = new Vector<Integer>();
		vCond16x16 = new Vector<Integer>();
		vCondRY = new Vector<Integer>();
		
		// For LONG_MERS=4 this gives 16 dinucleotide, 256 4-mer and 16 RY-pattern counters.
		// setSize leaves them null until reseteaTablas zeroes them.
		vCond4x4.setSize((int) Math.pow(4, LONG_MERS - 2));
		vCond16x16.setSize((int) Math.pow(4, LONG_MERS));
		vCondRY.setSize( (int) Math.pow(2, LONG_MERS) );

		// Inicializo los hash de 4x4 y 16x16
		//Creo el hash key 4x4.
		hash4x4 = new Vector<Integer>();
		hash4x4.setSize(vCond4x4.size());
		
		hash16x16 = new Vector<Integer>();
		hash16x16.setSize(vCond16x16.size());
		
		hashRY = new Vector<Integer>();
		hashRY.setSize(vCondRY.size());

		// Each result is a display cell, read later as row pos/4 and column pos%4+1; e.g. pos 5 is
		// below 8, giving 12, and 5%4=1 adds 2, so cell 14 (row 3, column 3).
		for(int pos = 0; pos < hash4x4.size(); pos++){
			int res;
			if(pos < 4)
				res = 4;
			else if(pos < 8)
				res = 12;
			else if(pos < 12)
				res = 8;
			else
				res = 0;
			if(pos % 4 == 1)
				res += 2;
			else if(pos % 4 == 2)
				res += 3;
			else if(pos % 4 == 3)
				res++;
			hash4x4.set(pos,res);
		}
		
		// Same cell layout for RY patterns; e.g. pos 0 gives 8, plus 3 since 0%4==0, so cell 11
		// (row 2, column 4).
		for(int pos = 0; pos < hashRY.size(); pos++){
			int res;
			if(pos < 4)
				res = 8;
			else if(pos < 8)
				res = 0;
			else if(pos < 12)
				res = 4;
			else
				res = 12;
			if(pos % 4 == 0)
				res += 3;
			else if(pos % 4 == 2)
				res++;
			else if(pos % 4 == 3)
				res += 2;
			hashRY.set(pos,res);
		}

		// A block chosen by pos/16 plus an offset chosen by pos%16 gives a cell read as row pos/16
		// and column pos%16+1; e.g. pos 17 gives 176+4=180 (row 11, column 5). Offset 15 adds
		// nothing.
		for(int pos = 0; pos < hash16x16.size(); pos++){
			int res;
			switch(pos / 16){
			case 0:	res = 0;	break;
			case 1:	res = 176;	break;
			case 2:	res = 128;	break;
			case 3:	res = 48;	break;
			case 4:	res = 96;	break;
			case 5:	res = 224;	break;
			case 6:	res = 208;	break;
			case 7:	res = 80;	break;
			case 8:	res = 112;	break;
			case 9:	res = 192;	break;
			case 10:res = 240;	break;
			case 11:res = 64;	break;
			case 12:res = 32;	break;
			case 13:res = 160;	break;
			case 14:res = 144;	break;
			default:res = 16;	break;
			} 
			switch(pos % 16){
			case 0:res++;	break;
			case 1:res += 4;	break;
			case 2:res += 5;	break;
			case 3:res += 3;	break;
			case 4:res += 9;	break;
			case 5:res += 15;	break;
			case 6:res += 13;	break;
			case 7:res += 8;	break;
			case 8:res += 10;	break;
			case 9:res += 12;	break;
			case 10:res+= 14;	break;
			case 11:res += 11; break;
			case 12:res += 2;	break;
			case 13:res += 7;	break;
			case 14:res += 6;	break;
			default:	break;
			}
			
			hash16x16.set(pos,res);
		}
	}

	/**
	 * Replaces the chooser's accept-all filter, so only folders and files whose extension is fasta
	 * in any case are offered.
	 */
	private void configuraFiltroFicheros(){
		d.misdocs.removeChoosableFileFilter(d.misdocs.getAcceptAllFileFilter());
		d.misdocs.addChoosableFileFilter(new FileFilter(){
			public boolean accept(File f){
				if(f.isDirectory())
					return true;
				String ext = getExtension(f.getPath());
				if(ext != null && ext.equals("fasta"))
					return true;
				return false;
			}

			public String getDescription(){
				return "Archivos *.fasta";
			}
			// Returns null when there is no dot, the dot is first, or it is last; e.g.
			// "chr1.FASTA" gives "fasta".
			public String getExtension(String filePath){
				String ext = null;
				int pos = filePath.lastIndexOf('.');
				if(pos > 0 && pos < filePath.length() - 1)
					ext = filePath.substring(pos+1).toLowerCase();
				return ext;
			}
		});
	}

	private void configuraPopup(){

		JMenuItem menuItem = new JMenuItem("Ver tabla 4x4");
		popup.add(menuItem);
		menuItem.addActionListener(new ActionListener() {  
			public void actionPerformed(ActionEvent e) {
				// columnaElegida indexes the per-file vectors; for the label column it is -1, so
				// nothing opens.
				if(columnaElegida >= 0)
					vTabla1.get(columnaElegida).setVisible(true);
			}
		});

		JMenuItem menuItem2 = new JMenuItem("Ver tabla RY");
		popup.add(menuItem2);
		menuItem2.addActionListener(new ActionListener() {  
			public void actionPerformed(ActionEvent e) {
				if(columnaElegida >= 0)
					vTablaRY.get(columnaElegida).setVisible(true);
			}
		});

		JMenuItem menuItem3 = new JMenuItem("Ver tabla 16x16");        
		popup.add(menuItem3);
		menuItem3.addActionListener(new ActionListener() {  
			public void actionPerformed(ActionEvent e) {
				if(columnaElegida >= 0)
					vTabla16x16.get(columnaElegida).setVisible(true);
			}
		});

		// The chart holds every loaded file, whichever column was clicked.
		JMenuItem menuItem4 = new JMenuItem("Ver gráfica");
		popup.add(menuItem4);
		menuItem4.addActionListener(new ActionListener() {  
			public void actionPerformed(ActionEvent e) {
				grafica.mostrar();
			}
		});

		JMenuItem menuItem5 = new JMenuItem("Guardar gráfica");
		popup.add(menuItem5);
		menuItem5.addActionListener(new ActionListener() {  
			public void actionPerformed(ActionEvent e) {
				if(!grafica.guardar())
					JOptionPane.showMessageDialog(principal.this, "Error creando grafico.");
			}
		});

		// The same listener shows the menu and records which file column was pressed.
		MouseListener popupListener = new PopupListener();
		tabla.addMouseListener(popupListener);
	}

	class PopupListener extends MouseAdapter { 
		/**
		 * The popup trigger is checked on both press and release because platforms differ in which
		 * event carries it.
		 */
		public void mousePressed(MouseEvent e) { 
			showPopup(e); 
			int x = e.getX();
			// Assumes equal-width columns with labels in column 0; e.g. width 450 with 3 columns
			// gives 150, so x=200 selects 200/150-1=0, the first file.
			int anchoColumna = tabla.getWidth()/tabla.getColumnCount();
			columnaElegida = x / anchoColumna - 1;      
		} 

		public void mouseReleased(MouseEvent e) { 
			showPopup(e); 

		} 

		private void showPopup(MouseEvent e) { 
			if (e.isPopupTrigger()) { 
				popup.show(e.getComponent(), e.getX(), e.getY()); 
			} 
		} 
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jPanel1 = new JPanel();
		Examinar = new JButton();
		jScrollPane3 = new JScrollPane();
		tabla = new JTable();
		guardar = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setTitle("Ventana principal");

		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Principal", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11)));

		Examinar.setText("Examinar");
		Examinar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ExaminarActionPerformed(evt);
			}
		});

		jScrollPane3.setBorder(null);
		jScrollPane3.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane3.setPreferredSize(new java.awt.Dimension(450, 112));

		// The row order must match the indexes 0..6 that pintar_tablas fills.
		tabla.setModel(new javax.swing.table.DefaultTableModel(
				new Object [][] {
						{"CG%"},
						{"NB (Mb)"},
						{"TA/AT"},
						{"(CA+TG) / (AC+GT)"},
						{"CG/GC"},
						{"YR + RY"},
						{"ALT"}
				},
				new String [] {
						"Cromosomas"
				}
				));
		tabla.setAutoscrolls(false);
		// Disabled, so cells cannot be edited or selected.
		tabla.setEnabled(false);
		tabla.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 300));
		tabla.setPreferredSize(new java.awt.Dimension(100, 112));
		jScrollPane3.setViewportView(tabla);

		guardar.setText("Guardar");
		guardar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				guardarActionPerformed(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(jPanel1Layout.createSequentialGroup()
										.addComponent(Examinar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(guardar))
										.addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE))
										.addContainerGap())
				);

		jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {Examinar, guardar});
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Examinar)
								.addComponent(guardar))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		pack();
	}

	private void ExaminarActionPerformed(java.awt.event.ActionEvent evt) {                                         
		// Si ha de abrir un archivo...
		if(evt.getSource() == Examinar){
			File file;
			// Abre ventana de selección de fichero
			int returnVal = d.misdocs.showOpenDialog(null);

			// Si el usuario ha pulsado el botón de "Abrir"
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				file = d.misdocs.getSelectedFile();
				d.misdocs.setCurrentDirectory(d.misdocs.getCurrentDirectory());
				// The column title is the part of the file name before its first dot; e.g.
				// "chr1.fasta" gives "chr1".
				String[] nombre = file.getName().split("\\.");
				pack();
				FileReader fr;
				try {
					fr = new FileReader(file.getPath());
					BufferedReader bf = new BufferedReader(fr);

					// Counts restart for every file; only the result vectors, chart and table keep
					// earlier files.
					reseteaTablas();
					C = G = A = T = 0;
					// Cada nucleótido se codifica con 2 bits (A=0, C=1, G=2, T=3)
					// y en RY con 1 bit; los módulos conservan los últimos
					// LONG_MERS-1 nucleótidos de la ventana deslizante.
					int modul16x16 = (int) Math.pow(4 , LONG_MERS-1);
					int modulRY = (int) Math.pow(2 , LONG_MERS-1);
					int act;
					try {
						
						/*LA LINEA DE COMENTARIO*/
						
						bf.readLine();
						// nb counts every base plus each N or X, but not line ends (line feeds and
						// carriage returns) or header text.
						nb = 0;
						// Each pass starts a fresh window at the character just read: after the
						// first header line, after an N or X, or after a later header. A window
						// never spans those breaks.
						while ((act = bf.read()) != -1) {
							/*Para las posiciones 4:4*/
							int posRY = 0;
							int pos = 0;
							int i = 0;
							
							/*Construyo las secuencia, los mers*/
							while( (i < LONG_MERS) && ((act) != -1) && !esNoX(act) && !esCaracterInicio(act) ){
								if(act != '\n' && act != '\r'){
									// pos accumulates the 2-bit codes and posRY the low bit of
									// each; e.g. "ACGT" gives pos 0, 1, 6, 27 and posRY 0, 1, 2,
									// 5.
									int aux = devuelve_valor(act);
									pos = pos*4 + aux;
									posRY = posRY*2 + (aux % 2);
									nb++;
									// From the second base on, pos%16 is the last two bases; for
									// "ACGT" this counts 1 (AC), 6 (CG) and 11 (GT).
									if(i >= 1){
										incrementa4x4EnLaPosicion(pos%(16));
									}
									i++;
								}
								act = bf.read();
							}
							
							// A run shorter than LONG_MERS adds only to the dinucleotide counts,
							// the base counters and nb.
							if(i == LONG_MERS){
								/*Incremento todas las matrices*/
								incrementa16x16EnLaPosicion(pos);
								incrementaRYEnLaPosicion(posRY);
								
								
								/*Este bucle se realiza cuando la secuencia ya tiene
								 * LONG_MERS nucleótidos; act ya tiene el siguiente carácter*/
								while(act != -1 && !esCaracterInicio(act) && ! esNoX(act)){
									// Slides one base: the modulo drops the oldest base so pos
									// keeps the last four; e.g. after "ACGT" an A gives
									// 27%64*4+0=108 and posRY 5%8*2+0=10.
									if(act != '\n' && act != '\r'){
										int aux = devuelve_valor(act);
										//16x16
										pos = (pos % (modul16x16)) * 4 + aux;
										//RY
										posRY = (posRY % (modulRY)) * 2 + (aux % 2);
										
										// pos%16 is again the last two bases, so every adjacent
										// pair in the run is counted once.
										incrementa4x4EnLaPosicion((pos) % (16));
										incrementa16x16EnLaPosicion(pos);
										incrementaRYEnLaPosicion(posRY);
										nb++;
									}
									act = bf.read();
								}
							}
							// The character that ended the run decides what follows: '>' skips the
							// rest of the header line, an N or X adds to nb, and end of file ends
							// the outer loop.
							if(esCaracterInicio(act)){
								bf.readLine();
							}else if(esNoX(act)) nb++;
						}
						bf.close();
						// Results are built only after the whole file is read; an IOException
						// skips them and adds no column.
						pintar_tablas(nombre[0]);
					} catch (IOException ex) {
						Logger.getLogger(principal.class.getName()).log(Level.SEVERE, null, ex);
					}

				} catch (FileNotFoundException ex) {
					Logger.getLogger(principal.class.getName()).log(Level.SEVERE, null, ex);
				}

			}
		}
	}                                        

	private void guardarActionPerformed(java.awt.event.ActionEvent evt) {
		int ret = d.misdocs.showSaveDialog(null);
		if (ret == JFileChooser.APPROVE_OPTION) {
			d.misdocs.setCurrentDirectory(d. misdocs.getCurrentDirectory());
			String ruta = d.misdocs.getCurrentDirectory().getAbsolutePath();
			// Saves only the results table area, as the chosen name + ".jpg" in the chooser's
			// folder.
			saveComponentAsJPEG(jScrollPane3, ruta + File.separator + d.misdocs.getName(d.misdocs.getSelectedFile()) + ".jpg");			
		}
	}

	/**
	 * Paints the component at its current size into an RGB image and writes it with the com.sun
	 * JPEG encoder. A zero-size component makes the BufferedImage constructor throw before the
	 * try.
	 */
	private void saveComponentAsJPEG(Component myComponent, String filename) {
		Dimension size = myComponent.getSize();
		BufferedImage myImage = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = myImage.createGraphics();
		myComponent.paint(g);
		OutputStream out = null;
		try {
			out = new FileOutputStream(filename);
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
			encoder.encode(myImage);
			out.close();
		} 
		catch (Exception e) {
			System.out.println(e);
			JOptionPane.showMessageDialog(this, "No se pudo guardar la imagen: " + e.getMessage());
		}
		finally {
			try { if(out != null) out.close(); } catch (IOException e) {}
		}
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {        
		// Builds the window on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {     
				new principal().setVisible(true);
			}
		});
	}

	/**
	 * Unknown-base markers in either case; they end the current window.
	 */
	private boolean esNoX(int act) {
		return act == 'N' || act == 'X' || act == 'n' || act == 'x';
	}

	/**
	 * '>' starts a FASTA header line.
	 */
	private boolean esCaracterInicio(int act) {
		return act == '>';
	}

	/**
	 * Must run before any increment, since setSize left every element null and unboxing null would
	 * throw.
	 */
	private void reseteaTablas() {

		for(int i = 0; i < vCond4x4.size();i++){
			vCond4x4.set(i, 0);
		}
		for(int i = 0; i < vCond16x16.size();i++){
			vCond16x16.set(i, 0);
		}
		for(int i=0; i < vCondRY.size(); i++)
			vCondRY.set(i, 0);
	}

	/**
	 * Callers pass pos%16, so the index is below 16.
	 */
	private void incrementa4x4EnLaPosicion(int pos) {
		vCond4x4.set(pos, vCond4x4.get(pos) + 1);
	}

	/**
	 * pos holds at most four 2-bit codes, so the index is below 256.
	 */
	private void incrementa16x16EnLaPosicion(int pos) {
		vCond16x16.set(pos, vCond16x16.get(pos) + 1);
	}

	/**
	 * posRY holds at most four bits, so the index is below 16.
	 */
	private void incrementaRYEnLaPosicion(int posRY) {
		vCondRY.set(posRY, vCondRY.get(posRY) + 1);
	}

	/**
	 * Maps A, C and G (either case) to 0, 1 and 2 and counts them; any other byte is taken as T
	 * (3). Callers filter out N, X, '>' and line ends first.
	 */
	private int devuelve_valor(int act) {
		int valor;
		if (act == 'A' || act == 'a') {
			valor = 0;
			A++;
		} else if (act == 'C' || act == 'c') {
			valor = 1;
			C++;
		} else if (act == 'G' || act == 'g') {
			valor = 2;
			G++;
		} else {
			valor = 3;
			T++;
		}
		return valor;
	}

	/**
	 * Builds, from the current file's counts, three probability tables, a chart point and a table
	 * column, in that order.
	 */
	private void pintar_tablas(String nombre) {
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
		simbolos.setDecimalSeparator('.');
		DecimalFormat formateador = new DecimalFormat("####.####", simbolos);

		int sum = 0, sumRY = 0, sum16x16 = 0;
		for (int i = 0; i < vCond4x4.size(); i++) {
			sum += vCond4x4.get(i);
		}
		for(int i=0; i < vCondRY.size(); i++)
			sumRY += vCondRY.get(i);
		
		for (int i = 0; i < vCond16x16.size(); i++) {
			sum16x16 += vCond16x16.get(i);
		}
		// Values are parts per 10000 of all dinucleotides, truncated; e.g. 250 of 1000 gives 2500.
		// With a zero sum the quotient is NaN, and the int cast gives 0.
		FTabla1 ft = new FTabla1("Probabilidad condicional de " + nombre);
		for(int i = 0;i < vCond4x4.size();i++){
			int pos = hash4x4.get(i);
			ft.set((int) (10000.0 * vCond4x4.get(i) / sum),pos / 4,pos % 4 + 1);
		}
		vTabla1.add(ft);
		
		FTabla1 ft2 = new FTabla1("Probabilidad condicional de " + nombre);
		for(int i=0; i < vCondRY.size(); i++){
			int pos = hashRY.get(i);
			ft2.set((int) (10000.0 * vCondRY.get(i) / sumRY), pos / 4, pos % 4 + 1);
		}
		ft2.esRY();
		vTablaRY.add(ft2);
		
		// The 4-mer table uses parts per 100000, since each of 256 shares is smaller.
		FTabla16x16 ft3 = new FTabla16x16("Probabilidad condicional de "+nombre);
		for(int i = 0; i < vCond16x16.size();i++){
			int pos = hash16x16.get(i);
			ft3.set( (int)(100000.0 * vCond16x16.get(i)/sum16x16), pos / 16, (pos % 16) + 1);
		}
		vTabla16x16.add(ft3);
		
		
		
		double ac = 0.0, at = 0.0, ca = 0.0, cg = 0.0,
			   gc = 0.0, gt = 0.0, ta = 0.0, tg = 0.0;
		// Indexes follow the 2-bit code first*4+second: 1=AC, 3=AT, 4=CA, 6=CG, 9=GC, 11=GT,
		// 12=TA, 14=TG.
		ac = vCond4x4.get(1);
		at = vCond4x4.get(3);
		ca = vCond4x4.get(4);
		cg = vCond4x4.get(6);
		gc = vCond4x4.get(9);
		gt = vCond4x4.get(11);
		ta = vCond4x4.get(12);
		tg = vCond4x4.get(14);
		// CG_por is a fraction of nb, which includes N and X, not a percentage. A zero denominator
		// gives NaN or Infinity, not an exception. YRRYresto is YRRY/(1-YRRY); e.g. 0.6 gives 1.5.
		double 	CG_por = ((double)(C + G) / nb), 
				NBMb = ((double) nb / 1000000), 
				TAAT = (ta / at), 
				CATG = ((ca + tg) / (ac + gt)), 
				CGGC = (cg / gc), 
				YRRY = ((ca + tg + cg + ta + at + ac + gt + gc) /(sum)),
				YRRYresto = ((YRRY) / ((YRRY - 1) * (-1)));
		
		// x is the GC fraction and y the length in millions, matching the chart's axis labels.
		grafica.colocaPunto(CG_por, NBMb, nombre);
		
		DefaultTableModel modelo = ((DefaultTableModel) tabla.getModel());
		// Seven values in the order of the table's row labels.
		Vector<String> v = new Vector<String>();
		v.setSize(7);
		v.set(0, formateador.format(CG_por));
		v.set(1, formateador.format(NBMb));
		v.set(2, formateador.format(TAAT));
		v.set(3, formateador.format(CATG));
		v.set(4, formateador.format(CGGC));
		v.set(5, formateador.format(YRRY));
		v.set(6, formateador.format(YRRYresto));
		// The new column's index minus one equals this file's index in the three table vectors.
		modelo.addColumn(nombre, v);
	}

}
