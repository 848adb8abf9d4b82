package Simulation.mainmenu.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The board as the layout file builds it, and walking on it.
 */
public class WarehouseBoardTest {

	private Field[][] layout = new WarehouseViewBackground().layout;

	@Test
	public void boardLoadsFieldsWhereTheCodeExpectsThem() {
		int[] rackColumns = { 0, 3, 4, 7, 8, 11, 12, 15, 16, 19 };
		for (int x : rackColumns) {
			for (int y = 1; y <= 18; y++) {
				if (y != 9 && y != 10) {
					assertTrue(layout[x][y] instanceof RackfField);
					assertFalse(layout[x][y].isWalkable());
				}
			}
		}
		// corridors, and the rows where avatars start and computer players walk to
		for (int x = 0; x < 20; x++) {
			for (int y : new int[] { 0, 9, 10, 19, 20 }) {
				assertTrue(layout[x][y].isWalkable());
			}
		}
		for (int x = 3; x <= 13; x++) {
			assertTrue(layout[x][21].isWalkable());
		}
		assertTrue(layout[1][21] instanceof PrinterField || layout[1][21] instanceof PrinterDeskField);
		for (int x = 14; x < 20; x++) {
			assertTrue(layout[x][21] instanceof ConveyourField);
			assertFalse(layout[x][21].isWalkable());
		}
	}

	@Test
	public void avatarReachesTheClickedField() {
		HumanControlledAvatar avatar = new HumanControlledAvatar(layout, 5, 8, 21, CommodityColors.hellblau);
		avatar.setPaused(false);
		// from the start row into the upper rack band, beside rack column 0
		Point dest = new Point(1, 4);
		avatar.setDestPos(dest);
		for (int i = 0; i < 100000 && !avatar.getGridPos().equals(dest); i++) {
			avatar.updatePosition();
		}
		assertEquals(dest, avatar.getGridPos());
	}

	@Test
	public void aBlockedAvatarLooksAtTheCellThatBlocksIt() {
		// stepping down from row 0 onto a cell that is not walkable: it steps aside
		layout[5][1].getModel().setWalkable(false);
		Avatar down = new HumanControlledAvatar(layout, 5, 5, 0, CommodityColors.hellblau);
		down.setPaused(false);
		down.setDestPos(new Point(5, 3));
		down.updatePosition();
		assertEquals(new Point(4, 0), down.getGridPos());
		// stepping up onto a cell that a larger ID holds: it waits
		layout[9][4].getModel().setWalkable(false);
		layout[9][4].getModel().setOccupyingAvatarID(6);
		Avatar up = new HumanControlledAvatar(layout, 5, 9, 5, CommodityColors.hellblau);
		up.setPaused(false);
		up.setDestPos(new Point(9, 2));
		up.updatePosition();
		assertEquals(new Point(9, 5), up.getGridPos());
	}

	@Test
	public void avatarIsDrawnAtTheFieldSize() {
		Avatar avatar = new HumanControlledAvatar(layout, 5, 0, 0, CommodityColors.hellblau);
		avatar.setAvatarSize(new Dimension(60, 40));
		avatar.setSize(100, 100);
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		avatar.paint(g);
		g.dispose();
		// the cap reaches 54 of the 60 px wide field, not 27 of the old 30
		assertTrue(image.getRGB(50, 24) != 0);
	}
}
