package Simulation.panel.views;

import Simulation.applet.AppletGameelements;
import Simulation.applet.BadgesListelement;
import Simulation.mainmenu.Inventory;
import Simulation.panel.models.Badge;
import Simulation.panel.models.BadgesModel;
import Simulation.panel.models.PointsModel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays one error-free assignment through the events Inventory sends and checks that the earned
 * badges' panes in BadgesView turn from transparent to active.
 */
public class TestBadgesView {

	/** Sends events the way Inventory does after a pick or a delivery. */
	private static class EventInventory extends Inventory {
		void send(String event) {
			setChanged();
			notifyObservers(event);
		}
	}

	BadgesModel bm;

	@Before
	public void setUpGamesettings() {
		// As XMLParser fills it: eight badges with a bronze, silver and gold value each. The
		// bronze "pickpoint" of 100 is reached by the first delivered assignment.
		String[] names = { "pickpoint", "taskpoint", "pickwithoutmistake", "taskwithoutmistake",
				"pickspeedpicks", "pickspeedtime", "taskspeed", "fastestpick" };
		int[][] values = { { 100, 20000, 60000 }, { 10000, 16000, 20000 }, { 2, 4, 10 }, { 2, 4, 5 },
				{ 20, 40, 60 }, { 20, 20, 20 }, { 2, 4, 5 }, { 2, 4, 5 } };
		String[] types = { "bronze", "silver", "gold" };
		AppletGameelements.badgeValues = new LinkedList<BadgesListelement>();
		for (int i = 0; i < names.length; i++)
			for (int j = 0; j < types.length; j++)
				AppletGameelements.badgeValues.add(new BadgesListelement(names[i], types[j], values[i][j]));
	}

	@After
	public void tearDownGamesettings() {
		AppletGameelements.badgeValues = new LinkedList<BadgesListelement>();
	}

	@Test
	public void testEarnedBadgesBecomeActive() throws IOException {
		EventInventory inventory = new EventInventory();
		PointsModel pm = new PointsModel(inventory);
		bm = new BadgesModel(pm, inventory, AppletGameelements.badgeValues);
		BadgesView view = new BadgesView(bm);
		int firstPick = bm.getBadgeMapping(Badge.Names.FIRST_PICK);
		int pickPoints = bm.getBadgeMapping(Badge.Names.PUNKTE_PICK);
		Assert.assertFalse(looksActive(view, firstPick));
		Assert.assertFalse(looksActive(view, pickPoints));

		// One item picked once, as Inventory reports it; the delivery makes PointsModel add
		// 100 points per pick plus the time bonus.
		inventory.send("Started Assignment");
		inventory.send("Pick:1-1-1");
		inventory.send("First pick of asset:1-1-1");
		inventory.send("Last pick of asset:1-1-1");
		inventory.send("Finished Assignment:true:1");

		Assert.assertTrue(looksActive(view, firstPick));
		Assert.assertTrue(looksActive(view, pickPoints));
	}

	@Test
	public void testErrorFreePicksAfterAWrongOneCount() throws IOException {
		EventInventory inventory = new EventInventory();
		bm = new BadgesModel(new PointsModel(inventory), inventory, AppletGameelements.badgeValues);
		BadgesView view = new BadgesView(bm);
		int errorFreePicks = bm.getBadgeMapping(Badge.Names.FEHLERFREI_PICK);

		// A wrong item first, then the two asked for; delivered with the wrong one still in the
		// basket. The two right picks in a row earn bronze.
		inventory.send("Started Assignment");
		inventory.send("Pick:1-1-2");
		inventory.send("Picked wrong item:1-1-2");
		inventory.send("Pick:1-1-1");
		inventory.send("First pick of asset:1-1-1");
		inventory.send("Pick:1-1-1");
		inventory.send("Last pick of asset:1-1-1");
		inventory.send("Finished Assignment:false:1");

		Assert.assertTrue(looksActive(view, errorFreePicks));
	}

	/** The points chart beside the badges, for a play of more rounds than it has bars. */
	@Test
	public void testChartOfSevenRoundsPaints() {
		BarChartView chart = new BarChartView(new PointsModel(new EventInventory()), 7, 1);
		JFrame frame = new JFrame();
		frame.add(chart);
		frame.pack();
		paint(chart);
		frame.dispose();
	}

	/**
	 * A pane looks active when it paints exactly like an opaque pane with the badge's current icon,
	 * background and border.
	 */
	private boolean looksActive(BadgesView view, int badge) throws IOException {
		ScalablePane pane = (ScalablePane) view.basic.getComponent(badge);
		BufferedImage icon = ImageIO.read(getClass().getResource(bm.getBadges()[badge].getActiveIcon()));
		ScalablePane active = new ScalablePane(icon, true, false);
		active.setBackground(pane.getBackground());
		active.setBorder(pane.getBorder());
		return Arrays.equals(paint(pane), paint(active));
	}

	private static int[] paint(JComponent c) {
		c.setSize(40, 40);
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		c.paint(g);
		g.dispose();
		return image.getRGB(0, 0, 40, 40, null, 0, 40);
	}
}
