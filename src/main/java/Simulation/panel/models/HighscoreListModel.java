package Simulation.panel.models;

import Simulation.mainmenu.MainpageManager;
import Simulation.mainmenu.MainpageManagerfunctions;
import Simulation.xml.ToolVariants;
import Simulation.xml.XMLBuilder;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/** This class creates a model for the highscorelist.
 *
 * It sets a two dimensional Vector which stores the created data for a JTable.
 * The "Ich" player is the current player which represents the user.
 *
 */
public class HighscoreListModel extends Observable implements Observer, MainpageManagerfunctions{
	DefaultTableModel base ;
	public RankingTableModel tabm;
	public String current_player ;
	int player_count = 1 ;
	int dataLength = 0;

	PointsModel ptm ;

	Vector<Vector<Object>> rowData ;

	/**
	 * Constructor creates a new HighscoreListModel by given parameters.
	 *
	 * In this method the model is registered at the MainpageManager and the current player is set.
	 * Then the virtual rows and columns are filled by a single method.
	 *
	 * @param  points 	PointsModel which controls the current score of the player
	 * @param  data		int array with values which represents the amount of points that each player has
     */
	public HighscoreListModel(PointsModel points,int[] data){
		MainpageManager.addManager(this, false);
		this.ptm = points;
		this.ptm.addObserver(this);
		current_player = "Ich";
		// initRowModel creates tabm, so it has to run before addPlayer adds the user row.
		initRowModel(data);
		addPlayer();
	}

	/** Private method to add the own player to the tablemodel.
	 *
	 *  A Vector represents the row data for a table.
	 *	The JTable can read the information from the DefaultTableModel
	 *
	 *	@see javax.swing.table.DefaultTableModel.addRow
	 */
	private void addPlayer(){
		Vector<Object> rowEntry = new Vector<Object>();
		// The Platz column starts at 0 for every new row.
		rowEntry.add(new Integer(0));
		rowEntry.add(current_player);
		rowEntry.add(new Integer(ptm.getPoints()));
		tabm.addRow(rowEntry);

	}

	/** Private method to init the rows and columns for a given list.
	 *
	 * @param list 		int array represents data which are used to fill the table
	 */
	private void initRowModel(int[] list){
		rowData = new Vector<Vector<Object>>();

		if (list != null){
			dataLength = list.length ;
			player_count = 1;
			for (int i = 0; i < list.length ; i++) {
				Vector<Object> rowEntry = new Vector<Object>() ;
				rowEntry.add(new Integer(0));
				// player_count starts at 1 on every rebuild, so three players are "Spieler 1" to
				// "Spieler 3" each time.
				rowEntry.add("Spieler "+player_count);
				rowEntry.add(new Integer(list[i]));
				player_count++;
				this.rowData.add(rowEntry);
			}
		}else{
			// A null list yields a table with only the column headers. dataLength keeps its
			// previous value.
			rowData = null ;

		}



		Vector<String> columnNames = new Vector<String>() ;
		columnNames.add("Platz") ;
		columnNames.add("Name") ;
		columnNames.add("Punkte") ;

		base = new DefaultTableModel(rowData,columnNames) ;

		tabm = new RankingTableModel(base,2) ;
	}

	@Override
	public void roundEnd() {
		//Do nothing
	}

	@Override
	public void roundBegin(int newRound, XMLBuilder b) {
		b.addTool(ToolVariants.scorelist, getCurrentRank()+"");
	}

	@Override
	public void start() {
		//Do nothing
	}

	@Override
	public void stop() {
		//Do nothing
	}

	/**
	 * Method to get the rank of the user.
	 *
	 * The Method gets all rows from the TableModel and makes a String-Comparison for the current
	 * player and returns the platz value.
	 *
	 * @return int rank of the current player.
	 * @see RankingTableModel
	 */
	public int getCurrentRank(){
		int rank = 0 ;
		for (int i = 0; i < tabm.getRowCount(); i++) {
		      // If several rows carry the user's name, the last one wins. If none matches, the
		      // result is 0.
		      if (tabm.getValueAt(i, 1).toString().equals(current_player)){
		    	  rank = (Integer)tabm.getValueAt(i, 0);
		      }
		}
		return rank ;
	}

	/**
	 * Public method to find the given name in the TableModel.
	 *
	 * @param name 	String name which needs to be compared
	 * @return int the row in the TableModel of the entry
	 */
	public int getPlayersEntryRowInModel(String name) {
		// Returns -1 when the name is absent. With duplicates the last matching row is returned.
		int row = -1;
		for (int i = 0; i < tabm.getRowCount(); i++) {
			if (tabm.getValueAt(i, 1).toString().equals(name)) {
				row = i;
			}
		}
		return row;
	}

	@Override
	public void mainOnClosing(XMLBuilder b) {
		b.addTool(ToolVariants.scorelist, getCurrentRank()+"");
	}

	@Override
	public void update(Observable pm, Object arg1) {
		int row = getPlayersEntryRowInModel(current_player) ;
		if (row != -1){
			// Only the points column of the user's row changes; nothing happens if the row is
			// missing. Observers are notified in either case.
			this.tabm.setValueAt(ptm.getPoints(), row, 2) ;
		}
		tabm.fireTableDataChanged() ;
		this.setChanged();
		this.notifyObservers();
	}

	@Override
	public void quitPlay(XMLBuilder b) {
		b.addTool(ToolVariants.scorelist, getCurrentRank()+"");
	}

	@Override
	public void restartPlay(XMLBuilder b) {
		b.addTool(ToolVariants.scorelist, getCurrentRank()+"");
	}

	/**
	 * Method to set new values for the other players.
	 *
	 * If fewer values than before are given, the missing first values are taken
	 * from the current table (skipping the user) and the given values fill the rest.
	 * After that the TableModel is built new and the user information is added.
	 *
	 * @param data int array values
	 *
	 * @see initRowModel()
	 */
	public void setScoreList(int[] data){

		if (data != null){
			int length = data.length;
			Vector<Object> rowEntry = new Vector<Object>();
			rowEntry.add(new Integer(0));
			rowEntry.add(current_player);
			rowEntry.add(new Integer(ptm.getPoints()));

			// Example: dataLength 5 and 2 new values give diff 3. The first three non-user rows
			// keep their table points, and data[0..1] fill slots 3 and 4.
			if(length < dataLength){
				int diff = dataLength - length;
				int[] updatedList = new int[dataLength];

				for(int m = 0,i = 0; i < diff; i++,m++){
					if (tabm.getValueAt(m, 1).toString().equals(current_player)){
						// Stepping i back skips the user row without using a slot, while m still
						// moves on to the next table row.
						i--;
					}else{
						updatedList[i] = (Integer)tabm.getValueAt(m, 2);
					}
				}
				for (int i = diff, k = 0; i < dataLength && k < length; i++,k++){
					updatedList[i] = data[k];
				}
				initRowModel(updatedList);
				// initRowModel builds only the other players, so the user row must be appended
				// again after every rebuild.
				tabm.addRow(rowEntry);
			}else{
				if(length >= dataLength){
					initRowModel(data);
					tabm.addRow(rowEntry);

				}
			}
		}

	}

	/**
	 * Method getHighscoreList
	 *
	 * This Method reads the points of all entries from the TableModel
	 *
	 * @return int array with the points from the TableModel
	 */
	public int[] getHighscoreList() {

		// The user row is included, in table row order.
		int[] resultList = new int[tabm.getRowCount()];

		for (int i = 0; i < tabm.getRowCount(); i++) {
			resultList[i] = (Integer) tabm.getValueAt(i, 2);
		}
		return resultList;
	}
}
