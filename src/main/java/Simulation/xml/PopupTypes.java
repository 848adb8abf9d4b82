/*
 * Popup kinds written as the id attribute of Popup elements.
 */
package Simulation.xml;

public enum PopupTypes {
	textpopup, imagetextpopup
}
