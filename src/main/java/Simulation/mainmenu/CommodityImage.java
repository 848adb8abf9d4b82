/*
 * Shows one basket entry as a small panel: a colored background, the quantity as two-digit text
 * such as "03x", and the commodity picture. The constructor starts a SwingWorker that loads the
 * picture off the event thread. Painting draws the picture only once the worker has finished, and
 * done() repaints so it appears after loading.
 */
package Simulation.mainmenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutionException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

/*******************************************************************************
 * A panel that shows the single commodities as image in the basket
 ******************************************************************************/
public class CommodityImage extends JPanel {
	
	private static final long serialVersionUID = 7899603520247285300L;
	
	private BufferedImage image; // the image
	private int quantity; // stores the quantity
	private String imageName; 
	private String quantityString; //The String that is displayed for the quantity
	private String itemNumber; //itemnumber
	private Color color; //background color

	public CommodityImage (String imageName, String itemNumber, int quantity, Color color) {
		setQuantity(quantity);
		// imageName must be set before worker.execute(), since doInBackground reads it to locate
		// the resource.
		this.imageName = imageName;
		setItemNumber(itemNumber);
		worker.execute();
		setOpaque(false);
		setVisible(true);
		setPreferredSize(new Dimension(90, 70));
		setToolTipText(itemNumber);
		this.color = color;
	}

	public void setQuantity(int q) {
		this.quantity = q;
		setQuantityString();
	}

	public int getQuantity() {
		return quantity;
	}
	
	public String getQuantityString() {
		return quantityString;
	}

	private void setQuantityString() {
		// Pads single digits: quantity 7 gives "07x", 12 gives "12x".
		if (quantity<10){
		this.quantityString = ("0" + quantity +"x");
		}else {
		this.quantityString = (quantity +"x");
		}
	}
	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Works on a copy of the Graphics, so dispose() drops the antialiasing hint and color
		// changes instead of letting them reach other painting.
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(this.color);
		g2.fillRect(0, 0, 93, 65);
		g2.setColor(Color.black);
		g2.setFont(getFont().deriveFont(Font.BOLD, 16.0f));
		g2.drawString(quantityString, 0, 42);
		// Until loading finishes, only the background and quantity are painted.
		if (worker.isDone()){
		g2.drawImage(image, 27, 0, 65, 65, this);//Draw the image 
		}
		g2.dispose();
	}
	SwingWorker<BufferedImage, Void> worker = new SwingWorker<BufferedImage, Void>(){
		protected BufferedImage doInBackground() throws Exception{
			return ImageIO.read(getClass().getResource(imageName)); //get the image
		}
		//after image is loaded.
		protected void done(){
			{
				try {
					// A read failure arrives here as an ExecutionException and is only printed, so
					// image stays unset.
					image = get();
					repaint();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		}
	};
}
