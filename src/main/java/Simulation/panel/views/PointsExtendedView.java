/*
 * Extends the points display with a row showing the latest change, a "+" amount beside a "-"
 * amount, placed below the base PointsView wrapper. On each model notification while the
 * SidePanelView flag is false, the total is reformatted first. The argument then decides the
 * sides: ADDED_POINTS puts the model's added amount in green on the plus side and a gray zero on
 * the minus side. SUB_POINTS does the reverse in red.
 */
package Simulation.panel.views;

import Simulation.applet.AppletPagebuilder;
import Simulation.panel.models.PointsModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class PointsExtendedView extends PointsView {

	private static final long serialVersionUID = 9060015655191026399L;
	JLabel plusLabel;
	JLabel minusLabel;
	JLabel plusSign;
	JLabel minusSign;
	String plusPoints;
	String minusPoints;
	String PLUS = "+";
	String MINUS = "-";
	Color GREEN = new Color(0,183,57);
	Color RED = Color.red;



	public PointsExtendedView(PointsModel points) {

		super(points);
		initPlusLabel();
		initMinusLabel();


		JPanel outerWrapper = new JPanel();
		outerWrapper.setLayout(new BoxLayout(outerWrapper,BoxLayout.Y_AXIS));

		// Under the vertical BoxLayout the NORTH and SOUTH constraints have no effect, and the
		// order of adding puts the total above the amount row.
		outerWrapper.add(super.getPointsView(), BorderLayout.NORTH);

		JPanel p = new JPanel();
		// One row, two columns: both amount panels get equal width, with 2px between them.
		GridLayout gl = new GridLayout(1,2);
		gl.setHgap(2);
		p.setLayout(gl);

		plusLabel.setHorizontalAlignment(JLabel.CENTER);
		JPanel plusPanel = createAmountPanel(plusSign,plusLabel);
		p.add(plusPanel);
		p.add(createAmountPanel(minusSign,minusLabel));
		outerWrapper.add(p,BorderLayout.SOUTH);
		// The preferred width is a tenth of the window width, for example 120px for a 1200px
		// window, with 20px of height.
		outerWrapper.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow/10,20));



		add(outerWrapper);

	}


	/**
	 * Places the sign, a 20px gap and the amount left to right. The BorderLayout constraints are
	 * ignored by the BoxLayout, so the order of the add calls decides the layout.
	 */
	private JPanel createAmountPanel(JLabel sign,JLabel amount) {
		amount.setOpaque(true);
		amount.setBackground(Utilities.CLEAR_WHITE);

		amount.setFont(Utilities.FONT_20);



		JPanel wrapper = new JPanel();

		wrapper.setOpaque(true);
		wrapper.setBackground(Utilities.CLEAR_WHITE);
		wrapper.setLayout(new BoxLayout(wrapper,BoxLayout.X_AXIS));
		wrapper.add(Box.createRigidArea(new Dimension(5,0)));
		wrapper.add(sign,BorderLayout.WEST);
		wrapper.add(Box.createRigidArea(new Dimension(20,0)));
		wrapper.add(amount,BorderLayout.CENTER);

		EmptyBorder eBorder = new EmptyBorder(0,3,0,3);
		Border inner = BorderFactory.createMatteBorder(0, 2, 2, 2, Utilities.PlaygroundBeige);

		wrapper.setBorder(BorderFactory.createCompoundBorder(inner, eBorder));
		return wrapper;
	}

	void initPlusLabel()
	{
		plusSign = new JLabel(PLUS);
		plusSign.setFont(new Font("Digital-7 mono",Font.BOLD,30));
		plusLabel = new JLabel();
		plusLabel.setText("0");
		// createAmountPanel later makes the label opaque with a white background, replacing this
		// colour.
		plusLabel.setBackground(Color.BLACK);
		plusLabel.setFont(new Font("Digital-7 mono",Font.BOLD,35));
		plusLabel.setForeground(GREEN);

	}

	void initMinusLabel()
	{
		minusSign = new JLabel(MINUS);
		minusSign.setFont(new Font("Digital-7 mono",Font.BOLD,30));
		minusLabel = new JLabel();
		minusLabel.setText("0");
		minusLabel.setBackground(Color.WHITE);
		minusLabel.setFont(new Font("Digital-7 mono",Font.BOLD,35));
		minusLabel.setForeground(RED);
	}


	/**
	 * Replaces the base update so the plus and minus row is refreshed along with the total.
	 */
	@Override
	public void update(Observable observable, Object arg) {

		// isEnabled returns the SidePanelView flag, so updates are applied only before setEn(true)
		// or after setEn(false).
		if (!super.isEnabled())
		{
			super.calculatePoints();
			// arg must be non-null here. Any value other than the two Points constants changes
			// only the total.
			if (arg.equals(PointsModel.Points.ADDED_POINTS))
			{
				minusSign.setForeground(Color.GRAY);
				minusLabel.setText("0");
				minusLabel.setForeground(Color.GRAY);

				plusLabel.setText(pt_model.getAddedPoints()+ "");
				plusSign.setForeground(GREEN);
				plusLabel.setForeground(GREEN);
			}
			if (arg.equals(PointsModel.Points.SUB_POINTS))
			{
				minusLabel.setText(pt_model.getSubtractedPoints()+"");
				minusSign.setForeground(RED);
				minusLabel.setForeground(RED);
				plusLabel.setText("0");
				plusSign.setForeground(Color.GRAY);
				plusLabel.setForeground(Color.GRAY);
			}
		}

	}


}
