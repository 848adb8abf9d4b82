/*
 * Shared static slot for the popup being shown: nextView, nextViewHelp and nextViewAtGameRestart
 * store the round entry and help flag here, and changeGUI reads them to build its server request.
 */
package Simulation.applet;

/**
 * kleine Hilfsklasse um den aktuellen Popup Identifier entgegenzunehmen
 * 
 */

public class CurrentPopupValues {
	private static PopupRoundListelement currentPopup;
	private static boolean helpCalled;
	
	public static boolean getHelpCalled() { return helpCalled; }
	public static void setHelpCalled(boolean help) { helpCalled = help; }
	public static PopupRoundListelement getPopup() { return currentPopup; }
	public static void setPopup(PopupRoundListelement popup) { currentPopup = popup; }
}
