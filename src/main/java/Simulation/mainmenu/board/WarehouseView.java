package Simulation.mainmenu.board;

import Simulation.applet.AppletGameelements;
import Simulation.mainmenu.Inventory;
import Simulation.mainmenu.MainmenuPage;
import Simulation.mainmenu.MainpageManager;
import Simulation.mainmenu.MainpageManagerfunctions;
import Simulation.xml.XMLBuilder;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLayeredPane;

/**
 * Class representing the part of the warehouse necessary to complete the tasks.
 * Contains the main character and all the simulated players.
 *
 */
public class WarehouseView extends JLayeredPane implements Runnable, MainpageManagerfunctions {
	
	private static final long serialVersionUID = 3762839954952452682L;
	
	private static final boolean DEBUG = false;
	private final int DESIRED_FRAME_RATE = 60;
    /**
     * Integer division gives 16 ms, not 16.67, so the loop sleeps 16 ms per step and the frame
     * rate comes out slightly above 60, minus update time.
     */
    private final long WAIT = 1000/DESIRED_FRAME_RATE; //valid for 60 fps

	private RackFieldLabel[][] upperLabels;
	private RackFieldLabel[][] lowerLabels;
	
	private HumanControlledAvatar playerAvatar;
	private Vector<ComputerControlledAvatar> simulatedPlayers;
	
	private Point queryPoint;
	private HashMap<Point, String> labelPos;
	
	private volatile Thread animator;
	
	private WarehouseViewBackground board;
	
	/** the Model of this View */
	private Inventory inventory;
	
	private Point[] printerPositions = new Point[]{new Point(0, 21), new Point(1, 21), new Point(2, 21)};
	private Point[] conveyourPositions = new Point[]{new Point(14, 21), new Point(15, 21), new Point(16, 21), new Point(17, 21), new Point(18, 21), new Point(19, 21)};
	
	/**
	 * Creates the warehouseView with Field objects to display the warehouse the way it
	 * is to be seen and walked on by the players. Also initializes the Avatars
	 * for the human and computer controlled players.
	 */
	public WarehouseView() {
		queryPoint = new Point();
		this.setVisible(true);
		this.setOpaque(true);
		
		initializeLabels();
		
		//get numberofComPlayers, without multiplayer there are none
		int numberComPlayers = AppletGameelements.numberComPlayers;
		// Computer players exist only in multiplayer and are capped at four.
		if (!AppletGameelements.multiplayer)
			numberComPlayers = 0;
		
		//at most four computer players
		if (numberComPlayers > 4)
			numberComPlayers = 4;
		
		MainpageManager.addManager(this, false);
    	addComponentListener(new WarehouseViewResizeAdapter());
    	
    	//anchor point for beautiful resizing
    	setPreferredSize(new Dimension(660, 662));
    	
    	board = new WarehouseViewBackground();
    	board.setBounds(0, 0, getPreferredSize().width, getPreferredSize().height);
    	// Layer order: board 1, rack labels 2, avatars 4. Higher layers paint on top.
    	add(board, new Integer(1));
		board.fieldsAddMouseListener(new BoardMouseAdapter());
		board.addFieldComponentListener(new FieldResizeAdapter());
		
		labelPos = new HashMap<Point, String>();
		// Maps grid positions to rack label text. Rack columns come in pairs with a walkway
		// between pairs: i = 0,1,2,3,4 gives columns 0,3,4,7,8. This sequence must match the
		// colMult sequence in resizeLabels.
		int col = 0;
		for (int i = 0; i < upperLabels.length; i++){
			if (i > 0){
				if (i%2 == 0){
					col += 1;
				} else
					col += 3;
			}
			for (int k = 0; k < upperLabels[i].length; k++){
				// Upper racks occupy grid rows 1 to 8 and lower racks rows 11 to 18. Point
				// compares by x and y, so the reused queryPoint still finds these keys.
				labelPos.put(new Point(col,k+1) , upperLabels[i][k].toString() );
				labelPos.put(new Point(col,k+11) , lowerLabels[i][k].toString() );
			}
		}
		// Uses preferred sizes because the fields have no real size before the first layout.
		resizeLabels(board.getFieldsPreferredSize().width, board.getFieldsPreferredSize().height);
		
		playerAvatar = new HumanControlledAvatar(board.layout, 5, 8, 21, CommodityColors.hellblau);
		add(playerAvatar, new Integer(4));
		
		simulatedPlayers = new Vector<ComputerControlledAvatar>();
		// The cases fall through on purpose: 4 adds com4 through com1, and 1 adds only com1.
		switch (numberComPlayers){
		case 4:
			ComputerControlledAvatar com4 = new ComputerControlledAvatar(board.layout, 1, 10, 21, CommodityColors.weiß);
			add(com4, new Integer(4));
			simulatedPlayers.add(com4);
		case 3:
			ComputerControlledAvatar com3 = new ComputerControlledAvatar(board.layout, 2, 9, 21, CommodityColors.weiß);
			add(com3, new Integer(4));
			simulatedPlayers.add(com3);
		case 2:
			ComputerControlledAvatar com2 = new ComputerControlledAvatar(board.layout, 6, 7, 21, CommodityColors.weiß);
			add(com2, new Integer(4));
			simulatedPlayers.add(com2);
		case 1:
			ComputerControlledAvatar com1 = new ComputerControlledAvatar(board.layout, 7, 6, 21, CommodityColors.weiß);
			add(com1, new Integer(4));
			simulatedPlayers.add(com1);
			break;
		default:
			break;
    	}
		
		// Must come after all avatars exist, because it touches each one. The thread starts with
		// every avatar paused until start() is called.
		setAnimationPaused(true);
		animator = new Thread(this);
		animator.start();
	}
	
	public Avatar getAvatar(){
		return playerAvatar;
	}
	
	/** Updates the positions of the controlled Avatars. 
	  * The main element of the thread. */
	public void run() {
		Thread t = Thread.currentThread();
		// The loop ends when animator no longer refers to this thread, as after quitPlay. An
		// interrupt is printed and the loop carries on.
		while (t == animator) {
            try {
            	Thread.sleep(WAIT);
            } catch(InterruptedException e) {
            	e.printStackTrace();
            }

            playerAvatar.updatePosition();
            for (Avatar a : simulatedPlayers){
            	a.updatePosition();
            }
		}
	}
	
	void resizeLayers(int width, int height){
		board.setBounds(0, 0, width, height);
		// Avatars cover the whole pane, so their coordinates match the board's.
		playerAvatar.setBounds(0, 0, width, height);
		for(ComputerControlledAvatar comPlayer: simulatedPlayers){
			comPlayer.setBounds(0, 0, width, height);
		}
	}
	
	void resizeAvatar(){
		resizeLabels(board.getFieldsDimension().width, board.getFieldsDimension().height);
		playerAvatar.setAvatarSize(board.getFieldsDimension());
		for(ComputerControlledAvatar comPlayer: simulatedPlayers){
			comPlayer.setAvatarSize(board.getFieldsDimension());
		}
	}
	
	/** Resizes the fields according to the new size. */
	private void resizeLabels(int width, int height){
		// Pixel x is grid column times field width, for example column 7 with 30 px fields gives x
		// = 210.
		int colMult = 0;
		for (int i = 0; i < upperLabels.length; i++){
			if (i%2 == 0){
				if (i > 0)
					colMult++;
			} else
				colMult += 3;
			
			for (int k = 0; k < upperLabels[i].length; k++){
				upperLabels[i][k].setBounds(colMult*width, (k+1)*height, width, height);
				lowerLabels[i][k].setBounds(colMult*width, (k+11)*height, width, height);
			}
		}
	}

	/** Sets up all the Labels of the warehouse. */
	private void initializeLabels(){
		// Ten rack columns of eight labels, two columns per letter A to E. Even i numbers lower
		// 15,13..1 and upper 31..17. Odd i numbers lower 16..2 and upper 32..18.
		lowerLabels = new RackFieldLabel[10][8];
		upperLabels = new RackFieldLabel[10][8];
    	String rowString = "A";
    	for (int i = 0; i < lowerLabels.length; i++) {
			if (i == 2 || i == 3)
				rowString = "B";
			if (i == 4 || i == 5)
				rowString = "C";
			if (i == 6 || i == 7)
				rowString = "D";
			if (i == 8 || i == 9)
				rowString = "E";
			if (i%2 == 0){
				for (int k = 0; k < lowerLabels[i].length; k++) {
					lowerLabels[i][k] = new RackFieldLabel(rowString, 15 - k*2);
					upperLabels[i][k] = new RackFieldLabel(rowString, 31 - k*2);
					add(lowerLabels[i][k], new Integer(2));
					add(upperLabels[i][k], new Integer(2));
				}
			} else {
				for (int k = 0; k < lowerLabels[i].length; k++) {
					lowerLabels[i][k] = new RackFieldLabel(rowString, 18 - (k+1)*2);
					upperLabels[i][k] = new RackFieldLabel(rowString, 34 - (k+1)*2);
					add(lowerLabels[i][k], new Integer(2));
					add(upperLabels[i][k], new Integer(2));
				}
			}
		}
	}
	
    /** Tells you if the two grid points are horizontal neighbors. */
	private boolean isHorizontalNeighbor(Point a, Point b){
		// True only for the same row with x differing by exactly one. Diagonals do not count.
		if (!(a.x == b.x+1 || a.x == b.x-1) || !(a.y == b.y)) 
			return false;
		return true;
	}
	
	/** Tells you if the two grid points are horizontal or vertical neighbors. */
	private boolean isNeighbor(Point a, Point b){
		if (!this.isHorizontalNeighbor(a, b) &&
				!((a.y == b.y+1 || a.y == b.y-1) && (a.x == b.x))) 
			return false;
		return true;
	}
	
	/** Tells you if the point is a horizontal or vertical neighbor of any point in the array. */
	private boolean isNeighborArray(Point a, Point[] array){
		// True if a is next to any point in the array. An empty array gives false.
		boolean result = false;
		for(Point b: array){
			if (isNeighbor(a, b))
				result = true;
		}
		return result;
	}
	
	/** Sets the inventory. */
	public void setInventory(Inventory inventory) {
		this.inventory = inventory;
	}
	
	/*
	 * listener class for mouse events
	 */
	private class BoardMouseAdapter extends MouseAdapter{
		
		public void mousePressed(MouseEvent e) {
			if (!isEnabled())
				return;
    		if (e.getSource() instanceof RackfField){
    			// Requires this view to sit directly inside a BoardSwitchPanel, otherwise the cast
    			// throws.
    			BoardSwitchPanel switchPanel = (BoardSwitchPanel)getParent();
    			Field field = (Field)e.getSource();
    			queryPoint.x = field.getModel().getGridX();
    			queryPoint.y = field.getModel().getGridY();
    			// A rack opens only when the player stands beside it in the same row.
    			if (WarehouseView.this.isHorizontalNeighbor(playerAvatar.getGridPos(), queryPoint)){
    				inventory.arrivedAtRack(labelPos.get(queryPoint));
    				switchPanel.showRackfView(labelPos.get(queryPoint));
    			}
    		}
    		if (e.getSource() instanceof ConveyourField){
    			Field field = (Field)e.getSource();
    			queryPoint.x = field.getModel().getGridX();
    			queryPoint.y = field.getModel().getGridY();
    			// The test compares the player's position with every conveyor point, so clicking
    			// any conveyor field works once the player stands next to one.
    			if (WarehouseView.this.isNeighborArray(playerAvatar.getGridPos(), conveyourPositions)){
    				// Order matters: a missing task list is reported before an empty bucket, and
    				// the assignment finishes only when neither applies.
    				if (!inventory.isTaskListLoaded()){
    					inventory.noTaskList();
    				} else if (inventory.isEmpty()){
        				inventory.emptyBucket();
    				} else {
    					inventory.finishAssignment();
    				}
    			}
    		}
    		if (e.getSource() instanceof PrinterField || e.getSource() instanceof PrinterDeskField){
    			Field field = (Field)e.getSource();
    			queryPoint.x = field.getModel().getGridX();
    			queryPoint.y = field.getModel().getGridY();
    			if (WarehouseView.this.isNeighborArray(playerAvatar.getGridPos(), printerPositions)){
    				inventory.recieveNewTask();
    			}
    		}
        	if (e.getSource() instanceof FloorField){
    			Field field = (Field)e.getSource();
    			if (field.getModel().isWalkable()){
        			queryPoint.x = field.getModel().getGridX();
        			queryPoint.y = field.getModel().getGridY();
        			playerAvatar.setDestPos(queryPoint);
    			}
    		}
        }
	}
	
	
	/*
	 * listener class to handle resizing
	 */
	private class WarehouseViewResizeAdapter extends ComponentAdapter{
		public void componentResized(ComponentEvent e) {
			resizeLayers(WarehouseView.this.getWidth(), WarehouseView.this.getHeight());
			resizeAvatar();
		}
	}
	
	private class FieldResizeAdapter extends ComponentAdapter{
		public void componentResized(ComponentEvent e) {
			resizeAvatar();
		}
	}

	@Override
	public void roundEnd() {
		// The game ends only after the last round.
		if (AppletGameelements.currentRound == AppletGameelements.rounds)
			MainmenuPage.status.gameEnd();
	}
	
	@Override
	public void roundBegin(int newRound, XMLBuilder builder) {
		// Tutorial mode is switched off from round 2 onward.
		if (AppletGameelements.currentRound > 1 && inventory.isTutorial()){
			inventory.setTutorial(false);
		} 
	}
	
	@Override
	public void restartPlay(XMLBuilder builder) {}

	@Override
	public void stop() {
		setAnimationPaused(true);
	}

	@Override
	public void start() {
		setAnimationPaused(false);
	}

	@Override
	public void mainOnClosing(XMLBuilder builder) {}

	@Override
	public void quitPlay(XMLBuilder builder) {
		// The play is over and its page dropped, so the animation thread ends.
		animator = null;
	}
	
	/** Tells the animation Threads to pause or unpause. */
	private void setAnimationPaused(boolean paused){
		playerAvatar.setPaused(paused);
		for (Avatar a: simulatedPlayers){
			a.setPaused(paused);
		}
	}
}
