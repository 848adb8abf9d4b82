/*
 * Declares getting, setting, adding and subtracting an integer point count.
 */
package Simulation.panel.views;

public interface IPoints {

	int getPoints();
	
	void addPoints(int points);
	
	void substractPoints(int points);
	
	void setPoints(int points);
	
	
}
