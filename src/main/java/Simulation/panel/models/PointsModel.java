/*
 * Keeps the player's score by observing inventory pick messages: a started assignment resets the
 * per-assignment pick and error counters and its start time, picks and errors accumulate, and a
 * finished assignment turns them into one point change. That change goes through addPoints or
 * substractPoints, which notify this model's own observers with ADDED_POINTS or SUB_POINTS.
 * Registration with MainpageManager makes round begin, closing, quitting and restarting write the
 * score and the current counters into the given XMLBuilder. Counters are meaningful only after a
 * STARTED_ASSIGNMENT message, since only that message resets them.
 */
package Simulation.panel.models;

import Simulation.applet.AppletGameelements;
import Simulation.mainmenu.Inventory;
import Simulation.mainmenu.MainpageManager;
import Simulation.mainmenu.MainpageManagerfunctions;
import Simulation.mainmenu.PickMessages;
import Simulation.panel.views.IPoints;
import Simulation.xml.ToolVariants;
import Simulation.xml.XMLBuilder;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * Model for the Points in System
 */
public class PointsModel extends Observable implements Observer, IPoints, MainpageManagerfunctions {

	private	Inventory invent ;

	/**
	 * Possibility to add ore subtract points(enumeration)
	 */
	public enum Points{
		ADDED_POINTS, SUB_POINTS
	}

	/**
	 * Each correct pick is worth this many points before errors and the time bonus are applied.
	 */
	private int punkteMultiplikator = 100;
	/**
	 * Each error of any kind is weighted by 5, so one error cancels the value of five picks in
	 * calculatePoints.
	 */
	private int fehlerMultiplikatorTooMany = 5; //SUB
	private int fehlerMultiplikatorNotEnough = 5; //SUB
	private int fehlerMultiplikatorWrongItem = 5; //SUB
	private int bonusMultiplikator = 10;

	/**
	 * Seconds allowed per asset; the finished-assignment message's asset count times this gives
	 * predefinedTime.
	 */
	private int averageTimePerAsset = 25;

	/**
	 * @uml.property  name="punkte"
	 */
	private int punkte;
	/**
	 * @uml.property  name="addedPoints"
	 */
	private int addedPoints;
	/**
	 * @uml.property  name="subPoints"
	 */
	private int subPoints;

	private int calculatedPointsPerRound;
	private int[] roundStorage = new int[6];
	private int round_cnt = 0;
	/**
	 * Counters for the picks and errors of the current assignment
	 */
	private int anzahlPicks = 0;
	private int errorTooMany = 0;
	private int errorNotEnough = 0;
	private int errorWrongItem = 0;

	private int predefinedTime = 0;
	/**
	 * Duration of the last finished assignment in whole seconds, compared against predefinedTime.
	 */
	private long time = 0;

	private long taskStartTime = System.currentTimeMillis();

    /**
     * Constructor for PointsModel
     *
     * @param inventory		Warehouse storage
     *
     */
	public PointsModel(Inventory inventory){
		punkte = 0;
		invent = inventory ;
		invent.addObserver(this);
		// The array is sized from AppletGameelements.rounds, replacing the six-element default.
		this.roundStorage = new int[AppletGameelements.rounds];
		MainpageManager.addManager(this, false);
	}

    /**
     * Constructor for PointsModel
     *
     * @param points
     * @param inventory		Warehouse storage
     *
     */
	public PointsModel(int points, Inventory inventory){
		punkte = points;
		invent = inventory ;
		invent.addObserver(this);
		this.roundStorage = new int[AppletGameelements.rounds];
		MainpageManager.addManager(this, false);
	}

	private void calculatePoints(){

		int fehlerSum = 0;

		fehlerSum = (errorTooMany * fehlerMultiplikatorTooMany)+
			(errorNotEnough * fehlerMultiplikatorNotEnough)+
			(errorWrongItem * fehlerMultiplikatorWrongItem);

		// Example: 4 picks and 1 wrong item give fehlerSum 5, so 100 * (4 - 5) = -100; with 4
		// assets predefinedTime is 100, and finishing in 80 s adds (100 - 80) * 10 = 200, so
		// points is 100. Finishing slower than predefinedTime makes the bonus negative.
		int points = punkteMultiplikator * (anzahlPicks-fehlerSum) + (predefinedTime - (int)time) * bonusMultiplikator;
		this.calculatedPointsPerRound =  points;
		// A result of exactly zero neither changes the score nor notifies observers, though
		// calculatedPointsPerRound is still set to 0.
		if (points > 0){
			this.addPoints(points);
		}
		if(points < 0){
			// substractPoints expects a positive amount, so the sign is dropped here.
			points = Math.abs(points);
			this.substractPoints(points);
		}
	}

    /**
     * Get Method for calculatedPointsPerRound
     *
     * @return		Get Method for calculatedPointsPerRound
     */
	public int getCalculatedPointsPerRound(){
		return this.calculatedPointsPerRound;
	}

    /**
     * Get Method for points
     *
     * @return 		points
     *
     * @see 		points
     */
	@Override
	public int getPoints(){
		return punkte;
	}

    /**
     * Get Method for 		added points
     *
     * @return			addedPoints
     *
     * @see				addedPoints
     */
	public int getAddedPoints() {
		return addedPoints;
	}

    /**
     * Get Method for 		sub points
     *
     * @return			subPoints
     *
     * @see				subPoints
     */
	public int getSubtractedPoints() {
		return subPoints;
	}

    /**
     * Add a points to ranking
     *
     * @param		pt	Given Points
     *
     * @see 		Points.ADDED_POINTS
     */
	@Override
	public void addPoints(int pt){
		// addedPoints keeps only the most recent amount, not a running sum.
		this.addedPoints = pt;
		punkte += pt;
		setChanged();
		notifyObservers(Points.ADDED_POINTS);
	}

    /**
     * Substract a points to ranking
     *
     * @param		pt	Given Points
     *
     * @see 		Points.SUB_POINTS
     */
	@Override
	public void substractPoints(int pt){
		this.subPoints = pt;
		punkte-=pt;
		// The score never drops below zero, while subPoints still records the full requested
		// amount.
		if (punkte < 0) {
			punkte = 0;
		}
		setChanged();
		notifyObservers(Points.SUB_POINTS);
	}

    /**
     * Set a points to ranking
     *
     * @param		points	Given Points
     *
     * @see 		points
     */
	@Override
	public void setPoints(int points) {
		this.punkte = points;
		setChanged();
		// Observers receive the Integer score here instead of a Points value, so they must handle
		// both argument types.
		notifyObservers(points);
	}

	@Override
	public void roundEnd() {
		this.getCalculatedPointsPerRound();
	}

	@Override
	public void roundBegin(int newRound, XMLBuilder b) {
		// The same score is written under three tool keys; the error and pick counters describe
		// the latest assignment.
		b.addTool(ToolVariants.points,getPoints()+"");
		b.addTool(ToolVariants.pointsaddsub,getPoints()+"");
		b.addTool(ToolVariants.performancegraph,getPoints()+"");
		b.addTool(ToolVariants.wrongitem,this.errorWrongItem+"");
		b.addTool(ToolVariants.missingitem,this.errorNotEnough+"");
		b.addTool(ToolVariants.wrongamount,this.errorTooMany+"");
		b.addTool(ToolVariants.collecteditems,this.anzahlPicks+"");
	}

	@Override
	public void start() {
		//Do nothing
	}

	@Override
	public void stop() {
		//Do nothing
	}

	@Override
	public void mainOnClosing(XMLBuilder b) {
		b.addTool(ToolVariants.points,getPoints()+"");
		b.addTool(ToolVariants.pointsaddsub,getPoints()+"");
		b.addTool(ToolVariants.performancegraph,getPoints()+"");
		b.addTool(ToolVariants.wrongitem,this.errorWrongItem+"");
		b.addTool(ToolVariants.missingitem,this.errorNotEnough+"");
		b.addTool(ToolVariants.wrongamount,this.errorTooMany+"");
		b.addTool(ToolVariants.collecteditems,this.anzahlPicks+"");
	}

	@Override
	public void update(Observable arg0, Object arg1) {
		// arg1.toString abspalten
		String[] parts = arg1.toString().split(PickMessages.MESSAGE_ITEM_DELIMITER);
		int nmb = 0;

		if(parts[0].equals(PickMessages.STARTED_ASSIGNMENT)) {
			// reset all counters
			this.errorNotEnough = 0;
			this.errorTooMany = 0;
			this.errorWrongItem = 0;
			this.anzahlPicks = 0;
			taskStartTime = System.currentTimeMillis();

		}

		if(parts[0].equals(PickMessages.PICK)) {
			this.anzahlPicks += 1;
		}

		if(parts[0].equals(PickMessages.NOT_ENOUGH_OF)) {
			// NOT_ENOUGH_OF and TOO_MANY_OF messages carry the count in the third field,
			// WRONG_ASSET in the second; a non-numeric field makes parseInt throw out of update.
			nmb = Integer.parseInt(parts[2]);
			this.errorNotEnough += nmb;
		}
		if (parts[0].equals(PickMessages.TOO_MANY_OF)) {
			nmb = Integer.parseInt(parts[2]);
			this.errorTooMany += nmb;
		}
		if (parts[0].equals(PickMessages.WRONG_ASSET)) {
			nmb = Integer.parseInt(parts[1]);
			this.errorWrongItem += nmb;
		}
		if (parts[0].equals(PickMessages.FINISHED_ASSIGNMENT)) {
			// toSeconds truncates, so 80999 ms counts as 80 seconds.
			time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - taskStartTime);
			// get number of Picks from Finished Assignment
			nmb = Integer.parseInt(parts[2]);
			this.predefinedTime = nmb * averageTimePerAsset;
			calculatePoints();
		}
	}

	@Override
	public void quitPlay(XMLBuilder b) {
		b.addTool(ToolVariants.points,getPoints()+"");
		b.addTool(ToolVariants.pointsaddsub,getPoints()+"");
		b.addTool(ToolVariants.performancegraph,getPoints()+"");
		b.addTool(ToolVariants.wrongitem,this.errorWrongItem+"");
		b.addTool(ToolVariants.missingitem,this.errorNotEnough+"");
		b.addTool(ToolVariants.wrongamount,this.errorTooMany+"");
		b.addTool(ToolVariants.collecteditems,this.anzahlPicks+"");
	}

	@Override
	public void restartPlay(XMLBuilder b) {
		b.addTool(ToolVariants.points,getPoints()+"");
		b.addTool(ToolVariants.pointsaddsub,getPoints()+"");
		b.addTool(ToolVariants.performancegraph,getPoints()+"");
		// Restarting resets round_cnt, while the error and pick counters written next keep their
		// values.
		round_cnt = 0;
		b.addTool(ToolVariants.wrongitem,this.errorWrongItem+"");
		b.addTool(ToolVariants.missingitem,this.errorNotEnough+"");
		b.addTool(ToolVariants.wrongamount,this.errorTooMany+"");
		b.addTool(ToolVariants.collecteditems,this.anzahlPicks+"");
	}
}
