package Simulation.mainmenu.board;

import java.util.HashMap;

/**
 * Holds the commodity stored in every tray of the warehouse.
 * The key is the item number of a tray, the rack label plus '.' plus the box number
 * (e.g. "A01.11"); the value is "picture name, colour", the picture being
 * /images/commodities/<picture name>.PNG and the colour a key of CommodityColors.colorMap.
 */
public class WarehouseData {

	private static final String[] NAMES = { "Ball", "Buch", "Hammer", "Schere", "Tasse", "Uhr" };
	private static final String[] COLORS = { "rot", "gelb", "grün", "hellblau", "lila", "orange", "braun" };

	public static final HashMap<String, String> commodities = new HashMap<String, String>();
	static {
		// racks A01 to E32, boxes 11-16, 21-26, 31-36, 41-46 and 51-56 as RackView numbers them
		int n = 0;
		for (char column = 'A'; column <= 'E'; column++) {
			for (int rack = 1; rack <= 32; rack++) {
				String rackLabel = column + (rack < 10 ? "0" : "") + rack;
				for (int row = 1; row <= 5; row++) {
					for (int box = 1; box <= 6; box++) {
						commodities.put(rackLabel + "." + (10 * row + box),
								NAMES[(box - 1) % NAMES.length] + ", " + COLORS[n++ % COLORS.length]);
					}
				}
			}
		}
	}
}
