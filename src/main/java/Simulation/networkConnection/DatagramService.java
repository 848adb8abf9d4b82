package Simulation.networkConnection;

import java.util.LinkedList;

/**
 * In der Klasse wird das Kommunikationsprotokoll implementiert.
 */
public class DatagramService {

	/**
	 * Der Buffer, wo angekommene Pakete liegen
	 */
	public LinkedList<Datagram> DatagramBuffer;
	
	/**
	 * Status des Pakets.
	 */
	private ReceiveState State;
	
	/**
	 * Puffer, welches beim zusammenbauen der Bytes benutzt wird.
	 */
	private byte[] IncompleteDatagram;
	
	/**
	 * Puffer, welches bei der Lesung der ersten 4 Bytes, die die Größe enthalten, benutzt wird.
	 */
    private byte[] IncompleteSize;
	
	private long Size;
	private long Recieved;
	private long GetSize()
	{
		return ((IncompleteSize[0]&0xFF) << 24) | ((IncompleteSize[1]&0xFF) << 16) | ((IncompleteSize[2]&0xFF) << 8) | (IncompleteSize[3]&0xFF);
	}
	/* Ablauf:
	 * 1. Paket:
	 * Lies die ersten 4 Bytes aus
	 * 2. IncompleteSize = ersten 4 Bytes
	 * 3. IncompleteData = byte[Size]
	 * 4. 1. Paket nun wieder kompatibel, füge es an IncompleteData an
	 */
	
	public DatagramService()
	{
		this.DatagramBuffer = new LinkedList<Datagram>();
		this.State = ReceiveState.Nothing;
		this.IncompleteDatagram = null;
		this.IncompleteSize = new byte[4];
		this.Size = 0;
		this.Recieved = 0;
	}
	

	
	
	public boolean AppendData(byte[] data, long start, long length)
	{
		for(;length != 0 || this.State == ReceiveState.CompleteDatagram;)
		{
			switch(this.State)
			{
				case Nothing:
					if(length < 4)
					{
						for(int i = 0; i < length; i++) IncompleteSize[i] = data[(int)(start+i)];
						Recieved = length;
						this.State = ReceiveState.IncompleteSize;
						length = 0;
					}
					else
					{
						IncompleteSize[0] = data[(int)start];
						IncompleteSize[1] = data[(int)(start+1)];
						IncompleteSize[2] = data[(int)(start+2)];
						IncompleteSize[3] = data[(int)(start+3)];
						
						Size = this.GetSize();
						IncompleteDatagram = new byte[(int)Size];
						for(int i = 0; i < Math.min(length, Size); i++) IncompleteDatagram[i] = data[(int)(start+i)];
						Recieved = Math.min(length, Size);
						this.State = (Recieved == Size) ? ReceiveState.CompleteDatagram : ReceiveState.IncompleteDatagram;
						start += Recieved;
						length -= Recieved;
					}
					break;
				case IncompleteSize:
					//Fülle Size auf
					for(int i = 0; i < length && i+Recieved < 4; i++) IncompleteSize[(int)(Recieved+i)] = data[(int)(start+i)];
					if(Recieved + length >= 4)
					{
						//Gleich wieder in das Paket füllen
						start += 4-Recieved;
						length -= 4-Recieved;
						Recieved = 4;
						this.State = ReceiveState.IncompleteDatagram;
						//CompleteDatagram passiert weiter unten
						
						Size = this.GetSize();
						IncompleteDatagram = new byte[(int)Size];
						IncompleteDatagram[0] = IncompleteSize[0];
						IncompleteDatagram[1] = IncompleteSize[1];
						IncompleteDatagram[2] = IncompleteSize[2];
						IncompleteDatagram[3] = IncompleteSize[3];
						
					}
					else
					{
						Recieved += length;
						length = 0;
					}
					break;
				case IncompleteDatagram:
					{
						for(int i = 0; i < Math.min(length, Size - Recieved); i++)
						{
							IncompleteDatagram[(int)(Recieved+i)] = data[(int)(start+i)];
						}
						long oldlen = length;
						start += Math.min(length, Size - Recieved);
						length -= Math.min(length, Size - Recieved);
						Recieved += Math.min(oldlen, Size - Recieved);
						this.State = (Recieved == Size) ? ReceiveState.CompleteDatagram : ReceiveState.IncompleteDatagram;
					}
					break;
				case CompleteDatagram:
					this.DatagramBuffer.addLast(Datagram.Create(IncompleteDatagram));
					this.State = ReceiveState.Nothing;
					break;
				default:
					try {
						throw new Exception("Fehler in Implementierung: Unbekannter switch-case");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
		
		if(this.DatagramBuffer.size() != 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
