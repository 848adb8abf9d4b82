/*
 * Handles a click on a popup button. It reads the button's "id" client property to pick a branch,
 * records the choice as an XML document and sends it over AppletCaller.serverConnection, then
 * moves the AppletPagebuilder to another page. Each send first checks that the connection's
 * endpoint thread is alive and ends the process with status 1 otherwise. After the branch, the
 * shared AppletGameelements flags mainpageSet and suppressPopup decide whether changeGUI rebuilds
 * the screen. The popup is then disposed; the help branches dispose it themselves before returning
 * early.
 */
package Simulation.popups;

import Simulation.applet.AppletCaller;
import Simulation.applet.AppletGameelements;
import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;
import Simulation.mainmenu.MainpageManager;
import Simulation.networkConnection.MessageType;
import Simulation.networkConnection.Packet;
import Simulation.networkConnection.PacketHandle;
import Simulation.networkConnection.Parameter;
import Simulation.questionaires.QuestionairePage;
import Simulation.xml.DataSources;
import Simulation.xml.LogCredentials;
import Simulation.xml.PopupTypes;
import Simulation.xml.QuestionaireCredentials;
import Simulation.xml.XMLBuilder;
import Simulation.xml.XMLException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ActionListenerForPopupButtons implements ActionListener{
	/**
	 * Listens to a JButton on a popup and performs an action when the button is pressed. The next view will be called and some 
	 * other logical stuff will be done. 
	 * 
	 */
	private AppletPagebuilder pagebuilder;
	/**
	 * Popup whose button this listens to; the "ComboBox" branch casts it to ComboBoxPopup, so that
	 * id must only be used on that popup type.
	 */
	private PopUp pop;
	
	public ActionListenerForPopupButtons(AppletPagebuilder builder, PopUp pop){
		this.pagebuilder = builder;
		this.pop = pop;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The id is the popup type string given to PopUp.generateButton, for example "ComboBox"
		// for the ComboBoxPopup button.
		String property = (String)((JButton)e.getSource()).getClientProperty("id");
		
		if(property.equals("ComboBox")){
			try{
				// Each record is stamped with the current time in milliseconds.
				XMLBuilder builder = 
					new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.combobox);
				// The selected combo index is sent as text, so the first entry is sent as "0".
				builder.addComboBox(((ComboBoxPopup)pop).getCurrentItem()+"", false, AppletGameelements.timesplayedcurrentplay);
				LinkedList<Parameter> data = new LinkedList<Parameter>();
				data.add(new Parameter(XMLBuilder.documentToString()));
				// Sending only happens while the endpoint thread runs; a dead connection exits the
				// process instead.
				if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
					AppletCaller.serverConnection.SendCommand(1601, data);
				}
				else {
					System.exit(1);
				}
				// The URL has the form "/images/<player name>.png" and matches the picture shown
				// in the combo popup.
				pagebuilder.getMainmenuPage().leftside.setAvatar(((ComboBoxPopup)pop).getCurrentURL());
				// The board avatar was recoloured by the combo popup's selection, so its image
				// shows the chosen colour.
				pagebuilder.getMainmenuPage().leftside.playerImg.setIcon(new ImageIcon(pagebuilder.getMainmenuPage().getBoardSwitchPanel().getAvatar().getAvatarImage()));

				pagebuilder.getMainmenuPage().invalidate();
				pagebuilder.nextView();
			}catch(XMLException ex) {
				ex.printStackTrace();
			}
		}else if(property.equals("text")) {
			try {
				XMLBuilder builder;
				// In help mode a help result is recorded without the play count; otherwise the
				// popup record carries timesplayedcurrentplay.
				if(AppletGameelements.helpCalled) {
					builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popup);
					builder.addPopupHelpResult(PopupTypes.textpopup, false);
				}
				else {
					builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popup);
					builder.addPopup(PopupTypes.textpopup, false, AppletGameelements.timesplayedcurrentplay);
				}
				LinkedList<Parameter> data = new LinkedList<Parameter>(); 
				data.add(new Parameter(XMLBuilder.documentToString()));
				if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
					AppletCaller.serverConnection.SendCommand(1602, data);
				}
				else {
					System.exit(1);
				}
				// Help mode takes its page from nextViewHelp and rebuilds the GUI here, and the
				// return skips the shared flag handling at the end.
				if(AppletGameelements.helpCalled) {
					pagebuilder.setCurrentPage(pagebuilder.nextViewHelp());
					pagebuilder.changeGUI();
					pop.dispose();
					return;
				}
				pagebuilder.nextView();
			} catch(XMLException ex) {
				ex.printStackTrace();
			}
		}else if(property.equals("textimage")) {
			// Same steps as the "text" branch, but with the image-and-text popup type and command
			// 1603.
			try {
				XMLBuilder builder;
				if(AppletGameelements.helpCalled) {
					builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popup);
					builder.addPopupHelpResult(PopupTypes.imagetextpopup, false);
				}
				else {
					builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popup);
					builder.addPopup(PopupTypes.imagetextpopup, false, AppletGameelements.timesplayedcurrentplay);
				}
				LinkedList<Parameter> data = new LinkedList<Parameter>(); 
				data.add(new Parameter(XMLBuilder.documentToString()));
				if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
					AppletCaller.serverConnection.SendCommand(1603, data);
				}
				else {
					System.exit(1);
				}
				if(AppletGameelements.helpCalled) {
					pagebuilder.setCurrentPage(pagebuilder.nextViewHelp());
					pagebuilder.changeGUI();
					pop.dispose();
					return;
				}
				pagebuilder.nextView();
			} catch(XMLException ex) {
				ex.printStackTrace();
			}
		}else if(property.equals("finaltext")) {
			//Decides which page comes next: start page, new game-start page or questionnaire page
			int alt = ((Integer)((JButton)e.getSource()).getClientProperty("alternative")).intValue();
			// Any other alternative leaves wantsMorePlay as it was.
			if(alt==1) {
				AppletGameelements.wantsMorePlay = true; 
			}
			
			pagebuilder.setEnabled(true);
			// After the first play, the end questionnaire is requested. A null reply leaves the
			// current page unchanged. A reply that is not a matching command response, or that does
			// not carry exactly one parameter, ends the process.
			if (AppletGameelements.timesplayedcurrentplay == 1) {
				if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
					// The returned handle is used to check that the received packet answers this
					// request.
					PacketHandle h = AppletCaller.serverConnection.SendCommand(1403, null);
					
					Packet p = AppletCaller.serverConnection.Recieve(true);
					
					if (p != null) {
						if (h.IsResponse(p) && p.PacketType == MessageType.Command) {
							LinkedList<Parameter> data = p.Parameters;
							
							if (data.size() == 1) {
								String xml = data.getFirst().GetString();
								// The sole parameter holds the questionnaire XML for the end page.
								pagebuilder.questionairePageEnd = new QuestionairePage(pagebuilder, null, QuestionaireCredentials.end, xml);
								pagebuilder.setCurrentPage("questionaireend");
							}
							else {
								System.exit(1);
							}
						}
						else {
							System.exit(1);
						}
					}
				}
				else {
					System.exit(1);
				}

			}
			else {
				// From the second play on, the player either restarts or is logged out.
				if (AppletGameelements.wantsMorePlay) {
					MainpageManager.notifyRestartPlay();
					pagebuilder.setCurrentPage(pagebuilder.nextViewAtGameRestart());
				}
				else {
					try {
						// The list gets two documents: first the one serialized right after
						// notifyQuitPlay, then the logout log built below.
						LinkedList<Parameter> data = new LinkedList<Parameter>();
						MainpageManager.notifyQuitPlay();
						data.add(new Parameter(XMLBuilder.documentToString()));
						XMLBuilder builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.logout);
						// An empty course ID gives a general log with an empty course; any other
						// value gives a special log carrying that ID.
						if(PageLabels.courseID.equals("")) {
							builder.addLog(LogCredentials.general, "", true);
						}else {
							builder.addLog(LogCredentials.special, PageLabels.courseID, true);
						}
						data.add(new Parameter(XMLBuilder.documentToString()));
						if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
							AppletCaller.serverConnection.SendCommand(1701, data);
						}
						else {
							System.exit(1);
						}
						// Game state is reset before returning to the start page so a new login
						// begins from scratch.
						AppletGameelements.resetValues();
						pagebuilder.setCurrentPage("start");
					} catch (XMLException e1) {
						e1.printStackTrace();
					}
				}
			}
		}else if(property.equals("logoutquestion")) {
			// Alternative 3 confirms logging out; any other value returns to "mainpage".
			int i = ((Integer)((JButton)e.getSource()).getClientProperty("alternative")).intValue();
			if(i==3) {
				//XML-object is prepared
				MainpageManager.mainOnClose();
				// mainOnClose runs first so getXML returns the state recorded at closing.
				String xml = MainpageManager.getXML();
				LinkedList<Parameter> data = new LinkedList<Parameter>();
				data.add(new Parameter(xml));

				
				//After the first play the end questionnaire follows, otherwise the player is logged out
				if (AppletGameelements.timesplayedcurrentplay == 1) {
					if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
						PacketHandle h = AppletCaller.serverConnection.SendCommand(1301, data);
						
						Packet p;
						
						// As on the "finaltext" path, a null reply leaves the current page unchanged.
						if ((p = AppletCaller.serverConnection.Recieve(true)) != null) {
							if (h.IsResponse(p) && p.PacketType == MessageType.Command) {
								// The request data is replaced by the reply's parameters.
								data = p.Parameters;
								
								if (data.size() == 1) {
									xml = data.getFirst().GetString();
									pagebuilder.questionairePageEnd = new QuestionairePage(pagebuilder, null, QuestionaireCredentials.end, xml);
									pagebuilder.setCurrentPage("questionaireend");
								}
								else {
									System.exit(1);
								}
							}
							else {
								System.exit(1);
							}
						}
					}
					else {
						System.exit(1);
					}
				}
				else {
					try {
						// If building the logout log fails, data still holds only the main page
						// XML and command 1302 is still sent.
						XMLBuilder builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.logout);
						if(PageLabels.courseID.equals("")) {
							builder.addLog(LogCredentials.general, "", true);
						}else {
							builder.addLog(LogCredentials.special, PageLabels.courseID, true);
						}
						data.add(new Parameter(XMLBuilder.documentToString()));
					} catch (XMLException e1) {
						e1.printStackTrace();
					}
					if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
						AppletCaller.serverConnection.SendCommand(1302, data);
					}
					else {
						System.exit(1);
					}
					AppletGameelements.resetValues();
					pagebuilder.setCurrentPage("start");
				}
			
				// The builder is re-enabled whichever way the logout went, including when a null
				// reply left the page unchanged.
				pagebuilder.setEnabled(true);
			}
			else {
				pagebuilder.setCurrentPage("mainpage");
			}
		}
		else {pagebuilder.nextView();}
		
		// Clearing the flag when the page is not "mainpage" means the check below can only skip
		// changeGUI while the main page is current.
		if(!pagebuilder.getCurrentPage().equals("mainpage") && AppletGameelements.mainpageSet)
		{
			AppletGameelements.mainpageSet = false;
		}
		
		// suppressPopup works once: it skips a single rebuild and is cleared.
		if(AppletGameelements.suppressPopup) {
			AppletGameelements.suppressPopup = false;
		}else {
			if(AppletGameelements.mainpageSet) {
				/* the main page was already set, so the GUI is not rebuilt here
				 */
				AppletGameelements.mainpageSet = false;
			}else {
				pagebuilder.changeGUI(); //the screen is rebuilt for the new current page
			}
		}
		pop.dispose();
	}
}
