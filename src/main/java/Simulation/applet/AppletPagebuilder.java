/*
 * Builds the game's single window and swaps its content between login, course login,
 * questionnaire, main menu and popup views, according to the string identifier in currentPage.
 * Callers pick the next identifier, either through setCurrentPage or the nextView family, and then
 * call changeGUI. changeGUI removes the previous panel and adds the new one; for most popups it
 * first asks the server for the content. nextView walks the ordered popupRounds list and the
 * static round counters in AppletGameelements to decide whether a popup, the main page or the
 * closing questionnaire comes next. Server calls follow one pattern: send a numbered command, read
 * one packet, and exit the program on an unexpected reply.
 */
package Simulation.applet;

import Simulation.generalListeners.MouseMotionListenerForJTextArea;
import Simulation.login.CourseLoginPage;
import Simulation.login.LoginPage;
import Simulation.mainmenu.MainmenuPage;
import Simulation.mainmenu.MainpageManager;
import Simulation.mainmenu.MainpageManagerfunctions;
import Simulation.networkConnection.MessageType;
import Simulation.networkConnection.Packet;
import Simulation.networkConnection.PacketHandle;
import Simulation.networkConnection.Parameter;
import Simulation.popups.ComboBoxPopup;
import Simulation.popups.PopUp;
import Simulation.popups.QuestionsPopup;
import Simulation.popups.TextImagePopup;
import Simulation.questionaires.QuestionairePage;
import Simulation.xml.DataSources;
import Simulation.xml.HelpPopupTypes;
import Simulation.xml.PopuprequestTypes;
import Simulation.xml.QuestionaireCredentials;
import Simulation.xml.RequestValuesFromXML;
import Simulation.xml.XMLBuilder;
import Simulation.xml.XMLException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Diese Klasse besitzt Methoden um die Pages auf unterschiedliche Art und Weise darzustellen.
 * Außerdem werden Komponenten zum Spiel dynamisch anpassbar gehalten.
 */


public class AppletPagebuilder extends JFrame implements MainpageManagerfunctions  {
     /**
      * Last popup built by changeGUI; each popup view replaces it with a new instance.
      */
     public PopUp pop; // contains the Popup values
     /**
      * Frame size used in the constructor. The screen check there uses the literals 1280 and 720,
      * not these fields, so changing only these fields does not move that threshold.
      */
     public static int heightOfWindow = 720;
     public static int widthOfWindow = 1280;
     /**
      * Identifier read by changeGUI: "start", "courselogin", "questionaire", "questionaireend",
      * "mainpage", or a name ending in "popup" whose prefix picks the popup type.
      */
     private String currentPage = "start";  // page to be shown on the display
     private JPanel loginPage;   // login page
     /**
      * Built in the field initializer, so it exists even when the constructor takes the
      * too-small-screen branch.
      */
     public JPanel courseLoginPage = new CourseLoginPage(this);   // login page for a  course
     public JPanel questionairePage = null;  // pre questionaire
     public JPanel questionairePageEnd = null; // post questionaire
     /**
      * Stays null until set from outside this class; the "mainpage" branch, every popup branch,
      * roundBegin and restartPlay all use it.
      */
     public MainmenuPage mainmenuPage = null;   // main part of the game elements
     /**
      * The one view panel currently added to the frame; changeGUI removes it before adding the
      * next.
      */
     private JComponent activePanel = null;   // notes the current active panel
     /**
      * Filled by getTextOrImage. These two fields are not cleared between popups, so a reply that
      * comes back null keeps the value from an earlier image-text popup.
      */
     private String xmlMessage = null;    // contains the xml message
     private byte[] image = null;  // contains the byte-Array/image

    // Konstruktur
    public AppletPagebuilder (String loginText) {
         // The screen is accepted only if it is at least 1280 by 720 and larger in at least one
         // direction: 1280x720 itself is rejected, while 1366x768 and 1920x720 pass.
         Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
         // hiermit wird eine Größenüberprüfung vorgenommen
        if (screensize.width >= 1280 && screensize.height >= 720 && (screensize.width > 1280 || screensize.height > 720)) {
            loginPage = new LoginPage(this, loginText);
            MainpageManager.addManager(this, true);
            this.addWindowListener(new WindowListenerForPagebuilder(this));
            // The size is set before changeGUI lays out the first view; with currentPage still
            // "start", that view is the login page.
            this.setSize(new Dimension(widthOfWindow, heightOfWindow));
            this.setResizable(false);  // sorgt dafür, dass man die Frame nicht in der Größe verändern kann
            changeGUI();
            this.setVisible(true);
            this.setTitle(PageLabels.MainWindowTitle);
        } else {
            // The fallback frame is a quarter of the screen in each direction, for example 320 by
            // 180 on a 1280 by 720 screen. It holds only the warning panel; no login page is built
            // and no manager is registered.
            this.setSize(new Dimension((int)(screensize.width * 0.25), (int)(screensize.height * 0.25)));
            add(wrongScreensize());
            this.setVisible(true);
        }
    }

    //  ist die Bildschirmauflösung viel zu klein so wird dieses Panel gebaut
    private JPanel wrongScreensize() {
        JPanel textpanel = new JPanel();
        JTextArea messageText = new JTextArea();
        // Alpha 1 of 255 makes the text area background almost fully transparent.
        messageText.setBackground(new Color(0, 0, 205, 1));
        messageText.setEditable(false);
        messageText.setLineWrap(true);
        messageText.setWrapStyleWord(true);
        messageText.setFocusable(false);
        messageText.setVisible(true);
        messageText.addMouseMotionListener(new MouseMotionListenerForJTextArea(messageText, textpanel));
        messageText.setEditable(false);
        messageText.setText("Der Bildschirm besitzt leider nicht die richtige Größe, um das Spiel korrekt darzustellen. Bitte verwende einen anderen.");
        textpanel.add(messageText);
        return textpanel;
    }

    /**
     * Methode um den Page-Identifier zu setzen
     *
     * @param page  den neuen Page-Identifier
     */
    public void setCurrentPage(String page) {
        // Only stores the identifier; nothing changes on screen until changeGUI runs.
        currentPage = page;
    }
    
    /**
     * Methode zum Anpassen der View. Hierbei wird ersichtlich woraus der View besteht.
     */
    public void changeGUI() {
    	// activePanel ist nicht null
    	if (activePanel != null) {
            // Removing first keeps a single view panel on the frame; on the first call activePanel
            // is null and nothing is removed.
            remove(activePanel);
        }
        // currentPage hat Identifer "start"
    	if(currentPage.equals("start")) {
            // Returning to the login drops the main menu page; the "mainpage" and popup branches
            // add it, so it must be set again before either runs. Its parts leave the manager too.
            mainmenuPage = null;
            MainpageManager.removeComponents();
    		add(loginPage);
            activePanel = loginPage;
        } else if (currentPage.equals("courselogin")) {
            // The course login panel is created once with the frame and reused each time this view
            // is shown.
            add(courseLoginPage);
            activePanel = courseLoginPage;
        } else if (currentPage.equals("questionaire")) {
            // muss nicht unbedingt null sein
        	add(questionairePage);
        	activePanel = questionairePage;
        } else if (currentPage.equals("questionaireend")) {
        	// muss nicht unbedingt null sein
            add(questionairePageEnd);
        	activePanel = questionairePageEnd;
            // hiermit wird an die verwaltung weitergegeben, dass das Spiel nun wirklich zuende ist
            if (!AppletGameelements.notifyStopAlreadyDone) {
                // The two flags make stop and start alternate: notifyStop is sent at most once
                // until the main page clears the stop flag, and clearing the start flag lets the
                // next main page send notifyStart again.
                MainpageManager.notifyStop();
                AppletGameelements.notifyStopAlreadyDone = true;
                AppletGameelements.notifyStartAlreadyDone = false;
            }
        } else if (currentPage.equals("mainpage")) {
        	// setze die View und weißt der mainmenuEnabled sowie der entsprechenden Variablen ein Flag zu
        	MainmenuPage.mainmenuEnabled = true;
            // Example: showing the main page twice in a row sends notifyStart only the first time;
            // after a "questionaireend" view resets the start flag, the next main page sends it
            // again. Clearing the stop flag here re-arms notifyStop for the next closing
            // questionnaire.
            AppletGameelements.notifyStopAlreadyDone = false;
            if (!AppletGameelements.notifyStartAlreadyDone) {
                // der Server bekommt mitgeteilt, dass der Probant am Spiel teilnimmt
                MainpageManager.notifyStart();
                AppletGameelements.notifyStartAlreadyDone = true;
                AppletGameelements.notifyStopAlreadyDone = false;             
            }
            add(mainmenuPage);
            activePanel = mainmenuPage;
            // Re-enables the frame that a popup view disabled.
            setEnabled(true);
        }
        else {  
        	/*  Identifer endet auf "popup"
        	 *  
        	 *  In allen Ausprägungen wird die Kommunikation durchgeführt sobald dieses vom Popup benötigt wirdd
        	 *  Es wird eine Pointer "Packet p" gebaut, damit eine Antwort vorliegt
        	 *  Es wird eine Liste "data" gebaut, die je nach dem, ob die Kommunikation mit dem Server läuft gesetzt wird
        	 *  Beim scheitern der Daten in dem Packet wird das Programm geschlossen
        	 */
            if (currentPage.endsWith("popup")) {
                // "imagetextpopup" and "finaltextpopup" do not start with "text", so they reach
                // their own branches. Any other name ending in "popup" falls through to the
                // questionnaire request at the end.
                if (currentPage.startsWith("combobox")) {
                    pop = new ComboBoxPopup(this);
                } else if (currentPage.startsWith("text")) { // start of text
                    try {
                        String xml = null;  // xml Antwort des Servers
                    	if (CurrentPopupValues.getHelpCalled()) {
                            // The help flag, set by nextViewHelp and cleared by nextView, chooses
                            // between a help request carrying only the position and a popup
                            // request carrying when, round and position.
                            XMLBuilder builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.help);
                            builder.addHelp(HelpPopupTypes.textpopup, CurrentPopupValues.getPopup().getPosition());
                        } else {
                            XMLBuilder builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popuprequest);
                            builder.addPopuprequest(PopuprequestTypes.textpopup, CurrentPopupValues.getPopup().getWhen(),
                                    CurrentPopupValues.getPopup().getRound(), CurrentPopupValues.getPopup().getPosition());
                        }

                        PacketHandle ph;
                        // Without a live endpoint thread, the program exits with status 1 instead
                        // of showing the popup.
                        if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
                            Packet p;
                            LinkedList<Parameter> data = new LinkedList<Parameter>();

                            // checkt ob Hilfe angefragte wurde
                            data.add(new Parameter(XMLBuilder.documentToString()));
                            if (CurrentPopupValues.getHelpCalled()) {
                                // Help text uses command 1504 and a round popup uses 1501; the
                                // reply is matched to this handle below.
                                ph = AppletCaller.serverConnection.SendCommand(1504, data);
                            } else {
                                ph = AppletCaller.serverConnection.SendCommand(1501, data);
                            }
                            // stellt sicher, dass eine Antwort vorliegt
                            p = AppletCaller.serverConnection.Recieve(true);
                            // If Recieve returns null, xml stays null and is passed to
                            // requestTextpopup unchanged.
                            if (p != null) {
                                // Only a response to this handle that is a command packet with exactly one
                                // parameter is accepted; anything else ends the program.
                                if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
                                    data = p.Parameters;
                                    if (data.size() == 1)
                                        xml = data.getFirst().GetString();
                                    else
                                        System.exit(1);
                                } else
                                    System.exit(1);
                            }
                        } else {
                            System.exit(1);
                        }
                        
                        // versucht die angefragten Nachrichten auszulesen
                        String text = RequestValuesFromXML.requestTextpopup(xml);

                        // der Text wird gefüllt mit den gespeicherten Daten ergänzt
                        if (text == null) {
                            // A null result still opens the popup, with empty text and the same
                            // button label.
                            pop = new TextImagePopup(this, "", PageLabels.TIPopButton);
                        } else {
                            pop = new TextImagePopup(this, text, PageLabels.TIPopButton);
                        }
                    } catch (XMLException e) {
                        e.printStackTrace();
                        System.exit(1);
                    }
                } else if (currentPage.startsWith("imagetext")) {
                    // selbe Prozess wie oben nur mit dem zusetzen des Bytearrays "image"
                    try {
                        if (CurrentPopupValues.getHelpCalled()) {
                            XMLBuilder builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.help);
                            builder.addHelp(HelpPopupTypes.imagetextpopup, CurrentPopupValues.getPopup().getPosition());
                        } else {
                            XMLBuilder builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popuprequest);
                            builder.addPopuprequest(PopuprequestTypes.imagetextpopup, CurrentPopupValues.getPopup().getWhen(),
                                    CurrentPopupValues.getPopup().getRound(), CurrentPopupValues.getPopup().getPosition());
                        }
                        PacketHandle ph;
                        if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
                            Packet p;
                            LinkedList<Parameter> data = new LinkedList<Parameter>();

                            // checkt ob Hilfe angefragte wurde
                            data.add(new Parameter(XMLBuilder.documentToString()));
                            if (CurrentPopupValues.getHelpCalled()) {
                                // Help uses command 1505 and round popups use 1502; only the
                                // command number differs from the text branch.
                                ph = AppletCaller.serverConnection.SendCommand(1505, data);
                            } else {
                                ph = AppletCaller.serverConnection.SendCommand(1502, data);
                            }
                            // stellt sicher, dass eine Antwort vorliegt
                            p = AppletCaller.serverConnection.Recieve(true);
                            // Two packets are read and each may carry either the XML text (a command)
                            // or the image bytes (a data packet), so their order does not matter.
                            getTextOrImage(ph, p, data);
                            p = AppletCaller.serverConnection.Recieve(true);
                            getTextOrImage(ph, p, data);
                        } else
                            System.exit(1);

                        // Parses the field filled by getTextOrImage, not a local. A null or empty
                        // text gives an empty text part, and the image bytes are still passed.
                        String text = RequestValuesFromXML.requestTextimagepopup(xmlMessage);
                        if (text != null && !text.equals(""))
                            pop = new TextImagePopup(this, text, PageLabels.TIPopButton, image);
                        else
                            pop = new TextImagePopup(this, "", PageLabels.TIPopButton, image);
                    } catch (XMLException e) {
                        e.printStackTrace();
                        System.exit(1);
                    }
                }
                else if (currentPage.startsWith("finaltext")) {
                    // These two popups are built from the identifier alone, with no server
                    // request.
                    pop = new TextImagePopup(this, "finaltext");
                }
                else if (currentPage.startsWith("logoutquestion")) {
                    pop = new TextImagePopup(this, "logoutquestion");
                }
                else {
                    // analog zum Anfang der Methode besitzt man nun den xml Request zum Starten der Fragemaske
                    try {
                        String xml = null;
                        // Questionnaire popups ignore the help flag and always send command 1503
                        // with when, round and position.
                        XMLBuilder builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.popuprequest);
                        builder.addPopuprequest(PopuprequestTypes.questionairepopup, CurrentPopupValues.getPopup().getWhen(),
                                CurrentPopupValues.getPopup().getRound(), CurrentPopupValues.getPopup().getPosition());

                        PacketHandle ph;
                        if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
                            Packet p;
                            LinkedList<Parameter> data = new LinkedList<Parameter>();

                            data.add(new Parameter(XMLBuilder.documentToString()));
                            ph = AppletCaller.serverConnection.SendCommand(1503, data);
                            // stellt sicher, dass eine Antwort vorliegt
                            p = AppletCaller.serverConnection.Recieve(true);
                            if (p != null) {
                                if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
                                    data = p.Parameters;
                                    if (data.size() == 1)
                                        xml = data.getFirst().GetString();
                                    else
                                        System.exit(1);
                                } else
                                    System.exit(1);
                            }
                        } else
                            System.exit(1);
                        // If the reply packet was null, xml stays null and QuestionsPopup receives
                        // null.
                        pop = new QuestionsPopup(this, xml);
                    } catch (XMLException e) {
                        e.printStackTrace();
                        System.exit(1);
                    }
                }
                // The main menu stays behind the popup and the frame is disabled; only the
                // "mainpage" branch enables it again.
                add(mainmenuPage);
                activePanel = mainmenuPage;
                setEnabled(false);
            }
        }
        // nun sollen die Veränderungen endlich angewendet werden
        activePanel.repaint();
        validate();
    }

    // eigene Methode die es erlaubt zu prüfen ob Bytearray oder Xml Nachricht vorliegt
    private void getTextOrImage(PacketHandle ph, Packet p, LinkedList<Parameter> data) {
        // A null packet changes neither field. A command reply with one parameter becomes
        // xmlMessage and a data reply's payload becomes image; any other response, or a parameter
        // count other than one, exits the program.
        if (p != null) {
            if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
                // Reassigning data changes only this method's parameter, not the caller's list.
                data = p.Parameters;
                if (data.size() == 1)
                    xmlMessage = data.getFirst().GetString();
                else
                    System.exit(1);
            } else if (ph.IsResponse(p) && p.PacketType == MessageType.Data) {
                image = p.Payload;
            } else
                System.exit(1);
        }
    }
    
    // Getter und Setterfunktionen
    public MainmenuPage getMainmenuPage() {
        return mainmenuPage;
    }
    public String getCurrentPage() {
        return currentPage;
    }
    
    // In dieser Methode werden die Popup Rouds abgearbeitet
    public void nextView() {
        // Starts the next round when the round is flagged over and one remains. With rounds = 3,
        // currentRound 2 passes (3 <= 3) and currentRound 3 does not, so the last round goes to
        // the popup and end handling below.
        if (AppletGameelements.newRound && ((AppletGameelements.currentRound + 1) <= AppletGameelements.rounds) ) {
            if (AppletGameelements.currentRound == AppletGameelements.rounds && AppletGameelements.noPlayAgain) {
                setEnabled(true);
                currentPage = "questionaireend";
                if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
                    PacketHandle ph;
                    Packet p;
                    LinkedList<Parameter> data;
                    String xml;

                    ph = AppletCaller.serverConnection.SendCommand(1403, null);
                    p = AppletCaller.serverConnection.Recieve(true);
                    if (p != null) {
                        if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
                            data = p.Parameters;
                            if (data.size() == 1) {
                                xml = data.getFirst().GetString();
                                questionairePageEnd = new QuestionairePage(this, null, QuestionaireCredentials.end, xml);
                            } else
                                System.exit(1);
                        } else
                            System.exit(1);
                    }
                } else
                    System.exit(1);
            } else {
                if (AppletGameelements.currentRound != AppletGameelements.rounds || AppletGameelements.noPlayAgain)
                    AppletGameelements.suppressPopup = true;
                // Post-increment: the manager gets the old value and currentRound then grows by
                // one, so notifyRoundBegin(2) leaves currentRound at 3.
                MainpageManager.notifyRoundBegin(AppletGameelements.currentRound++);
            }
        } else {
            // setze lokale Variablen
        	currentPage = "mainpage";
        	PopupRoundListelement prle;

            // entnehme der Liste ein Element und checke, welche Aktion auszuführen ist
            if (AppletGameelements.popupRoundsIndex < AppletGameelements.popupRounds.size()) {
                // Only the entry at popupRoundsIndex is checked, so popupRounds must be ordered by
                // round and start/end. An entry that does not fit the current round and focus
                // stays there and holds back every later one.
                prle = AppletGameelements.popupRounds.get(AppletGameelements.popupRoundsIndex);
                if (prle.getRound() == AppletGameelements.currentRound && prle.getWhen().equals(AppletGameelements.currentPopupFocus)) {
                    currentPage = prle.getPopup();
                    CurrentPopupValues.setPopup(prle);
                    // Clears the help flag so changeGUI sends a round popup request, not a help
                    // request.
                    CurrentPopupValues.setHelpCalled(false);
                    AppletGameelements.popupRoundsIndex++;

                    // diese Weiche dient dazu, dass eine Neue Aktion gestartet wird, ohne dass "GameOver" ausgegeben wird
                    if (AppletGameelements.popupRoundsIndex < AppletGameelements.popupRounds.size() && prle.getWhen().equals("end")) {
                        prle = AppletGameelements.popupRounds.get(AppletGameelements.popupRoundsIndex);
                        if (prle.getRound() == (AppletGameelements.currentRound + 1) && prle.getWhen().equals("start")) {
                            // Example: after the end popup of round 2, a start popup for round 3
                            // sets these flags, so the new round opens with that popup.
                            AppletGameelements.popupAtRoundbegin = true;
                            AppletGameelements.newRound = true;
                        } else if (((prle.getRound() == (AppletGameelements.currentRound + 1) && prle.getWhen().equals("start")) || !prle.getWhen().equals("end")) && prle.getRound() == AppletGameelements.currentRound) {
                            // Here the entry's round equals currentRound, so this branch is taken
                            // when the next entry is for the current round with a when other than
                            // "end"; mainpageSet is then set as well.
                            AppletGameelements.popupAtRoundbegin = true;
                            AppletGameelements.newRound = true;
                        	AppletGameelements.mainpageSet = true;
                        } else if (!(prle.getWhen().equals("end") && prle.getRound() == AppletGameelements.currentRound)) {
                            // Reached when the next entry is neither the next round's start nor
                            // for the current round. A following "end" entry of the current round
                            // sets no flag at all.
                            AppletGameelements.newRound = true;
                            // popupRoundsIndex - 1 is the entry just consumed; newRoundBegan
                            // records that it was a questionnaire.
                            if (AppletGameelements.popupRounds.get(AppletGameelements.popupRoundsIndex - 1).getPopup().equals("questionairepopup"))
                                AppletGameelements.newRoundBegan = true;
                        }
                    } else {
                        // True only when the consumed entry was the last one in the list.
                        if (AppletGameelements.popupRoundsIndex == AppletGameelements.popupRounds.size()) {
                            AppletGameelements.newRound = true;
                            // Example: with rounds = 3, a last entry that is a finaltextpopup
                            // shown in round 3 clears mainpageSet.
                            if (AppletGameelements.currentRound == AppletGameelements.rounds && AppletGameelements.popupRounds.getLast().getPopup().equals("finaltextpopup"))
                                AppletGameelements.mainpageSet = false;
                            if (AppletGameelements.popupRounds.getLast().getPopup().equals("questionairepopup") && AppletGameelements.popupRounds.getLast().getWhen().equals("end"))
                                AppletGameelements.newRoundMustStart = true;
                        }
                    }
                }
            }
            
            /*  hier wird bei currentPage == mainpage ein Start sonst Game Over ausgegeben
             *  ebenso die entsprechenden Variablen auf Standardwerte gestellt und die View gewechselt
            */
            if (currentPage.equals("mainpage") && AppletGameelements.passRound) {
                // Runs only when no popup was chosen and roundEnd set passRound. The flag is
                // consumed here, so a later nextView without roundEnd skips this block.
                AppletGameelements.passRound = false;
                AppletGameelements.suppressPopup = false;
                // Example: with rounds = 3, this holds when currentRound is 4 and replay is off;
                // the closing questionnaire is then fetched with command 1403, sent without
                // parameters.
                if (((AppletGameelements.currentRound - 1) == AppletGameelements.rounds) && AppletGameelements.noPlayAgain) {
                    setEnabled(true);
                    currentPage = "questionaireend";
                    if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
                        PacketHandle ph;
                        Packet p;
                        LinkedList<Parameter> data;
                        String xml;

                        // A reply with exactly one parameter becomes the closing questionnaire
                        // page. A null packet leaves questionairePageEnd unchanged, while
                        // currentPage already names that view.
                        ph = AppletCaller.serverConnection.SendCommand(1403, null);
                        p = AppletCaller.serverConnection.Recieve(true);
                        if (p != null) {
                            if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
                                data = p.Parameters;
                                if (data.size() == 1) {
                                    xml = data.getFirst().GetString();
                                    questionairePageEnd = new QuestionairePage(this, null, QuestionaireCredentials.end, xml);
                                } else
                                    System.exit(1);
                            } else
                                System.exit(1);
                        }
                    } else
                        System.exit(1);
                    AppletGameelements.mainpageSet = false;
                } else {
                    // In the last round with the list used up, the closing questionnaire also
                    // follows when the final entry was that round's end popup, e.g. rounds = 3 and
                    // a last entry for round 3, "end".
                    if (AppletGameelements.popupRoundsIndex == AppletGameelements.popupRounds.size() && AppletGameelements.rounds == AppletGameelements.currentRound) {
                        if (AppletGameelements.noPlayAgain && AppletGameelements.popupRounds.size() != 0 && AppletGameelements.popupRounds.getLast().getWhen().equals("end") &&
                                AppletGameelements.popupRounds.getLast().getRound() == AppletGameelements.currentRound) {
                            setEnabled(true);
                            currentPage = "questionaireend";
                            if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
                                PacketHandle ph;
                                Packet p;
                                LinkedList<Parameter> data;
                                String xml;

                                ph = AppletCaller.serverConnection.SendCommand(1403, null);
                                p = AppletCaller.serverConnection.Recieve(true);
                                if (p != null) {
                                    if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
                                        data = p.Parameters;
                                        if (data.size() == 1) {
                                            xml = data.getFirst().GetString();
                                            questionairePageEnd = new QuestionairePage(this, null, QuestionaireCredentials.end, xml);
                                        } else
                                            System.exit(1);
                                    } else
                                        System.exit(1);
                                }
                            } else
                                System.exit(1);
                            AppletGameelements.mainpageSet = false;
                        }
                    }
                    // A pending round-begin popup consumes its flag once; otherwise the next round
                    // is flagged to start.
                    if (!AppletGameelements.popupAtRoundbegin)
                        AppletGameelements.newRound = true;
                    else
                        AppletGameelements.popupAtRoundbegin = false;
                }
            }
        }
    }
    
    /**
     * 
     * Diese Methode wird gebraucht um die Hilfe Popups anzeigen zu lassen
     * @return String
     */
    public String nextViewHelp() {
        // Returns the next help view name. Once all entries have been walked, it returns
        // "mainpage" and resets the index and helpCalled, so a new help run starts from the
        // beginning.
        String view = "mainpage";
        if (AppletGameelements.popupHelpIndex < AppletGameelements.popupHelp.size()) {
            // Reads the entry after popupHelpIndex: with index 0 it returns entry 1 and records 1,
            // then the index becomes 1.
            view = AppletGameelements.popupHelp.get(AppletGameelements.popupHelpIndex + 1);
            // The entry carries the view, an empty string, 0 and the index plus one; changeGUI's
            // help branches read only getPosition from it.
            PopupRoundListelement prle = new PopupRoundListelement(view, "", 0, AppletGameelements.popupHelpIndex + 1);
            CurrentPopupValues.setPopup(prle);
            // Makes changeGUI send a help request (1504 or 1505) instead of a round popup request.
            CurrentPopupValues.setHelpCalled(true);
            AppletGameelements.popupHelpIndex++;
        } else {
            AppletGameelements.popupHelpIndex = 0;
            AppletGameelements.helpCalled = false;
        }
        return view;
    }

    /**
     * wenn das Spiel neugestartet wurde soll der Probant direkt in einem Popup landen
     * 
     * @return String (view)
     */
    public String nextViewAtGameRestart() {
        // Returns a view name without changing currentPage. An entry for round 1, "start" is taken
        // whatever currentRound and currentPopupFocus are; any other entry is taken only when it
        // matches them. Each taken entry advances popupRoundsIndex.
        String view = "mainpage";
        PopupRoundListelement prle;
        if (AppletGameelements.popupRoundsIndex < AppletGameelements.popupRounds.size()) {
            prle = AppletGameelements.popupRounds.get(AppletGameelements.popupRoundsIndex);
            if (prle.getRound() == 1 && prle.getWhen().equals("start")) {
                view = prle.getPopup();
                CurrentPopupValues.setPopup(prle);
                CurrentPopupValues.setHelpCalled(false);
                AppletGameelements.popupRoundsIndex++;
            }
            else {
                if (prle.getRound() == AppletGameelements.currentRound && prle.getWhen().equals(AppletGameelements.currentPopupFocus)) {
                    view = prle.getPopup();
                    CurrentPopupValues.setPopup(prle);
                    CurrentPopupValues.setHelpCalled(false);
                    AppletGameelements.popupRoundsIndex++;
                }
            }
        }
        return view;
    }

    @Override
    /** 
     * hiermit wird der Server dazu gebracht zu erfahren, dass die Runde zu ende ist
     * 
     */
    public void roundEnd() {
        // Focus "end" makes nextView look for this round's end popup, and passRound lets its final
        // block run. nextView must run first, because changeGUI only shows what nextView chose.
        AppletGameelements.currentPopupFocus = "end";
        AppletGameelements.passRound = true;
        nextView();
        changeGUI();
    }

    @Override
    /** 
     * beim Neustarten einer Runde
     * 
     * @param newRound
     * @param builder
     */
    public void roundBegin(int newRound, XMLBuilder builder) {
    	// Only while rounds remain: the round's tasks are fetched with command 1801. nextView then
    	// runs with newRound cleared and focus "start", so it looks for this round's start popup.
    	if (AppletGameelements.currentRound <= AppletGameelements.rounds) {
            PacketHandle ph;
            Packet p;

            AppletGameelements.newRound = false;
            AppletGameelements.currentPopupFocus = "start";
            if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
                LinkedList<Parameter> data = new LinkedList<Parameter>();
                try {
                    data.add(new Parameter(XMLBuilder.documentToString()));
                } catch (XMLException e) {
                    e.printStackTrace();
                    System.exit(1);
                }
                ph = AppletCaller.serverConnection.SendCommand(1801, data);
                p = AppletCaller.serverConnection.Recieve(true);

                if (p != null) {
                    if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
                        data = p.Parameters;

                        // The single parameter is the task XML and goes straight into
                        // mainmenuPage, which must already be set before this call.
                        if (data.size() == 1)
                            mainmenuPage.setTask(RequestValuesFromXML.getTasks(data.getFirst().GetString()));
                        else
                            System.exit(1);
                    } else
                        System.exit(1);
                }
            } else
                System.exit(1);
            nextView();
            changeGUI();
        } else {
            // Past the last round: the frame is enabled, command 1802 fetches the closing
            // questionnaire, and the view switches to it.
            setEnabled(true);
            if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
                LinkedList<Parameter> data = new LinkedList<Parameter>();
                try {
                    data.add(new Parameter(XMLBuilder.documentToString()));
                } catch (XMLException e) {
                    e.printStackTrace();
                    System.exit(1);
                }
                PacketHandle ph = AppletCaller.serverConnection.SendCommand(1802, data);
                Packet p = AppletCaller.serverConnection.Recieve(true);

                if (p != null) {
                    if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
                        data = p.Parameters;
                        if (data.size() == 1) {
                            String xml = data.getFirst().GetString();
                            questionairePageEnd = new QuestionairePage(this, null, QuestionaireCredentials.end, xml);
                            currentPage = "questionaireend";
                        } else
                            System.exit(1);
                    } else
                        System.exit(1);
                }
            } else
                System.exit(1);
            changeGUI();
        }
       
    }

    @Override
    /**
     * Methode in der ein Neustart des Programms nötigt wird
     * 
     * @param builder
     */
    public void restartPlay(XMLBuilder builder) {
        // Popup rounds are reset first, before the restart request 1803 is sent.
        AppletGameelements.resetPopupRounds();
        if (AppletCaller.serverConnection.EndpointThread.isAlive()) {
            PacketHandle ph;
            Packet p;
            LinkedList<Parameter> data = new LinkedList<Parameter>();
            try {
                data.add(new Parameter(XMLBuilder.documentToString()));
            } catch (XMLException e) {
                e.printStackTrace();
                System.exit(1);
            }
            ph = AppletCaller.serverConnection.SendCommand(1803, data);
            p = AppletCaller.serverConnection.Recieve(true);

            if (p != null) {
                if (ph.IsResponse(p) && p.PacketType == MessageType.Command) {
                    data = p.Parameters;

                    // A reply of one to three parameters is accepted, and the first is always the
                    // task XML. With three, the second holds the score list and the third the game
                    // settings; with two, the second is not read.
                    if (data.size() == 2 || data.size() == 1 || data.size() == 3) {
                        mainmenuPage.setTask(RequestValuesFromXML.getTasks(data.getFirst().GetString()));
                        if (data.size() == 3) {
                            mainmenuPage.leftside.getScoreModel().setScoreList(RequestValuesFromXML.getScoreValues(data.get(1).GetString()));
                            RequestValuesFromXML.getGamesettings(data.getLast().GetString());
                        }

                    } else
                        System.exit(1);
                } else
                    System.exit(1);
            }
        } else
            System.exit(1);
        // Called last, after tasks and scores are in place; this method does not call changeGUI
        // itself.
        AppletGameelements.playAgain();
    }

    /**
     * These four MainpageManagerfunctions callbacks do nothing in this class.
     */
    @Override
    public void stop() {
    }

    @Override
    public void start() {
    }

    @Override
    public void quitPlay(XMLBuilder builder) {
    }
    @Override
    public void mainOnClosing(XMLBuilder builder) {
    }
}
