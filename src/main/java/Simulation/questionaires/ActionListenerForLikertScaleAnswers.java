package Simulation.questionaires;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JRadioButton;

/**
 * Provides a class that implements an ActionListener for the Likert scale answers.
 * The listener takes the answers' hash map and the QuestionaireCreator instance as arguments.
 *
 */
public class ActionListenerForLikertScaleAnswers implements ActionListener {
	
	/**
	 * Holds the chosen answer per question and subquestion id.
	 */
	private HashMap<Vector<Integer>, Integer> answers;
	private QuestionaireCreator questionaireCreator;
	
	/**
	 * Creates a new ActionListenerForLikertScaleAnswers instance.
	 * 
	 * @param answers the hash map where the answers will be held.
	 * @param questionaireCreator a reference to the QuestionaireCreator instance.
	 */
	public ActionListenerForLikertScaleAnswers (HashMap<Vector<Integer>, Integer> answers, QuestionaireCreator questionaireCreator) {
		this.answers = answers;
		this.questionaireCreator = questionaireCreator;
	}
	
	/**
	 * Is called when a JRadioButton is pushed and takes the given button's id 
	 * as well as the current question and subquestion id. Pushing the already
	 * selected answer deselects it.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		int questid = ((Integer) ((JRadioButton)e.getSource()).getClientProperty("idQuest")).intValue();
		int subquestid = ((Integer) ((JRadioButton)e.getSource()).getClientProperty("idSubQuest")).intValue();
		int answid = ((Integer) ((JRadioButton)e.getSource()).getClientProperty("idAnsw")).intValue();
		
		// The key is a two-element vector of question id then subquestion id. Vector equality
		// compares elements in order, so a new vector built from the same ids finds the stored
		// entry.
		Vector<Integer> key = new Vector<Integer>();
		key.add(Integer.valueOf(questid));
		key.add(Integer.valueOf(subquestid));
		
		// Clicking the answer already stored withdraws the rating: the entry is removed and the
		// creator clears the button group for this key.
		if(answers.containsKey(key) && answers.get(key).intValue() == answid) {
			answers.remove(key);
			questionaireCreator.setLikertScaleButtonGroupDeselected(key);
		}
		else {
			// Any other click replaces the previous rating, so there is at most one entry per
			// question and subquestion pair.
			answers.put(key, Integer.valueOf(answid));
			((JRadioButton)e.getSource()).setSelected(true);
		}
	}

}
