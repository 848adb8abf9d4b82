/*
 * Abstract base for the points displays. It registers itself as an observer of the PointsModel and
 * formats the model's total, with dots as thousands separators, into a label. A "Punkte" heading
 * sits above that label inside a wrapper that subclasses place via getPointsView. The label is
 * filled in the constructor before init builds the layout. Model notifications reformat the total
 * only while the SidePanelView flag is false. The ComponentListener callbacks are empty, and
 * resizeFont is a separate helper that fits the label font to a given component.
 */
package Simulation.panel.views;

import Simulation.panel.models.PointsModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public abstract  class PointsView extends SidePanelView implements ComponentListener,Observer {
	
	private static final long serialVersionUID = -6014411076146143440L;
	String points;
	PointsModel pt_model;
	JLabel label = new JLabel();
	JPanel pointsPanel = new JPanel();
	JPanel wrapper = new JPanel();
	JLabel title;

	// stellt bereits den aktuellen Punktestand dar
	public PointsView(PointsModel points) {
		pt_model = points;
		pt_model.addObserver(this);
		this.calculatePoints();
		init();
	}

	private void init() {

		title = new JLabel("Punkte");
		title.setAlignmentX(Component.CENTER_ALIGNMENT);
		title.setForeground(Utilities.HeadlineColor);
		title.setFont(Utilities.FONT_12_BOLD);
		this.pointsPanel.setLayout(new BorderLayout());
		label.setFont(new Font("Digital-7 mono",Font.PLAIN,20));
	    label.setAlignmentX(Component.CENTER_ALIGNMENT);
	    // Replaces the Utilities font set just above with a new bold size-12 instance of the same
	    // face.
	    title.setFont(new Font("Digital-7 mono",Font.BOLD,12));
		wrapper.setLayout(new BoxLayout(wrapper,BoxLayout.Y_AXIS));
		wrapper.add(title);
		wrapper.add(Box.createRigidArea(new Dimension(0,3)));
		pointsPanel.add(label);
		this.setLayout(new BorderLayout());
		setBorder(Utilities.createGrayShadowBorder());




		pointsPanel.setOpaque(true);
		pointsPanel.setBackground(Utilities.CLEAR_WHITE);


		  // shadow
		 Border shadow = BorderFactory.createMatteBorder(0, 2, 3, 2,
				 Utilities.PlaygroundBeige);
		 pointsPanel.setBorder(shadow);




		wrapper.add(pointsPanel);
		wrapper.setVisible(true);

	}

	public JPanel getPointsView()
	{
		return wrapper;
	}

	/**
	 * Splits off three-digit groups from the right, zero-padding each one. Tracing 1234567: the
	 * first pass gives ".567", the second prepends ".234", and the remaining 1 yields "
	 * 1.234.567". 1005 gives " 1.005", 42 gives " 42 " and 0 gives "0". The leading space appears
	 * only on nonzero values.
	 */
	protected void calculatePoints() {
		int pt = pt_model.getPoints();
		StringBuilder sb = new StringBuilder();
		StringBuilder tmp = new StringBuilder();
		sb.append("");
		tmp.append("");
		if (pt==0){
			this.points = "0";}
		else {
			if (pt>=1000){
				while (pt>=1000) {
					StringBuilder work = new StringBuilder();
					work.append("");
					int rest = pt - (pt/1000)*1000;
					pt = pt/1000;
					if (rest<10) work.append(".00"+rest+sb); else if (rest<100) work.append(".0"+rest+sb); else work.append("."+rest) ;
					sb.append(work+tmp.toString());
					// The finished suffix moves to tmp, and a fresh sb lets the next, higher group
					// be placed in front of it.
					tmp = sb;
					sb = new StringBuilder();
					sb.append("");
				}
				sb.append(" "+pt+tmp);
				this.points = sb.toString();
		    } else {
		    	sb.append(" "+pt+" ");
		    	this.points = sb.toString();
		    }
		  }
			this.label.setText(this.points);
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentResized(ComponentEvent e) {
	}

	/**
	 * Scales the label font to fit c. For a text 100px wide in size 20 and a 200x40 component, the
	 * ratio is 2, giving size 40, which is capped at 40 - 12 = 28.
	 */
	public void resizeFont(Component c){
	    Font labelFont = label.getFont();
	    String labelText = label.getText();

	    int stringWidth = label.getFontMetrics(labelFont).stringWidth(labelText);
	    int componentWidth = c.getSize().width;

	    // Find out how much the font can grow in width.
	    double widthRatio = (double)componentWidth / (double)stringWidth;

	    int newFontSize = (int)(labelFont.getSize() * widthRatio);
	    int componentHeight = c.getSize().height;

	    // Pick a new font size so it will not be larger than the height of label.
	    int fontSizeToUse = Math.min(newFontSize, componentHeight-12);

	    // Set the label's font size to the newly determined size.
	    label.setFont(new Font(labelFont.getName(), Font.PLAIN, fontSizeToUse));
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	/**
	 * The base update only reformats the total, and only while the SidePanelView flag is false.
	 */
	@Override
	public void update(Observable observable, Object arg) {
		if (!super.isEnabled())
			calculatePoints();
		
	}


	

}
