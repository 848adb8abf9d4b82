package Simulation.questionaires;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JRadioButton;

/**
 * Provides a class that implements an ActionListener for the single choice answers.
 * The listener takes the answers' hash map and the QuestionaireCreator instance as arguments.
 *
 */
public class ActionListenerForSingleChoiceAnswers implements ActionListener {

	/**
	 * Holds the chosen answer per question id.
	 */
	private HashMap<Integer, Integer> answers;
	private QuestionaireCreator questionaireCreator;
	
	/**
	 * Creates a new ActionListenerForSingleChoiceAnswers instance.
	 * 
	 * @param answers the hash map where the answers will be stored.
	 * @param questionaireCreator a reference to the QuestionaireCreator instance.
	 */
	public ActionListenerForSingleChoiceAnswers (HashMap<Integer, Integer> answers, QuestionaireCreator questionaireCreator) {
		this.answers = answers;
		this.questionaireCreator = questionaireCreator;
	}
	
	/**
	 * Is called when a JRadioButton is pushed and takes the given button's id 
	 * as well as the current question id. Pushing the already selected answer
	 * deselects it.
	 */
	@Override
	public void actionPerformed (ActionEvent e) {
		int questid = ((Integer) ((JRadioButton)e.getSource()).getClientProperty("idQuest")).intValue();
		int answid = ((Integer) ((JRadioButton)e.getSource()).getClientProperty("idAnsw")).intValue();
		// Clicking the stored answer again removes it, and the creator clears the whole group so
		// no button stays selected.
		if(answers.containsKey(questid) && answers.get(Integer.valueOf(questid)).intValue() == answid) {
			answers.remove(Integer.valueOf(questid));
			questionaireCreator.setButtonGroupDeselected(questid);
		}
		else {
			// Any other click replaces the previous answer, keeping one entry per question.
			answers.put(Integer.valueOf(questid), Integer.valueOf(answid));
			((JRadioButton)e.getSource()).setSelected(true);
		}
	}
}
