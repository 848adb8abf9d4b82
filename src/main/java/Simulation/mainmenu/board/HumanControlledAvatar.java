/*
 * Player avatar that highlights the rack fields directly left and right of its position on arrival
 * and clears them before moving again.
 */
package Simulation.mainmenu.board;

import java.awt.Color;
import java.awt.Point;

public class HumanControlledAvatar extends Avatar
{

	private static final long serialVersionUID = -8408397032345908965L;

	public HumanControlledAvatar(Field[][] board, int avatarId, int grid_x, int grid_y, Color color) 
	{
		super(board, avatarId, grid_x, grid_y, color);

	}
	
	/**
	 * Highlights the racks next to the reached position
	 */
	@Override
	protected void arrivedDest() {
		super.arrivedDest();
		Point currentPos = this.getGridPos();		
		// Only the two horizontal neighbours are checked; the upper bound treats 19 as the last
		// column index.
		if(currentPos.x -1 >= 0 && (board[currentPos.x - 1][currentPos.y]) instanceof RackfField)
			((RackfField) (board[currentPos.x -1 ][currentPos.y])).setHighlighted(true);
		if(currentPos.x +1 <= 19 && (board[currentPos.x + 1][currentPos.y]) instanceof RackfField)
			((RackfField) (board[currentPos.x +1 ][currentPos.y])).setHighlighted(true);
		

	}

	
	@Override
	public void setDestPos(Point p)	 {
		// Clears highlights at the old position before delegating, so highlights set in
		// arrivedDest do not remain after the player moves on.
		Point currentPos = this.getGridPos();
		if(currentPos.x -1 >= 0 && (board[currentPos.x - 1][currentPos.y]) instanceof RackfField)
			((RackfField) (board[currentPos.x -1 ][currentPos.y])).setHighlighted(false);
		if(currentPos.x +1 <= 19 && (board[currentPos.x + 1][currentPos.y]) instanceof RackfField)
			((RackfField) (board[currentPos.x +1 ][currentPos.y])).setHighlighted(false);
		super.setDestPos(p);
	}

}
