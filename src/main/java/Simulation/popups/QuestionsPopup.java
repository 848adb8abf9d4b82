/*
 * Shows a questionnaire in a popup window: the content is a QuestionairePage built from the given
 * XML with popup credentials. generateButton supplies a submit button wired to
 * ActionListenerForQuestionaireButtons with the answer maps it is given.
 */
package Simulation.popups;

import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;
import Simulation.questionaires.ActionListenerForQuestionaireButtons;
import Simulation.questionaires.QuestionairePage;
import Simulation.xml.QuestionaireCredentials;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;

public class QuestionsPopup extends PopUp {
	/**
	 * Extends the popup to contain questionnaires.
	 * 
	 */
	private QuestionairePage qp; 
	
	public QuestionsPopup(AppletPagebuilder builder, String xml) {
		super(builder, "questionaire");
		// Passing this lets the page refer back to its popup.
		qp = new QuestionairePage(builder, this, QuestionaireCredentials.popup, xml); 
		add(qp);
	}
	
	public JButton generateButton(AppletPagebuilder builder, HashMap<Integer, Integer> singleChoiceAnswers, HashMap<Integer, Vector<Integer>> multipleChoiceAnswers,
            HashMap<Integer, String> freeAnswers, HashMap<Vector<Integer>, Integer> likertScaleAnswers){
		JButton button = super.generateButton(PageLabels.QuestPopButton, "question");
		button.addActionListener(new ActionListenerForQuestionaireButtons(this, builder, singleChoiceAnswers, multipleChoiceAnswers, freeAnswers, likertScaleAnswers));
		return button;
	}
	
	/**
	 * Returns the fixed popup size d, half the window in each direction, which matches the frame
	 * since PopUp sets that size and disables resizing.
	 */
	public int getWidth() {
		return d.width;
	}
	
	public int getHeight() {
		return d.height;
	}
	
	public QuestionairePage getQuestionairePage() {
		return qp;
	}
}
