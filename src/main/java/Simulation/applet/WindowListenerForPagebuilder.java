package Simulation.applet;

import Simulation.mainmenu.MainpageManager;
import Simulation.networkConnection.Parameter;
import Simulation.questionaires.QuestionairePage;
import Simulation.xml.DataSources;
import Simulation.xml.LogCredentials;
import Simulation.xml.QuestionaireCredentials;
import Simulation.xml.WriteValuesToXMLBuilder;
import Simulation.xml.XMLBuilder;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * Diese Klasse implementiert das WindowListener-Interface und überschreibt die windowClosing-Methode der Superklasse.
 * Hier wird mitgeteilt, dass, bei einem Schließen des Fensters, ein XML-Dokument mit den Antworten des Fragebogens
 * bzw. den Daten der Hauptseite erzeugt wird und dieses zum Server geschickt wird. Des Weiteren wird ein weiteres
 * XML-Dokument mit den Logout-Daten an den Server geschickt.
 */
public class WindowListenerForPagebuilder implements WindowListener
{
  private AppletPagebuilder builder;

  /**
   * Konstruktor der Klasse WindowListenerForPagebuilder, deren Attribut wird auf die übergebene Instanz gesetzt.
   * <p>
   * @param 	builder
   *        Instanz von AppletPagebuilder mit der aktuellen Benutzeroberfläche des Applets
   */
  public WindowListenerForPagebuilder(AppletPagebuilder builder)
  {
    this.builder = builder;
  }

  /*
   * Ungenutzt
   * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
   */
  public void windowActivated(WindowEvent arg0)
  {

  }

  /*
   * Ungenutzt
   * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
   */
  public void windowClosed(WindowEvent arg0)
  {

  }

  /**
   * Diese Methode wird überschrieben. Bei Schließen des Fensters werden abhängig von der aktuellen Seite die
   * entsprechenden Daten ausgelesen und zusammen mit den Logout-Daten zum Server geschickt.
   *
   * @param	arg0
   *        Ereignis des Schließens des Fensters
   */
  public void windowClosing(WindowEvent arg0)
  {
    // The current page decides what is sent. Pages other than questionaire, questionaireend and
    // mainpage send nothing on close. A null page makes equals throw, and the catch below prints
    // it.
    String page = builder.getCurrentPage();
    try
    {
      if (page.equals("questionaire"))
      {
        // Two parameters in fixed order: the opening questionnaire answers, then the logout log.
        LinkedList<Parameter> data = new LinkedList<Parameter>();
        XMLBuilder b1 = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.questionaire);
        b1.addQuestionaire(QuestionaireCredentials.begin, -1, false, AppletGameelements.timesplayedcurrentplay);
        WriteValuesToXMLBuilder.processSingleChoices(b1, ((QuestionairePage)(builder.questionairePage)).getQuestionaireCreator().getSingleChoiceAnswers());
        WriteValuesToXMLBuilder.processMultipleChoices(b1, ((QuestionairePage)(builder.questionairePage)).getQuestionaireCreator().getMultipleChoiceAnswers());
        WriteValuesToXMLBuilder.processFreeAnswers(b1, ((QuestionairePage)(builder.questionairePage)).getQuestionaireCreator().getFreeAnswers());
        WriteValuesToXMLBuilder.processLikertScaleAnswers(b1, ((QuestionairePage)(builder.questionairePage)).getQuestionaireCreator().getLikertScaleAnswers());
        // documentToString is static and is not called on b1. Each string is taken right after its
        // builder is filled and before the next XMLBuilder is created, so keep that order.
        data.add(new Parameter(XMLBuilder.documentToString()));
        XMLBuilder b2 = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.logout);
        generateLogoutXML(b2);
        data.add(new Parameter(XMLBuilder.documentToString()));
        //Nachrichten senden
        if (AppletCaller.serverConnection.EndpointThread.isAlive())
        {
          // Sent only while the endpoint thread runs. Otherwise the process exits with status 1
          // and the collected data is not sent.
          AppletCaller.serverConnection.SendCommand(1201, data);
        }
        else
          System.exit(1);
      }
      else if (page.equals("questionaireend"))
      {
        LinkedList<Parameter> dat = new LinkedList<Parameter>();
        // The quit notification goes out first, as its own command 1702. If the endpoint thread is
        // dead at this point, the process exits before the end questionnaire is sent.
        MainpageManager.notifyQuitPlay();
        // Takes whatever static document is current after notifyQuitPlay.
        dat.add(new Parameter(XMLBuilder.documentToString()));
        if (AppletCaller.serverConnection.EndpointThread.isAlive())
        {
          AppletCaller.serverConnection.SendCommand(1702, dat);
        }
        else
          System.exit(1);
        // Same two-parameter layout as the questionaire branch, but with the end questionnaire's
        // answers and the end credentials.
        LinkedList<Parameter> data = new LinkedList<Parameter>();
        XMLBuilder b1 = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.questionaire);
        b1.addQuestionaire(QuestionaireCredentials.end, -1, false, AppletGameelements.timesplayedcurrentplay);
        WriteValuesToXMLBuilder.processSingleChoices(b1, ((QuestionairePage)(builder.questionairePageEnd)).getQuestionaireCreator().getSingleChoiceAnswers());
        WriteValuesToXMLBuilder.processMultipleChoices(b1, ((QuestionairePage)(builder.questionairePageEnd)).getQuestionaireCreator().getMultipleChoiceAnswers());
        WriteValuesToXMLBuilder.processFreeAnswers(b1, ((QuestionairePage)(builder.questionairePageEnd)).getQuestionaireCreator().getFreeAnswers());
        WriteValuesToXMLBuilder.processLikertScaleAnswers(b1, ((QuestionairePage)(builder.questionairePageEnd)).getQuestionaireCreator().getLikertScaleAnswers());
        data.add(new Parameter(XMLBuilder.documentToString()));
        XMLBuilder b2 = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.logout);
        generateLogoutXML(b2);
        data.add(new Parameter(XMLBuilder.documentToString()));
        if (AppletCaller.serverConnection.EndpointThread.isAlive())
        {
          AppletCaller.serverConnection.SendCommand(1202, data);
        }
        else
          System.exit(1);

      }
      else if (page.equals("mainpage"))
      {
        LinkedList<Parameter> data = new LinkedList<Parameter>();
        // Main-page data comes as a ready string from MainpageManager, not from the static
        // XMLBuilder document. mainOnClose is called before it is read.
        MainpageManager.mainOnClose();
        String xml = MainpageManager.getXML();
        data.add(new Parameter(xml));
        XMLBuilder b2 = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.logout);
        generateLogoutXML(b2);
        data.add(new Parameter(XMLBuilder.documentToString()));
        if (AppletCaller.serverConnection.EndpointThread.isAlive())
        {
          AppletCaller.serverConnection.SendCommand(1203, data);
        }
        else
          System.exit(1);
      }
    }
    catch(Exception except)
    {
      // Any failure is only printed, and the window close proceeds without a retry.
      except.printStackTrace();
    }
    // SendCommand only queues; the frame exits right after this listener, so wait until the
    // endpoint thread has written everything.
    AppletCaller.serverConnection.Endpoint.WaitForAllMessages();
  }

  /**
   * Appends the logout entry to b. Free play gets a general entry with an empty code; a course
   * login gets a special entry carrying the course ID. Both pass true, while the login entries
   * pass false.
   */
  private void generateLogoutXML(XMLBuilder b)
  {
    if(PageLabels.courseID.equals(""))
      b.addLog(LogCredentials.general, "", true);
    else
      b.addLog(LogCredentials.special, PageLabels.courseID, true);
  }

  /*
   * Überschreibt windowDeactivated des WindowListener Interface. Ungenutzt.
   * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
   */
  public void windowDeactivated(WindowEvent arg0)
  {

  }

  /*
   * Ungenutzt
   * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
   */
  public void windowDeiconified(WindowEvent arg0)
  {

  }

  /*
   * Ungenutzt
   * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
   */
  public void windowIconified(WindowEvent arg0)
  {

  }

  /*
   * Ungenutzt
   * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
   */
  public void windowOpened(WindowEvent arg0)
  {

  }

}
