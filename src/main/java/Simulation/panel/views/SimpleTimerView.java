/*
 * Shows the "Spieldauer" heading beside the timer model's own time label, all on white inside a
 * gray shadow border. Whatever updates the model's label updates this display directly.
 */
package Simulation.panel.views;

import Simulation.panel.models.MilliSekTimerModel;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SimpleTimerView extends SidePanelView {
	MilliSekTimerModel timer;

	public SimpleTimerView( MilliSekTimerModel timerModel) {
		this.timer = timerModel;
		JLabel name = new JLabel("Spieldauer");
		name.setForeground(Utilities.HeadlineColor);
		name.setFont(Utilities.FONT_12_BOLD);
		name.setOpaque(true);
		name.setBackground(Utilities.CLEAR_WHITE);
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p,BoxLayout.X_AXIS));
	    p.add(name);
		p.add(Box.createRigidArea(new Dimension(18,0)));
		p.setOpaque(true);
		p.setBackground(Utilities.CLEAR_WHITE);
		// The model's label is added here as it is. Swing removes a component from any previous
		// parent when it is added, so this label can show in only one view at a time.
		JLabel timeLabel = timer.getTimeLabel();
		timeLabel.setOpaque(true);
		timeLabel.setBackground(Utilities.CLEAR_WHITE);
		p.add(timeLabel);
		this.setOpaque(true);
		this.setBackground(Utilities.CLEAR_WHITE);
		this.add(p);
	    this.setBorder(Utilities.createGrayShadowBorder());
	}



	/**
	 * Disabling through setEn does nothing here beyond the flag change and repaint.
	 */
	@Override
	public void activatePanelAction() {

	}



}
