/*
 * Base panel for the side views, with its own flag toggled by setEn. setEn repaints and calls one
 * of the subclass hooks, stopPanelAction or activatePanelAction. After the background is painted,
 * paintComponent sets an alpha composite of 0.25 when the flag is true and opaque otherwise. That
 * composite then applies to later drawing with the same Graphics.
 */
package Simulation.panel.views;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public abstract class SidePanelView extends JPanel {

	private boolean enabled = false;
	public SidePanelView()
	{
		this.setVisible(true);
	}

	private void setBorder() {
	this.setBorder(Utilities.createGrayShadowBorder());
	}

	public void setEn(boolean enable)
	{
		// On enabling, the repaint is requested before stopPanelAction runs. On disabling,
		// activatePanelAction runs before the repaint.
		if (enable)
		{
			enabled = true;
			repaint();
			stopPanelAction();
		}
		else
		{
			enabled = false;
			activatePanelAction();
			repaint();
		}

	}

	/**
	 * Hides Component.isEnabled: it reports only the flag set through setEn, not the state changed
	 * by setEnabled.
	 */
	public boolean isEnabled()
	{
		return enabled;
	}


	private void setPreferredSize() {
	}



	public void stopPanelAction()
	{

	}

	public void activatePanelAction()
	{

	}


	private void setTransparency(Graphics2D g2d)
	{
		Composite composite;
		if (enabled)
		{
			composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f);
		}
		else
		{
			composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
		}
		g2d.setComposite(composite);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;

		setTransparency(g2d);
	}

}
