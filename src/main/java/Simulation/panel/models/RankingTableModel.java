package Simulation.panel.models;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

/**
 * TableModel that keeps the rows of a DefaultTableModel ranked by one column, highest value first.
 *
 * Row i of this model is the i-th of the ranking, and column 0 ("Platz") holds its 1-based rank.
 * Equal values share a rank and keep their order, so 60, 50, 50, 40 gives 1, 2, 2, 4 and a row
 * added with an existing value is placed behind the rows that already have it.
 */
public class RankingTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -3851920474527931620L;

	DefaultTableModel base;
	int column;

	/**
	 * Constructor ranks the rows of base at once.
	 *
	 * @param base		DefaultTableModel which stores the rows, column 0 gets the rank
	 * @param column	column with Comparable values (e.g. Integer points) the rows are ranked by
	 */
	public RankingTableModel(DefaultTableModel base, int column) {
		this.base = base;
		this.column = column;
		rank();
	}

	/**
	 * Adds a row to the base model and ranks it among the others.
	 *
	 * @param rowData	Vector with the values of the row
	 */
	public void addRow(Vector<?> rowData) {
		base.addRow(rowData);
		rank();
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return base.getRowCount();
	}

	@Override
	public int getColumnCount() {
		return base.getColumnCount();
	}

	@Override
	public String getColumnName(int col) {
		return base.getColumnName(col);
	}

	@Override
	public Class<?> getColumnClass(int col) {
		// Object for every column, so the Object renderer of the JTable is used for all of them.
		return base.getColumnClass(col);
	}

	@Override
	public Object getValueAt(int row, int col) {
		return base.getValueAt(row, col);
	}

	/**
	 * Sets the value and ranks the rows again, so the row may move to another index.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
		base.setValueAt(value, row, col);
		rank();
		fireTableDataChanged();
	}

	/**
	 * Sorts the rows of base in place (stable, highest first) and writes the ranks into column 0.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void rank() {
		Vector<Vector> rows = base.getDataVector();
		rows.sort(new Comparator<Vector>() {

			public int compare(Vector r1, Vector r2) {
				return ((Comparable) r2.get(column)).compareTo(r1.get(column));
			}
		});
		for (int i = 0; i < rows.size(); i++) {
			if (i > 0 && rows.get(i).get(column).equals(rows.get(i - 1).get(column))) {
				rows.get(i).set(0, rows.get(i - 1).get(0));
			} else {
				rows.get(i).set(0, Integer.valueOf(i + 1));
			}
		}
	}
}
