/*
 * Listener contract for MainpageManager; the XMLBuilder parameters receive the shared builder to
 * add entries to.
 */
package Simulation.mainmenu;

import Simulation.xml.XMLBuilder;

public interface MainpageManagerfunctions {
	
	public void roundEnd();
	public void roundBegin(int newRound, XMLBuilder builder);
	public void quitPlay(XMLBuilder builder);
	public void restartPlay(XMLBuilder builder);
	public void stop();
	public void start();
	public void mainOnClosing(XMLBuilder builder);

	
}
