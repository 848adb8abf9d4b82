/*
 * Static helpers wrapping XMLParser: each takes an XML string, builds a parser over it and returns
 * what one parser getter yields. Every helper except getTasks ends the JVM with System.exit(1)
 * when parsing throws XMLException; getTasks returns null instead, and the two popup helpers also
 * exit when the parser yields null. requestQuestionaire copies the parser's questionnaire fields
 * into static fields that the four questionnaire getters return. It must therefore run before
 * those getters, and each call overwrites the previous questionnaire for every caller.
 */
package Simulation.xml;

import Simulation.questionaires.LikertScaleCredentials;

import java.util.HashMap;
import java.util.LinkedList;

public class RequestValuesFromXML {

    //xml requests
    private static String[] questions;
    /**
     * Filled by requestQuestionaire and null until then; the static fields are shared by all
     * callers.
     */
    private static HashMap<String, String[]> answs;

    public static String requestTextpopup (String xml) {
        try {


            XMLParser xmlparse = new XMLParser(xml);
            String v = xmlparse.getTextAttributes();
            if (v != null) {
                return v;
            }
            else {
                System.exit(1);
                // Never reached after System.exit, but required because exit is an ordinary method
                // call and the method must still return a value.
                return null;
            }
        } catch (XMLException e) {
            e.printStackTrace();
            System.exit(1);
            return null;
        }
    }

    public static String requestTextimagepopup (String xml) {
        try {


            XMLParser xmlparse = new XMLParser(xml);
            String v = xmlparse.getTextimageAttributes();
            if (v != null) {
                return v;
            }
            else {
                System.exit(1);
                return null;
            }
        } catch (XMLException e) {
            e.printStackTrace();
            System.exit(1);
            return null;
        }
    }

    public static void getGamesettings (String xml) {
        try {


            XMLParser parser = new XMLParser(xml);
            // Any return value is discarded; this helper only triggers the parse and exits on
            // failure.
            parser.getGamesettingAttributes();

        } catch (XMLException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    //Get Login credentials
    public static boolean requestLoginCredentials(String xml) {
        try {

            XMLParser xmlparse = new XMLParser(xml);
            return xmlparse.getLoginAttributes();

        } catch (XMLException e) {
            e.printStackTrace();
            System.exit(1);
            return false;
        }



    }

    //Get text for the Startpage
    public static String requestStartpageText(String xml) {
        try {

            XMLParser xmlparse = new XMLParser(xml);
            return xmlparse.getStartpageAttributes();

        } catch (XMLException e) {
            e.printStackTrace();
            System.exit(1);
            return null;
        }
    }

    //Get the tasks
    public static HashMap<String, Integer> getTasks(String xml) {
        try {


            // The parser fills this map in place and it is returned; on XMLException the caller
            // gets null and the program keeps running.
            HashMap<String, Integer> tasks = new HashMap<String, Integer>();
            XMLParser xmlparse = new XMLParser(xml);
            xmlparse.getTasksAttributes(tasks);
            return tasks;

        } catch (XMLException e) {
            e.printStackTrace();
            return null;
        }



    }

    //Get the scoreValues
    public static int[] getScoreValues (String xml) {
        // A null string yields null before any parser is built, without exiting.
        if (xml == null) {
            return null;
        }
        try {


            XMLParser xmlparse = new XMLParser(xml);
            return xmlparse.getScoresAttributes();

        } catch (XMLException e) {
            e.printStackTrace();
            System.exit(1);
            return null;
        }
    }

    /**
     * Questionnaire data taken from the parser; see requestQuestionaire.
     */
    private static HashMap<String, String> questionType;
	private static LinkedList<LikertScaleCredentials> likertScaleQuestions;

    public static boolean requestQuestionaire (String xml) {
        try {
			XMLParser xmlparse = new XMLParser(xml);
			xmlparse.getQuestionaireAttributes();
			// Copies references to the parser's fields, so the getters hand out the same arrays,
			// maps and list the parser built.
			questions = xmlparse.questions;
			answs = xmlparse.answs;
			questionType = xmlparse.questionType;
			likertScaleQuestions = xmlparse.likertScaleQuestions;
			// Success always returns true; on failure the JVM exits, so false is never actually
			// returned.
			return true;

        } catch (XMLException e) {
			e.printStackTrace();
			System.exit(1);
			return false;
        }
    }

    public static String[] getQuestionaireQuestions() {
        return questions;
    }

    public static HashMap<String, String[]> getQuestionaireAnswers () {
        return answs;
    }

    public static HashMap<String, String> getQuestionTypes() {
        return questionType;
    }

	public static LinkedList<LikertScaleCredentials> getLikertScaleQuestions() {
    	return likertScaleQuestions;
	}
}
