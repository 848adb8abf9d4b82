package Simulation.popups;

import Simulation.applet.AppletGameelements;
import Simulation.applet.AppletPagebuilder;
import Simulation.mainmenu.MainmenuPage;
import Simulation.mainmenu.MainpageManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Creating any popup disables the main menu and, once per stop/start cycle, notifies the main page
 * to stop.
 */
public abstract class PopUp extends JFrame {
	/**
	 * Base class of the popup windows shown to the player. 
	 * 
	 */
	
	protected Dimension d = new Dimension((int)(AppletPagebuilder.widthOfWindow*0.5), (int)(AppletPagebuilder.heightOfWindow*0.5));
	
	protected PopUp(AppletPagebuilder builder, String popuptype){
		MainmenuPage.mainmenuEnabled = false;
		// The flags keep a second popup from sending another stop, and they re-arm the start
		// notification.
		if(!AppletGameelements.notifyStopAlreadyDone) {
			MainpageManager.notifyStop();
			AppletGameelements.notifyStopAlreadyDone = true;
			AppletGameelements.notifyStartAlreadyDone = false;
		}
		
		setSize(d);
		// The frame becomes visible here, before the subclass constructor has added its content.
		setLocationRelativeTo(builder);
		setVisible(true);
		setResizable(false);
		addWindowListener(new WindowListenerForPopUps(builder, popuptype, this)); 
	}

	/**
	 * 
	 * @param text is the text on the button. 
	 * @param popuptype is the type of the popup window. 
	 * @return a custom JButton. 
	 */
	protected JButton generateButton(String text, String popuptype){
		JButton button = new JButton();
	    button.setText(text);
	    button.putClientProperty("id", popuptype);
	    return button;
	}
	
	/**
	 * Short and comprehensive method to set grid-bag-layout constraints on an object in a JComponent when it is added. 
	 * 
	 * @param c grid bag object
	 * @param width is the number of columns.
	 * @param height is the number of rows. 
	 * @param padx is the padding of width. 
	 * @param pady is the padding of height. 
	 * @param x is the x position. 
	 * @param y is the y position. 
	 * @param anchor is the placement of the object.
	 * @param fill is how to fill up the rest of the object. 
	 * @return the given grid bag object with the given attributes set. 
	 */
	protected GridBagConstraints setConstraint(GridBagConstraints c, int width, int height, int padx, int pady, int x, int y, String anchor, String fill) {
		
		// The same object is mutated and returned on each call. GridBagLayout copies constraints
		// when a component is added, so reusing one instance across adds is fine.
		c.gridwidth = width;
		c.gridheight = height;
		c.ipadx = padx;
		c.ipady = pady;
		c.gridx = x;
		c.gridy = y;
		
		if(anchor.equals("center")) {
			c.anchor = GridBagConstraints.CENTER;
		}else if(anchor.equals("lineend")) {
			c.anchor = GridBagConstraints.LINE_END;
		}else if(anchor.equals("linestart")) {
			c.anchor = GridBagConstraints.LINE_START;
		}else if(anchor.equals("west")) {
			c.anchor = GridBagConstraints.WEST;
		}else if(anchor.equals("east")) {
			c.anchor = GridBagConstraints.EAST;
		}else {
			c.anchor = 0;
		}
		
		if(fill.equals("both")) {
			c.fill = GridBagConstraints.BOTH;
		}else if(fill.equals("horizontal")) {
			c.fill = GridBagConstraints.HORIZONTAL;
		}else {
			// Any fill value other than "both" or "horizontal" falls back to NONE.
			c.fill = GridBagConstraints.NONE;
		}
		
		return c;
	}

	
}
