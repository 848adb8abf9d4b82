package Simulation.networkConnection;

import java.nio.charset.Charset;

/**
 * Datenpaket
 *
 */
public class DatagramData extends Datagram {
	/**
	 * 
	 * Instanziiert ein Datenpaket aus einem Datenbuffer
	 */
	public DatagramData(byte[] rawData)
	{
		super(rawData);
	}

	/**
	 * Erzeugt ein Datagramm vom übergebenen String aus
	 * @param data Rohdaten des Strings
	 */
	public DatagramData(String data)
	{
		super(data.getBytes(Charset.forName("UTF-16LE")),MessageType.Data);
	}

	/**
	 * Erzeugt ein Datengramm aus dem gesamten {@code payload}; {@code start} und {@code end} werden nicht ausgewertet
	 * @param payload Daten
	 * @param start Beginn der Daten
	 * @param end Ende der Daten
	 */
	public DatagramData(byte[] payload, int start, int end)
	{
		super(payload, 0, payload.length, MessageType.Data);
	}
	
	/**
	 * @return Datenpayload des Wrappers
	 */
	public byte[] GetPayload()
	{
		byte[] b = new byte[RawData.length - HeaderSize];
		for(int i = 0; i < b.length; i++) b[i] = RawData[HeaderSize + i];
		return b;
	}
}
