package Simulation.mainmenu;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/*******************************************************************************
 * Renders the cells of the {@link CommodityList} as centred text.
 ******************************************************************************/
public class CommodityListTextRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public CommodityListTextRenderer() {
		setHorizontalAlignment(JLabel.CENTER);
	}
}
