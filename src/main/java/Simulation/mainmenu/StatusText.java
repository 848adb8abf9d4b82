/*
 * Read-only red text area that shows one status sentence at a time; each method replaces the whole
 * text with a StatusMessages string plus a period. Two methods read the current text first:
 * newAssignment leaves a delivery-error message in place, and pickAndPackAssignment skips
 * rewriting a message already shown.
 */
package Simulation.mainmenu;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;

/**
 * Text area showing the status text for the shopping simulation.
 */
public class StatusText extends JTextArea {

	private static final long serialVersionUID = -6191815850190425178L;

	public StatusText() {
		this.setForeground(Color.red);
		this.setEditable(false);
		// If the named font is not installed, the AWT Font constructor falls back to a default
		// family, so text still renders.
		this.setFont(new Font("Digital-7 mono", Font.BOLD, 13));

	}

	
	
	public void newAssignment() {

		// Unless the delivery error is shown, display the new assignment
		if (!getText().contains(StatusMessages.ERROR_IN_DELIVERED_ASSIGNMENT)) {
			this.setText(StatusMessages.NEW_ASSIGNMENT+ StatusMessages.SENTENCE_DELIMITER);
		}
	}
	
	public void moveToRack(String itemNumber) {
		
		// itemNumber needs at least 3 characters or substring throws; the first three are shown as
		// the rack, e.g. "123x45" gives "Gehe zu Regal 123.".
		this.setText(StatusMessages.MOVE_TO_RACK+itemNumber.substring(0,3)+StatusMessages.SENTENCE_DELIMITER);
	}

	public void searchItemInRack(String itemNumber) {

		// Needs at least 6 characters: characters 0-2 name the rack and 4-5 the position, with
		// index 3 skipped. For "123x45" the text becomes "Suche im Regal 123 nach der Position
		// 45.".
		this.setText(StatusMessages.SEARCH_IN_RACK+ itemNumber.substring(0, 3) + " " + StatusMessages.FOR_POSITION + itemNumber.substring(4, 6)+StatusMessages.SENTENCE_DELIMITER);
		
	}

	public void returnItem() {
		this.setText(StatusMessages.RETURN_ITEM+StatusMessages.SENTENCE_DELIMITER);
	}

	public void deliverAssignment() {
		this.setText(StatusMessages.DELIVER_ASSIGNMENT+ StatusMessages.SENTENCE_DELIMITER);

	}

	public void gameEnd() {
		this.setText(StatusMessages.GAME_END+ StatusMessages.SENTENCE_DELIMITER);

	}

	public void errorinDeliveredAssignment() {
		this.setText(StatusMessages.ERROR_IN_DELIVERED_ASSIGNMENT+ StatusMessages.SENTENCE_DELIMITER);

	}
	
	
public void noTaskList() {
		
		this.setText(StatusMessages.NO_TASK_LIST+ StatusMessages.SENTENCE_DELIMITER);

		
	}
	/**
	 * This method shows the emptyBucket Textline to the user
	 * 
	 * @param itemNumber
	 * @param sorted
	 * @param tutorial
	 */
	public void emptyBucket(String itemNumber, boolean sorted, boolean tutorial) {
		// Only when both flags are set is the player sent to the rack from the first three
		// characters of itemNumber; otherwise itemNumber is never read.
		if (sorted && tutorial)
			this.setText(StatusMessages.EMPTY_BUCKET+". "+StatusMessages.MOVE_TO_RACK+itemNumber.substring(0, 3)+ StatusMessages.SENTENCE_DELIMITER);

		else
			this.setText(StatusMessages.EMPTY_BUCKET+". "+StatusMessages.GET_NEXT_ITEM+ StatusMessages.SENTENCE_DELIMITER);

	}

	/**
	 * This method shows the getNextItem Textline to the user
	 */
	public void getNextItem() {
		this.setText(StatusMessages.GET_NEXT_ITEM+ StatusMessages.SENTENCE_DELIMITER);

	}

	public void pickAndPackAssignment() {
		// When the text already contains this message it is left untouched, so repeated calls do
		// not rewrite the area.
		if (!getText().contains(StatusMessages.PICK_AND_PACK_ASSIGNMENT))
		this.setText(StatusMessages.PICK_AND_PACK_ASSIGNMENT+ StatusMessages.SENTENCE_DELIMITER);

	}
}
