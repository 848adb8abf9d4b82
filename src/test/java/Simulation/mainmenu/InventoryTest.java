/*
 * Checks how Inventory guides the picking of a four-item task. Each test takes an order through
 * takeOrder, then drives arrivedAtRack, addItem, removeItem and getNextItem, and reads three
 * things: the shared status text, the images in the basket and the observer events. setUp links
 * basket and inventory both ways and replaces the static MainmenuPage.status, which every status
 * assertion reads.
 */
package Simulation.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

/**
 * Taking an order at the printer and picking it, through the Inventory as the main page joins it
 * to its task list and basket.
 */
public class InventoryTest {

	private Inventory inventory = new Inventory();
	private CommodityBasket basket = new CommodityBasket();
	/**
	 * Each notification argument as a string, in the order sent; one test compares the whole list.
	 */
	private LinkedList<String> events = new LinkedList<String>();
	/**
	 * Item number to quantity. A03.12 is the only item asked for twice, so its first add gives
	 * "First pick" and its second gives "Last pick".
	 */
	private HashMap<String, Integer> task = new HashMap<String, Integer>();

	@Before
	public void setUp() {
		MainmenuPage.status = new StatusText();
		basket.setInventory(inventory);
		inventory.setCommodityBasket(basket);
		inventory.addObserver((o, arg) -> events.add(arg.toString()));
		task.put("B05.11", 1);
		task.put("A03.12", 2);
		task.put("B20.13", 1);
		task.put("A01.14", 1);
	}

	/**
	 * The list is attached before the task is set and received, and the tests read the resulting
	 * order from that list.
	 */
	private CommodityList takeOrder(boolean sorted) {
		CommodityList list = new CommodityList(sorted);
		inventory.setCommodityList(list);
		inventory.setTask(task);
		inventory.recieveNewTask();
		return list;
	}

	@Test
	public void sortedListGuidesAlongTheComparatorsOrder() {
		CommodityList list = takeOrder(true);
		assertEquals(Arrays.asList("A01.14", "A03.12", "B20.13", "B05.11"), list.getItemSequence());
		assertEquals(StatusMessages.MOVE_TO_RACK + "A01.", MainmenuPage.status.getText());
		inventory.arrivedAtRack("A01");
		assertEquals(StatusMessages.SEARCH_IN_RACK + "A01 " + StatusMessages.FOR_POSITION + "14.",
				MainmenuPage.status.getText());
	}

	@Test
	public void unsortedListKeepsTheTasksOrder() {
		CommodityList list = takeOrder(false);
		// Unsorted rows follow the HashMap's key order, which for these four keys differs from the
		// comparator's order.
		assertEquals(new LinkedList<String>(task.keySet()), list.getItemSequence());
		assertNotEquals(Arrays.asList("A01.14", "A03.12", "B20.13", "B05.11"), list.getItemSequence());
		assertEquals(StatusMessages.GET_NEXT_ITEM + ".", MainmenuPage.status.getText());
	}

	private int quantityInBasket(String itemNumber) {
		// Finds the CommodityImage for the item in the basket's view and returns 0 when there is
		// none, as after the last one is put back.
		for (Component c : ((JPanel) basket.getViewport().getView()).getComponents()) {
			if (((CommodityImage) c).getItemNumber().equals(itemNumber)) {
				return ((CommodityImage) c).getQuantity();
			}
		}
		return 0;
	}

	@Test
	public void pickingAndPuttingBackFillsTheBasket() {
		takeOrder(true);
		inventory.arrivedAtRack("A03");
		inventory.addItem("A03.12");
		inventory.addItem("A03.12");
		assertEquals(2, quantityInBasket("A03.12"));
		assertEquals(Arrays.asList("Started Assignment", "Pick:A03.12", "First pick of asset:A03.12",
				"Pick:A03.12", "Last pick of asset:A03.12"), events);

		inventory.addItem("A03.13");
		assertTrue(events.contains("Picked wrong item:A03.13"));
		inventory.getNextItem();
		assertEquals(StatusMessages.RETURN_ITEM + ".", MainmenuPage.status.getText());

		// only items of the rack the player stands at can be put back
		inventory.arrivedAtRack("A01");
		// The player stands at A01, so A03.13 stays in the basket.
		inventory.removeItem("A03.13");
		assertEquals(1, quantityInBasket("A03.13"));
		inventory.arrivedAtRack("A03");
		inventory.removeItem("A03.13");
		inventory.removeItem("A03.12");
		assertEquals(0, quantityInBasket("A03.13"));
		assertEquals(1, quantityInBasket("A03.12"));
		inventory.getNextItem();
		assertEquals(StatusMessages.MOVE_TO_RACK + "A01.", MainmenuPage.status.getText());
	}

	@Test
	public void aRackStillOpensWhenEverythingIsPicked() {
		takeOrder(true);
		for (String item : task.keySet()) {
			// The rack is the first three characters of the item number, e.g. "B20" from "B20.13".
			inventory.arrivedAtRack(item.substring(0, 3));
			for (int i = 0; i < task.get(item); i++) {
				inventory.addItem(item);
			}
		}
		inventory.getNextItem();
		// With everything picked, the status asks for delivery instead of a search in the rack.
		inventory.arrivedAtRack("A01");
		assertEquals(StatusMessages.DELIVER_ASSIGNMENT + ".", MainmenuPage.status.getText());
	}
}
