package Simulation.networkConnection;

/**
 * Definiert die Implementierten Paketformen
 *
 */
public abstract class MessageType
{

	/**
	 * Unbekanntes Paket
	 */
	public final static byte Unknown = -1;
	/**
	 * Komandopaket
	 */
	public final static byte Command = 0;
	/**
	 * Zeichenpaket
	 */
	public final static byte Data = 1;
}
