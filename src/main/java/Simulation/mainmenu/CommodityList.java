package Simulation.mainmenu;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/*******************************************************************************
 * The CommodityList Window that presents the current assigment to the user
 * It uses a Table model {@link CommodityListTableModel}
 ******************************************************************************/
public class CommodityList extends JPanel {

	private static final long serialVersionUID = -6710893050718258535L;

	private JTable table;

	private CommodityListTableModel tableModel; // data model for table

	private boolean sorted;

	public CommodityList(boolean sorted) {
		// Shows coomodity List as table
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		// Renderers and widths below address these columns by index 0 to 2, so the order matters.
		String[] columNames = { "Menge", "Fach", "Bezeichnung" };
		// sorted must be set before the model is built, because the model receives it.
		setSorted(sorted);
		tableModel = new CommodityListTableModel(
				new HashMap<String, Integer>(), columNames, this.sorted);
		table = new JTable(tableModel);
		table.getColumnModel().getColumn(0).setPreferredWidth(20);
		table.getColumnModel().getColumn(0)
				.setCellRenderer(new CommodityListTextRenderer());
		table.getColumnModel().getColumn(1).setPreferredWidth(30);
		table.getColumnModel().getColumn(1)
				.setCellRenderer(new CommodityListTextRenderer());
		table.getColumnModel().getColumn(2).setPreferredWidth(175);
		table.getColumnModel().getColumn(2)
				.setCellRenderer(new CommodityListTextRenderer());
		// The table only displays the task, so cells cannot be selected.
		table.setCellSelectionEnabled(false);
		JScrollPane scrollPane = new JScrollPane(table);
		table.setFillsViewportHeight(true);
		add(scrollPane);// add table to the panel
		setPreferredSize(new Dimension(300, 300));
	}

	/** Set the Table Data to the current Task 
	 * 
	 * @param task the task is a HashMap itemnumber to quantity
	 */
	public void setTask(HashMap<String, Integer> task) {
		tableModel.setData(task);
	}

	public void clear() {
		// An empty map, not null, empties the table.
		tableModel.setData(new HashMap<String, Integer>());
	}
	
	/**
	 * The order depends on the sorted flag given to the model. Inventory reads it once per new
	 * task.
	 */
	public LinkedList<String> getItemSequence() {
		return tableModel.getItemSequence();
	}

	public boolean isSorted() {
		return sorted;
	}

	public void setSorted(boolean sorted) {
		this.sorted = sorted;
	}

}
