package Simulation.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.charset.Charset;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import Simulation.login.CourseLoginPage;
import Simulation.networkConnection.NetworkConnectionThread;
import Simulation.xml.RequestValuesFromXML;
import server.GameServer;

/**
 * Jobs 2 to 4 on a real window (needs a screen larger than 1280x720, e.g. Xvfb): course login with
 * empty, wrong and right codes, "Zurück", free play, and the begin questionnaire leading to the main
 * page.
 */
public class LoginFlowTest {

	private AppletPagebuilder frame;

	private Component find(Container c, Class<?> type, String text) {
		for (Component child : c.getComponents()) {
			// the error label wraps its text in HTML
			if (type.isInstance(child) && (child instanceof JLabel ? ((JLabel) child).getText().contains(text)
					: ((AbstractButton) child).getText().equals(text))) {
				return child;
			}
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void click(String text) throws Exception {
		AbstractButton button = (AbstractButton) find(frame.getContentPane(), AbstractButton.class, text);
		SwingUtilities.invokeAndWait(() -> button.doClick());
	}

	private boolean errorShown() {
		CourseLoginPage page = (CourseLoginPage) frame.courseLoginPage;
		page.repaint();
		return find(page, JLabel.class, PageLabels.error).isVisible();
	}

	private void enterCode(String code) throws Exception {
		JTextField field = ((CourseLoginPage) frame.courseLoginPage).tf;
		SwingUtilities.invokeAndWait(() -> field.setText(code));
	}

	@Test
	public void loginsLeadToTheQuestionnaireAndItToTheMainPage() throws Exception {
		GameServer server = new GameServer(0);
		server.start();
		AppletCaller.serverConnection = NetworkConnectionThread.CreateClient("localhost", server.getPort());
		String startpage = new String(AppletCaller.serverConnection.Recieve(true).Payload, Charset.forName("UTF-16LE"));
		SwingUtilities.invokeAndWait(() -> frame = new AppletPagebuilder(RequestValuesFromXML.requestStartpageText(startpage)));

		click(PageLabels.LoginButton2);
		assertEquals("courselogin", frame.getCurrentPage());
		click(PageLabels.LoginButton3);
		assertTrue(errorShown());
		enterCode("FALSCH");
		click(PageLabels.LoginButton3);
		assertEquals("courselogin", frame.getCurrentPage());
		assertTrue(errorShown());
		click(PageLabels.LoginButton4);
		assertEquals("start", frame.getCurrentPage());
		assertFalse(errorShown());

		click(PageLabels.LoginButton2);
		enterCode("KURS-A1");
		click(PageLabels.LoginButton3);
		assertEquals("questionaire", frame.getCurrentPage());

		SwingUtilities.invokeAndWait(() -> {
			frame.dispose();
			frame = new AppletPagebuilder(RequestValuesFromXML.requestStartpageText(startpage));
		});
		click(PageLabels.LoginButton1);
		assertEquals("questionaire", frame.getCurrentPage());
		assertEquals(Arrays.asList(1102, 1102, 1101), server.receivedOpcodes());

		click(PageLabels.QuestButton5);
		assertNotNull(frame.getMainmenuPage());
		// the settings put the avatar choice at the start of round 1
		assertEquals("comboboxpopup", frame.getCurrentPage());
		assertEquals(Arrays.asList(1102, 1102, 1101, 1402, 1401), server.receivedOpcodes());
	}
}
