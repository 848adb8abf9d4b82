package Simulation.networkConnection;

/**
 * Klasse, welche die Funktionalität eines Pakets/Datagramm definiert
 *
 */
public class Datagram
{

	/// <summary>
	/// Buffer der Rohdaten des Pakets
	/// </summary>
	public byte[] RawData;
	
	/// <summary>
	/// Länge des gesamten Paketes
	/// </summary>
	/// <returns></returns>
	public long getSize()
	{
		long result = 0;
		result |= (long)(RawData[0] & 0xFF) << 24;
		result |= (long)(RawData[1] & 0xFF) << 16;
		result |= (long)(RawData[2] & 0xFF) << 8;
		result |= (long)(RawData[3] & 0xFF);
		return result;
	}
	
	/**
	 * Setzt die Größe des Pakets
	 */
	public void setSize()
	{
		RawData[0] = (byte)((RawData.length & 0xFF000000) >> 24);
		RawData[1] = (byte)((RawData.length & 0x00FF0000) >> 16);
		RawData[2] = (byte)((RawData.length & 0x0000FF00) >> 8);
		RawData[3] = (byte)((RawData.length & 0x000000FF));
	}
	
	/**
	 * Holt den Datagramtyp des Paketes (DatagramData oder DatagramCommand)
	 * @return Datagrammtyp
	 */
	public byte getDatagramType()
	{
		byte result;
		switch(RawData[4]){
		case MessageType.Command:
			result = MessageType.Command;
			break;
		case MessageType.Data:
			result = MessageType.Data;
			break;
		default:
			result = MessageType.Unknown;
		}
		return result;
	}
	
	/**
	 * Setzt den Datagramtyp (MessageType.Command oder MessageType.Data)
	 * @param value Datagrammtyp
	 */
	public void setDatagramType(byte value)
	{
		switch(value){
		case MessageType.Command:
			RawData[4] = MessageType.Command;
			break;
		case MessageType.Data:
			RawData[4] = MessageType.Data;
			break;
		case MessageType.Unknown:
			RawData[4] = MessageType.Unknown;
			break;
		}
	}
	
	
	/**
	 * Paketnummer
	 * @return Paketnummer
	 */
	public int getSequenceNumber()
	{
		int result = 0;
		result |= ((int)RawData[5] & 0xFF) << 24;
		result |= ((int)RawData[6] & 0xFF) << 16;
		result |= ((int)RawData[7] & 0xFF) << 8;
		result |= RawData[8] & 0xFF;
		return result;
	}
	 
	/**
	 * Setzt die Paketnummer
	 * @param value
	 */
	public void setSequenceNumber(int value)
	{
		RawData[5] = (byte)((value & 0xFF000000) >> 24);
		RawData[6] = (byte)((value & 0x00FF0000) >> 16);
		RawData[7] = (byte)((value & 0x0000FF00) >> 8);
		RawData[8] = (byte)((value & 0x000000FF));
	}

	
	/**
	 * Holt die W-SQN des korrespondierendem Pakets
	 * @return Nummer des korrespondierenden Pakets
	 */
	public int getResponseSQN()
	{
		int result = 0;
		result |= ((int)RawData[9] & 0xFF) << 24;
		result |= ((int)RawData[10] & 0xFF) << 16;
		result |= ((int)RawData[11] & 0xFF) << 8;
		result |= RawData[12] & 0xFF;
		return result;
	}
	 
	/**
	 * Setzt die Nummer des korrespondierenden Pakets
	 * @param value Nummer des korrespondierenden Pakets
	 */
	public void setResponseSQN(int value)
	{
		RawData[9] = (byte)((value & 0xFF000000) >> 24);
		RawData[10] = (byte)((value & 0x00FF0000) >> 16);
		RawData[11] = (byte)((value & 0x0000FF00) >> 8);
		RawData[12] = (byte)((value & 0x000000FF));
	}
		
	
	public final static int HeaderSize = 13;

	 /// <summary>
	 /// Instanziiert ein neues Paket mit bereits gegebenen Rohdaten
	 /// </summary>
	 /// <param name="rawData">Rohdaten</param>
	public Datagram(byte[] rawData)
	{
		this.RawData = rawData;
		this.setSize();
	}
	
	/**
	 * Instanziiert ein neues Paket mit leerem Rohdatenbuffer (mit {@code HeaderSize + payloadMemory} Bytes Platz)
	 * @param payloadMemory Größe des Datenpayloads des Paketes
	 * @param type Typ des Pakets (MessageType.Command oder MessageType.Data)
	 */
	public Datagram(int payloadMemory, byte type)
	{
		this.RawData = new byte[HeaderSize + payloadMemory];
		//Schreine später das Paket in den Buffer..
		this.setSize();
		this.setDatagramType(type);
	}
	

	/**
	 * Instanziiert ein neues Paket(Rohdaten)
	 * @param payload Rohdaten
	 * @param start Startadresse des zu lesenden Bereichs
	 * @param length Länge des zu lesenden Bereichs
	 * @param type Typ des Pakets (MessageType.Command oder MessageType.Data)
	 */
	public Datagram(byte[] payload, int start, int length, byte type)
	{
		this.RawData = new byte[length + HeaderSize];
		this.setSize();
		this.setDatagramType(type);

		for(int i = 0; i < length; i++)
		{
			this.RawData[HeaderSize + i] = payload[start + i];
		}
	}
	
	
	/**
	 * Instanziiert ein neues Paket(Rohdaten)
	 * @param payload Rohdaten
	 * @param type Typ des Pakets (MessageType.Command oder MessageType.Data)
	 */
	public Datagram(byte[] payload, byte type)
	{
		this.RawData = new byte[payload.length + HeaderSize];
		this.setSize();
		this.setDatagramType(type);

		for(int i = 0; i < payload.length; i++)
		{
			this.RawData[HeaderSize + i] = payload[i];
		}
	}
	
	 /// <summary>
	 /// Erzeugt ein Paket aus einem gegebenen Rohdatenbuffer nach der Klasse, die in Byte 4 notiert ist.
	 /// </summary>
	 /// <param name="rawData">Rohdaten des Pakets</param>
	 /// <returns>Erzeuges Datagramm in Form der jeweiligen Klasse</returns>
	public static Datagram Create(byte[] rawData)
	{
		return (rawData[4] == MessageType.Command) ? new DatagramCommand(rawData) : new DatagramData(rawData);
	}
}
