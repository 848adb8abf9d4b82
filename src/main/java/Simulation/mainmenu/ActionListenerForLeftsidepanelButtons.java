/*
 * Handles clicks on the left side panel buttons by reading the integer "id" client property stored
 * on each button. Id 1 shows the logout question popup and id 2 sets the help flag and moves to
 * the help page. Both then call changeGUI to redraw.
 */
package Simulation.mainmenu;

import Simulation.applet.AppletGameelements;
import Simulation.applet.AppletPagebuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/*******************************************************************************
 * ActionListener for the Exit and Help button
 ******************************************************************************/
public class ActionListenerForLeftsidepanelButtons implements ActionListener{

	private AppletPagebuilder pageBuilder;

	public ActionListenerForLeftsidepanelButtons(AppletPagebuilder pageBuilder) {
		this.pageBuilder = pageBuilder;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		// Determine the button id
        int buttonID = (int)((JButton)event.getSource()).getClientProperty( "id" );
        // The cast unboxes the property, so a button without an "id" throws. Any id other than 1
        // or 2 is ignored.
        if(buttonID == 1) {
        	// Logout pop up button
        	pageBuilder.setCurrentPage( "logoutquestionpopup" );
        	pageBuilder.changeGUI();
            
        } else if (buttonID == 2) {
        	// Help Button
        	AppletGameelements.helpCalled = true;
        	pageBuilder.setCurrentPage(pageBuilder.nextViewHelp());
        	pageBuilder.changeGUI();
        }
	}
}
