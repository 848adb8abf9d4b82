/*
 * Reacts to a popup window being closed by recording the outcome and moving the applet on. The
 * branch is chosen by the popup type string: most branches build an XML record with XMLBuilder,
 * send it to the server under a type-specific command number, and advance the AppletPagebuilder's
 * page. After the branch, shared static flags in AppletGameelements decide whether the builder
 * rebuilds its GUI; help mode and the logout question return early and skip that step. Minimizing
 * a popup also minimizes the builder, and the other window events are ignored.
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
import Simulation.xml.WriteValuesToXMLBuilder;
import Simulation.xml.XMLBuilder;
import Simulation.xml.XMLException;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class WindowListenerForPopUps implements WindowListener {
	
	/**
	 * Pagebuilder whose current page is changed and whose GUI is rebuilt when the popup closes.
	 */
	private AppletPagebuilder builder;
	/**
	 * Selects the branch in windowClosing; any value not matched there is handled as the combo box
	 * popup.
	 */
	private String popupType;
	/**
	 * Cast to QuestionsPopup for "questionaire" and to ComboBoxPopup for the fallback branch, so
	 * its class must match popupType; a mismatch throws ClassCastException, which the catch
	 * prints.
	 */
	private PopUp pop;
	
	/**
	 * Instance constructor for the listeners specified to all PopUps.
	 * 
	 * @param builder  The AppletPagebuilder that handles the applet's GUI.
	 * @param popupType  The type of PopUp this WindowListener is linked to.
	 * @param pop  The PopUp instance.
	 * 
	 */
	public WindowListenerForPopUps (AppletPagebuilder builder, String popupType, PopUp pop) {
		this.builder = builder;
		this.popupType = popupType;
		this.pop = pop;		
	}
	
	@Override
	public void windowActivated(WindowEvent event) {}

	@Override
	public void windowClosed(WindowEvent event) {}

	@Override
	public void windowClosing(WindowEvent event) {
		// Any exception in a branch is only printed, so the flag handling after the try still runs
		// and may still rebuild the GUI.
		try {
			if (popupType.equals("questionaire")) {
				// The questionnaire record holds the current round, a false flag and the play
				// count; the single-choice, multiple-choice, free and Likert answers from the
				// popup's QuestionairePage are then appended to it.
				XMLBuilder b = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.questionaire);
				b.addQuestionaire(QuestionaireCredentials.popup, AppletGameelements.currentRound, false, 
						AppletGameelements.timesplayedcurrentplay);
								
				WriteValuesToXMLBuilder.processSingleChoices(b, ((QuestionsPopup) pop).getQuestionairePage().
						getQuestionaireCreator().getSingleChoiceAnswers());
				WriteValuesToXMLBuilder.processMultipleChoices(b, ((QuestionsPopup) pop).getQuestionairePage().
						getQuestionaireCreator().getMultipleChoiceAnswers());
				WriteValuesToXMLBuilder.processFreeAnswers(b, ((QuestionsPopup) pop).getQuestionairePage().
						getQuestionaireCreator().getFreeAnswers());		
				WriteValuesToXMLBuilder.processLikertScaleAnswers(b, ((QuestionsPopup) pop).getQuestionairePage().
						getQuestionaireCreator().getLikertScaleAnswers());
				
				LinkedList<Parameter> data = new LinkedList<Parameter>();
			    // The parameter is the static documentToString output, taken after all answers
			    // were added to the builder.
			    data.add(new Parameter(XMLBuilder.documentToString()));			    
			    // If the server endpoint thread is no longer alive, the JVM exits instead of
			    // sending; every sending branch follows this pattern.
			    if (AppletCaller.serverConnection.EndpointThread.isAlive())
			    	AppletCaller.serverConnection.SendCommand(1401, data);
			    else System.exit(1);
				builder.nextView();
			} else if (popupType.equals("text")) {
				// A popup opened from help is logged as a help result, while a normal popup is
				// logged together with the current play count.
				if(AppletGameelements.helpCalled){
					XMLBuilder b = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popup);
					b.addPopupHelpResult(PopupTypes.textpopup, true);					
				} else {
					XMLBuilder b = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popup);				
					b.addPopup(PopupTypes.textpopup, true, AppletGameelements.timesplayedcurrentplay);					
				}
				
				LinkedList<Parameter> data = new LinkedList<Parameter>();
			    data.add(new Parameter(XMLBuilder.documentToString()));			    
			    if (AppletCaller.serverConnection.EndpointThread.isAlive())
			    	AppletCaller.serverConnection.SendCommand(1602, data);
			    else System.exit(1);
												
				// In help mode the next page comes from nextViewHelp and the GUI is rebuilt here;
				// the return skips the flag handling at the end of the method.
				if(AppletGameelements.helpCalled){
					builder.setCurrentPage(builder.nextViewHelp());
					builder.changeGUI();
					return;
				} else { 
					builder.nextView();					
				}				
			} else if (popupType.equals("textimage")) {
				// Same flow as the text branch, but logged as an image-text popup and sent with
				// its own command number.
				if(AppletGameelements.helpCalled){
					XMLBuilder b = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popup);
					b.addPopupHelpResult(PopupTypes.imagetextpopup, true);
				} else {
					XMLBuilder b = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popup);								
					b.addPopup(PopupTypes.imagetextpopup, true, AppletGameelements.timesplayedcurrentplay);					
				}
				
				LinkedList<Parameter> data = new LinkedList<Parameter>();
			    data.add(new Parameter(XMLBuilder.documentToString()));			    
			    if (AppletCaller.serverConnection.EndpointThread.isAlive())
			    	AppletCaller.serverConnection.SendCommand(1603, data);
			    else System.exit(1);
			    
				if(AppletGameelements.helpCalled){
					builder.setCurrentPage(builder.nextViewHelp());
					builder.changeGUI();
					return;
				} else { 
					builder.nextView();					
				}	
			} else if (popupType.equals("finaltext")) {
				// Clears the main-page flag and re-enables the builder before either outcome, so
				// the flag check after the try cannot consume a stale value.
				AppletGameelements.mainpageSet = false;
				builder.setEnabled(true);
				
				// After the first play the server is asked for the end questionnaire. The reply
				// must answer that request, be a command packet and carry exactly one parameter with
				// the questionnaire XML, otherwise the JVM exits. A null reply leaves the page
				// unchanged.
				if (AppletGameelements.timesplayedcurrentplay==1) {	
					if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
						PacketHandle ph = AppletCaller.serverConnection.SendCommand(1403, null);
						
					    Packet p = AppletCaller.serverConnection.Recieve(true);
					    if (p != null) {
					    	if (ph.IsResponse(p) && p.PacketType == MessageType.Command) 
					    	{ 
					    		LinkedList<Parameter> data = p.Parameters;
					    		if (data.size() == 1) {
					    			String xml = data.getFirst().GetString();
					    			builder.questionairePageEnd = new QuestionairePage(builder, null, 
									QuestionaireCredentials.end, xml);	
					    			builder.setCurrentPage("questionaireend");
					    		} else
					    			System.exit(1);
					    	}
					    	else
					    		System.exit(1);
					    }
				    }
				    else System.exit(1);				    
				}				
				else {					
					// On any later play, game values are reset and the page returns to start
					// before the logout data is sent.
					AppletGameelements.resetValues();
					builder.setCurrentPage("start");
					
					try {
						LinkedList<Parameter> data = new LinkedList<Parameter>();
						MainpageManager.notifyQuitPlay();				
					    
				    	// Two parameters are sent: the first is the document text serialized
				    	// before the logout builder is created, the second is serialized after the
				    	// logout log entry is added.
				    	data.add(new Parameter(XMLBuilder.documentToString()));
				    	XMLBuilder b = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.logout);
				    	// An empty course ID is logged as a general logout with an empty ID; any
				    	// other value is logged as a special logout carrying that ID.
				    	if (PageLabels.courseID.equals(""))
				    		b.addLog(LogCredentials.general, "", true);
				    	else b.addLog(LogCredentials.special, PageLabels.courseID, true);
					    data.add(new Parameter (XMLBuilder.documentToString()) );
					    if (AppletCaller.serverConnection.EndpointThread.isAlive())
					    	AppletCaller.serverConnection.SendCommand(1701, data);
					    else System.exit(1);
					} catch (XMLException e1) {
						// The page has already been set to start, so an XML failure only loses the
						// logout message.
						e1.printStackTrace();
					}
					
				}
			} else if (popupType.equals("logoutquestion")) {
				// Closing the logout question returns to the main page and rebuilds the GUI right
				// away; the return skips the flag handling.
				builder.setCurrentPage("mainpage");
				builder.changeGUI();
				return;	
			} else {
				// Closing the combo box popup without choosing records choice "0", then applies
				// the first player's avatar image and the first entry of playercolors to the main
				// menu.
				XMLBuilder b = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.combobox);
				b.addComboBox("0", true, AppletGameelements.timesplayedcurrentplay);
				LinkedList<Parameter> data = new LinkedList<Parameter>();
			    data.add(new Parameter(XMLBuilder.documentToString()));			    
			    if (AppletCaller.serverConnection.EndpointThread.isAlive())
			    	AppletCaller.serverConnection.SendCommand(1601, data);
			    else System.exit(1);		
				
				builder.getMainmenuPage().leftside.setAvatar("/images/" + PageLabels.player[0] + ".png");
				builder.getMainmenuPage().getBoardSwitchPanel().getAvatar().setColor(((ComboBoxPopup) pop).playercolors.get(0));
				builder.getMainmenuPage().leftside.playerImg.setIcon(
						new ImageIcon(builder.getMainmenuPage().getBoardSwitchPanel().getAvatar().getAvatarImage()) );
				builder.getMainmenuPage().invalidate();
				
				// Setting the page to "textpopup" first means nextView advances from the text
				// popup's position.
				builder.setCurrentPage("textpopup");
				builder.nextView();
			}			
		} catch (Exception except) {
			except.printStackTrace();
		}
		
		// The flags are consumed in priority order, at most one per close: suppressPopup, then
		// mainpageSet, then newRoundBegan for questionnaires. changeGUI runs only when none of
		// them applied.
		if (!builder.getCurrentPage().equals("mainpage") && AppletGameelements.mainpageSet)
			AppletGameelements.mainpageSet = false;		
		
		// if the creation of a new PopUp is called by call of the MainpageManager, do not call a new GUI
		if (AppletGameelements.suppressPopup) 
			AppletGameelements.suppressPopup = false;
		else if (AppletGameelements.mainpageSet) 
			AppletGameelements.mainpageSet = false;
		//if the newRound begins (Questionaire is not yet filled out) no GUI call is required.
		else if(AppletGameelements.newRoundBegan && popupType.equals("questionaire")) { 			
			AppletGameelements.newRoundBegan = false;
		}
		// otherwise, create next GUI for the pagebuilder
		else builder.changeGUI();
	}

	@Override
	public void windowDeactivated(WindowEvent event) {}

	@Override
	public void windowDeiconified(WindowEvent event) {}

	@Override
	public void windowIconified(WindowEvent event) {
		// Minimizing a popup also minimizes the builder's own window through setState.
		builder.setState(JFrame.ICONIFIED);
	}

	@Override
	public void windowOpened(WindowEvent event) {}
	
}
