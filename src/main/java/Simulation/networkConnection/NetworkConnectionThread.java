package Simulation.networkConnection;

import java.util.LinkedList;
import java.util.concurrent.Semaphore;

/**
 * Klasse, welche alles nach außen anbietet, was zum Kommunizieren gebraucht wird.
 *
 */
public class NetworkConnectionThread implements IPacketArrived {
	
	public NetworkConnectionThread()
	{
		this.PacketBuffer = new LinkedList<Packet>();
		this.RecieveBlock = new ManualResetEventSlim(false);
	}
	
	/**
	 * Thread, welcher die Sende- und Empfangsoperation handelt
	 */
	public Thread EndpointThread;
	/**
	 * Implementation, die die Sende und Empfangsoperation ausführt.
	 */
	public ConnectionEndpoint Endpoint;
	
	/**
	 * FIFO, der die eingetroffenen Pakete speichert.
	 */
	private LinkedList<Packet> PacketBuffer;
	
	
	/**
	 * Signalisiert die Verarbeitungskomponente, dass ein Paket zum Verarbeiten ansteht.
	 */
	private ManualResetEventSlim RecieveBlock;
	/**
	 * BufferBacking. Wahrt die Konsistenz der Operationen auf dem Buffer.
	 */
	Semaphore packetBufferMonitor = new Semaphore(1, true);
	
	/**
	 * Schließt die Komponente.
	 */
	public void CloseConnection()
	{
		try{
		this.Endpoint.CloseConnection();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		this.RecieveBlock.Set();
	}
	
	/**
	 * 
	 * Versendet den gegebenen String.
	 * @param message String, welcher verschickt wird.
	 * @return Handle auf das Paket, welches den String beinhaltet.
	 */
	public PacketHandle  SendData(String message)
	{
		return this.Endpoint.Send(new DatagramData(message));
	}
	
	/**
	 * Versendet den gegebenen String als eine Gegennachricht einer bereits eingetroffenen Nachricht.
	 * @param message String, der verschickt wird.
	 * @param response Das empfangene Paket.
	 * @return Handle auf das Paket, welches den String beinhaltet
	 */
	public PacketHandle SendData(String message, Packet response)
	{
		DatagramData d = new DatagramData(message);
		d.setResponseSQN(response.SQN);
		return this.Endpoint.Send(d);
	}
	
	/**Versendet den gegebenen Datenbuffer
	 * @param data Daten
	 * @return Handle auf das Datenpacket
	 */
	public PacketHandle SendData(byte[] data)
	{
		return this.Endpoint.Send(new DatagramData(data, 0, data.length));
	}
	
	/**
	 * Versendet den gegebenen Datenbuffer als Gegennachricht zu einem bereits eingetroffenen Paket.
	 * @param data Daten
	 * @param response Paket, worauf die Daten verschickt werden.
	 * @return PacketHandle
	 */
	public PacketHandle SendData(byte[] data, Packet response)
	{
		DatagramData d = new DatagramData(data, 0, data.length);
		d.setResponseSQN(response.SQN);
		return this.Endpoint.Send(d);
	}
	
	/**
	 * Versendet ein Kommando und Parameter, die bestimmen wer was ausführen muss.
	 * @param opcode Eigenschaft des Kommandos (Was gemacht werden soll.)
	 * @param parameters Parameter für das Kommando. (Und wem es ausgeführt wird.)
	 * @return Handle auf das verschickte Paket.
	 */
	public PacketHandle SendCommand(int opcode, LinkedList<Parameter> parameters)
	{
		return this.Endpoint.Send(new DatagramCommand(opcode, parameters));
	}
	
	/**
	 * Versendet ein Kommando und Parameter, die bestimmen wer was ausführen muss, als direkte Antwort auf ein Paket.
	 * @param opcode Eigenschaft des Kommandos (Was gemacht werden soll.)
	 * @param response Paket, worauf es zurück versendet werden soll.
	 * @param parameters Parameter für das Kommando. (Und wem es ausgeführt wird.) 
	 * @return Handle auf das verschickte Paket.
	 */
	public PacketHandle SendCommand(int opcode, Packet response, LinkedList<Parameter> parameters)
	{
		DatagramCommand d = new DatagramCommand(opcode, parameters);
		d.setResponseSQN(response.SQN);
		return this.Endpoint.Send(d);
	}
	
	/**
	 * Hinzufügen zum Buffer
	 * @param p Paket, dass zum Buffer hinzugefügt wird
	 */
	void Enqueue(Packet p)
	{
		try {
			this.packetBufferMonitor.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		this.PacketBuffer.addLast(p);
		this.RecieveBlock.Set();
		this.packetBufferMonitor.release();
	}
	
	/**
	 * Erhalte das erste Paket im Buffer. Wenn {@code block} gesetzt ist, wird solange gewartet, bis ein Paket verfügbar ist.
	 * @param block Soll mit dem lesen auf ein Paket gewartet werden?
	 * @return Paket
	 */
	public Packet Recieve(boolean block)
	{
		if(block) {this.RecieveBlock.Wait();}
		try {
			this.packetBufferMonitor.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		
		
		Packet p;
		switch(this.PacketBuffer.size())
		{
		case 0:
			this.packetBufferMonitor.release();
			return null;
		case 1:
			p = this.PacketBuffer.getFirst();
			//Letztes Paket: Signal zurücksetzen
			RecieveBlock.Reset();
			break;
		default:
			p = this.PacketBuffer.getFirst();
		}
		//Lösche das erste Paket
		this.PacketBuffer.removeFirst();
		this.packetBufferMonitor.release();
		return p;
		
	}
	
	/**
	 * Startet das Leben der Komponente.
	 * Bindet eine Client-Implementierung an die Verbindung. 
	 * 
	 * @param host Hostname
	 * @param port Portnummer
	 * @return Netzwerkverbindungskomponente
	 */
	public static NetworkConnectionThread CreateClient(String host, int port)
	{
		NetworkConnectionThread result = new NetworkConnectionThread();
		//Komplette Verbindung aufbauen
		result.Endpoint = new ConnectionEndpoint(host, port, result);
		result.EndpointThread = new Thread(result.Endpoint);
		result.EndpointThread.start();
		return result;
	}
	
	/**
	 * Nutzung der Notifierfunktion der ConnectionEndpoints und Branchen auf die Implementierungen des Interfaces IPacketArrived.
	 */
	@Override
	public void PacketArrived(Packet p) {
			Enqueue(p);
	}
}
