package Simulation.networkConnection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Semaphore;

/**
 * Kommunikationsendpunkt.
 * Tritt als Server oder als Client auf.
 * Saugt Pakete, welche als Parameter beim Senden übergeben werden, und nimmt eintreffende Pakete entegen, 
 * welche es in der PakcetHandler-Funktion an Komponenten weiter reicht.
 *
 */
public class ConnectionEndpoint implements Runnable{
	/**
	 * Modus, in welchem die Komponente läuft.
	 * Bsp: Client oder Server
	 */
	public EndpointType ConnectionType;
	/**
	 * CommuncationSocket über welchen der Datenaustausch stattfindet.
	 */
	public Socket CommunicationSocket;
	
	/**
	 * SendBuffer, welcher Pakete zum Verschicken speichert.
	 * Durch FIFO nach Semantik wird die Korrektheit der Reihenfolge gesichert.
	 */
	private LinkedList<Datagram> SendBuffer;
	/**
	 * Weckt die Kommunikationsschleife, sobald neue Daten zum Senden vorliegen.
	 */
	public ManualResetEventSlim MRES;
	
	/**
	 * Blockiert solange auf das Absenden von allen im SendBuffer befindlichen Daten gewartet wird.
	 */
	public ManualResetEventSlim WaitBufferSent;
	/**
	 * ConnectionID der Komponente über welche gemappt und dargestellt wird, auf welche Verbindung welche Pakete gehören.
	 */
	public long ConnectionID;
	/**
	 * Funktionsimplementierung, welche eintreffende Pakete handelt.
	 */
	public IPacketArrived PacketHandler;
	/**
	 * Blockiert jeglichen Sendevorgang, solange dieser nicht gesetzt ist (bis der Verbindungsaufbau abgeschlossen ist).
	 */
	public ManualResetEventSlim BlockSend;
	/**
	 * Bufferbacking.
	 * Stellt die Konsistenz der Operationen auf dem Buffer sicher. 
	 */
	Semaphore blockSendMonitor = new Semaphore(1,true);
	
	/**
	 * Sequenznummer, die als nächstes vom Gegenüber erwartet wird.
	 */
	private int SequenceNumberIncoming;
	/**
	 * Sequenznummer, die dem nächsten ausgehenden Paket angehängt wird, um es eindeutig zuordnen zu können.
	 */
	private int SequenceNumberOutgoing;
	
	/**
	 * Speichert die ausgehenden/versendeten Pakete und verbindet diese mit den Handles.
	 */
	private HashMap<Integer, PacketHandle> Handles;
	
	/**
	 * Hostname des Servers (Clientseitig)
	 */
	public String Hostname;
	/**
	 * Portnummer des Serverports (Clientseitig)
	 */
	private int PortNumber;
	
	/**
	 * Feld, welches bei Aufruf von CloseConnection() gesetzt wird.
	 * Stoppt die Schleife in RunClient()
	 */
	boolean loop;

	/**
	 * Konstruktor
	 * @param host Hostname
	 * @param port Portname
	 * @param pa PacketHandler (IPacketArrived)
	 */
	public ConnectionEndpoint(String host, int port, IPacketArrived pa)
	{
		this.ConnectionType = EndpointType.Client;
		this.CommunicationSocket = new Socket();
		this.SendBuffer = new LinkedList<>();
		this.MRES = new ManualResetEventSlim(false);
		this.WaitBufferSent = new ManualResetEventSlim(true);
		this.ConnectionID = -1;
		this.BlockSend = new ManualResetEventSlim(false);
		this.PacketHandler = pa;
		this.SequenceNumberIncoming = 0;
		this.SequenceNumberOutgoing = 0;
		this.Handles = new HashMap<>();
		this.Hostname = host;
		this.PortNumber = port;
		this.loop = true;
	}
	
	/**
	 * Führt RunService() im Thread aus
	 */
	@Override
	public void run() { this.RunService(); }
	
	/**
	 * Hauptfunktion zum Kommunizieren.
	 * Organisiert das Senden und Empfangen der Pakete und nutzt dazu einfach Threads.
	 */
	public void RunService()
	{
		try {
			switch(ConnectionType)
			{
			case Client:
				
				try {
					this.RunClient();
				} catch (Exception e1) {
					e1.printStackTrace();
					System.exit(1);
				}
				break;
			default:
				try {
					throw new Exception("Fehler in Implementierung: Unbekannter switch-case");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * Starter für die Clientseite.
	 * @throws Exception bei fehlgeschlagenem Verbindungsaufbau
	 */
	private void RunClient() throws Exception
	{
		byte[] recBuffer = new byte[4096];
		int received = 0;
		DatagramCommand dc;
		DatagramService dso = new DatagramService();
		Datagram d;
		
		
		SendThread sendResult = null;
		ReceiveThread recResult = null;
		
		if(!this.CommunicationSocket.isConnected())
		{
			this.CommunicationSocket.connect(new InetSocketAddress(this.Hostname, this.PortNumber));
		}
		
		if(this.ConnectionType == EndpointType.Server)
		{
			// Opcode 6: Anfrage zum Verbindungsaufbau
			dc = new DatagramCommand(SystemOpcodes.NET_SYNCHRONIZE, null, true);
			dc.setSequenceNumber((this.SequenceNumberOutgoing++));
			dc.setResponseSQN(-1);
			this.CommunicationSocket.getOutputStream().write(dc.RawData, 0, dc.RawData.length);
			
			received = this.CommunicationSocket.getInputStream().read(recBuffer);
			
			while(!dso.AppendData(recBuffer, 0, received))
				received = this.CommunicationSocket.getInputStream().read(recBuffer);
			
			d = dso.DatagramBuffer.removeFirst();
			if(!(d instanceof DatagramCommand))
				throw new Exception();
			dc = (DatagramCommand)d;
			// Opcode 0: Bestätigung des Verbindungsaufbaus
			if(dc.getTypeOfCommand() != CommandType.SystemMessage || dc.getOpcode() != SystemOpcodes.NET_ACK)
				throw new Exception();
			
			this.SequenceNumberIncoming = dc.getSequenceNumber() + 1;
			
		}
		else
		{
			
			
			received = this.CommunicationSocket.getInputStream().read(recBuffer);
			
			while(!dso.AppendData(recBuffer, 0, received))
				received = this.CommunicationSocket.getInputStream().read(recBuffer);
			
			d = dso.DatagramBuffer.removeFirst();
			if(!(d instanceof DatagramCommand))
				throw new Exception();
			dc = (DatagramCommand)d;
			// Opcode 6: Anfrage zum Verbindungsaufbau
			if(dc.getTypeOfCommand() != CommandType.SystemMessage || dc.getOpcode() != SystemOpcodes.NET_SYNCHRONIZE)
				throw new Exception();
			
			this.SequenceNumberIncoming = dc.getSequenceNumber() + 1;
			
			// Opcode 0: Bestätigung des Verbindungsaufbaus
			dc = new DatagramCommand(SystemOpcodes.NET_ACK, null, true);
			dc.setSequenceNumber((this.SequenceNumberOutgoing++));
			dc.setResponseSQN(this.SequenceNumberIncoming - 1);
			this.CommunicationSocket.getOutputStream().write(dc.RawData, 0, dc.RawData.length);
		}
		
		this.BlockSend.Set();
		
		for(;this.loop;)
		{
			//Aufbereiten Sendebehandlung
			if(sendResult == null) 
			{
				this.MRES.Reset();
				if(this.SendBuffer.size() != 0)
				{
					Datagram data = this.SendBuffer.getFirst();
					sendResult = new SendThread(this.CommunicationSocket.getOutputStream(), data.RawData, this);
					(new Thread(sendResult)).start();
				}
				else
				{
					this.WaitBufferSent.Set();
				}
			}

			//Aufbereiten Empfangsbehandlung
			if(recResult == null)
			{
				this.MRES.Reset();
				recResult = new ReceiveThread(this.CommunicationSocket.getInputStream(), recBuffer, this);
				(new Thread(recResult)).start();
			}
			
			if(sendResult != null && sendResult.isCompleted)
			{
				this.blockSendMonitor.acquire();
				d = this.SendBuffer.removeFirst();	//Das Paket wurde gesendet
				//TODO: Auf ordnungsgemäß prüfen?
				this.Handles.get(d.getSequenceNumber()).ChangeState();
				this.blockSendMonitor.release();
				
				sendResult = null;
			}
			else if(recResult != null && recResult.isCompleted)
			{
				if(dso.AppendData(recBuffer, 0, recResult.result))
				{
					for(Iterator<Datagram> iterator = dso.DatagramBuffer.iterator(); iterator.hasNext();)
					{
						d = iterator.next();
						switch(d.getDatagramType())
						{
						case MessageType.Command:
							this.PacketHandler.PacketArrived(new Packet(MessageType.Command, ((DatagramCommand)d).getOpcode(), ((DatagramCommand)d).getParams(), null, d.getSequenceNumber(), d.getResponseSQN()));
							break;
						case MessageType.Data:
							this.PacketHandler.PacketArrived(new Packet(MessageType.Data, 0, null, ((DatagramData)d).GetPayload(), d.getSequenceNumber(), d.getResponseSQN()));
							break;
						}
					}
					dso.DatagramBuffer.clear();
					
				}
				recResult = null;
			}
			else
			{
				this.MRES.Wait();
			}
		}
	}
	
	/**
	 * Fügt das übergebene Paket dem SendBuffer an.
	 * Setzt für das Paket die Sequenznummer und liefert ein Handle darauf zurück.
	 * @param d Paket
	 * @return Handle auf Paket
	 */
	public PacketHandle Send(Datagram d)
	{
		try {
			this.blockSendMonitor.acquire();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		this.BlockSend.Wait();
		d.setSequenceNumber(this.SequenceNumberOutgoing++);
		
		PacketHandle result = new PacketHandle(d.getSequenceNumber(), this);
		this.Handles.put(d.getSequenceNumber(), result);
		
		try {
			this.SendBuffer.addLast(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		this.blockSendMonitor.release();
		// Reset before waking the loop, which sets it again once the buffer is sent.
		this.WaitBufferSent.Reset();
		this.MRES.Set();
		
		return result;
	}
	
	
	/**
	 * Schließt die aktuelle Verbindungsendpunktkomponente.
	 */
	public void CloseConnection()
	{
		if(this.ConnectionType != EndpointType.Listener)
		{
			this.WaitForAllMessages();
		}
		
		try {
			this.CommunicationSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		this.loop = false;
	}
	
	/**
	 * Blockiert, bis alle Pakete im SendBuffer versendet wurden.
	 */
	public void WaitForAllMessages()
	{
		this.WaitBufferSent.Wait();
	}
}
