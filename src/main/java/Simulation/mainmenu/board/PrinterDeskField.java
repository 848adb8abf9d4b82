package Simulation.mainmenu.board;

/**
 * Represents a desk where the printer is located.
 */
public class PrinterDeskField extends Field
{
	private static final long serialVersionUID = 5077911243564105659L;
	
	public PrinterDeskField(FieldModel model)
	{
		super(model);
        this.setVisible(true);
        // Marks printer desks as obstacles for movement.
        this.getModel().setWalkable(false);
	}

	
	@Override
	public String toString() {
		return "N";
	}

}
