package Simulation.questionaires;

import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;
import Simulation.generalListeners.AdjustQuestionaireScrollBar;
import Simulation.popups.QuestionsPopup;
import Simulation.xml.QuestionaireCredentials;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Class to hold a questionnaire. A questionnaire is always composed of a panel containing several questions
 * with regard to the answer. One has to distinguish several kinds of these questions: If a question allows with related 
 * answers only to choose one possibility, the question is a single choice question: if the question allows also 
 * multiple choice answers, there is a multiple choice question: if the question allows free answer the 
 * question and so the answers are generated of a free text question: furthermore there are likert scale questions.
 *
 * @see Simulation.questionaires.QuestionaireCreator
 */ 

public class QuestionairePage extends JPanel{
    
	private QuestionaireCreator questionaire;

    /**
     * Constructor of class questionaire page.
     * @param builder The page creator.
     * @param qp A potential questions popup window.
     * @param qcred Which kind of questionnaire.
     * @param xml The XML instance.
     */
    
    public QuestionairePage(AppletPagebuilder builder, QuestionsPopup qp, QuestionaireCredentials qcred, String xml){

        
        BoxLayout layout = new BoxLayout(this,BoxLayout.Y_AXIS);
        this.setLayout(layout);
        
       if (qp != null){
   	        // Inside a popup, the questions wrap to the popup size; otherwise they use the shared
   	        // window size.
   	        questionaire = new QuestionaireCreator((qp).getWidth(),(qp).getHeight(),xml);
       }
       else {
    	   	questionaire = new QuestionaireCreator(AppletPagebuilder.widthOfWindow,AppletPagebuilder.heightOfWindow,xml);
       }
       
       JScrollPane questAndAnsw = new JScrollPane(questionaire);
       questAndAnsw.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
       // With horizontal scrolling off, content must fit the width, which the 90% HTML widths in
       // the creator allow for.
       questAndAnsw.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
       
       this.add(questAndAnsw);
       // Blank labels add vertical spacing between the scroll area and the button row.
       this.add(new JLabel("\n"));
       

       
       JPanel buttons = new JPanel();
       buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
       
       if(qp != null){
    	   
           // The live answer maps are passed on, so the popup button sees every answer entered
           // before it is pressed.
           JButton but = qp.generateButton(
                   builder,
                   questionaire.getSingleChoiceAnswers(),
                   questionaire.getMultipleChoiceAnswers(),
                   questionaire.getFreeAnswers(),
                   questionaire.getLikertScaleAnswers()
           );
           
           // The id and fromWhich properties tell the handling code which questionnaire the press
           // came from.
           but.putClientProperty("id", 1);
           but.putClientProperty("fromWhich",QuestionaireCredentials.popup.toString());
           buttons.add(but);
           
           // Disable the button of this questionnaire for now
           but.setEnabled(false);
           // Generate a scroll event listener for this button
           questAndAnsw.getVerticalScrollBar().addAdjustmentListener(new AdjustQuestionaireScrollBar(but));
       }
       else{
            
            ActionListenerForQuestionaireButtons ml = new ActionListenerForQuestionaireButtons(
                    null,
                    builder,
                    questionaire.getSingleChoiceAnswers(),
                    questionaire.getMultipleChoiceAnswers(),
                    questionaire.getFreeAnswers(),
                    questionaire.getLikertScaleAnswers()
                    );
            
            JButton send = new JButton();
            send.setText(PageLabels.QuestButton5);
            send.putClientProperty("id", 1);
            
            // qcred must be non-null here. Every value other than begin is reported as end.
            if (qcred.equals(QuestionaireCredentials.begin)){
                send.putClientProperty("fromWhich",QuestionaireCredentials.begin.toString());
            }
            else{
                send.putClientProperty("fromWhich",QuestionaireCredentials.end.toString());
            }
            send.addActionListener(ml);
            buttons.add(send);
            
            // Disable the button of this questionnaire for now
            send.setEnabled(false);
            // Generate a scroll event listener for this button
            questAndAnsw.getVerticalScrollBar().addAdjustmentListener(new AdjustQuestionaireScrollBar(send));
        }
        
        this.add(buttons);
        this.add(new JLabel("\n"));
        
    }
    
    /**
     * Obtain the questionnaire creator associated with 
     * the actual questionaire page.
     * @return The questionnaire creator.
     */
    
    public QuestionaireCreator getQuestionaireCreator(){
        return this.questionaire;
    }
    
}
