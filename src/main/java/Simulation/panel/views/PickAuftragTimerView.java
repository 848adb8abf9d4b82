/*
 * Shows a three-line heading beside two timers, one for picks in dark green and one for the order
 * in blue. The time labels are the ones held by the two MilliSekTimerModel instances, restyled and
 * placed into this view, so whatever changes their text changes the display here. Each timer sits
 * in a white panel with its title above and its time below. A beige matte border on the left,
 * bottom and right frames each timer, with 3px of padding at the sides.
 */
package Simulation.panel.views;

import Simulation.panel.models.MilliSekTimerModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class PickAuftragTimerView extends SidePanelView {

	private static final long serialVersionUID = 6593478099008282592L;
	MilliSekTimerModel pickT;
	MilliSekTimerModel auftragT;

	public PickAuftragTimerView(MilliSekTimerModel pickTimer, MilliSekTimerModel auftragTimer) {
		pickT = pickTimer;
		auftragT = auftragTimer;
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p,BoxLayout.X_AXIS));
		EmptyBorder eBorder = new EmptyBorder(0,3,0,3);
		Border inner = BorderFactory.createMatteBorder(0, 2, 2, 2, Utilities.PlaygroundBeige);
		
		JLabel title = new JLabel("<html><body>Zeit pro<br>" +
				"Pick/<br>" +
				"Auftrag</body></html>");
		title.setForeground(Utilities.HeadlineColor);
		title.setFont(Utilities.FONT_12_BOLD);
		// The same inner and padding border objects are combined for both timer panels, so both
		// get identical frames.
		JPanel pickPanel = createTimerPanel("Picks",Utilities.DARK_GREEN,pickT.getTimeLabel());
		pickPanel.setBorder(BorderFactory.createCompoundBorder(inner, eBorder));
		JPanel auftragTimerPanel = createTimerPanel("Auftrag",Color.blue,auftragT.getTimeLabel());
		auftragTimerPanel.setBorder(BorderFactory.createCompoundBorder(inner, eBorder));



		p.add(title);
		p.add(Box.createRigidArea(new Dimension(10,0)));
		p.add(pickPanel);
		p.add(Box.createRigidArea(new Dimension(2,0)));
		p.add(auftragTimerPanel);
		add(p);


		setBorder(Utilities.createGrayShadowBorderWithoutSpace());




	}

	/**
	 * SidePanelView.setEn(false) calls this hook, and here it does nothing beyond the flag change
	 * and repaint done there.
	 */
	@Override
	public void activatePanelAction() {

	}


	/**
	 * Mutates the passed label's colour, font and alignment. It returns an outer BorderLayout
	 * wrapper around a panel that holds the title at NORTH, the time at SOUTH and a 2x5 spacer at
	 * CENTER.
	 */
	private JPanel createTimerPanel(String title,Color color,JLabel timer) {
		timer.setForeground(color);
		timer.setOpaque(true);
		timer.setBackground(Utilities.CLEAR_WHITE);

		timer.setFont(Utilities.FONT_20);


		JLabel titleLabel = new JLabel(title);
		titleLabel.setFont(Utilities.FONT_12_BOLD);
		titleLabel.setOpaque(true);
		titleLabel.setBackground(Utilities.CLEAR_WHITE);
		titleLabel.setForeground(color);

		JPanel timerPanel = new JPanel();
		// The caller sets the compound border on this outer wrapper, keeping it outside the inner
		// panel's own 4/4/3/4 padding.
		JPanel wrapperPick = new JPanel();
		wrapperPick.setLayout(new BorderLayout());

		wrapperPick.setOpaque(true);
		wrapperPick.setBackground(Utilities.CLEAR_WHITE);



		timerPanel.setLayout(new BorderLayout());
		timerPanel.add(titleLabel,BorderLayout.NORTH);

		titleLabel.setHorizontalAlignment(JLabel.CENTER);
		timerPanel.add(timer,BorderLayout.SOUTH);
		timerPanel.add(Box.createRigidArea(new Dimension(2,5)),BorderLayout.CENTER);

		timer.setHorizontalAlignment(JLabel.CENTER);
		timerPanel.setOpaque(true);
		timerPanel.setBackground(Utilities.CLEAR_WHITE);
		timerPanel.setBorder(new EmptyBorder(4,4,3,4));
		wrapperPick.add(timerPanel);
		return wrapperPick;
	}
}
