package Simulation.xml;

import Simulation.applet.AppletGameelements;
import Simulation.applet.BadgesListelement;
import Simulation.applet.PopupRoundListelement;
import Simulation.questionaires.LikertScaleCredentials;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A class to parse the XML data source messages from the server.
 *
 */
public class XMLParser {
  
  // the xml document
  private Document doc;
  
  private boolean docExists = false;
  
  public String[] questions;
  
  public HashMap<String,String[]> answs = new HashMap<String,String[]>();
  
  public HashMap<String,String> questionType = new HashMap<String, String>();
  
  public LinkedList<LikertScaleCredentials> likertScaleQuestions = new  LinkedList<LikertScaleCredentials>();

  /**
   * Standard constructor, adds the dtd to the document to validate the document later and then uses the xml document given to set the document up.
   * @param xml The String representation of the xml document
   * @throws XMLException If an error occurred while parsing the given xml
   */
  public XMLParser(String xml) throws XMLException {
    String validatablexml = generateValidatableXML(xml);
    doc = parseXMLString(validatablexml,true, xml);
  }
  
  /**
   * Generates the new validatable XML from the given String of the XML document, builds the new
   * String with the dtd in it and returns the validatbale String.
   * @param xml The String representation of the xml document
   * @return The valid xml String
   */
  private String generateValidatableXML(String xml){
    String xmlExtension = "";
    try{
      InputStream in = getClass().getResourceAsStream("/resources/dtdForServerMessages.dtd");
      BufferedReader input = new BufferedReader(new InputStreamReader(in, "UTF-16"));
      String tmp;
      do{
        tmp = input.readLine();
        if(tmp != null){
          xmlExtension += tmp;
        }
      }while(tmp != null);
      input.close();
    }catch(Exception e){
      e.printStackTrace();
    }
    xmlExtension = "<?xml version=\"1.0\" encoding=\"utf-16\"?>" +
    "<!DOCTYPE DataSource [" + xmlExtension + "]>" + xml;
    return xmlExtension;
  }
  
  /**
   * Parses the given String of the XML document to create the document-Object and returns it.
   * @param xml The String representation of the XML document
   * @param validating If the XML document should be validated or not
   * @param normalXML The String representation of the XML document without the extension for the dtd
   * @return The xml document as type Document
   * @throws XMLException If an error occurred while parsing the given String to a Document
   */
  private Document parseXMLString(String xml, boolean validating, String normalXML) throws XMLException {
    if(normalXML.startsWith("<DataSource ")){
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setValidating(validating);
      factory.setIgnoringElementContentWhitespace(true);
      try {
        DocumentBuilder documentBuilder = factory.newDocumentBuilder();
        documentBuilder.setErrorHandler(new SaxErrorHandler());
        Document docum = documentBuilder.parse(new InputSource(new StringReader(xml)));
        docExists = true;
        return docum;
      }catch (ParserConfigurationException exception) {
        throw new XMLException(exception);
      }catch (IOException exception) {
        throw new XMLException(exception);
      }catch (SAXException exception) {
        throw new XMLException(exception);
      }
    }
    return null;
  }
  
  /**
   * Reads out the given document if it is a login document to get the information
   * if the login attempt of this user succeeded or not.
   * @return true, if login succeeded, otherwise false.
   */
  public boolean getLoginAttributes(){
    if(docExists){
      if(!doc.getDocumentElement().getAttribute("id").equals(DataSourcesFromServer.login.toString())){
        return false;
      }
      NodeList nl = doc.getElementsByTagName("Login");
      if(nl.getLength() == 1){
        String s = ((Element)(nl.item(0))).getAttribute("loginSucceeded");
        return Boolean.parseBoolean(s);
      }
    }
    return false;
  }
  
  /**
   * Reads out the given document if it is a gamesettings document to get the information
   * of the different game elements the team wants to use in the level currently played.
   * Saves the necessary information in the APPLETGAMEELEMENTS class.
   */
  public void getGamesettingAttributes(){
    if(docExists){
      if(!doc.getDocumentElement().getAttribute("id").equals(DataSourcesFromServer.gamesettings.toString())){
        System.exit(1);
        return;
      }
      NodeList nl = doc.getElementsByTagName("Gamesettings");
      if(nl.getLength() == 1){
        Element node = (Element)(nl.item(0));
        // get attributes
        String s = node.getAttribute("round");
        if(s != null){
          AppletGameelements.rounds = Integer.parseInt(s);
        }else{
          System.exit(1);
          return;
        }
        
        s = node.getAttribute("replayable");
        if(s != null){
          if(s.equals("true")){
            s = node.getAttribute("maxreplay");
            if(s != null){
              AppletGameelements.maxTimesplayed = Integer.parseInt(s);
              AppletGameelements.noPlayAgain = false;
            }else{
              System.exit(1);
              return;
            }
          }else{
            AppletGameelements.maxTimesplayed = 1;
          }
        }else{
          System.exit(1);
          return;
        }
        
        // switch on the game elements listed as tools
        node = (Element)((Element)(nl.item(0))).getElementsByTagName("Tools").item(0);
        
        if(node != null){
          nl = node.getElementsByTagName("Tool");
          if(nl != null && nl.getLength() != 0){
            for(int i = 0;i < nl.getLength();i++){
              String v = ((Element)(nl.item(i))).getAttribute("name");
              if(v.equals("badges")){
                AppletGameelements.badges = true;
              }
              else if(v.equals("performancegraph")){
                AppletGameelements.performancegraph = true;
              }else if(v.equals("scorelist")){
                AppletGameelements.scorelist = true;
              }else if(v.equals("points")){
                AppletGameelements.points = true;
              }else if(v.equals("pointsaddsub")){
                AppletGameelements.pointsWithAddSub = true;
              }else if(v.equals("timer")){
                AppletGameelements.timer = true;
              }else if(v.equals("freechoicetasklist")){
                AppletGameelements.tasklistFreeChoice = true;
              }else if(v.equals("fixedchoicetasklist")){
                AppletGameelements.tasklistFixedChoice = true;
              }else if(v.equals("elaboratedtimer")){
                AppletGameelements.elaboratedTimer = true;
              }else if(v.equals("multiplayer")){
                AppletGameelements.multiplayer = true;
              }
            }
          }
        }
        
        node = (Element)((Element)(doc.getElementsByTagName("Gamesettings").item(0))).getElementsByTagName("Popups").item(0);
        
        if(node != null){
          nl = node.getElementsByTagName("Popup");
          if(nl != null && nl.getLength() != 0){
            String s2 = "";
            for(int i = 0; i < nl.getLength();i++){
              String v = ((Element)(nl.item(i))).getAttribute("type");
              if(v.equals("comboboxpopup")){
                AppletGameelements.avatarExists = true;
              }
              
              // insert popups into linked list
              s = ((Element)(nl.item(i))).getAttribute("round");
              s2 = ((Element)(nl.item(i))).getAttribute("position");
              
              if(s != null && s2  != null && !s.equals("") && !s2.equals("")){
                PopupRoundListelement prl = new PopupRoundListelement(v, ((Element)(nl.item(i))).getAttribute("when"),
                    Integer.parseInt(s), Integer.parseInt(s2));
                AppletGameelements.addListElement(prl);
              }else{
                System.exit(1);
                return;
              }
            }
            // set final popup at end
            if(AppletGameelements.popupRounds.size() != 0){
              PopupRoundListelement inList = AppletGameelements.popupRounds.getLast();
              if(!AppletGameelements.noPlayAgain && inList.getRound() == AppletGameelements.rounds &&
                  inList.getWhen().equals("end")){
                AppletGameelements.popupRounds.addLast(new PopupRoundListelement("finaltextpopup","end",
                    AppletGameelements.rounds,inList.getPosition() + 1));
              }else if(!AppletGameelements.noPlayAgain && (inList.getRound() != AppletGameelements.rounds ||
                  !inList.getWhen().equals("end"))){
                AppletGameelements.popupRounds.addLast(new PopupRoundListelement("finaltextpopup","end",
                    AppletGameelements.rounds,1));
              }
            }else{
              if(!AppletGameelements.noPlayAgain){
                AppletGameelements.popupRounds.addLast(new PopupRoundListelement("finaltextpopup","end",
                    AppletGameelements.rounds,1));
              }
            }
          }
        }else if(!AppletGameelements.noPlayAgain && AppletGameelements.maxTimesplayed > 1){
          AppletGameelements.popupRounds.addLast(new PopupRoundListelement("finaltextpopup","end",
              AppletGameelements.rounds,1));
        }
        
        node = (Element)((Element)(doc.getElementsByTagName("Gamesettings").item(0))).getElementsByTagName("Badges").item(0);
        
        if(node != null){
          nl = node.getElementsByTagName("Badge");
          if(nl != null && nl.getLength() == 8){
            for(int i = 0; i < nl.getLength();i++){
              s = ((Element)(nl.item(i))).getAttribute("name");
              if(s == null || s.equals("")){
                System.exit(1);
                return;
              }
              NodeList nl2 = ((Element)(nl.item(i))).getElementsByTagName("Property");
              if(nl2 != null && nl2.getLength() == 3){
                for(int j = 0; j < nl2.getLength(); j++){
                  String s2 = ((Element)(nl2.item(j))).getAttribute("type");
                  if(s2 == null || s2.equals("")){
                    System.exit(1);
                    return;
                  }
                  String s3 = ((Element)(nl2.item(j))).getAttribute("value");
                  if(s3 == null || s3.equals("")){
                    System.exit(1);
                    return;
                  }
                  
                  AppletGameelements.badgeValues.add(new BadgesListelement(s,s2,Integer.parseInt(s3)));
                }
              }else{
                System.exit(1);
                return;
              }
            }
          }else{
            System.exit(1);
            return;
          }
        }
        
        node = (Element)((Element)(doc.getElementsByTagName("Gamesettings").item(0))).getElementsByTagName("Helpsetting").item(0);
        if(node != null){
          nl = node.getElementsByTagName("Help");
          if(nl != null && nl.getLength() != 0){
            for(int i = 0; i < nl.getLength();i++){
              s = ((Element)(nl.item(i))).getAttribute("position");
              if(s == null || s.equals("")){
                System.exit(1);
                return;
              }
              AppletGameelements.popupHelp.put(Integer.parseInt(s),((Element)(nl.item(i))).getAttribute("type"));
            }
          }
        }
      }
    }
  }
  
  /**
   * Reads out the given document if it is a questionaire document to get the information
   * of the questions and the answers.
   * Saves the necessary information in some public fields.
   */
  public void getQuestionaireAttributes(){
    if(docExists){
      if(!doc.getDocumentElement().getAttribute("id").equals(DataSourcesFromServer.questionaire.toString())){
        System.exit(1);
        return;
      }
      NodeList nl = doc.getElementsByTagName("Questionaire");
      if(nl.getLength() == 1){
        Element node = (Element)(nl.item(0));
        if(node.hasChildNodes()){
          nl = node.getElementsByTagName("Question");
          String s = "";
          NodeList nl2 = null;
          if(nl != null && nl.getLength() != 0){
            questions = new String[nl.getLength()];
            for(int i= 0; i < nl.getLength();i++){
              node = (Element)(nl.item(i));
              s = ((Element)(nl.item(i))).getAttribute("question");
              if(s == null || !(node.hasChildNodes())){
                System.exit(1);
                return;
              }else{
                questions[i] = s;
              }
              
              // now handle answers
              String type = ((Element)(nl.item(i))).getAttribute("type");
              if(type == null || type.equals("ls")){
                
                nl2 = ((Element)(node.getElementsByTagName("Answers").item(0))).
                getElementsByTagName("Answer");
                
                LinkedList<String> subquests = new LinkedList<String>();
                
                int start = Integer.parseInt(((Element)(nl.item(i))).getAttribute("begin"));
                int end = Integer.parseInt(((Element)(nl.item(i))).getAttribute("end"));
                
                String left= ((Element)(nl.item(i))).getAttribute("left");
                String middle= ((Element)(nl.item(i))).getAttribute("middle");
                String right= ((Element)(nl.item(i))).getAttribute("right");
                
                
                if(nl2.getLength() > 0){
                  for(int j = 0; j < nl2.getLength(); j++){
                    s = ((Element)(nl2.item(j))).getAttribute("answer");
                    if(s==null){
                      System.exit(1);
                      return;
                    }
                    subquests.add(s);
                  }
                }
                
                this.likertScaleQuestions.add(new LikertScaleCredentials(subquests,i,start,end,left,middle,right));
              }else{
                questionType.put(s, type);
                
                nl2 = ((Element)(node.getElementsByTagName("Answers").item(0))).
                getElementsByTagName("Answer");
                if(nl2.getLength() > 0){
                  String[] answrs = new String[nl2.getLength()];
                  for(int j = 0; j < nl2.getLength(); j++){
                    s = ((Element)(nl2.item(j))).getAttribute("answer");
                    if(s==null){
                      System.exit(1);
                      return;
                    }
                    answrs[j] = s;
                  }
                  this.answs.put(this.questions[i], answrs);
                }
              }
            }
          }
        }
      }
    }else{
      System.exit(1);
    }
  }
  
  /**
   * Reads out the given document if it is a startpage document to get the information
   * if the project has to be displayed to the user.
   * Returns the html-text for the project.
   * @return The Text for the project
   */
  public String getStartpageAttributes(){
    if(docExists){
      if(!doc.getDocumentElement().getAttribute("id").equals(DataSourcesFromServer.startpage.toString())){
        System.exit(1);
        return null;
      }
      NodeList nl = doc.getElementsByTagName("Startpage");
      if(nl.getLength() == 1){
        String s = ((Element)(nl.item(0))).getAttribute("text");
        if(s != null){          
          return s;
        }
      }
    }
    System.exit(1);
    return null;
  }
  
  /**
   * Reads out the given document if it is a textimagepopup document to get the information
   * of the text, the image and the position of the image within the text.
   * Returns the whole html-text for the textimagepopup.
   * @return The html-text for the content of the textimagepopup
   */
  public String getTextimageAttributes(){
    String v = null;
    if(docExists && doc.getDocumentElement().getAttribute("id").equals(DataSourcesFromServer.textimagepopup.toString())){
      NodeList nl = doc.getElementsByTagName("Textimagepopup");
      if(nl.getLength() == 1){
        v = ((Element)(nl.item(0))).getAttribute("text");
        if(v != null){
          return v;
        }
      }
    }
    return null;
  }
  
  /**
   * Reads out the given document if it is a text document to get the information
   * of the text.
   * Returns the whole html-text for the textpopup.
   * @return The html-text for the content of the textpopup
   */
  public String getTextAttributes(){
    String v = null;
    if(docExists && doc.getDocumentElement().getAttribute("id").equals(DataSourcesFromServer.textpopup.toString())){
      NodeList nl = doc.getElementsByTagName("Textpopup");
      if(nl.getLength() == 1){
        v = ((Element)(nl.item(0))).getAttribute("text");
      }
    }
    return v;
  }
  
  /**
   * Reads out the given document if it is a tasks document to get the information
   * of the tasks the user has to do in the level currently played.
   * Saves the necessary information in the given HashMap.
   * @param tasks A HashMap to save the [ID of the task - Number of todo tasks]
   */
  public void getTasksAttributes(HashMap<String,Integer> tasks){
    if(docExists){
      if(doc.getDocumentElement().getAttribute("id").equals(DataSourcesFromServer.task.toString())){
        NodeList nl = doc.getElementsByTagName("Tasks");
        if(nl.getLength() == 1){
          nl = ((Element)(nl.item(0))).getElementsByTagName("Task");
          if(nl.getLength() == 0){
            System.exit(1);
          }else{
            String s1 = "";
            String s2 = "";
            for(int i = 0; i < nl.getLength(); i++){
              s1 = ((Element)(nl.item(i))).getAttribute("article");
              s2 = ((Element)(nl.item(i))).getAttribute("amount");
              
              if(s1 == null || s1.equals("") || s2 == null || s2.equals("")){
                System.exit(1);
                return;
              }else{
                tasks.put(s1,Integer.parseInt(s2));
              }
            }
          }
        }
      }else{
        System.exit(1);
      }
    }else{
      System.exit(1);
    }
  }
  
  /**
   * Reads out the given document if it is a scores document to get the information
   * of the scores of the computerPlayers in the level currently played.
   * Returns the scores for the computerplayers.
   * @return An array of the scores of the different computerplayers
   */
  public int[] getScoresAttributes(){
    if(docExists){
      if(!doc.getDocumentElement().getAttribute("id").equals(DataSourcesFromServer.scores.toString())){
        System.exit(1);
        return null;
      }
      NodeList nl = doc.getElementsByTagName("Scores");
      if(nl.getLength() == 1){
        nl = ((Element)(nl.item(0))).getElementsByTagName("Score");
        if(nl.getLength() > 0){
          int[] scores = new int[nl.getLength()];
          String s = "";
          for(int i = 0; i < nl.getLength();i++){
            s = ((Element)(nl.item(i))).getAttribute("value");
            if(s == null || s.equals("")){
              System.exit(1);
              return null;
            }else{
              scores[i] = Integer.parseInt(s);
            }
          }
          
          if(AppletGameelements.currentRound == 1 && AppletGameelements.timesplayedcurrentplay == 1){
            AppletGameelements.setNumberOfComPlayers(nl.getLength());
          }
          return scores;
        }
      }
    }
    return null;
  }

}
