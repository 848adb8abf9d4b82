/*
 * Holds one badge entry: a badge string, a type string and an int value, set in the constructor
 * and only read afterwards.
 */
package Simulation.applet;

public class BadgesListelement {
	private String badge;
	private String type;
	private int value;

	public BadgesListelement(String badge, String type, int value) {
		this.badge = badge;
		this.type = type;
		this.value = value;
	}
	public String getBadge() {return badge;}
	public int getValue() {return value;}
	public String getType() {return type;}
}
