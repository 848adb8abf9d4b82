/*
 * Popup kinds written by XMLBuilder.addHelp as the Help element's popup attribute.
 */
package Simulation.xml;

public enum HelpPopupTypes {
    textpopup,imagetextpopup
}
