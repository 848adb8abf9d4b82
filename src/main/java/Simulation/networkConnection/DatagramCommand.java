package Simulation.networkConnection;

import java.nio.charset.Charset;
import java.util.LinkedList;

/**
 * Kommandopakete
 *
 */
public class DatagramCommand extends Datagram {
	
	/// <summary>
	/// Lese-/Schreibzugriff auf den Opcode (4-Byte-lange Zahl)
	/// </summary>
	/// <returns>Opcode des Kommandos</returns>
	
	public int getOpcode()
	{
		return ((RawData[HeaderSize] & 0xFF) << 24) | ((RawData[HeaderSize+1] & 0xFF) << 16) | ((RawData[HeaderSize+2] & 0xFF) << 8) | (RawData[HeaderSize+3] & 0xFF);
	}
	
	/**
	 * Setzt das Opcode
	 * @param value Opcode
	 */
	public void setOpcode(byte value)
	{
		RawData[HeaderSize] = (byte)((value & 0xFF000000) >> 24);
		RawData[HeaderSize+1] = (byte)((value & 0x00FF0000) >> 16);
		RawData[HeaderSize+2] = (byte)((value & 0x0000FF00) >> 8);
		RawData[HeaderSize+3] = (byte)((value & 0x000000FF));
	}

	/**
	 * Holt den Befehlstyp ("CommandType")
	 * @return CommandType 
	 */
	public byte getTypeOfCommand()
	{
		return RawData[HeaderSize+4];
	}
	
	
	/**
	 * 
	 * Setzt den Befehlstyp ("CommandType")
	 * @param value CommandType
	 */
	public void setTypeOfCommand(byte value)
	{
		RawData[HeaderSize+4] = value;
	}
	
	/**
	 * Holt die Parameter des Kommandos
	 * @return Parameterliste
	 */
	public LinkedList<Parameter> getParams()
	{
		LinkedList<Parameter> result = new LinkedList<Parameter>();
		int[] i = new int[1];
		i[0] = HeaderSize + CommandHeaderSize;
		while(i[0] < RawData.length) result.addLast(Parameter.Parse(RawData, i));

		return result;
	}

	public final static int CommandHeaderSize = 5;

	/**
	 * Instanziiert aus einem Datenbuffer ein Kommandopaket
	 * @param rawData Daten
	 */
	public DatagramCommand(byte[] rawData)
	{
		super(rawData);
	}

	/// <summary>
	/// Erzeugt ein Kommandopaket mit dem String (UTF-16LE) als Payload
	/// </summary>
	/// <param name="data"></param>
	public DatagramCommand(String data)
	{
		super(data.getBytes(Charset.forName("UTF-16LE")),MessageType.Command);
		
	}
	
	/**
	 * Instanziiert ein Kommando
	 * @param opcode Opcode
	 * @param param Parameterliste
	 * @param systemMessage Ist das Kommando eine Systemmessage?
	 */
	public DatagramCommand(int opcode, LinkedList<Parameter> param, boolean systemMessage)
	{
		super(CommandHeaderSize + ((param == null) ? 0 : Parameter.Sum(param)), MessageType.Command);

		this.WriteHeader(opcode, (systemMessage) ? CommandType.SystemMessage : CommandType.UserMessage);
		Parameter.WriteToBuffer(this.RawData, HeaderSize + CommandHeaderSize, param);
	}
	
	/**
	 * Instanziiert ein Kommando mit Standardhandle (Message, nicht Systemmessage)
	 * @param opcode Opcode
	 * @param param Parameterliste
	 */
	public DatagramCommand(int opcode, LinkedList<Parameter> param)
	{
		super(CommandHeaderSize + ((param == null) ? 0 : Parameter.Sum(param)), MessageType.Command);

		this.WriteHeader(opcode, CommandType.UserMessage);
		Parameter.WriteToBuffer(this.RawData, HeaderSize + CommandHeaderSize, param);
	}

	private void WriteHeader(int opcode, byte type)
	{
		//Schreibe den Opcode an Position HeaderSize
		RawData[HeaderSize] = (byte)((opcode & 0xFF000000) >> 24);
		RawData[HeaderSize+1] = (byte)((opcode & 0x00FF0000) >> 16);
		RawData[HeaderSize+2] = (byte)((opcode & 0x0000FF00) >> 8);
		RawData[HeaderSize+3] = (byte)((opcode & 0x000000FF));

		//Schreibe den Kommandotyp an Position HeaderSize + 4
		RawData[HeaderSize + 4] = type;
	}
}
