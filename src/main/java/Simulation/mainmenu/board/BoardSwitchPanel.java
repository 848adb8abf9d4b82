/*
 * Card-layout panel that switches between a warehouse overview and a single-rack view, both fed
 * the same Inventory.
 */
package Simulation.mainmenu.board;

import Simulation.mainmenu.Inventory;

import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class BoardSwitchPanel extends JPanel
{

	private static final long serialVersionUID = -1531357771025965526L;
	WarehouseView warehouseView;
	RackView rackView;

	/**
	 * Card names used both when adding and when showing the cards; the two uses must match or show
	 * does nothing.
	 */
	private static final String RACKVIEW = "RackView";
	private static final String WAREHOSEVIEW = "WarehouseView";

	private CardLayout cl;

	public BoardSwitchPanel()
	{
		super();
		this.setPreferredSize(new Dimension(660,662));	
		cl = new CardLayout();

		this.setLayout(cl);

		warehouseView = new WarehouseView();
		warehouseView.setVisible(true);

		rackView = new RackView();
		
		this.add(warehouseView, WAREHOSEVIEW);
		this.add(rackView, RACKVIEW);

		this.setVisible(true);

	}
	/**
	 * The rack number is set before flipping, so the card is already showing the requested rack
	 * when it becomes visible.
	 */
	void showRackfView(String rackNumber)
	{
		rackView.setRackNumber(rackNumber);
		cl.show(this, RACKVIEW);

	}
	void showWarehouseView()
	{
		cl.show(this, WAREHOSEVIEW);
	}

	/**
	 * This method provides the inventory to the board
	 *
	 * @param inventory
	 */
	public void addInventory(Inventory inventory)
	{
		// Both views receive the same Inventory reference.
		rackView.setInventory(inventory);
		warehouseView.setInventory(inventory);
	}

	/**
	 * @return the Avatar from the WarehouseView object
	 */
	public Avatar getAvatar()
	{
		return warehouseView.getAvatar();
	}

}
