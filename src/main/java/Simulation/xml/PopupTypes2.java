package Simulation.xml;

/**
 * Written as the popup attribute of a Popuprequest element.
 */
public enum PopupTypes2 {
	textpopup, imagetextpopup, questionairepopup
}
