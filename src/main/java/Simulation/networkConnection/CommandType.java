package Simulation.networkConnection;

/**
 * Hilfsklasse zum Darstellen der verschiedenen Kommandotypen
 *
 */
public class CommandType {

	/**
	 * Unbekannter CommandType
	 */
	public final static byte Unknown = 0;
	/**
	 * Systemmessage
	 */
	public final static byte SystemMessage = 1;
	/**
	 * Datenmessage für die User
	 */
	public final static byte UserMessage = 2;
}
