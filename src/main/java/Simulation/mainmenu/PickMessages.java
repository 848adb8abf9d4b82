/*
 * String constants naming pick outcomes, assignment start and finish, and too few or too many of
 * an item, plus a colon delimiter.
 */
package Simulation.mainmenu;

/**
 * This class holds the message Strings used for picking.
 */
public class PickMessages {

	public static final String FIRST_PICK_OF_ASSET = "First pick of asset";
	public static final String LAST_PICK_OF_ASSET = "Last pick of asset";

	public static final String WRONG_ITEM_PICK = "Picked wrong item";

	public static final String WRONG_ASSET = "Wrong asset";
	public static final String PICKED_NOT_ENOUGH = "Picked not enough";
	public static final String PICKED_TOO_MANY = "Picked too many";
	public static final String CORRECT_ASSET = "Correct asset";

	/**
	 * These texts are emitted exactly as written, so any code matching on them depends on the
	 * precise wording, capitalisation included.
	 */
	public static final String FINISHED_ASSIGNMENT = "Finished Assignment";
	public static final String NOT_ENOUGH_OF = "Not enogh of";
	public static final String TOO_MANY_OF = "Too much of";
	public static final String MESSAGE_ITEM_DELIMITER = ":";
	
	public static final String STARTED_ASSIGNMENT = "Started Assignment";
	
	public static final String PICK = "Pick";

}
