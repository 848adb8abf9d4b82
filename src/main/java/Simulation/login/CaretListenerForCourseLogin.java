package Simulation.login;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Diese Klasse implementiert das CaretListener-Interface und überschreibt die caretUpdate-Methode der Superklasse.
 * Dabei prüft sie, ob eine Veränderung im Eingabefeld erfolgte.
 */

public class CaretListenerForCourseLogin implements CaretListener
{

	/**
	 * Static, so all instances share it and the login listener reads it directly. It holds the
	 * field's whole text after every caret change. It is reset to "" after each login attempt or
	 * after Back.
	 */
	public static String courseID = "";

	/**
	 * Diese Methode wird überschrieben. Überprüft ob ein Caret Event (Veränderung im Eingabefeld) eingetreten ist.
	 * Wenn ein Caret Event vorliegt wird der Zugangscode auf die geänderte Eingabe gesetzt.
	 * <p>
	 * @param	e
	 *          Eventklasse
	 */
	public void caretUpdate(CaretEvent e)
	{
		// Reads the full field text, not the change, so deletions are reflected too.
		courseID = ((JTextField) e.getSource()).getText();
	}

}
