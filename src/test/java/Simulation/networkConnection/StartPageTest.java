package Simulation.networkConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;

import org.junit.Test;

import Simulation.xml.RequestValuesFromXML;
import server.GameServer;

/**
 * Job 1: the client's own connection code gets the start page from the stand-in server.
 */
public class StartPageTest {

	@Test
	public void clientGetsTheStartPageText() throws Exception {
		GameServer server = new GameServer(0);
		server.start();
		NetworkConnectionThread connection = NetworkConnectionThread.CreateClient("localhost", server.getPort());
		Packet p = connection.Recieve(true);
		assertEquals(MessageType.Data, p.PacketType);
		String text = RequestValuesFromXML.requestStartpageText(new String(p.Payload, Charset.forName("UTF-16LE")));
		assertTrue(text.startsWith("Willkommen"));
		// The connection stays open: the client's receive thread ends the JVM when its socket closes.
	}
}
