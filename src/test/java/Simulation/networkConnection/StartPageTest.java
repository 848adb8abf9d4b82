package Simulation.networkConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;

import org.junit.Test;

import Simulation.xml.RequestValuesFromXML;
import server.GameServer;

/**
 * The client's own connection code gets the start page from the stand-in server.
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

	@Test
	public void floatAndDoubleParametersKeepTheirValueOnTheWire() {
		byte[] buffer = new byte[14];
		Parameter.WriteToBuffer(buffer, 0, new java.util.LinkedList<Parameter>(java.util.Arrays.asList(new Parameter(-123.456f), new Parameter(-Math.PI))));
		int[] start = {0};
		assertEquals(-123.456f, Parameter.Parse(buffer, start).GetFloat(), 0f);
		assertEquals(-Math.PI, Parameter.Parse(buffer, start).GetDouble(), 0d);
		assertEquals(-123.456f, new Parameter(-123.456f).GetFloat(), 0f);
		assertEquals(-Math.PI, new Parameter(-Math.PI).GetDouble(), 0d);
	}
}
