package Simulation.mainmenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*******************************************************************************
 * The CommodityBasket Windows that shows CommodityImages
 ******************************************************************************/
public class CommodityBasket extends JScrollPane {

	private static final long serialVersionUID = 2909253584458642430L;
	
	/**
	 * This is static because the constructor assigns it inside the super() argument, where
	 * instance fields cannot be used yet.
	 */
	private static JPanel content; //Panel that holds the Commodity Images
	private int height;
	private Rectangle rect;
	/**
	 * Zero rows and three columns, so rows are added as images arrive.
	 */
	private GridLayout grid = new GridLayout(0, 3); //used to layout the commodity images grid style
	private HashMap<String, CommodityImage> commodityImages; // contains the CommodityImage of all commodities currently in the basket
	private Inventory inventory; //The inventory
	private ItemMouseAdapter itemMouseAdapter;
	
	public CommodityBasket() {
		super(content = new JPanel());
		grid.setHgap(0); //Make lines without horizontal gap
		grid.setVgap(0);//Make lines without vertical gap
		content.setLayout(grid);
		
		itemMouseAdapter = new ItemMouseAdapter();
		commodityImages = new HashMap<String, CommodityImage>();
		setPreferredSize(new Dimension(290, 100));
		content.setBackground( Color.white );
	}

	/**
	 * Inventory calls this only for item numbers not yet in the basket. The new image starts at
	 * quantity 1.
	 */
	public void addComodityImage (String itemNumber, String imageName, Color color) {
		commodityImages.put(itemNumber, new CommodityImage(imageName, itemNumber, 1, color)); 
		commodityImages.get(itemNumber).addMouseListener(itemMouseAdapter);
		content.add(commodityImages.get(itemNumber));
		// Scrolls to the bottom edge of the grid so the newest image, which is added last, is
		// visible.
		height = (int)content.getPreferredSize().getHeight();
		rect = new Rectangle(0, height, 0, 0);
		content.scrollRectToVisible(rect);
	}
	
	/**
	 * itemNumber must already be in the basket.
	 */
	public void removeCommodityImage (String itemNumber) {
		content.remove(commodityImages.get(itemNumber));
		commodityImages.remove(itemNumber);
		revalidate();
		repaint();
	}
	
	public void clear () {
		content.removeAll();
		commodityImages.clear();
		revalidate();
		repaint();
	}
	
	public void incrementQuantity (String itemNumber) {
		// The shown quantity stops at 99, the same limit Inventory keeps, which keeps the label to
		// two digits.
		if (commodityImages.get(itemNumber).getQuantity() <99) {
			commodityImages.get(itemNumber).setQuantity(commodityImages.get(itemNumber).getQuantity() +1);
			content.scrollRectToVisible(commodityImages.get(itemNumber).getBounds());
			repaint();
		}
	}
	
	/**
	 * There is no lower bound here. Inventory removes the image instead of decrementing when the
	 * count is 1.
	 */
	public void decrementQuantity (String itemNumber) {
			commodityImages.get(itemNumber).setQuantity(commodityImages.get(itemNumber).getQuantity() -1);
			content.scrollRectToVisible(commodityImages.get(itemNumber).getBounds());
			repaint();
	}


	/***********************************************
	 * MouseAdapter for CommodityImages 
	 **********************************************/
	private class ItemMouseAdapter extends MouseAdapter {
		@Override
		public void mousePressed( MouseEvent event ) {
			// check if the component that was clicked is of type CommodityImage and then call the removeItem function from the Inventory
			if (event.getSource() instanceof CommodityImage) {
			CommodityImage image = (CommodityImage) event.getSource();
            // Clicks before setInventory are ignored. The rules for what may be removed are in
            // Inventory.removeItem.
            if (getInventory() != null) {
            	getInventory().removeItem(image.getItemNumber());
            }
			}
        }
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setInventory(Inventory inventory) {
		this.inventory = inventory;
	}
}
