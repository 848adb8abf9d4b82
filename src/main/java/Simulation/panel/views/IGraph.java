package Simulation.panel.views;

/**
 * Graph that receives one new value each time a goal is reached.
 */
public interface IGraph {

	/**
	 * Aktualisiert nächsten Wert nachdem Ziel erreicht wurde.
	 */
	void addValue();
	
}
