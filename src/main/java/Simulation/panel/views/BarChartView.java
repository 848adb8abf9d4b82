package Simulation.panel.views;

import Simulation.mainmenu.MainpageManager;
import Simulation.mainmenu.MainpageManagerfunctions;
import Simulation.panel.models.PointsModel;
import Simulation.xml.XMLBuilder;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Points per order as bars. values always has six slots, one per visible bar.
 */
public class BarChartView extends SidePanelView implements Observer, MainpageManagerfunctions {
	
	private PointsModel ptModel;
	private double maxWert = 1; // größter Balkenwert, nie 0, da die Balkenhöhe durch ihn geteilt wird
	private double [] values; // Array aller Punktzahlen
	private int nbBars; // Anzahl angezeigter BarGraphen

	private String xAchse=""; 
	private JPanel graph;
	int maxRound=6;
	int xAxisShiftMax = 6; // letzte Runde
	int xAxisShiftMin = 1; // erste Runde
	int replay=0;
	int rounds=0;
	
	private int currentBar;
	private JLabel title;

	public BarChartView(PointsModel points, int rounds, int replay) {
		super();
		this.replay=replay;
		this.rounds=rounds;
		
		
		// Examples: rounds 3, replay 2 gives 6 bars; rounds 4, replay 2 gives 4; replay 1 gives
		// rounds bars; rounds 2, replay 5 gives 6. More than six rounds give 6 bars.
		if (rounds*replay<=6 && rounds>0 && replay>0){ // Erste Zeile wird nicht verschoben, wenn insgesamt höchstens 6 Runden
			nbBars = rounds*replay;
			maxRound = rounds*replay;
		}
		else if(rounds>3 && replay>1){
			nbBars= Math.min(rounds, 6);
			maxRound = nbBars;			
		}
		else if (replay ==1){
			nbBars= Math.min(rounds, 6);
			maxRound = nbBars;			
		}
		else{
			nbBars=6;
			maxRound = 6;
		}
		xAxisShiftMax = maxRound;
		MainpageManager.addManager(this, false);
		
		this.graph = new GraphPaint();
		currentBar = 0;
		this.setLayout(new BorderLayout());
		add( Box.createRigidArea(new Dimension(5, 5)));
		title = new JLabel("Graph: Punkte pro Auftrag");
		title.setAlignmentX(Component.CENTER_ALIGNMENT);
		title.setForeground(Utilities.HeadlineColor);
		title.setFont(Utilities.FONT_12_BOLD);
		
		JPanel wrapper = new JPanel();
		wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.Y_AXIS));
		wrapper.add(title);
		wrapper.add( Box.createRigidArea(new Dimension(0,10)));
		wrapper.add(graph);
		
		this.ptModel = points;
		this.ptModel.addObserver(this);		// PointsModel aktualisiert Graph
		this.add(wrapper);
		initValues();
		this.setBorder(Utilities.createGrayShadowBorder());
		
		// Each label is exactly two characters (" 1"). GraphPaint reads them back in pairs.
		for (int i=1; i<=nbBars; i++){
			xAchse+=" "+i;
		}
	}
	
	/**
	 * Initialisiert Werte-Array
	 */
	public void initValues(){
		values = new double [6];
		for(int i=0; i<values.length;i++){
			values[i] = 0;
		}
	}
	
	/**
	 * Berechnet den größten Wert im Werte-Array
	 */
	public void calculateMaxValue(){
		maxWert=values[0];
		for(int i=1; i<values.length;i++){
			if(values[i]>maxWert){
				maxWert=values[i];
			}
		}
	}
	
	/**
	 * Zeichnet JPanel graph aus PunkteView
	 */
	class GraphPaint extends JPanel{  
		  
		public void paintComponent(Graphics g){  
			
			Graphics2D g2 = (Graphics2D)g;
		    super.paintComponent(g2);  
		    // Skalierung des Graphen
		    Dimension d = this.getSize(null);
		   // Transformation von Boundaries
		    g2.scale(d.getWidth()/100, -d.getHeight()/100);
		    // With y flipped, the origin sits 5 units from the left and at 85% of the height,
		    // inside a 100x100 unit space.
		    g2.translate(5, -85);
		    g2.setStroke(new BasicStroke(0.5f));	  
		   // Achsen ziehen
		    g2.draw(new Line2D.Double(0, 0, 85,0)); 
		    g2.draw(new Line2D.Double(0, 0, 0, 85));
		  		  		   
		    g2.setStroke(new BasicStroke(0.5f));
		   // Balken füllen
		    g2.setPaint(Color.GREEN);
		    
		    for (int i=0; i<nbBars; i++){
		    	if(i==currentBar)		// aktive Punkte in pink
		    		g2.setPaint(Color.MAGENTA);
		    	// Bar i starts at 14*i+4 and is 7 units wide (bar 0 at 4, bar 1 at 18). The
		    	// largest value reaches 80 units.
		    	g2.fill(new Rectangle2D.Double(5*i+4+i*9, 0, 7, 80*(values[i]/maxWert)));
		    }	
		   // Balken konturieren
		  	g2.setPaint(Color.black);
		    for (int i=0; i<nbBars; i++){
		    	g2.draw(new Rectangle2D.Double(5*i+4+i*9, 0, 7, 80*(values[i]/maxWert)));
		    }
		    // Transformation der X-Achse auf positive Werte
		    g2.scale(1.0, -1);
		   // x-achsenbeschriftung
		    g2.setFont(g2.getFont().deriveFont(9f)); 
		    for(int i=0; i<nbBars*2; i=i+2){
				// Drawn after the second y flip so text is upright. Pair i/2 is drawn at x =
				// 7*i+3.
				g2.drawString(xAchse.substring(i,i+2), i*5+3+i*2, 10);
			}
		    
		};
		 
	}
	
	@Override
	public void update(Observable observ, Object obj) {
		// maxWert only grows, so resetting a bar with SUB_POINTS never shrinks the scale.
		if(obj.equals(PointsModel.Points.ADDED_POINTS)){		// Anzahl an Punktzugewinn
			values[currentBar]=ptModel.getCalculatedPointsPerRound();
			if(values[currentBar]>maxWert){		// neu Berechnung Skalierung
				maxWert= values[currentBar];
			}
		}
		if(obj.equals(PointsModel.Points.SUB_POINTS)){
			values[currentBar]=0;
		}
		// On the last visible bar with rounds still left, the window slides instead of currentBar
		// advancing. With rounds 4 and replay 3, the fourth update relabels the axis to " 2 3 4
		// 5".
		if(currentBar==maxRound-1 && rounds*replay>xAxisShiftMax){
			for(int i=0; i<values.length-1;i++){	// Zeile wird um 1 Runde versetzt => Inkrementieren
				values[i]=values[i+1];
			}
			values[values.length-1]=0;
			xAxisShiftMax++;
			xAxisShiftMin++;
			xAchse="";
			for(int i=xAxisShiftMin; i<=xAxisShiftMax; i++){
				// Numbers of 10 or more already have two digits, so every label stays two
				// characters.
				if(i<10){
					xAchse+=" "+i;
				}
				else
					xAchse+=i;	// 2 Stellen, kein Leerschritt
			}
		}
		else
			currentBar++;
		
		repaint();
	}

	@Override
	public void roundEnd() {
	}

	@Override
	public void roundBegin(int newRound, XMLBuilder xml_builder) {		
	}

	@Override
	public void restartPlay(XMLBuilder xml_builder) {
	}

	@Override
	public void stop() {	
	}

	@Override
	public void start() {	
	}

	@Override
	public void mainOnClosing(XMLBuilder xml) {	
	}

	@Override
	public void quitPlay(XMLBuilder xml_builder) {	
	}
}
