package Simulation.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.Charset;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import Simulation.login.CourseLoginPage;
import Simulation.mainmenu.MainmenuPage;
import Simulation.mainmenu.StatusMessages;
import Simulation.mainmenu.board.Avatar;
import Simulation.mainmenu.board.Field;
import Simulation.mainmenu.board.Tray;
import Simulation.networkConnection.NetworkConnectionThread;
import Simulation.xml.RequestValuesFromXML;
import server.GameServer;

/**
 * The game on a real window (needs a screen larger than 1280x720, e.g. Xvfb) against the stand-in
 * server: course login with empty, wrong and right codes, "Zurück", free play, the begin
 * questionnaire leading to the main page, its first popups, a first round delivered with a wrong
 * basket, the help button, closing the window, and the logout through the end questionnaire.
 */
public class GameFlowTest {

	private AppletPagebuilder frame;

	private Component find(Container c, Class<?> type, String text) {
		for (Component child : c.getComponents()) {
			// the error label wraps its text in HTML
			if (type.isInstance(child) && (text == null || (child instanceof JLabel ? ((JLabel) child).getText().contains(text)
					: ((AbstractButton) child).getText().equals(text)))) {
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
		click(frame, text);
	}

	private void click(JFrame window, String text) throws Exception {
		AbstractButton button = (AbstractButton) find(window.getContentPane(), AbstractButton.class, text);
		SwingUtilities.invokeAndWait(() -> button.doClick());
	}

	/** Presses the mouse on a board field or tray, as a click of the player does. */
	private void press(Component c) throws Exception {
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
				new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
	}

	private Field field(int x, int y) {
		return fields(frame.getContentPane()).stream()
				.filter(f -> f.getModel().getGridX() == x && f.getModel().getGridY() == y).findFirst().get();
	}

	private List<Field> fields(Container c) {
		List<Field> result = new ArrayList<Field>();
		for (Component child : c.getComponents()) {
			if (child instanceof Field) {
				result.add((Field) child);
			} else if (child instanceof Container) {
				result.addAll(fields((Container) child));
			}
		}
		return result;
	}

	private void walkTo(int x, int y) throws Exception {
		press(field(x, y));
		Point goal = new Point(x, y);
		Avatar avatar = frame.getMainmenuPage().getBoardSwitchPanel().getAvatar();
		for (int i = 0; i < 300 && !avatar.getGridPos().equals(goal); i++) {
			Thread.sleep(100);
		}
		assertEquals(goal, avatar.getGridPos());
	}

	/** Waits up to five seconds until the server has received count commands. */
	private void awaitCommands(GameServer server, int count) throws InterruptedException {
		for (int i = 0; i < 50 && server.receivedOpcodes().size() < count; i++) {
			Thread.sleep(100);
		}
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

		click(frame.pop, PageLabels.CBPopButton);
		assertEquals("textpopup", frame.getCurrentPage());
		click(frame.pop, PageLabels.TIPopButton);
		assertEquals("mainpage", frame.getCurrentPage());
		assertEquals(Arrays.asList(1601, 1501, 1602), server.receivedOpcodes().subList(5, 8));

		// take the order at the printer, pick one A01.11 from rack A01 and deliver it
		walkTo(3, 21);
		press(field(1, 21));
		assertEquals(StatusMessages.MOVE_TO_RACK + "A01.", MainmenuPage.status.getText());
		walkTo(1, 18);
		press(field(0, 18));
		Tray tray = (Tray) find(frame.getContentPane(), Tray.class, null);
		assertEquals(0, tray.getArray_row() + tray.getArray_column());
		press(tray);
		click(PageLabels.BackButton);
		walkTo(13, 21);
		press(field(14, 21));
		assertEquals(StatusMessages.ERROR_IN_DELIVERED_ASSIGNMENT + ".", MainmenuPage.status.getText());
		// the round ends with the image and text popup, then the next round's tasks are fetched
		assertEquals("imagetextpopup", frame.getCurrentPage());
		click(frame.pop, PageLabels.TIPopButton);
		assertEquals(Arrays.asList(1502, 1603, 1801), server.receivedOpcodes().subList(8, 11));
		click(frame.pop, PageLabels.TIPopButton);
		assertEquals("mainpage", frame.getCurrentPage());

		// the help button walks through the help entries of the settings
		click("Hilfe");
		assertEquals("textpopup", frame.getCurrentPage());
		click(frame.pop, PageLabels.TIPopButton);
		assertEquals("imagetextpopup", frame.getCurrentPage());
		click(frame.pop, PageLabels.TIPopButton);
		assertEquals("mainpage", frame.getCurrentPage());
		assertEquals(Arrays.asList(1501, 1602, 1504, 1602, 1505, 1603), server.receivedOpcodes().subList(11, 17));

		// closing the window reports the main page
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		awaitCommands(server, 18);
		assertEquals(Integer.valueOf(1203), server.receivedOpcodes().get(17));

		// "Logout" asks first; "Ja" leads through the end questionnaire back to the start page
		click("Logout");
		assertEquals("logoutquestionpopup", frame.getCurrentPage());
		click(frame.pop, PageLabels.logoutButton);
		assertEquals("questionaireend", frame.getCurrentPage());
		click(PageLabels.QuestButton5);
		assertEquals("start", frame.getCurrentPage());
		awaitCommands(server, 21);
		assertEquals(Arrays.asList(1301, 1401, 1701), server.receivedOpcodes().subList(18, 21));

		// a free-play game after that logout reports its own tools alone and logs out as general
		click(PageLabels.LoginButton1);
		click(PageLabels.QuestButton5);
		click(frame.pop, PageLabels.CBPopButton);
		click(frame.pop, PageLabels.TIPopButton);
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		awaitCommands(server, 28);
		String report = server.receivedMessages().get(27);
		assertTrue(report.startsWith("<- 1203"));
		assertEquals(1, report.split("id=\"collecteditems\"").length - 1);
		assertTrue(report.contains("<Tool achievement=\"0\" id=\"collecteditems\"/>"));
		assertTrue(report.contains("<Logout id=\"general\"/>"));
	}
}
