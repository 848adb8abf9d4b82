package Simulation.mainmenu;

import Simulation.mainmenu.board.WarehouseData;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/*******************************************************************************
 * The table model of the {@link CommodityList}. Each row holds the quantity,
 * the item number and the name of one commodity of the task. A sorted list
 * orders its rows with the {@link ItemListComperator}.
 ******************************************************************************/
public class CommodityListTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private String[] columnNames;

	private boolean sorted;

	private Vector<LinkedList<String>> rows; // quantity, item number, name

	public CommodityListTableModel(HashMap<String, Integer> task,
			String[] columnNames, boolean sorted) {
		this.columnNames = columnNames;
		this.sorted = sorted;
		setData(task);
	}

	/** Shows the given task, an empty map empties the table */
	public void setData(HashMap<String, Integer> task) {
		rows = new Vector<LinkedList<String>>();
		for (String itemNumber : task.keySet()) {
			LinkedList<String> row = new LinkedList<String>();
			row.add("" + task.get(itemNumber));
			row.add(itemNumber);
			row.add(WarehouseData.commodities.get(itemNumber));
			rows.add(row);
		}
		if (sorted) {
			Collections.sort(rows, new ItemListComperator());
		}
		fireTableDataChanged();
	}

	/** The item numbers in the order the rows show them */
	public LinkedList<String> getItemSequence() {
		LinkedList<String> itemSequence = new LinkedList<String>();
		for (LinkedList<String> row : rows) {
			itemSequence.add(row.get(1));
		}
		return itemSequence;
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		return rows.get(row).get(column);
	}
}
