/*
 * Builds one small XML message as a DOM tree. The constructor creates a DataSource root stamped
 * with an id and a time, one add method attaches a single child describing the event, and the
 * static documentToString serializes the tree. The tree sits in a static field, so every new
 * builder replaces the document that documentToString prints; the calls must go construct, add,
 * serialize with no other builder created in between. Rule breaks never throw but set the document
 * to null. Questions hang under a Questionaire child and tools under a Tools element inside a
 * Mainpage child, so those parents must be added first.
 */
package Simulation.xml;

import Simulation.applet.AppletGameelements;

import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLBuilder {

    /**
     * The generated XML data as a Document object
     */
    private static Document doc;
    private boolean hasDataSource = false;
    /**
     * Set when a Questionaire child is attached; addQuestion and addLikertScaleQuestion null the
     * document without it. The flags belong to this instance while doc is shared, so they describe
     * doc only until another builder is constructed.
     */
    private boolean hasQuestionaire = false;
    /**
     * Set by addMainpage; addTool nulls the document while it is false.
     */
    private boolean hasMainpage = false;
    /**
     * Set once a Tools element exists under Mainpage, so only the first addTool creates the
     * container.
     */
    private boolean hasTools = false;
    /**
     * The element names in XML
     */
    private final String DATASOURCE = "DataSource";
    private final String QUESTIONAIRE = "Questionaire";
    private final String QUESTION = "Question";
    private final String LOGIN = "Login";
    private final String LOGOUT = "Logout";
    private final String COMBOBOX = "ComboBox";
    private final String MAINPAGE = "Mainpage";
    private final String TOOLS = "Tools";
    private final String TOOL = "Tool";
    private final String POPUP = "Popup";
    private final String POPUPREQUEST = "Popuprequest";
    private final String HELP = "Help";

    /**
     * Constructs a builder object to generate a xml file.
     * @throws XMLException if there is a problem creating the XML document.
     */
    public XMLBuilder(long time, DataSources source) throws XMLException {
        // Assigns the shared static document, discarding whatever an earlier builder had built.
        doc = createDocument();
        Element elSource = doc.createElement(DATASOURCE);
        elSource.setAttribute("id", source.toString());
        // time is epoch milliseconds, formatted in the JVM default time zone to whole seconds, so
        // the millisecond part is dropped.
        elSource.setAttribute("time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(time)));
        doc.appendChild(elSource);
        hasDataSource = true;
    }

    /**
     * Create the document where the data will be stored
     * @return the document
     * @throws XMLException if there is a problem creating the document
     */
    private Document createDocument() throws XMLException {

        DocumentBuilder builder;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException exception) {
            throw new XMLException(exception);
        }
        // Returns an empty document without a root; the constructor supplies the DataSource root.
        return builder.newDocument();
    }

    /**
     * Appends a Help element recording which help popup was shown and at what position. Like every
     * top-level add, it succeeds only while the root has no child yet, so a second top-level add
     * nulls the document.
     */
    public void addHelp(HelpPopupTypes popup, int position) {
        if (hasDataSource == false) {
            doc = null;
        }
        else {
            // item(0) is the root, because only the constructor ever creates a DataSource element.
            Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
            if (!elSource.hasChildNodes()) {
                Element elHelp = doc.createElement(HELP);
                elHelp.setAttribute("popup", popup.toString());
                elHelp.setAttribute("position", ""+position);
                ((Element) elSource).appendChild(elHelp);
            }
            else {
                doc = null;
            }
        }
    }

    /**
     * Add questionaire information to XML
     */
    public void addQuestionaire(QuestionaireCredentials id, int round, boolean answered, int currentnumberofreplays) {
        if (hasDataSource == false) {
            doc = null;
        }
        else {
            Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
            if (!elSource.hasChildNodes()) {
                Element elQuest = doc.createElement(QUESTIONAIRE);
                elQuest.setAttribute("id", id.toString());
                elQuest.setAttribute("answered", ""+answered);
                // Only popup questionnaires record round and replay count; begin and end carry
                // just id and answered.
                if (id.equals(QuestionaireCredentials.popup)) {
                    elQuest.setAttribute("round", ""+round);
                    elQuest.setAttribute("currentnumberofreplays", ""+currentnumberofreplays);
                }
                ((Element) elSource).appendChild(elQuest);
                hasQuestionaire = true;
            }
            else {
                doc = null;
            }
        }
    }

    /**
     * Appends a Question under the first Questionaire element. The root must already hold a child
     * and hasQuestionaire must be set, otherwise the document is nulled. Repeated ids are
     * accepted, which is how several answers to one multiple-choice question are stored.
     */
    public void addQuestion(String id, String answer) {
        if (hasDataSource == false) {
            doc = null;
        }
        else {
            Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
            if (!elSource.hasChildNodes()||hasQuestionaire==false) {
                doc = null;
            }
            else {
                Node elQ = doc.getElementsByTagName(QUESTIONAIRE).item(0);

                Element elQuest = doc.createElement(QUESTION);
                elQuest.setAttribute("id", id);
                elQuest.setAttribute("answer", answer);
                ((Element) elQ).appendChild(elQuest);
            }
        }
    }

	/**
	 * Works like addQuestion but adds an idlikertscale attribute to the Question element.
	 */
	public void addLikertScaleQuestion(String questionId, String likertScaleId, String answer) {
    	if (!hasDataSource) {
    		doc = null;
		}
		else {
    		Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
    		if (elSource.hasChildNodes() && hasQuestionaire) {
    			Node elQ = doc.getElementsByTagName(QUESTIONAIRE).item(0);
    			Element elQuest = doc.createElement(QUESTION);
    			elQuest.setAttribute("id", questionId);
    			elQuest.setAttribute("idlikertscale", likertScaleId);
    			elQuest.setAttribute("answer", answer);
    			((Element) elQ).appendChild(elQuest);
			}
			else {
    			doc = null;
			}
		}

	}

	/**
     * Add mainpage information to XML
     * @param rounds
     * @param timesplayed
     */
    public void addMainpage(int rounds, int timesplayed) {
        if (hasDataSource == false) {
            doc = null;
        }
        else {
            Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
            if (!elSource.hasChildNodes()) {
                Element elMain = doc.createElement(MAINPAGE);
                elMain.setAttribute("round", ""+rounds);
                elMain.setAttribute("timesplayed", ""+timesplayed);
                ((Element) elSource).appendChild(elMain);
                // Enables addTool; later Tool elements are nested inside this element under Tools.
                hasMainpage = true;
            }
            else {
                doc = null;
            }
        }
    }

	/**
	 * Creates the Tools container under Mainpage. Only addTool calls it, when Mainpage has no
	 * child or hasTools is false.
	 */
	private void addTools() {
		if (hasDataSource == false) {
			doc = null;
		}
		else {
			Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
			if (!elSource.hasChildNodes() || hasMainpage == false) {
				doc = null;
			}
			else {
				Node elMain = doc.getElementsByTagName(MAINPAGE).item(0);
				Element elTools = doc.createElement(TOOLS);
				((Element) elMain).appendChild(elTools);
				hasTools = true;
			}
		}
	}

	public void addTool(ToolVariants tool, String achievement) {
		if (hasDataSource == false) {
			doc = null;
		}
		else {
			Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
			if (!elSource.hasChildNodes()||hasMainpage==false) {
				doc = null;
			}
			else {
				Node elMain = doc.getElementsByTagName(MAINPAGE).item(0);
				// Within one builder, Mainpage gains a child only through addTools. For example,
				// addMainpage(3, 1) followed by addTool(points, "10") and addTool(timer, "5")
				// gives one Tools element holding two Tool elements.
				if (!elMain.hasChildNodes() || hasTools == false) {
					addTools();
				}
				// The first Tools element in document order receives every tool.
				Node elTools = doc.getElementsByTagName(TOOLS).item(0);

				Element elTool = doc.createElement(TOOL);
				elTool.setAttribute("id", tool.toString());
				elTool.setAttribute("achievement", achievement);
				((Element) elTools).appendChild(elTool);
			}
		}

	}
    public void addComboBox(String chosen, boolean isSkipped, int currentnumberofreplays) {
        if (hasDataSource == false) {
            doc = null;
        }
        else {
            Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
            if (!elSource.hasChildNodes()) {
                Element elCB = doc.createElement(COMBOBOX);
                elCB.setAttribute("chosen", chosen);
                elCB.setAttribute("skipped", ""+isSkipped);
                // The replay count is written only when the static AppletGameelements.noPlayAgain
                // flag is false.
                if (!AppletGameelements.noPlayAgain) {
                    elCB.setAttribute("currentnumberofreplays", ""+currentnumberofreplays);
                }
                ((Element) elSource).appendChild(elCB);
            }
            else {
                doc = null;
            }
        }
    }

    /**
     * Adds information that a popup has been requested.
     * @param type
     * @param when
     */
    public void addPopuprequest(PopuprequestTypes type, String when, int round, int position) {
        if (hasDataSource == false) {
            doc = null;
        }
        else {
            Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
            if (!elSource.hasChildNodes()) {
                Element elReq = doc.createElement(POPUPREQUEST);
                elReq.setAttribute("popup", type.toString());
                // toString on when means a null argument throws NullPointerException before
                // anything is appended.
                elReq.setAttribute("when", when.toString());
                elReq.setAttribute("round", round+"");
                elReq.setAttribute("position", position+"");
                // The replay count is read from the static
                // AppletGameelements.timesplayedcurrentplay at call time, not passed in.
                elReq.setAttribute("currentnumberofreplays", AppletGameelements.timesplayedcurrentplay+"");
                ((Element) elSource).appendChild(elReq);
            }
            else {
                doc = null;
            }
        }
    }

    public void addLog(LogCredentials credentials, String challengeID, boolean hasLoggedOut) {
        if (hasDataSource == false) {
            doc = null;
        }
        else {
            Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
            if (!elSource.hasChildNodes()) {
                Element elLog;
                // hasLoggedOut picks the element name: Logout when true, Login otherwise.
                if (hasLoggedOut == false) {
                    elLog = doc.createElement(LOGIN);
                }
                else {
                    elLog = doc.createElement(LOGOUT);
                }
                elLog.setAttribute("id", credentials.toString());
                // The challengeid attribute is left out when the id is null or empty.
                if(challengeID != null && challengeID.length()>0) {
                	elLog.setAttribute("challengeid",challengeID);
				}
                ((Element) elSource).appendChild(elLog);
            }
            else {
                doc = null;
            }
        }
    }

    public void addPopup(PopupTypes type, boolean isSkipped, int currentnumberofreplays) {
        if (hasDataSource == false) {
            doc = null;
        }
        else {
            Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
            if (!elSource.hasChildNodes()) {
                Element elPopup = doc.createElement(POPUP);
                elPopup.setAttribute("id", type.toString());
                elPopup.setAttribute("skipped", ""+isSkipped);
                elPopup.setAttribute("currentnumberofreplays", ""+currentnumberofreplays);
                ((Element) elSource).appendChild(elPopup);
            }
            else {
                doc = null;
            }
        }
    }

    /**
     * Method to store the information about the popup. This method stores the information if the popup has been requested via the help button.
     * @param type
     * @param isSkipped
     */
    public void addPopupHelpResult(PopupTypes type, boolean isSkipped) {
        // Differs from addPopup only by leaving out currentnumberofreplays; both create a Popup
        // element under the root.
        if (hasDataSource == false) {
            doc = null;
        }
        else {
            Node elSource = doc.getElementsByTagName(DATASOURCE).item(0);
            if (!elSource.hasChildNodes()) {
                Element elPopup = doc.createElement(POPUP);
                elPopup.setAttribute("id", type.toString());
                elPopup.setAttribute("skipped", ""+isSkipped);
                ((Element) elSource).appendChild(elPopup);
            }
            else {
                doc = null;
            }
        }
    }

    /**
     * Converts the XML document to a string without the XML declaration
     * @throws XMLException if there is a problem converting the document to
     *                      text
     */
    public static String documentToString() throws XMLException {

        // Static and reads the shared doc, so it prints the document of the most recently
        // constructed builder.
        TransformerFactory factory = TransformerFactory
                .newInstance();
        Transformer transformer;

        try {
            transformer = factory.newTransformer();
            // Output is indented, utf-8 encoded XML.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
            transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            Writer writer = new StringWriter();

            transformer.transform(new DOMSource(doc), new StreamResult(writer));

            String s = writer.toString();
            // Cuts everything up to and including the first "?>", which removes the XML
            // declaration the transformer writes, so the text starts with what follows it,
            // normally the DataSource element.
            s = s.substring(s.indexOf("?>") + 2);
            return s;

        } catch (TransformerConfigurationException exception) {
            throw new XMLException(exception);
        } catch (TransformerException exception) {
            throw new XMLException(exception);
        }
    }
}
