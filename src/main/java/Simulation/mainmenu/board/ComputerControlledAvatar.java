/*
 * Avatar that moves around on its own. Each time it reaches a goal it waits a random time and then
 * heads to a printer, then to a random number of rack positions, then to a conveyor, and back to a
 * printer. Progress is kept in assigment_recieved and picks, which arrivedDest reads and the three
 * pick methods update.
 */
package Simulation.mainmenu.board;

import java.awt.Color;
import java.awt.Point;
import java.util.Random;

public class ComputerControlledAvatar extends Avatar {

	private static final long serialVersionUID = -3501312185498272442L;

	private static final boolean DEBUG_COM_CONTROL = false;
	private static final boolean TEST_COLLISION = false;

	// defines the number of items for each assignment
	private int itemsInAssignment = 4;

	/**
	 * Rack columns and rows are drawn independently, giving 10 × 16 = 160 possible rack targets.
	 */
	private int[] rackX = { 1, 2, 5, 6, 9, 10, 13, 14, 17, 18 };
	private int[] rackY = { 1, 2, 3, 4, 5, 6, 7, 8, 11, 12, 13, 14, 15, 16, 17, 18 };
	private int[] printerX;
	private int[] conveyorX;

	private Point queryPoint;
	private Random rand;
	private int picks;
	private boolean assigment_recieved;

	public ComputerControlledAvatar(Field[][] board, int avatarid, int grid_x, int grid_y, Color color) {
		super(board, avatarid, grid_x, grid_y, color);

		printerX = new int[] { 0, 1, 2, 3 };

		conveyorX = new int[] { 13, 14, 15, 16, 17, 18, 19 };

		picks = 0;
		assigment_recieved = false;

		queryPoint = new Point();

		rand = new Random();
	}

	@Override
	public void setPaused(boolean isPaused) {
		super.setPaused(isPaused);
		// On unpausing, an avatar that had already reached its goal runs arrivedDest again, so it
		// picks a new target instead of standing still.
		if (!isPaused)
			if (caseID == Avatar.CaseID.GOAL_REACHED)
				arrivedDest(); // jump into following state
	}

	@Override
	protected void arrivedDest() {
		super.arrivedDest();
		// The wait is drawn uniformly from [0, 7.5).
		this.setWaitingTime(rand.nextDouble() * 7.5);
		if (caseID == Avatar.CaseID.GOAL_REACHED) {

			if (!assigment_recieved) {
				pickRandomPrinterPos();
			} else {
				if (picks < itemsInAssignment)
					pickRandomRackPos();
				else
					pickRandomConveyorPos();
			}

		}
	}

	private void pickRandomConveyorPos() {
		queryPoint.x = conveyorX[rand.nextInt(conveyorX.length)];
		// Conveyor column 13 uses row 21 and every other conveyor column uses row 20; the printer
		// does the same for column 3.
		if (queryPoint.x == 13)
			queryPoint.y = 21;
		else
			queryPoint.y = 20;
		// Reaching the conveyor ends the assignment, so the next arrival goes back to a printer.
		picks = 0;
		assigment_recieved = false;

		setDestPos(queryPoint);
	}

	private void pickRandomPrinterPos() {
		pickRandomTaskLenght();// Assignment get transmitted
		queryPoint.x = printerX[rand.nextInt(printerX.length)];
		if (queryPoint.x == 3)
			queryPoint.y = 21;
		else
			queryPoint.y = 20;

		assigment_recieved = true;
		setDestPos(queryPoint);
	}

	private void pickRandomRackPos() {
		int x = 0;
		int y = 0;
		// Redraws until the target differs from the previous one, so two consecutive rack visits
		// never go to the same spot.
		do {
			x = rackX[rand.nextInt(rackX.length)];
			y = rackY[rand.nextInt(rackY.length)];
		} while (x == queryPoint.x && y == queryPoint.y);

		queryPoint.setLocation(x, y);

		picks++;
		setDestPos(queryPoint);
	}

	private void pickRandomTaskLenght() {
		// Draws 0-9 and raises anything below 3 to 3, so lengths run from 3 to 9, with 3 the most
		// likely: draws 0, 1, 2 and 3 all give 3, 4 chances in 10.
		itemsInAssignment = rand.nextInt(10);
		if (itemsInAssignment < 3)
			itemsInAssignment = 3;
	}

}
