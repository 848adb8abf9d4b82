package Simulation.questionaires;

import java.util.HashMap;

import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Provides a class that implements a CaretListener for the free text answers.
 *
 */
public class CaretListenerForFreeAnswers implements CaretListener {
	
	/**
	 * This hash map contains the free text answers added by the user, keyed by question id.
	 */
	private HashMap<Integer,String> answers;
	
	/**
	 * Creates a new CaretListenerForFreeAnswers instance.
	 * 
	 * @param answers the hash map with the free text answers
	 */
	public CaretListenerForFreeAnswers(HashMap<Integer,String> answers) {
		this.answers = answers;
	}

	/**
	 * Is called when a JTextArea is updated (questionaire's free text).
	 */
	@Override
	public void caretUpdate(CaretEvent e) {
		// Caret events fire on every caret move as well as on edits. The whole text is stored each
		// time, so the map holds the latest text, and empty text is kept as "" rather than
		// removed.
		int questid = ((Integer) ((JTextArea)e.getSource()).getClientProperty("id")).intValue();
		answers.put(Integer.valueOf(questid), ((JTextArea)e.getSource()).getText());
	}

}
