/*
 * Handles a press of a questionaire button: it builds an XML questionaire record, sends it to the
 * server and moves the applet to the next page. An "id" of 1 writes all four answer maps into the
 * record, and any other id records the questionaire with no answers. The "fromWhich" property
 * picks the begin, end or popup path. nextView walks the shared static popupRounds list in
 * AppletGameelements and advances its index, so calls must follow the order of the rounds. The
 * main menu page is fetched once if missing, and the end questionaire is fetched after the final
 * round's end popup.
 */
package Simulation.questionaires;

import Simulation.applet.AppletCaller;
import Simulation.applet.AppletGameelements;
import Simulation.applet.AppletPagebuilder;
import Simulation.applet.CurrentPopupValues;
import Simulation.applet.PageLabels;
import Simulation.applet.PopupRoundListelement;
import Simulation.mainmenu.MainmenuPage;
import Simulation.mainmenu.MainpageManager;
import Simulation.networkConnection.MessageType;
import Simulation.networkConnection.Packet;
import Simulation.networkConnection.PacketHandle;
import Simulation.networkConnection.Parameter;
import Simulation.popups.QuestionsPopup;
import Simulation.xml.DataSources;
import Simulation.xml.LogCredentials;
import Simulation.xml.QuestionaireCredentials;
import Simulation.xml.WriteValuesToXMLBuilder;
import Simulation.xml.XMLBuilder;
import Simulation.xml.XMLException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Includes a class that implements ActionListener for the "Send" and "Continue"
 * buttons (when they are enabled) and executes the proper tasks when the buttons are pressed.
 *
 */
public class ActionListenerForQuestionaireButtons implements ActionListener {
	
	/**
	 * Holds the desired actions for page redesign etc.
	 */
	AppletPagebuilder pageBuilder;
	
	/**
	 * The popup showing a popup questionaire; disposed once it is answered.
	 */
	QuestionsPopup questionsPopup;
	
	/**
	 * Holds the selected single choice answers chosen by the user.
	 */
	HashMap<Integer, Integer> singleChoiceAnswers;
	
	/**
	 * Holds the selected multiple choice answers chosen by the user.
	 */
	HashMap<Integer, Vector<Integer>> multipleChoiceAnswers;
	
	/**
	 * Holds the free text answers added by the user.
	 */
	HashMap<Integer, String> freeAnswers;
	
	/**
	 * Holds the likert scale answers chosen by the user.
	 */
	HashMap<Vector<Integer>, Integer> likertScaleAnswers;
	
	/**
	 * Creates a new ActionListenerForQuestionaireButtons instance.
	 * 
	 * @param questionsPopup the popup showing a popup questionaire.
	 * @param pageBuilder holds the desired actions for page redesign etc.
	 * @param singleChoiceAnswers holds the selected single choice answers chosen by the user.
	 * @param multipleChoiceAnswers holds the selected multiple choice answers chosen by the user.
	 * @param freeAnswers holds the free text answers added by the user.
	 * @param likertScaleAnswers holds the likert scale answers chosen by the user.
	 */
	public ActionListenerForQuestionaireButtons (QuestionsPopup questionsPopup, AppletPagebuilder pageBuilder, 
			HashMap<Integer, Integer> singleChoiceAnswers, HashMap<Integer, Vector<Integer>> multipleChoiceAnswers, HashMap<Integer, String> freeAnswers, 
			HashMap<Vector<Integer>, Integer> likertScaleAnswers) {
		// The answer maps are kept as references and read only when a button is pressed; nothing
		// is copied here.
		this.pageBuilder = pageBuilder;
		this.questionsPopup = questionsPopup;
		this.singleChoiceAnswers = singleChoiceAnswers;
		this.multipleChoiceAnswers = multipleChoiceAnswers;
		this.freeAnswers = freeAnswers;
		this.likertScaleAnswers = likertScaleAnswers;
	}
	
	/**
	 * Determines the view that follows a questionaire, advancing through the popup rounds
	 * and fetching the end questionaire from the server after the last round.
	 * 
	 * @param s indicates which type of questionaire is requested.
	 * @return the next State to be displayed.
	 */
	private String nextView (String s) {
		// "mainpage" is returned when no branch matches, for example when popupRoundsIndex is past
		// the list or the current entry belongs to another round or moment.
		String view = "mainpage";
		if(AppletGameelements.popupRoundsIndex < AppletGameelements.popupRounds.size()) {
			PopupRoundListelement prle = AppletGameelements.popupRounds.get(AppletGameelements.popupRoundsIndex);
			// A "begin" request only consumes the entry if it is the round 1 "start" popup;
			// raising the index marks it used, so the next call looks at the following entry.
			if(s.equals("begin") && prle.getRound()==1 && prle.getWhen().equals("start")) {
				view = prle.getPopup();
				CurrentPopupValues.setPopup(prle);
				CurrentPopupValues.setHelpCalled(false);
				AppletGameelements.popupRoundsIndex++;
			}
			else if(s.equals("popup") && prle.getRound()==AppletGameelements.currentRound && prle.getWhen().equals(AppletGameelements.currentPopupFocus)) {
				view = prle.getPopup();
				CurrentPopupValues.setPopup(prle);
				CurrentPopupValues.setHelpCalled(false);
				AppletGameelements.popupRoundsIndex++;
				// After an "end" popup, the next entry is checked. With currentRound 2, a consumed
				// entry (2, "end") and a next entry (3, "start"), both popupAtRoundbegin and
				// newRound become true, so the next round opens with its popup.
				if(AppletGameelements.popupRoundsIndex<AppletGameelements.popupRounds.size() && prle.getWhen().equals("end")) {
					prle = AppletGameelements.popupRounds.get(AppletGameelements.popupRoundsIndex);
					if(prle.getRound()==AppletGameelements.currentRound+1 && prle.getWhen().equals("start")) {
						AppletGameelements.popupAtRoundbegin = true;
						AppletGameelements.newRound = true;
					}
				}
			}
			else if(s.equals("popup") && AppletGameelements.newRound) {
				// The post-increment notifies with the old round number: with currentRound 2 the
				// notification gets 2 and currentRound becomes 3. The empty view tells
				// actionPerformed not to switch the page or redraw the GUI.
				MainpageManager.notifyRoundBegin(AppletGameelements.currentRound++);
				view = "";
			}
		}
		else if(AppletGameelements.popupRoundsIndex==AppletGameelements.popupRounds.size() && AppletGameelements.currentRound==AppletGameelements.rounds && AppletGameelements.popupRounds.size()!=0 
				&& AppletGameelements.popupRounds.getLast().getWhen().equals("end") && AppletGameelements.popupRounds.getLast().getRound()==AppletGameelements.currentRound) {
			// Reached only when every popup entry is consumed, the current round is the last one,
			// and the last entry is that round's "end" popup.
			pageBuilder.setEnabled(true);
			if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
				// Command 1403 requests the end questionaire. A reply with exactly one parameter
				// carries its XML. A reply of any other shape, or a dead endpoint thread, exits
				// the process; a null packet leaves the view at "mainpage".
				PacketHandle ph = AppletCaller.serverConnection.SendCommand(
						1403,
						null);
				Packet p = AppletCaller.serverConnection.Recieve(true);
				if (p != null) {
					if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
						LinkedList<Parameter> data = p.Parameters;
						if (data.size() == 1) {
							String xml = data.getFirst().GetString();
							pageBuilder.questionairePageEnd = new QuestionairePage(pageBuilder, null, QuestionaireCredentials.end, xml);
							view = "questionaireend";
						} else
							System.exit(1);
					} else
						System.exit(1);
				}
			} else
				System.exit(1);
		}
		return view;
	}
	
	/**
	 * Is called when one of the questionaire buttons are pressed and takes the given button's id. Sends the 
	 * questionaire result to the server and proceeds to the appropriate view according to the user's choice.
	 */
	@Override
	public void actionPerformed (ActionEvent e) {
		// "id" 1 submits the answers; any other value records the questionaire as not answered. A
		// "fromWhich" value other than "begin" or "end" takes the popup branch when the record is
		// built.
		int property = ((Integer) ((JButton)e.getSource()).getClientProperty("id")).intValue();
		String questionaireProperty = (String) ((JButton)e.getSource()).getClientProperty("fromWhich");
		String newView = "mainpage";
		
		// The main menu page is built at most once, through command 1402. Its reply must have two
		// or three parameters: page XML, task XML and, optionally, scores. A null packet leaves
		// mainmenuPage null, so the next press asks again.
		if (pageBuilder.mainmenuPage == null) {
			if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
				PacketHandle ph = AppletCaller.serverConnection.SendCommand(
						1402,
						null);
				Packet p = AppletCaller.serverConnection.Recieve(true);
				if (p != null) {
					if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
						LinkedList<Parameter> data = p.Parameters;
						if (data.size() == 3 || data.size() == 2) {
							String xmlpage = data.getFirst().GetString();
							String xmltask = data.get(1).GetString();
							if (data.size() == 3) {
								String xmlscores = data.getLast().GetString();
								pageBuilder.mainmenuPage = new MainmenuPage(pageBuilder, xmlpage, xmltask, xmlscores);
							} else
								pageBuilder.mainmenuPage = new MainmenuPage(pageBuilder, xmlpage, xmltask, null);
						} else
							System.exit(1);
					} else
						System.exit(1);
				}
			} else
				System.exit(1);			
		}
		
		LinkedList<Parameter> data =  new LinkedList<Parameter>();
		
		// The answers are added in a fixed order (single, multiple, free, Likert), and then the
		// serialized document becomes the single parameter of the record.
		if (property == 1) {
			try {
				XMLBuilder builder = new XMLBuilder(Calendar.getInstance()
						.getTimeInMillis(), DataSources.questionaire);
				if (questionaireProperty.equals("begin")) {
					builder.addQuestionaire(QuestionaireCredentials.begin,
							-1, true, AppletGameelements.timesplayedcurrentplay);
					WriteValuesToXMLBuilder.processSingleChoices(builder,
							singleChoiceAnswers);
					WriteValuesToXMLBuilder.processMultipleChoices(builder,
							multipleChoiceAnswers);
					WriteValuesToXMLBuilder.processFreeAnswers(builder,
							freeAnswers);
					WriteValuesToXMLBuilder.processLikertScaleAnswers(builder,
							likertScaleAnswers);
					data.add(new Parameter(XMLBuilder.documentToString()));
					newView = nextView("begin");
				} else if (questionaireProperty.equals("end")) {
					builder.addQuestionaire(QuestionaireCredentials.end,
							-1, true, AppletGameelements.timesplayedcurrentplay);
					WriteValuesToXMLBuilder.processSingleChoices(builder,
							singleChoiceAnswers);
					WriteValuesToXMLBuilder.processMultipleChoices(builder,
							multipleChoiceAnswers);
					WriteValuesToXMLBuilder.processFreeAnswers(builder,
							freeAnswers);
					WriteValuesToXMLBuilder.processLikertScaleAnswers(builder,
							likertScaleAnswers);
					data.add(new Parameter(XMLBuilder.documentToString()));
					// The end questionaire always leads to "start" and does not consult the popup
					// rounds.
					newView = "start";
				} else {
					builder.addQuestionaire(QuestionaireCredentials.popup,
							AppletGameelements.currentRound, true, AppletGameelements.timesplayedcurrentplay);
					WriteValuesToXMLBuilder.processSingleChoices(builder,
							singleChoiceAnswers);
					WriteValuesToXMLBuilder.processMultipleChoices(builder,
							multipleChoiceAnswers);
					WriteValuesToXMLBuilder.processFreeAnswers(builder,
							freeAnswers);
					WriteValuesToXMLBuilder.processLikertScaleAnswers(builder,
							likertScaleAnswers);
					data.add(new Parameter(XMLBuilder.documentToString()));
					newView = nextView("popup");
				}
			} catch (Exception except) {
				// If building fails, the stack trace is printed, data may stay empty and newView
				// keeps any value already set, so the send below still happens.
				except.printStackTrace();
			}
		} else {
			try {
				XMLBuilder builder = new XMLBuilder(Calendar.getInstance()
						.getTimeInMillis(), DataSources.questionaire);
				if (questionaireProperty.equals("begin")) {
					// The skipped record carries the false flag and no answers, but nextView still
					// advances the rounds exactly as a submission does.
					builder.addQuestionaire(QuestionaireCredentials.begin,
							-1, false, AppletGameelements.timesplayedcurrentplay);
					newView = nextView("begin");				
				} else if (questionaireProperty.equals("end")) {
					builder.addQuestionaire(QuestionaireCredentials.end,
							-1, false, AppletGameelements.timesplayedcurrentplay);
					newView = "start";
				} else {
					builder.addQuestionaire(QuestionaireCredentials.popup,
							AppletGameelements.currentRound, false, AppletGameelements.timesplayedcurrentplay);
					newView = nextView("popup");
				}
				data.add(new Parameter(XMLBuilder.documentToString()));
			} catch (Exception except) {
				except.printStackTrace();
			}
		}
		// Command 1401 is sent on every press, even when data is empty.
		if (AppletCaller.serverConnection.EndpointThread.isAlive())
			AppletCaller.serverConnection.SendCommand(1401, data);
		else
			System.exit(1);
		// A begin press always switches the page. A popup press switches only when nextView
		// returned a non-empty view. An end press chooses among restart, final quit and quit.
		if (questionaireProperty.equals("begin"))
			pageBuilder.setCurrentPage(newView);
		else if (questionaireProperty.equals("popup")) {
			if (newView != "")
				pageBuilder.setCurrentPage(newView);
		} 
		else if (questionaireProperty.equals("end")) {
			// When more play is wanted, the play restarts and the page comes from
			// nextViewAtGameRestart instead of newView.
			if(AppletGameelements.wantsMorePlay) {
				MainpageManager.notifyRestartPlay();
				pageBuilder.setCurrentPage(pageBuilder.nextViewAtGameRestart());
			}
			else if(AppletGameelements.maxTimesplayed==1) {
				try {
					// The quit payload holds two documents: the one serialized after
					// notifyQuitPlay, then the logout log.
					LinkedList<Parameter> dat = new LinkedList<Parameter>();
					MainpageManager.notifyQuitPlay();
					dat.add(new Parameter(XMLBuilder.documentToString()));
					AppletGameelements.resetValues();
					pageBuilder.setCurrentPage(newView);
					XMLBuilder b = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.logout);
					// An empty courseID produces a general logout log with an empty id; otherwise
					// a special log names the course.
					if(PageLabels.courseID.equals(""))
						b.addLog(LogCredentials.general, "", true);
					else
						b.addLog(LogCredentials.special, PageLabels.courseID, true);
					dat.add(new Parameter(XMLBuilder.documentToString()));
					if (AppletCaller.serverConnection.EndpointThread.isAlive())
						AppletCaller.serverConnection.SendCommand(1701, dat);
					else
						System.exit(1);
				} catch (XMLException e1) {
				 e1.printStackTrace();
				}
			}
			else {
				try {
					LinkedList<Parameter> dat = new LinkedList<Parameter>();
					MainpageManager.notifyQuitPlay();
					dat.add(new Parameter(XMLBuilder.documentToString()));
					XMLBuilder b = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.logout);
					if(PageLabels.courseID.equals(""))
						b.addLog(LogCredentials.general, "", true);
					else
						b.addLog(LogCredentials.special, PageLabels.courseID, true);
					dat.add(new Parameter(XMLBuilder.documentToString()));
					if (AppletCaller.serverConnection.EndpointThread.isAlive())
						AppletCaller.serverConnection.SendCommand(1701, dat);
					else
						System.exit(1);
				} catch (XMLException e1) {
				 e1.printStackTrace();
				}				
				AppletGameelements.resetValues();
				pageBuilder.setCurrentPage(newView);
			}
		}
		// These flags are only checked for popups. A pending newRoundBegan is just cleared. A
		// pending newRoundMustStart starts the round with the same post-increment as nextView,
		// where currentRound 4 is notified as 4 and becomes 5. Only when neither flag applies is
		// the GUI redrawn, and only for a non-empty view.
		if(AppletGameelements.newRoundBegan && questionaireProperty.equals("popup"))
			AppletGameelements.newRoundBegan = false;
		else if(AppletGameelements.newRoundMustStart && questionaireProperty.equals("popup")) {
			AppletGameelements.newRoundMustStart = false;
			MainpageManager.notifyRoundBegin(AppletGameelements.currentRound++);
		}
		else if(newView != "")
			pageBuilder.changeGUI();
		// The popup is disposed last and only on the popup path, so questionsPopup is never
		// touched for begin or end questionaires.
		if(questionaireProperty.equals("popup"))
			questionsPopup.dispose();
	}
}
