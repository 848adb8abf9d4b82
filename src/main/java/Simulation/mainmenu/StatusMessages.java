/*
 * German status-line fragments that StatusText turns into full sentences shown to the player.
 */
package Simulation.mainmenu;

/**
 * This is a helper class which provides the String objects for the status text.
 */
public class StatusMessages {
	
	/**
	 * These three end in a space because StatusText appends a rack or position number straight
	 * after them. SENTENCE_DELIMITER is added by each StatusText setter, so none of the strings
	 * carries its own final period.
	 */
	public static final String MOVE_TO_RACK = "Gehe zu Regal ";
	public static final String SEARCH_IN_RACK = "Suche im Regal ";
	public static final String FOR_POSITION = "nach der Position ";
	public static final String SENTENCE_DELIMITER = ".";
	
	/**
	 * StatusText searches the current text for this exact string to decide whether a
	 * new-assignment message may overwrite it, so editing it changes that check as well.
	 */
	public static final String ERROR_IN_DELIVERED_ASSIGNMENT = "Dein Auftrag wurde fehlerhaft eingereicht. Gehe zum Drucker, um einen neuen Auftrag zu empfangen";
	public static final String NEW_ASSIGNMENT = "Gehe zum Drucker, um einen neuen Auftrag zu empfangen";
	public static final String DELIVER_ASSIGNMENT = "Liefere die Artikel am Fließband ab";
	
	
	public static final String GAME_END = "Ende der Schicht";

	public static final String RETURN_ITEM = "Du hast einen falschen Artikel. Lege ihn an seinen Platz zurück";
	public static final String EMPTY_BUCKET = "Du kannst keinen leeren Warenkorb abgeben";
	public static final String NO_TASK_LIST = "Du hast noch keinen Auftrag. Gehe zum Drucker, um einen Auftrag zu empfangen";
	public static final String GET_NEXT_ITEM = "Hole den nächsten Artikel aus dem Regal";

	public static final String PICK_AND_PACK_ASSIGNMENT = "Bearbeite deinen Auftrag";
	
}
