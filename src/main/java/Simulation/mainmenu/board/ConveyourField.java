/*
 * Non-walkable board field that loads the conveyor image on a background SwingWorker and paints it
 * stretched over the field once loading has finished.
 */
package Simulation.mainmenu.board;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutionException;

import javax.imageio.ImageIO;
import javax.swing.SwingWorker;

public class ConveyourField extends Field
{
	private static final long serialVersionUID = -6692479670986277119L;
	
	


	/**
	 * Each field instance has its own worker and loads the image itself; done runs on the event
	 * thread and stores the result through setImage, or leaves it unset if the read failed.
	 */
	SwingWorker<BufferedImage, Void> worker = new SwingWorker<BufferedImage, Void>()
	{

		@Override
		protected BufferedImage doInBackground() throws Exception
		{
			return ImageIO.read(this.getClass().getResource("/images/Fließband.PNG"));
		}

		@Override
		protected void done()
		{
			try 
			{
				setImage(get());
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			} 
			catch (ExecutionException e) 
			{
				e.printStackTrace();
			}

		}
	};

	
	public ConveyourField (FieldModel model) {
		super(model);	
		worker.execute();
		getModel().setWalkable(false);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Until the worker has finished, only the default panel background is painted.
		if(worker.isDone())
		g.drawImage(getImage(), 0,0, getWidth(),getHeight(), this);
	}
	
	@Override
	public String toString() {
		return "C";
	}
	
}
