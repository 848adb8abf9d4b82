/*
 * Animates an avatar that walks one grid cell at a time across a board of Fields toward a
 * destination cell. It is drawn as a cap icon that is scaled and rotated inside a Swing component.
 * setDestPos sorts the trip into a CaseID from the row bands of the current and target cells: rows
 * 0, 9, 10 and 19 onward are corridors, and rows 1–8 and 11–18 are rack bands. Each updatePosition
 * call either slides the painted position up to two pixels toward the logical one or, once they
 * match, takes the next step with the routine for the current case. Blocked steps go to the
 * avoidCollision methods, which sidestep or start a timed wait that updatePosition ends once the
 * clock passes waitingTime.
 */
package Simulation.mainmenu.board;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Each position is kept twice: as grid cells for the walking logic and as pixels for drawing, so
 * the picture can lag behind a step that has already been made logically.
 */
public abstract class Avatar extends JComponent {

	private static final long serialVersionUID = 8158329613046277255L;
	/**
	 * Set on every paint from the facing direction, so it only holds the rotation of the last
	 * drawn frame.
	 */
	private double angle;
	/**
	 * Top-left pixel currently painted; moves toward pixelPos by at most deltaX or deltaY per
	 * tick.
	 */
	private Point animationPixelPos;
	private Color avatarColor;
	/**
	 * Captured at the start of paintComponent and restored at its end, so the translate, scale and
	 * rotate do not carry over to later painting with the same Graphics.
	 */
	private AffineTransform defaultTransform;
	private ViewingDirection direction;
	/**
	 * Size of the unscaled icon canvas; all coordinates in drawAvatarCap lie inside 50 by 50.
	 */
	private int drawingAreaWidth, drawingAreaHeight;
	/**
	 * Pixel size of one grid cell, used to turn grid coordinates into pixelPos.
	 */
	private double fieldHeight, fieldWidth;
	/**
	 * Cell size divided by canvas size; at the defaults 30 / 50 gives 0.6 on both axes.
	 */
	private double scalingX, scalingY;
	private static final double deltaY = 2;
	private static final double deltaX = 2;
	private boolean paused;
	private static final boolean DEBUG_WALKING = false;
	private static final boolean DEBUG_COLLISION = false;
	private static final boolean COLLISION_ENABLED = false;
	/**
	 * Compared with field occupant IDs: a blocking occupant with a higher ID makes this avatar
	 * wait, and releaseField compares against it before freeing a cell.
	 */
	private int avatarID;
	protected Field[][] board;
	protected CaseID caseID;
	/**
	 * destGridPos is the target cell; nextGridPos is the cell the avatar has logically moved to,
	 * even while the drawing is still sliding there.
	 */
	private Point destGridPos, nextGridPos;
	/**
	 * nextGridPos multiplied by the cell size; the target the animation moves toward.
	 */
	private Point pixelPos;
	private boolean waiting;
	/**
	 * Wall-clock time in milliseconds at which a wait ends.
	 */
	private long waitingTime;
	/**
	 * Cell held before the latest step; releaseField frees it on arrival.
	 */
	private Point lastGridPos;
	
	/**
	 * Sizes are set before calculateScaling and teleportToStartPos, because both compute from
	 * fieldWidth, fieldHeight and the canvas size.
	 */
	public Avatar(Field[][] board, int id, int start_x, int start_y, Color color) {
		paused = false;
		waiting = false;
		drawingAreaHeight = 50;
		drawingAreaWidth = 50;
		fieldHeight = 30;
		fieldWidth = 30;
		setColor(color);
		Point startPoint = new Point(start_x, start_y);
		this.board = board;
		avatarID = id;
		scalingX = 1;
		scalingY = 1;
		calculateScaling();
		// Paused until a caller calls setPaused(false); updatePosition does nothing meanwhile.
		setPaused(true);
		teleportToStartPos(startPoint);
		// With GOAL_REACHED, updatePosition neither steps nor calls arrivedDest until setDestPos
		// picks a walking case.
		caseID = CaseID.GOAL_REACHED;
		direction = ViewingDirection.UP;
	}
	
	/**
	 * The head is drawn first and sticks out above the cap at y 3, so the unrotated picture faces
	 * up, which is why UP needs no transform in paintComponent.
	 */
	public void drawAvatarCap(Graphics2D g2){	
		//Man
		g2.setColor(avatarColor);
		g2.fillOval(10, 3, 30, 30); 	//Draw the Head
		g2.setColor(Color.black);
		g2.drawOval(10, 3, 30, 30);
		
		g2.setColor(avatarColor);	
		g2.fillOval(5, 10, 40, 40);		//Draw the cap
		g2.setColor(Color.black);
		g2.drawOval(5, 10, 40, 40);
		
		//axes 
		g2.drawLine(25, 10, 25, 50);		//middle vertical
		g2.drawLine(5, 30, 45, 30);			//middle horizontal
		g2.drawLine(11, 16, 39, 44);		//left-top/ right bottom
		g2.drawLine(39, 16, 11, 44);		//left-bottom/ right top

		//Top Button
		g2.setColor(avatarColor);
		g2.fillOval(20, 25, 10, 10);
		g2.setColor(Color.black);
		g2.drawOval(20, 25, 10, 10);
		
	}
	
	/**
	 * Renders the icon unscaled and unrotated onto a transparent ARGB image of canvas size, and
	 * disposes the Graphics afterwards.
	 */
	public BufferedImage getAvatarImage() {
		BufferedImage image = new BufferedImage(drawingAreaWidth, drawingAreaHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = image.createGraphics();
		drawAvatarCap(g2);
		g2.dispose();
		return image;
	}
	
	public void setColor(Color newColor) {
		avatarColor = newColor;
	}
	
	/**
	 * Takes the new cell size, rescales, recomputes pixelPos and snaps animationPixelPos onto it.
	 * Any slide still in progress is dropped.
	 */
	public void setAvatarSize(Dimension newDimension) {
		fieldHeight = newDimension.getHeight();
		fieldWidth = newDimension.getWidth();
		calculateScaling();
		calculatePixelPos();
		animationPixelPos = new Point(pixelPos);
		repaint(animationPixelPos.x - 10, animationPixelPos.y - 10, (int) fieldWidth + 10, (int) fieldHeight + 10);
	}
	
	/**
	 * One animation tick. Only one axis moves per tick, x before y. Example: pixelPos.x 60 and
	 * animation x 57 give a distance of 3, which is at least 2, so x becomes 59; on the next tick
	 * the distance is 1, so x lands exactly on 60.
	 */
	public void updatePosition() {
		if (!isPaused()) {
			double distance = 0;
			if (!waiting) {
				// Only when the drawing has caught up with the logical cell does it decide between
				// arriving and stepping again.
				if (animationPixelPos.x == pixelPos.x && animationPixelPos.y == pixelPos.y) {
					if (nextGridPos.x == destGridPos.x && nextGridPos.y == destGridPos.y) {
						// The guard makes arrivedDest run once per arrival, because arrivedDest
						// switches caseID to GOAL_REACHED when nextGridPos equals destGridPos.
						if (caseID != CaseID.GOAL_REACHED) {
							arrivedDest();
						}
					}
					else {
						// Moves nextGridPos and pixelPos by one cell; the following ticks then
						// slide the drawing there.
						nextPosition();
					}
				}
				else {
					if (animationPixelPos.x < pixelPos.x) {
						if ((distance = pixelPos.getX() - animationPixelPos.getX()) < deltaX) {
							animationPixelPos.setLocation(Math.ceil(animationPixelPos.getX() + distance), animationPixelPos.getY());
						}
						else {
							animationPixelPos.setLocation(Math.ceil(animationPixelPos.getX() + deltaX), animationPixelPos.getY());
						}
					}
					else if (animationPixelPos.x > pixelPos.x) {
						if ((distance = animationPixelPos.getX() - pixelPos.getX()) < deltaX) {
							animationPixelPos.setLocation(Math.floor(animationPixelPos.getX() - distance), animationPixelPos.getY());
						}
						else {
							animationPixelPos.setLocation(Math.floor(animationPixelPos.getX() - deltaX), animationPixelPos.getY());
						}
					}
					else if (animationPixelPos.y < pixelPos.y) {
						if ((distance = pixelPos.getY() - animationPixelPos.getY()) < deltaY) {
							animationPixelPos.setLocation(animationPixelPos.getX(), Math.ceil(animationPixelPos.getY() + distance));
						}
						else {
							animationPixelPos.setLocation(animationPixelPos.getX(), Math.ceil(animationPixelPos.getY() + deltaY));
						}
					}
					else if (animationPixelPos.y > pixelPos.y) {
						if ((distance = animationPixelPos.getY() - pixelPos.getY()) < deltaY) {
							animationPixelPos.setLocation(animationPixelPos.getX(), Math.floor(animationPixelPos.getY() - distance));
						}
						else {
							animationPixelPos.setLocation(animationPixelPos.getX(), Math.floor(animationPixelPos.getY() - deltaY));
						}
					}
					// The region reaches 10 px left and up and 20 px past the cell, so the
					// previous frame, at most 2 px away, is repainted as well.
					repaint(animationPixelPos.x - 10, animationPixelPos.y - 10, (int) fieldWidth + 30, (int) fieldHeight + 30);
				}
			}
			else {
				// While waiting, nothing moves until the current time reaches waitingTime.
				if (System.currentTimeMillis() >= waitingTime) {
					resumeWalking();
				}
			}
		}
	}
	
	/**
	 * The three grid points are separate copies, so editing one in place does not move the others
	 * or the caller's Point. Because destination and current cell are equal, a later getCaseID
	 * gives GOAL_REACHED.
	 */
	public void teleportToStartPos(Point startPoint) {
		destGridPos = new Point(startPoint);
		nextGridPos = new Point(startPoint);
		lastGridPos = new Point(startPoint);
		// Must exist before calculatePixelPos, which edits it in place.
		pixelPos = new Point(0, 0);
		calculatePixelPos();
		animationPixelPos = new Point(pixelPos);
		repaint();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		defaultTransform = g2.getTransform();
		g2.setColor(avatarColor);
		g2.translate(animationPixelPos.getX(), animationPixelPos.getY());
		g2.scale(scalingX, scalingY);
		switch (direction) {
		case LEFT:
			angle = Math.toRadians(-90);
			g2.rotate(angle);
			g2.translate(-drawingAreaWidth, 0);
			break;
		case RIGHT:
			angle = Math.toRadians(90);
			g2.rotate(angle);
			g2.translate(0, -drawingAreaHeight);
			break;
		case DOWN:
			angle = Math.toRadians(180);
			g2.rotate(angle);
			g2.translate(-drawingAreaWidth, -drawingAreaHeight);
			break;
		default:
			break;
		}
		drawAvatarCap(g2);
		g2.setTransform(defaultTransform);
	}
	
	private void calculateScaling() {
		scalingX = fieldWidth / drawingAreaWidth;
		scalingY = fieldHeight / drawingAreaHeight;
		repaint();
	}
	
	/**
	 * Example: cell (3, 2) with 30 px cells gives pixel (90, 60).
	 */
	private void calculatePixelPos() {
		pixelPos.setLocation(nextGridPos.getX() * fieldWidth, nextGridPos.getY() * fieldHeight);
	}
	
	public int getAvatarId() {
		return avatarID;
	}
	
	/**
	 * Returns the same Point that setNextGridPos edits in place, so the caller sees later moves.
	 */
	public Point getGridPos() {
		return nextGridPos;
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	/**
	 * Giving the current destination again counts as arriving. Otherwise the coordinates are
	 * copied, not the caller's Point, and the trip is classified again.
	 */
	public void setDestPos(Point destPos) {
		if (destGridPos.x == destPos.x && destGridPos.y == destPos.y) {
			arrivedDest();
		}
		else {
			destGridPos.setLocation(destPos);
			caseID = getCaseID();
		}
	}
	
	void resumeWalking() {
		setWaiting(false);
	}
	
	/**
	 * Always sets waitingTime to now plus 3000 ms, even when clearing the flag, so
	 * setWaiting(true) pauses for three seconds.
	 */
	void setWaiting(boolean waiting) {
		this.waiting = waiting;
		this.waitingTime = System.currentTimeMillis() + 3000L;
	}
	
	/**
	 * Example: 1.5 seconds gives now plus 1500 ms; the cast drops any fraction of a millisecond.
	 */
	void setWaitingTime(double seconds) {
		waiting = true;
		this.waitingTime = (long) (System.currentTimeMillis() + 1000 * seconds);
	}

	/**
	 * Frees the cell left behind. Unless already at the goal, it reclassifies, which gives
	 * GOAL_REACHED once nextGridPos equals destGridPos.
	 */
	protected void arrivedDest() {
		releaseField();
		if (caseID != CaseID.GOAL_REACHED) {
			caseID = getCaseID();
		}	
	}

	/**
	 * Example: current row 3 and target row 14 give DIFFERENT_LEVEL_WALK; current row 0 and target
	 * row 5 give RACK_ALLEY_WALK. A negative row on either side gives ERROR unless the two cells
	 * are equal.
	 */
	private CaseID getCaseID() {
		if (destGridPos.x == nextGridPos.x && destGridPos.y == nextGridPos.y) {
			return CaseID.GOAL_REACHED;
		}
		else if ((destGridPos.y == 0 || destGridPos.y == 9 || destGridPos.y == 10 || destGridPos.y >= 19) &&
				(nextGridPos.y == 0 || nextGridPos.y == 9 || nextGridPos.y == 10 || nextGridPos.y >= 19)) {
			return CaseID.MAIN_CORRIDOR_WALK;
		}
		else if ((destGridPos.y >= 1 && destGridPos.y <= 8 && nextGridPos.y >= 11 && nextGridPos.y <= 18) ||
				(destGridPos.y >= 11 && destGridPos.y <= 18 && nextGridPos.y >= 1 && nextGridPos.y <= 8)) {
			return CaseID.DIFFERENT_LEVEL_WALK;
		}
		else if ((destGridPos.y >= 1 && destGridPos.y <= 8 && nextGridPos.y >= 1 && nextGridPos.y <= 8) || 
				(destGridPos.y >= 11 && destGridPos.y <= 18 && nextGridPos.y >= 11 && nextGridPos.y <= 18)) {
			return CaseID.SAME_LEVEL_WALK;
		}
		else if (((destGridPos.y >= 1 && destGridPos.y <= 8) || (destGridPos.y >= 11 && destGridPos.y <= 18)) &&
				(nextGridPos.y == 0 || nextGridPos.y == 9 || nextGridPos.y == 10 || nextGridPos.y >= 19) || 
				((nextGridPos.y >= 1 && nextGridPos.y <= 8) || (nextGridPos.y >= 11 && nextGridPos.y <= 18)) && 
				(destGridPos.y == 0 || destGridPos.y == 9 || destGridPos.y == 10 || destGridPos.y >= 19)) {
			return CaseID.RACK_ALLEY_WALK;
		}
		else {
			return CaseID.ERROR;
		}
	}
	
	/**
	 * GOAL_REACHED and ERROR fall through to default, so no step is taken.
	 */
	private void nextPosition() {
		switch(caseID) {
		case DIFFERENT_LEVEL_WALK:
			differentLevelWalk();
			break;
		case MAIN_CORRIDOR_WALK:
			mainCorridorsWalk();
			break;
		case SAME_LEVEL_WALK:
			sameLevelWalk();
			break;
		case RACK_ALLEY_WALK:
			rackAlleyWalk();
			break;
		default:
			break;
		
		}
	}
	
	/**
	 * Checks only the target Field's walkability, not its occupancy. A blocked step returns true
	 * and changes nothing. An index outside the array throws ArrayIndexOutOfBoundsException.
	 */
	private boolean setNextGridPos(int deltaX, int deltaY) {
		Field nextField = board[nextGridPos.x + deltaX][nextGridPos.y + deltaY];
		if (!nextField.getModel().isWalkable()) {
			return true; //Return true if collision is detected/next pos not walkable
		}
		lastGridPos.x = nextGridPos.x;
		lastGridPos.y = nextGridPos.y;
		nextGridPos.x += deltaX;
		nextGridPos.y += deltaY;
		// (0, 1) faces DOWN, any other zero-x step faces UP, (1, y) faces RIGHT and every other
		// step faces LEFT.
		if (deltaX == 0) {
			if (deltaY == 1) {
				direction = ViewingDirection.DOWN;
			}
			else {
				direction = ViewingDirection.UP;
			}
		}
		else if (deltaX == 1) {
			direction = ViewingDirection.RIGHT;
		}
		else {
			direction = ViewingDirection.LEFT;
		}
		calculatePixelPos();
		return false; //Returns false if no collision is detected/next pos walkable 
	}
	
	/**
	 * When both cells lie in the same corridor, the column is matched first and then the row.
	 * Otherwise a vertical step is preferred whenever the next cell that way is walkable.
	 */
	private void mainCorridorsWalk() {
		if ((nextGridPos.y == 0 && destGridPos.y == 0) || 
				((nextGridPos.y == 9 || nextGridPos.y == 10) && (destGridPos.y == 9 || destGridPos.y == 10)) ||
				(nextGridPos.y >= 19 && destGridPos.y >= 19)) {
			if (nextGridPos.x < destGridPos.x) {
				if (setNextGridPos(1, 0)) { //Walk right
					avoidCollisionRight();
				}
			}
			else if (nextGridPos.x > destGridPos.x) {
				if (setNextGridPos(-1, 0)) { //Walk left
					avoidCollisionLeft();
				}
			}
			else if (nextGridPos.y < destGridPos.y) {
				if (setNextGridPos(0, 1)) { //down
					avoidCollisionDown();
				}
			}
			else { //y >
				if (setNextGridPos(0, -1)) { //up
					avoidCollisionUp();
				}
			}
		}
		else if (nextGridPos.y < destGridPos.y && board[nextGridPos.x][nextGridPos.y + 1].getModel().isWalkable()){
			if (setNextGridPos(0, 1)) { //down
				avoidCollisionDown();
			}
		}
		else if (nextGridPos.y > destGridPos.y && board[nextGridPos.x][nextGridPos.y - 1].getModel().isWalkable()) {
			if (setNextGridPos(0, -1)) { //up
				avoidCollisionUp();
			}
		}
		else if (nextGridPos.x < destGridPos.x) {
			if (setNextGridPos(1, 0)) { //Walk right
				avoidCollisionRight();
			}
		}
		else if (nextGridPos.x > destGridPos.x) {
			if (setNextGridPos(-1, 0)) { //Walk left
				avoidCollisionLeft();
			}
		}
		else if (nextGridPos.x % 2 == 0) { //Walk from horizontal alley to rack alley
			if (setNextGridPos(1, 0)) { 
				avoidCollisionRight();
			}
		}
		else if (setNextGridPos(-1, 0)) { //Walk from horizontal alley to rack alley
			avoidCollisionLeft();
		}
	}
	
	/**
	 * Near the target column (within one) or on a corridor row, it moves straight; inside a band
	 * the row is matched before the column. Otherwise it first leaves the band toward the nearer
	 * corridor.
	 */
	private void sameLevelWalk() {
		if ((nextGridPos.x - destGridPos.x == 1) || (nextGridPos.x - destGridPos.x == -1) || 
				(nextGridPos.y == 0 || nextGridPos.y == 9 || nextGridPos.y == 10 || nextGridPos.y >= 19) || 
				(nextGridPos.x == destGridPos.x)) {
			if ((nextGridPos.y >= 1 && nextGridPos.y <= 8) || (nextGridPos.y >= 11 && nextGridPos.y <= 18)) {
				if (nextGridPos.y < destGridPos.y) {
					if (setNextGridPos(0, 1)) { //Walk down
						avoidCollisionDown();
					}
				}
				else if (nextGridPos.y > destGridPos.y) {
					if (setNextGridPos(0, -1)) { //Walk up
						avoidCollisionUp();
					}
				}
				else if (nextGridPos.x < destGridPos.x) {
					if (setNextGridPos(1, 0)) { //Walk right
						avoidCollisionRight();
					}
				}
				else {
					if (setNextGridPos(-1, 0)) { //Walk left
						avoidCollisionLeft();
					}
				}
			}
			else {
				if (nextGridPos.x < destGridPos.x) {
					if (setNextGridPos(1, 0)) { //Walk right
						avoidCollisionRight();
					}
				}
				else if (nextGridPos.x > destGridPos.x) {
					if (setNextGridPos(-1, 0)) { //Walk left
						avoidCollisionLeft();
					}
				}
				else if (nextGridPos.y < destGridPos.y) {
					if (setNextGridPos(0, 1)) { //Walk down
						avoidCollisionDown();
					}
				}
				else {
					if (setNextGridPos(0, -1)) { //Walk up
						avoidCollisionUp();
					}				
				}
			}
		}
		else if (((nextGridPos.y + destGridPos.y) < (Math.abs(9 - nextGridPos.y + 9 - destGridPos.y))
				&& (nextGridPos.y >= 1 && nextGridPos.y <= 8) &&
				(destGridPos.y >= 1 && destGridPos.y <= 8)) ||
				((Math.abs(10 - nextGridPos.y + 10 - destGridPos.y)) < (Math.abs(19 - nextGridPos.y + 19 - destGridPos.y)) &&
				(nextGridPos.y >= 11 && nextGridPos.y <= 18) &&
				(destGridPos.y >= 11 && destGridPos.y <= 18))) {
			if (setNextGridPos(0, -1)) { //Walk up
				avoidCollisionUp();
			}	
		}
		else {
			if (setNextGridPos(0, 1)) { //Walk down
				avoidCollisionDown();
			}
		}
	}
	
	/**
	 * In the middle corridor, rows 9–10, the column is matched first. Elsewhere the row is matched
	 * first, which carries the avatar into that corridor.
	 */
	private void differentLevelWalk() {
		if ((nextGridPos.y == 9 || nextGridPos.y == 10)) {
			if (nextGridPos.x < destGridPos.x) {
				if (setNextGridPos(1, 0)) { //Walk right
					avoidCollisionRight();
				}
			}
			else if (nextGridPos.x > destGridPos.x) {
				if (setNextGridPos(-1, 0)) { //Walk left
					avoidCollisionLeft();
				}
			}
			else if (nextGridPos.y < destGridPos.y) {
				if (setNextGridPos(0, 1)) { //down
					avoidCollisionDown();
				}
			}
			else { //y >
				if (setNextGridPos(0, -1)) { //up
					avoidCollisionUp();
				}
			}
		}
		else if (nextGridPos.y < destGridPos.y) {
			if (setNextGridPos(0, 1)) { //Walk down
				avoidCollisionDown();
			}
		}
		else if (nextGridPos.y > destGridPos.y) {
			if (setNextGridPos(0, -1)) { //Walk up
				avoidCollisionUp();
			}
		}
		else if (nextGridPos.x < destGridPos.x) {
			if (setNextGridPos(1, 0)) { //Walk right
				avoidCollisionRight();
			}
		}
		else {
			if (setNextGridPos(-1, 0)) { //Walk left
				avoidCollisionLeft();
			}
		}
	}
	
	/**
	 * caseID is not recomputed per step, so a walk that began in a band and has since reached a
	 * corridor row ends up in the last branches.
	 */
	private void rackAlleyWalk() {
		if ((destGridPos.y >= 1 && destGridPos.y <= 8) || (destGridPos.y >= 11 && destGridPos.y <= 18)) {
			if (nextGridPos.x < destGridPos.x && 
					board[nextGridPos.x + 1][nextGridPos.y].getModel().isWalkable() &&
					!(nextGridPos.y >= 1 && nextGridPos.y <= 8) &&
					!(nextGridPos.y >= 11 && nextGridPos.y <= 18)) {
				if (setNextGridPos(1, 0)) { //Walk right
					avoidCollisionRight();
				}
			}
			else if (nextGridPos.x > destGridPos.x && 
					board[nextGridPos.x - 1][nextGridPos.y].getModel().isWalkable() &&
					!(nextGridPos.y >= 1 && nextGridPos.y <= 8) &&
					!(nextGridPos.y >= 11 && nextGridPos.y <= 18)) {
				if (setNextGridPos(-1, 0)) { //Walk left
					avoidCollisionLeft();
				}
			}
			else if (nextGridPos.y < destGridPos.y) {
				if (setNextGridPos(0, 1)) { //Walk down
					avoidCollisionDown();
				}
			}
			else if (nextGridPos.y > destGridPos.y) {
				if (setNextGridPos(0, -1)) { //Walk up
					avoidCollisionUp();
				}
			}
			else if (nextGridPos.x < destGridPos.x) { 
				if (board[nextGridPos.x + 1][nextGridPos.y].getModel().isWalkable()) {
					if (setNextGridPos(1, 0)) { //Walk right
						avoidCollisionRight();
					}
				}
			}
			else if (nextGridPos.x > destGridPos.x) {
				if (board[nextGridPos.x - 1][nextGridPos.y].getModel().isWalkable()) {
					if (setNextGridPos(-1, 0)) { //Walk left
						avoidCollisionLeft();
					}
				}
			}
		}
		else if ((nextGridPos.y >= 1 && nextGridPos.y <= 8) || (nextGridPos.y >= 11 && nextGridPos.y <= 18)){	
			if (nextGridPos.y < destGridPos.y && board[nextGridPos.x][nextGridPos.y + 1].getModel().isWalkable()){
				if (setNextGridPos(0, 1)) { //Walk down
					avoidCollisionDown();
				}
			}
			else if (nextGridPos.y > destGridPos.y && board[nextGridPos.x][nextGridPos.y - 1].getModel().isWalkable()) {
				if (setNextGridPos(0, -1)) { //Walk up
					avoidCollisionUp();
				}
			}
			else if (nextGridPos.x < destGridPos.x) {
				if (setNextGridPos(1, 0)) { //Walk right
					avoidCollisionRight();
				}
			}
			else {
				if (setNextGridPos(-1, 0)) { //Walk left
					avoidCollisionLeft();
				}
			}
		}
		else if (nextGridPos.y < destGridPos.y && board[nextGridPos.x][nextGridPos.y + 1].getModel().isWalkable()) {
			if (setNextGridPos(0, 1)) { //Walk down
				avoidCollisionDown();
			}
		}
		else if (nextGridPos.y > destGridPos.y && board[nextGridPos.x][nextGridPos.y - 1].getModel().isWalkable()) {
			if (setNextGridPos(0, -1)) { //Walk up
				avoidCollisionUp();
			}
		}
		else if (nextGridPos.x < destGridPos.x) {
			if (setNextGridPos(1, 0)) { //Walk right
				avoidCollisionRight();
			}
		}
		else if (nextGridPos.x > destGridPos.x) {
			if (setNextGridPos(-1, 0)) { //Walk left
				avoidCollisionLeft();
			}
		}
	}

	/**
	 * The last cell is freed, with occupant ID set to 0, only if this avatar holds it and it is
	 * not also the current cell.
	 */
	private void releaseField() {
		FieldModel lastFieldModel = board[lastGridPos.x][lastGridPos.y].getModel();
		if (lastFieldModel.getOccupyingAvatarID() == getAvatarId() && !lastGridPos.equals(nextGridPos)) {
			lastFieldModel.setOccupied(false);
			lastFieldModel.setOccupyingAvatarID(0);
		}
	}
	
	protected enum CaseID {
		MAIN_CORRIDOR_WALK, DIFFERENT_LEVEL_WALK, SAME_LEVEL_WALK, RACK_ALLEY_WALK, GOAL_REACHED, ERROR;
	}
	
	private enum ViewingDirection {
		LEFT, RIGHT, UP, DOWN;
	}
	
	/**
	 * A higher-ID occupant above means a three-second wait. Otherwise it tries one sidestep,
	 * inward at column 0 or 19, and left then right elsewhere, and waits only if every try is
	 * blocked. Example: avatar 2 blocked by avatar 5 waits.
	 */
	private void avoidCollisionUp() {
		if (board[nextGridPos.x][nextGridPos.y - 1].getModel().getOccupyingAvatarID() > 
				getAvatarId()) {
			setWaiting(true);
		}
		else if (nextGridPos.x == 0) {
			if (setNextGridPos(1, 0)) {
				setWaiting(true);
			}
		}
		else if (nextGridPos.x == 19) {
			if (setNextGridPos(-1, 0)) {
				setWaiting(true);
			}
		}
		else {
			if (setNextGridPos(-1, 0)) {
				if (setNextGridPos(1, 0)) {
					setWaiting(true);
				}
			}	
		}
	}
	
	/**
	 * Same rules as avoidCollisionUp, checking the cell below instead.
	 */
	private void avoidCollisionDown() {
		if (board[nextGridPos.x][nextGridPos.y + 1].getModel().getOccupyingAvatarID() > 
				getAvatarId()) {
			setWaiting(true);
		}
		else if (nextGridPos.x == 0) {
			if (setNextGridPos(1, 0)) {
				setWaiting(true);
			}
		}
		else if (nextGridPos.x == 19) {
			if (setNextGridPos(-1, 0)) {
				setWaiting(true);
			}
		}
		else {
			if (setNextGridPos(-1, 0)) {
				if (setNextGridPos(1, 0)) {
					setWaiting(true);
				}
			}	
		}
	}
	
	/**
	 * Uses rows 0 and 21 as the edges and tries down before up; it waits only when both are
	 * blocked.
	 */
	private void avoidCollisionLeft() {
		if (board[nextGridPos.x - 1][nextGridPos.y].getModel().getOccupyingAvatarID() > 
				getAvatarId()) {
			setWaiting(true);
		}
		else if (nextGridPos.y == 0) {
			if (setNextGridPos(0, 1)) {
				setWaiting(true);
			}
		}
		else if (nextGridPos.y == 21) {
			if (setNextGridPos(0, -1)) {
				setWaiting(true);
			}
		}
		else {
			if (setNextGridPos(0, 1)) {
				if (setNextGridPos(0, -1)) {
					setWaiting(true);
				}
			}
		}
	}
	
	/**
	 * Same as avoidCollisionLeft, checking the cell to the right first.
	 */
	private void avoidCollisionRight() {
		if (board[nextGridPos.x + 1][nextGridPos.y].getModel().getOccupyingAvatarID() > 
				getAvatarId()) {
			setWaiting(true);
		}
		else if (nextGridPos.y == 0) {
			if (setNextGridPos(0, 1)) {
				setWaiting(true);
			}
		}
		else if (nextGridPos.y == 21) {
			if (setNextGridPos(0, -1)) {
				setWaiting(true);
			}
		}
		else {
			if (setNextGridPos(0, 1)) {
				if (setNextGridPos(0, -1)) {
					setWaiting(true);
				}
			}
		}
	}
}
