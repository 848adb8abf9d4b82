/*
 * Kinds written by addPopuprequest as the popup attribute of Popuprequest.
 */
package Simulation.xml;

public enum PopuprequestTypes {
	textpopup, imagetextpopup, questionairepopup
}
