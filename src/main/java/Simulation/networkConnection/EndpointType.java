package Simulation.networkConnection;

/**
 * Verschiedene Typen von ConnectionEndpoints
 *
 */
public enum EndpointType
{
	/**
	 * Verbindungslistener. Nur Serverseitig nutzbar. 
	 */
	Listener,
	/**
	 * Client
	 */
	Client,
	/**
	 * Serverseitig nutzbar (Leistet ClientListener)
	 */
	Server
}
