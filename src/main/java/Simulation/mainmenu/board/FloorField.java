/*
 * Walkable floor tile with a fixed beige-grey background and light gray border; toString gives
 * "F".
 */
package Simulation.mainmenu.board;

import java.awt.Color;

import javax.swing.BorderFactory;

/**
 * The FloorField represents any plane,
 * walkable field.
 */
public class FloorField extends Field
{

	private static final long serialVersionUID = 3522531483806232122L;
	
	public FloorField(FieldModel model) 
	{
		super(model);
		// Sets walkability on the model passed in, which the field keeps as its own model.
		this.getModel().setWalkable(true);
		this.setBackground(new Color(209, 202, 173));
		this.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		
	}
	
	@Override
	public String toString() {
		return "F";
	}
}
