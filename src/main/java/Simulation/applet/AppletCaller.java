package Simulation.applet;

import Simulation.networkConnection.NetworkConnectionThread;
import Simulation.networkConnection.Packet;
import Simulation.xml.RequestValuesFromXML;

import java.nio.charset.Charset;

public class AppletCaller {
	
	 private static AppletPagebuilder frame;
	 public static NetworkConnectionThread serverConnection;
	 public final static boolean test = false;
	
	// Main
	 
	public static void main(String[] args) {
		
		String startpageXml="";
		// -Dserver.host and -Dserver.port point the client at another game server
		serverConnection = NetworkConnectionThread.CreateClient(System.getProperty("server.host", "simulation-server.example"),
				Integer.getInteger("server.port", 50000));
		    
		// The first packet's payload is decoded as UTF-16LE, so the server has to send the login
		// text in that encoding.
		Packet p= serverConnection.Recieve(true); 
		
		// the first packet carries the login text; without it the client cannot start
		if(p != null) 
			startpageXml= new String(p.Payload, Charset.forName("UTF-16LE"));
		else 
			System.exit(1);
	
		frame = new AppletPagebuilder(RequestValuesFromXML.requestStartpageText(startpageXml));
		
		// A null reference centres the window on the screen.
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
}

}
