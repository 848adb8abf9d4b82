package Simulation.login;

import Simulation.applet.AppletCaller;
import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;
import Simulation.networkConnection.MessageType;
import Simulation.networkConnection.Packet;
import Simulation.networkConnection.PacketHandle;
import Simulation.networkConnection.Parameter;
import Simulation.questionaires.QuestionairePage;
import Simulation.xml.DataSources;
import Simulation.xml.LogCredentials;
import Simulation.xml.QuestionaireCredentials;
import Simulation.xml.RequestValuesFromXML;
import Simulation.xml.XMLBuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JButton;

/**
 * Diese Klasse implementiert das ActionListener-Interface und überschreibt die actionPerformed-Methode der Superklasse,
 * wonach anhand einer ID überprüft wird, welcher Login-Button gedrückt wurde.
 */
public class ActionListenerForLoginButtons
		implements ActionListener
{

	/**
	 * Instanz von Klasse AppletPageBuilder mit der aktuellen Benutzeroberfläche des Applets.
	 */
	private AppletPagebuilder pagebuilder;

	/**
	 * Der Konstruktor der Klasse ActionListenerForLoginButtons. Das Attribut pagebuilder wird auf die übergebene
	 * Instanz von Klasse AppletPagebuilder gesetzt.
	 *
	 * @param	pagebuilder
	 *          	Instanz von Klasse AppletPagebuilder mit der aktuellen Benutzeroberfläche des Applets
	 */
	public ActionListenerForLoginButtons(AppletPagebuilder pagebuilder)
	{
		this.pagebuilder = pagebuilder;
	}

	/**
	 * Diese Methode wird überschrieben. Abhängig von dem gedrückten Button wird ein freies Spiel gestartet, die Seite
	 * für den Zugangscode angezeigt, der eingegebene Zugangscode beim Server geprüft oder zur Startseite zurückgekehrt.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Every button using this listener needs an Integer "id" client property; a missing one
		// fails on unboxing with NullPointerException. Id 1 starts a free game, 2 opens the course
		// login page, 3 submits the code and 4 returns to the start page.
		final int property = (Integer) ((JButton) e.getSource()).getClientProperty("id");
		if (property == 1)
		{
			try
			{
        // Login log without a course code; a code of an earlier game is cleared, so the logout
        // logs are general too. The reply to command 1101 must carry exactly one XML parameter,
        // the opening questionnaire.
        PageLabels.courseID = "";
        XMLBuilder builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.login);
        builder.addLog(LogCredentials.general, "", false);
        LinkedList<Parameter> data = new LinkedList<Parameter>();
				data.add(new Parameter(XMLBuilder.documentToString()));
		    if(AppletCaller.serverConnection.EndpointThread.isAlive())
		    {
		      PacketHandle ph = AppletCaller.serverConnection.SendCommand(1101, data);
	        Packet p = AppletCaller.serverConnection.Recieve(true);
	        if(p != null)
	        {
	          // Only a response to this packet that is a command packet is accepted. Anything else, or a
	          // parameter count other than one, ends the process with status 1.
	          if((ph.IsResponse(p)) && (p.PacketType == MessageType.Command))
		        {
		          LinkedList<Parameter> xmls = p.Parameters;
		          if(xmls.size() == 1)
							{
								String xml = xmls.getFirst().GetString();
								pagebuilder.questionairePage = new QuestionairePage(pagebuilder,
	                                                      null,
	                                                      QuestionaireCredentials.begin,
	                                                      xml);
								pagebuilder.setCurrentPage("questionaire");
							}
		          else
		          {
		          	System.exit(1);
		          }
		        }
		        else
		          System.exit(1);
	        }
		    }
		    else
		      System.exit(1);
		  }
			catch (Exception except)
			{
        except.printStackTrace();
      }
		}
		else if (property == 2)
		{
			pagebuilder.setCurrentPage("courselogin");
		}
		else if (property == 3)
		{
			try
			{
				// A null or empty code is rejected locally without contacting the server. The
				// field is cleared and the error label shown.
				if((CaretListenerForCourseLogin.courseID == null) ||
				   (CaretListenerForCourseLogin.courseID.equals("")))
				{
					CaretListenerForCourseLogin.courseID = "";
					((CourseLoginPage)pagebuilder.courseLoginPage).tf.setText("");
					((CourseLoginPage)pagebuilder.courseLoginPage).invalidate();
					((CourseLoginPage)pagebuilder.courseLoginPage).setErrorMessage(true);
					pagebuilder.setCurrentPage("courselogin");
				}
				else
				{
					XMLBuilder builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.login);
					builder.addLog(LogCredentials.special, CaretListenerForCourseLogin.courseID, false);
					LinkedList<Parameter> data = new LinkedList<Parameter>();
				  data.add(new Parameter(XMLBuilder.documentToString()));
			    if(AppletCaller.serverConnection.EndpointThread.isAlive())
			    {
			      PacketHandle ph = AppletCaller.serverConnection.SendCommand(1102, data);
		        Packet p = AppletCaller.serverConnection.Recieve(true);
		        if(p != null)
		        {
		          if((ph.IsResponse(p)) && (p.PacketType == MessageType.Command))
			        {
		            LinkedList<Parameter> xmls = p.Parameters;
		            // One parameter carries only the credentials result. Login succeeds only when
		            // that check passes and a second parameter, the questionnaire XML, is present.
		            if((xmls.size() == 2) || (xmls.size() == 1))
		            {
		              String xml = xmls.getFirst().GetString();
		              if((RequestValuesFromXML.requestLoginCredentials(xml)) && (xmls.size() == 2))
		              {
		              	// The code is copied to PageLabels.courseID before the input is cleared,
		              	// because the logout logs read it from there.
		              	PageLabels.courseID = CaretListenerForCourseLogin.courseID;
		              	CaretListenerForCourseLogin.courseID = "";
					            ((CourseLoginPage)pagebuilder.courseLoginPage).tf.setText("");
		            	  ((CourseLoginPage)pagebuilder.courseLoginPage).invalidate();
		            	  ((CourseLoginPage)pagebuilder.courseLoginPage).setErrorMessage(false);
                  // getLast is the questionnaire XML; getFirst held the credentials result.
                  xml = xmls.getLast().GetString();

                  pagebuilder.questionairePage = new QuestionairePage(pagebuilder,
                                                            null,
                                                            QuestionaireCredentials.begin,
                                                            xml);
		            	  pagebuilder.setCurrentPage("questionaire");
		              }
		              else
		              {
	              	  CaretListenerForCourseLogin.courseID = "";
					            ((CourseLoginPage)pagebuilder.courseLoginPage).tf.setText("");
		            	  ((CourseLoginPage)pagebuilder.courseLoginPage).invalidate();
		            	  ((CourseLoginPage)pagebuilder.courseLoginPage).setErrorMessage(true);
		              	pagebuilder.setCurrentPage("courselogin");
		              }
		            }
		            else
		            {
		            	System.exit(1);
		            }
			        }
			        else
			          System.exit(1);
		        }
			    }
			    else
			      System.exit(1);
				}
			}
			catch(Exception except)
			{
				except.printStackTrace();
			}
		}
		else if(property == 4)
		{
    	// Leaving the course login page resets the code, the field and the error flag, so a later
    	// visit starts blank.
    	CaretListenerForCourseLogin.courseID = "";
      ((CourseLoginPage)pagebuilder.courseLoginPage).tf.setText("");
	  	((CourseLoginPage)pagebuilder.courseLoginPage).invalidate();
	  	((CourseLoginPage)pagebuilder.courseLoginPage).setErrorMessage(false);
			pagebuilder.setCurrentPage("start");
		}
		// Runs for every id, including after failed logins, so the page chosen above is shown.
		pagebuilder.changeGUI();
	}
}
