package Simulation.mainmenu.board;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Abstract class representing a basic board field.
 * Allows access to the FieldModel class for field data access.
 */
public abstract class Field extends JPanel
{

	
	private static final long serialVersionUID = 2127603604493957429L;
	private BufferedImage image; 
	private FieldModel model;
	
	/**
	 * Sets the field's appearance.
	 *
	 * @param model Will hold field specific data
	 */
	public Field(FieldModel model) 
	{
		// Each field asks for 30×30 pixels.
		this.setPreferredSize(new Dimension(30,30));
		this.setVisible(true);
		// Subclasses adjust walkability after super(model), because the model is attached only
		// here.
		this.setModel(model);
	}
	
	
	/* GETTERS & SETTERS */
	public FieldModel getModel() {
		return model;
	}
	
	public void setModel(FieldModel model) {
		this.model = model;
	}
	
	public BufferedImage getImage() {
		return image;
	}
	
	public void setImage(BufferedImage image) {
		this.image = image;
	}

	/**
	 * Short-cut method to check
	 * for walkability
	 * @return walkability
	 */
	public boolean isWalkable() {
		// Requires a non-null model.
		return getModel().isWalkable();
	}
}
