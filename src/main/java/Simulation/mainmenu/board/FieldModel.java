package Simulation.mainmenu.board;

/**
 * Holds the data of one board field: its grid position, whether it can be walked on
 * and which avatar occupies it (0 means none).
 */
public class FieldModel {

	private int gridX;
	private int gridY;
	private boolean walkable;
	private boolean occupied;
	private int occupyingAvatarID;

	public FieldModel(int gridX, int gridY) {
		this.gridX = gridX;
		this.gridY = gridY;
	}

	/* GETTERS & SETTERS */
	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public boolean isWalkable() {
		return walkable;
	}

	public void setWalkable(boolean walkable) {
		this.walkable = walkable;
	}

	public void setOccupied(boolean occupied) {
		this.occupied = occupied;
	}

	public int getOccupyingAvatarID() {
		return occupyingAvatarID;
	}

	public void setOccupyingAvatarID(int occupyingAvatarID) {
		this.occupyingAvatarID = occupyingAvatarID;
	}
}
