/*
 * Shows a HighscoreListModel's RankingTableModel in a JTable and keeps only rows near the current
 * player's rank. The view observes the model, and each notification is moved onto the Swing event
 * thread. There, a replaced table model is swapped in with a new sorter, and the column widths are
 * reapplied. A custom renderer highlights the current player's row and the top visible row.
 * Construction order matters: initPanel creates jp and title, and initTable creates the table,
 * before either is added to the wrapper.
 */
package Simulation.panel.views;

import Simulation.panel.models.HighscoreListModel;
import Simulation.panel.models.RankingTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class HighscoreListView extends SidePanelView implements Observer{
	
	HighscoreListModel model;
	
	JTable table;
	JPanel jp;
	
	JLabel title;
	
	TableRowSorter<TableModel> rowSorter;
	
	/**
	 * Copied once in the constructor; the renderer compares column 1 against it, and updates do
	 * not refresh it.
	 */
	String current_player;
	
	/**
	 * Kept separately so update can tell when the model has replaced its table model.
	 */
	RankingTableModel tabm;
	/**
	 * Konstruktor für HighscoreListView: Zeigt die Tabelle aus model.tabm an. 
	 * 
	 * Für Dokumentation siehe HighscoreListModel
	 * 
	 */
	public HighscoreListView(HighscoreListModel model){
		super();
		
		this.model = model;
		model.addObserver(this);
		
		this.current_player = model.current_player;
		this.tabm = model.tabm;
		
		this.setLayout(new BorderLayout());
		
		JPanel wrapper = new JPanel();
		wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.Y_AXIS));
		initPanel();
		initTable();
		
		jp.add(new JScrollPane(table));
		Border inner = BorderFactory.createMatteBorder(0,0,2,2,Utilities.PlaygroundBeige);
        jp.setBorder(inner);
		
		wrapper.add( Box.createRigidArea(new Dimension(0,3)));
		wrapper.add(title);
		wrapper.add(Box.createRigidArea(new Dimension(0,5)));
		wrapper.add(jp);
		this.add(wrapper);
		
		
		SimpleTableCellRenderer renderer = new SimpleTableCellRenderer();
		// Applies to every column whose class resolves to Object.
		table.setDefaultRenderer(Object.class, renderer);
		
		setTableColumnsWidth();
		setVisible(true);
	}
	private void initTable(){
		table = new JTable(tabm);
		table.getTableHeader().setReorderingAllowed(false);
		table.getTableHeader().setResizingAllowed(false);
		// Disabled here, so the click listener's isEnabled check fails while this holds.
		table.setEnabled(false);
		table.setFocusable(false);
		
		table.setCellSelectionEnabled(false);
		
		table.addMouseListener(new MouseAdapter(){
			
			@Override
		    public void mouseClicked(final MouseEvent evt) {
				if(table.isEnabled())
					HighscoreListView.this.repaint();
						// This return runs in both cases; the if covers only the repaint call.
						return;
		    }

		});
		enableSorting(table); 
		
	}
	private void initPanel(){
		setBorder(Utilities.createGrayShadowBorder());
		jp = new JPanel();
		jp.setOpaque(true);
		jp.setBackground(Utilities.CLEAR_WHITE);

		jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));
		
		title = new JLabel("Highscore Liste");
		title.setAlignmentX(Component.CENTER_ALIGNMENT);
		title.setForeground(Utilities.HeadlineColor);
		title.setFont(Utilities.FONT_12_BOLD);
	}
	/**
	 * Legt feste Spaltenbreiten fest
	 */
	public void setTableColumnsWidth(){
		// Reapplied on every model update, since the widths derive from the current table width. A
		// 400 px table gives column 0 at most 100, column 1 at least 100 and column 2 at least
		// 133. A table not laid out yet is 0 px wide and keeps its default widths until then.
		int tableWidth = table.getWidth();
		if (tableWidth == 0)
			return;

		table.getColumnModel().getColumn(0).setMaxWidth(tableWidth/4);
		table.getColumnModel().getColumn(1).setMinWidth(tableWidth/4);
		table.getColumnModel().getColumn(2).setMinWidth(tableWidth/3);
	}
	
	
	/**
	 * Sortiert die Tabelle nach Punkten und filtert die angezeigten Zeilen um den aktuellen Rang
	 */
	public void enableSorting(JTable table){
		// Without a table model no sorter is installed; update calls this again once the model
		// supplies one.
		if(tabm==null)
			return ;
		rowSorter = new TableRowSorter<TableModel>(tabm);	
		// Returns -1 when i1 is larger, so higher values order first; a null value throws on
		// unboxing.
		rowSorter.setComparator(2, new Comparator <Integer>() {
			
			public int compare(Integer i1, Integer i2) {
				if      (i1 > i2) {
	                return -1;
	            } else if (i1 < i2) {
	                return 1;
	            }
	            return 0;
			}
		});
		
		rowSorter.setSortsOnUpdates(true);
		rowSorter.setSortable(0, false);
		rowSorter.setSortable(1, false);
		rowSorter.setSortable(2, false);
		
		
		RowFilter<Object,Object> filter = new RowFilter<Object,Object>() {
			
			// Row "Ich" is always kept. For currentRank 2, ranks up to 6 stay. For last place
			// among 10 rows, ranks 6 to 10 and rank 1 stay. For rank 7 of 20, ranks 5 to 9 and
			// rank 1 stay.
			public boolean include(RowFilter.Entry entry) {
				// Read on every call, so the last-place case follows the current row count.
				int rows = tabm.getRowCount();
				Integer currentRank = model.getCurrentRank();
				Integer rank = (Integer)entry.getValue(0);
				String player =(String)entry.getValue(1);
				if(currentRank<= 3){
					if(!(player.equals("Ich"))&& rank>currentRank+(6-currentRank)){
						return false;
					}
					return true;
				}
				if(currentRank== rows){
					if(!(player.equals("Ich"))&& rank< rows-4 && rank!= 1){
						return false;
					}
					return true;
				}
				if(!(player.equals("Ich"))&& (rank>currentRank+2 || rank<currentRank-2) && rank!= 1)
					return false;
				return true;
			}
		};
		rowSorter.setRowFilter(filter);
		
		table.setRowSorter(rowSorter);
		rowSorter.sort();
		table.getRowSorter().toggleSortOrder(2);
		// Makes the sorter filter again with the model's current rank.
		tabm.fireTableDataChanged();
	}
	
	private class SimpleTableCellRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 7201254722207247487L;
		
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column)
		{
			Component cell = super.getTableCellRendererComponent(table, value, selected, focused, row, column);
			// row is a view index, so row 0 is the top visible row after filtering. The current
			// player there is shown orange and bold; elsewhere turquoise and bold; another top row
			// is beige; all other rows are white.
			if ((table.getValueAt(row, 1).equals(current_player)) && row == 0)
	        {
	        	cell.setBackground( Color.orange);
	        	
	        	cell.setFont(Utilities.FONT_12_BOLD);
	        	
	        }
			else if(table.getValueAt(row, 1).equals(current_player)){
				cell.setFont(Utilities.FONT_12_BOLD);
	        	cell.setBackground(Utilities.turkis);
			}
			else if (row == 0){
				cell.setBackground(new Color(208,201,172));
			}
			else{
				cell.setBackground(Color.white);
			}
			
			// Returns the same component that cell refers to, so its colour and font changes
			// apply.
			return this;
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		// Muss auf Eventthread ausgeführt werden! Observer Pattern darf nicht auf Nebenthread reagieren, da Thread-unsafe!
		SwingUtilities.invokeLater(new Runnable(){

			@Override
			public void run() {
				// setScoreList builds a new table model, which the table has to show from then on.
				if (tabm != model.tabm) {
					tabm = model.tabm;
					// The old sorter belongs to the old model, so it is detached before setModel
					// and a new one is built.
					table.setRowSorter(null);
					table.setModel(tabm);
					enableSorting(table);
				}
				table.repaint();
				// Runs after any swap, so the widths follow the table's current width.
				setTableColumnsWidth();
			}});
		
	}


}
