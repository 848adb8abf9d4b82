package Simulation.questionaires;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Provides a class that implements an ActionListener for the multiple choice answers.
 * The listener takes the answers' hash map as argument.
 *
 */
public class ActionListenerForMultipleChoiceAnswers implements ActionListener {

	/**
	 * Holds the chosen answers per question id.
	 */
	private HashMap<Integer, Vector<Integer>> answers;

	/**
	 * Creates a new ActionListenerForMultipleChoiceAnswers instance.
	 * 
	 * @param answers the hash map where the answers will be held.
	 */
	public ActionListenerForMultipleChoiceAnswers (HashMap<Integer, Vector<Integer>> answers) {
		this.answers = answers;
	}
	
	/**
	 * Is called when a JCheckBox is pushed and takes the given button's id 
	 * as well as the current question id.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		int questid = ((Integer) ((JCheckBox)e.getSource()).getClientProperty("idQuest")).intValue();
		int answid = ((Integer) ((JCheckBox)e.getSource()).getClientProperty("idAnsw")).intValue();

		// A question has an entry only while at least one answer is ticked, so an absent key means
		// nothing is chosen.
		if(answers.containsKey(questid)) {
			Vector<Integer> v = answers.get(questid);
			if(!v.contains(Integer.valueOf(answid))) {
				v.addElement(Integer.valueOf(answid));
				// The vector was changed in place, so this put stores the same object again.
				answers.put(questid, v);
				((JCheckBox)e.getSource()).setSelected(true);
			}
			else {
				// removeElement matches by value, not by index. Removing the last answer drops the
				// key entirely.
				v.removeElement(Integer.valueOf(answid));
				if(v.isEmpty()) {
					answers.remove(Integer.valueOf(questid));
				}
				else {
					answers.put(questid, v);
				}
				((JCheckBox)e.getSource()).setSelected(false);				
			}
		}
		else {
			Vector<Integer> v = new Vector<Integer>();
			v.addElement(Integer.valueOf(answid));
			answers.put(questid, v);
			((JCheckBox)e.getSource()).setSelected(true);
		}
	}
}
