/*
 * Tracks badge levels for a picking game by listening to two sources. Pick and assignment messages
 * from the inventory drive counters for error-free streaks and timings, and point-change messages
 * from the points model drive the point badges. The `badges` array holds ten badges at fixed
 * indexes. Each level gained is announced to this model's own observers. At each round begin,
 * restart, close and quit, every badge's level is written into the given XML builder. The
 * constructor must build the default badges before it applies server thresholds, because the
 * second step writes into arrays created by the first.
 */
package Simulation.panel.models;

import Simulation.applet.BadgesListelement;
import Simulation.mainmenu.Inventory;
import Simulation.mainmenu.MainpageManager;
import Simulation.mainmenu.MainpageManagerfunctions;
import Simulation.mainmenu.PickMessages;
import Simulation.panel.models.Badge.Names;
import Simulation.panel.models.PointsModel.Points;
import Simulation.xml.ToolVariants;
import Simulation.xml.XMLBuilder;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

public class BadgesModel extends Observable implements Observer, MainpageManagerfunctions {

	/**
	 * Slot order must match `getBadgeMapping`. A badge's level runs from 0 up to its icon count,
	 * and levels 0 to 2 use constraint index 0 to 2 (bronze, silver, gold).
	 */
	private Badge[] badges = new Badge[10];
	/**
	 * Server-supplied thresholds; the constructor replaces this empty list with the caller's list.
	 */
	LinkedList<BadgesListelement> externalValueList = new LinkedList<BadgesListelement>();
	PointsModel pm;
	Inventory inventory;
	static String root = "/images/badges_icons/";
	/**
	 * Counts badges that reached their top level, including the single-level first-pick and
	 * first-assignment badges. When it equals `badges.length - 1` (nine), the all-badges badge is
	 * granted.
	 */
	int badge_cnt = 0;

	// first pick badge
	private boolean firstPickBadgeActivated = false;
	// first assignment badge
	private boolean firstAssignmentBadgeActivated = false;
	// error free picks
	private int numberErrorFreePicks = 0;
	/**
	 * Length of the current run of picks since the last wrong pick. `numberErrorFreePicks` keeps
	 * the longest run seen in the assignment.
	 */
	private int errorFreePickCounter = 0;
	/**
	 * Error flag for the current asset. Wrong or excess picks set it, the first pick of an asset
	 * clears it, and the last pick of the asset reads it.
	 */
	private boolean error = false;
	// error free assets in a row
	private int errorFreeAssetsInARow = 0;
	// speed error free assets
	private long timeErrorFreeAssetsInARow = -1;
	// in Milisekunden
	private long errorFreeAssetsInARowStartTimeZero = System
			.currentTimeMillis(), errorFreeAssetsInARowStartTimeOne = System
			.currentTimeMillis(), errorFreePickStartTime = System
			.currentTimeMillis();

	// picks Speed
	private Badge speedBadge;
	/**
	 * Speed-badge level earned so far in the running assignment. It starts from the badge's
	 * current level and is only granted if the assignment finishes error-free.
	 */
	private int reachedSpeedBadge = 0;
	/**
	 * Starts the pick-speed timer at the first pick after an assignment starts.
	 */
	private boolean firstPickofList = true;

	/**
	 * Start time of the assignment; it is reset by each STARTED_ASSIGNMENT message.
	 */
	private long assignmentStartTime = System.currentTimeMillis();
	private long assignmentDuration = 0;

	/**
	 * Number of consecutive error-free assignments; a failed assignment resets it to zero.
	 */
	private int numberErrorFreeAssignments = 0;
	private boolean errorFreeAssignment = false;

	/**
	 * Subscribes to both `pm` and `inventory`, so `update` receives messages from both.
	 */
	public BadgesModel(PointsModel pm, Inventory inventory,
			LinkedList<BadgesListelement> list) {
		this.pm = pm;
		this.inventory = inventory;
		externalValueList = list;
		pm.addObserver(this);
		inventory.addObserver(this);
		MainpageManager.addManager(this, false);

		initBadges();
		initConstraints();
	}

	/**
	 * Icon arrays set how many levels a badge has: three for badges 0 to 6 and one for badges 7 to
	 * 9. Thresholds are listed per level. `constraints05` gives the pick counts of the speed
	 * badge, and `constraints06` goes in through `setExtendedConstraints`.
	 */
	private void initBadges() {
		String[] icons01 = { root + "01/Trophy-bronze.png",
				root + "01/Trophy-silver.png", root + "01/Trophy-gold.png" };
		String[] icons02 = { root + "02/Metal-bronze.png",
				root + "02/Metal-silver.png", root + "02/Metal-gold.png" };
		String[] icons03 = { root + "03/Smiley1.png", root + "03/Smiley2.png",
				root + "03/Smiley3.png" };
		String[] icons04 = { root + "04/money_bag.png", root + "04/money.png",
				root + "04/safety_box.png" };
		String[] icons05 = { root + "05/Runner3.png", root + "05/Runner2.png",
				root + "05/Runner1.png" };
		String[] icons06 = { root + "06/hourglass_1.png",
				root + "06/hourglass_2.png", root + "06/hourglass_3.png" };
		String[] icons07 = { root + "07/Auto_1.png", root + "07/Auto_2.png",
				root + "07/Auto_3.png" };
		String[] icons08 = { root + "08/Thumb-up.png" };
		String[] icons09 = { root + "09/purchase_order.png" };
		String[] icons10 = { root + "10/favorites.png" };

		int[] constraints01 = { 20 * 1000, 30 * 1000, 60 * 1000 };
		int[] constraints05 = { 20, 40, 60 };
		int[] constraints02 = { 10 * 1000, 16 * 1000, 20 * 1000 };
		int[] constraints03 = { 2, 4, 10 };
		int[] constraints04 = { 2, 4, 5 };
		int[] constraints06 = { 20, 20, 20 };
		int[] constraints07 = { 2, 4, 5 };
		int[] constraints08 = { 2, 4, 5 };

		badges[0] = new Badge(icons01,
				"Sammle mindestens %d Punkte.",
				Badge.Names.PUNKTE_PICK, constraints01, "Pick-Punkte-König");
		badges[1] = new Badge(
				icons02,
				"Sammle mindestens %d Punkte bei einem Auftrag.",
				Badge.Names.PUNKTE_AUFTRAG, constraints02,
				"Auftrags-Punkte-König");
		badges[2] = new Badge(icons03,
				"Erledige %d fehlerfreie Picks in Folge.",
				Badge.Names.FEHLERFREI_PICK, constraints03, "Adlerauge");
		badges[3] = new Badge(icons04,
				"Erledige %d fehlerfreie Aufträge in Folge.",
				Badge.Names.FEHLERFREI_AUFTRAG, constraints04, "Perfektionist");
		badges[4] = new Badge(
				icons05,
				"Erledige die ersten %d Picks eines fehlerfreien Auftrags in %d Sekunden.",
				Badge.Names.SPEED_PICKS, constraints05, "Pick-Speed-Badge");
		badges[4].setExtendedConstraints(constraints06);
		badges[5] = new Badge(icons06,
				"Erledige einen fehlerfreien Auftrag in weniger als %d Sekunden.",
				Badge.Names.SPEED_AUFTRAG, constraints07, "Auftrags-Speed-Badge");
		badges[6] = new Badge(
				icons07,
				"Sammle hintereinander zwei unterschiedliche Artikel von deiner Liste in richtiger Anzahl in weniger als %d Sekunden.",
				Badge.Names.FASTEST_PICK, constraints08, "Fastest-Pick-Badge");
		badges[7] = new Badge(icons08,
				"Absolviere deinen ersten richtigen Pick.",
				Badge.Names.FIRST_PICK, "Einsteiger");
		badges[8] = new Badge(icons09,
				"Absolviere deinen ersten fehlerfreien Auftrag.",
				Badge.Names.FIRST_AUFTRAG, "Fortgeschrittener");
		badges[9] = new Badge(icons10,
				"Sammle alle verfügbaren Badges und schaff es bis zur höchsten Stufe.",
				Badge.Names.ALL_BADGES, "Profi-Kommissionierer");
	}

	/**
	 * Overrides default thresholds with server values. The entry type picks the level index: gold
	 * 2, silver 1, bronze 0, and any other type is ignored. For example, ("taskpoint", "silver",
	 * 15000) sets `badges[1].constraints[1]` to 15000. The name "pickspeedtime" writes the time
	 * limits of the speed badge instead. Any other name that `mappingServerBadgeNames` does not
	 * know yields null, and switching on a null enum throws NullPointerException.
	 */
	private void initConstraints() {
		if (!externalValueList.isEmpty()) {
			for (BadgesListelement badge : externalValueList) {

				Badge.Names badgeName = mappingServerBadgeNames(badge
						.getBadge());
				int constraintValue = badge.getValue();

				String type = badge.getType();

				if (type.equals("gold"))
					if (badge.getBadge().equals("pickspeedtime"))
						badges[getBadgeMapping(Badge.Names.SPEED_PICKS)]
								.pickSpeedTimeConstraints[2] = constraintValue;
					else
						badges[getBadgeMapping(badgeName)].constraints[2] = constraintValue;
				else if (type.equals("silver"))
					if (badge.getBadge().equals("pickspeedtime"))
						badges[getBadgeMapping(Badge.Names.SPEED_PICKS)]
								.pickSpeedTimeConstraints[1] = constraintValue;
					else
						badges[getBadgeMapping(badgeName)].constraints[1] = constraintValue;
				else if (type.equals("bronze"))
					if (badge.getBadge().equals("pickspeedtime"))
						badges[getBadgeMapping(Badge.Names.SPEED_PICKS)]
								.pickSpeedTimeConstraints[0] = constraintValue;
					else
						badges[getBadgeMapping(badgeName)].constraints[0] = constraintValue;
			}
		}
	}

	/**
	 * "pickspeed" and "pickspeedpicks" both map to SPEED_PICKS. Unknown names, including
	 * "pickspeedtime", return null.
	 */
	private Badge.Names mappingServerBadgeNames(String serverBadgeName) {
		Names name = null;

		if (serverBadgeName.equals("pickpoint"))
			name = Names.PUNKTE_PICK;
		else if (serverBadgeName.equals("taskpoint"))
			name = Names.PUNKTE_AUFTRAG;
		else if (serverBadgeName.equals("pickwithoutmistake"))
			name = Names.FEHLERFREI_PICK;
		else if (serverBadgeName.equals("taskwithoutmistake"))
			name = Names.FEHLERFREI_AUFTRAG;
		else if (serverBadgeName.equals("pickspeed"))
			name = Names.SPEED_PICKS;
		else if (serverBadgeName.equals("taskspeed"))
			name = Names.SPEED_AUFTRAG;
		else if (serverBadgeName.equals("fastestpick"))
			name = Names.FASTEST_PICK;
		else if (serverBadgeName.equals("pickspeedpicks"))
			name = Names.SPEED_PICKS;

		return name;
	}

	/**
	 * Converts a badge name to its slot in `badges`; the default case returns 0.
	 */
	public int getBadgeMapping(Badge.Names name) {
		switch (name) {
		case PUNKTE_PICK:
			return 0;
		case PUNKTE_AUFTRAG:
			return 1;
		case FEHLERFREI_PICK:
			return 2;
		case FEHLERFREI_AUFTRAG:
			return 3;
		case SPEED_PICKS:
			return 4;
		case SPEED_AUFTRAG:
			return 5;
		case FASTEST_PICK:
			return 6;
		case FIRST_PICK:
			return 7;
		case FIRST_AUFTRAG:
			return 8;
		case ALL_BADGES:
			return 9;
		default:
			return 0;
		}
	}

	/**
	 * Message types are independent `if` checks, not `else-if`. The first delimited field selects
	 * the message type. The last check compares the whole `data` object with the points constants
	 * for notifications from the points model. `data` must be non-null for `toString`.
	 */
	@Override
	public void update(Observable observable, Object data) {

		String[] parts = data.toString().split(PickMessages.MESSAGE_ITEM_DELIMITER);
		if (parts[0].equals(PickMessages.STARTED_ASSIGNMENT)) {
			// Takes the speed badge's current level so pick-speed checks in this assignment
			// continue from it.
			speedBadge = badges[getBadgeMapping(Badge.Names.SPEED_PICKS)];
			reachedSpeedBadge = speedBadge.getActive();

			errorFreeAssetsInARowStartTimeZero = System.currentTimeMillis();

			assignmentStartTime = System.currentTimeMillis();

			// Per-assignment counters reset here. `timeErrorFreeAssetsInARow` is not reset, so the
			// best pair time carries over between assignments.
			numberErrorFreePicks = 0;
			errorFreePickCounter = 0;
			errorFreeAssetsInARow = 0;
			firstPickofList = true;
		}

		if (parts[0].equals(PickMessages.PICK)) {
			// The pick-speed timer runs from the first pick of the assignment. A later wrong pick
			// resets the pick counter but not this timer.
			if (firstPickofList) {
				errorFreePickStartTime = System.currentTimeMillis();
				firstPickofList = false;
			}

			errorFreePickCounter++;
			// `toSeconds` truncates, so 1500 ms gives 1. A result of 0 (under one second) is
			// passed as 1, because `checkPickSpeedBadge` ignores a time of 0.
			double checkTime = TimeUnit.MILLISECONDS.toSeconds(System
					.currentTimeMillis()
					- errorFreePickStartTime);
			if (checkTime == 0) {
				checkPickSpeedBadge(errorFreePickCounter, 1);
			} else
				checkPickSpeedBadge(errorFreePickCounter, checkTime);
		}

		// Saves the run that just ended if it is the longest so far, then starts a new run.
		if (parts[0].equals(PickMessages.PICKED_TOO_MANY)) {
			if (numberErrorFreePicks < errorFreePickCounter) {
				numberErrorFreePicks = errorFreePickCounter;
			}
			errorFreePickCounter = 0;

			error = true;
		}
		if (parts[0].equals(PickMessages.WRONG_ITEM_PICK)) {

			if (numberErrorFreePicks < errorFreePickCounter) {
				numberErrorFreePicks = errorFreePickCounter;
			}
			errorFreePickCounter = 0;

			error = true;
		}

		// The first-pick badge is granted once per model lifetime, and the asset's error flag is
		// cleared for the new asset.
		if (parts[0].equals(PickMessages.FIRST_PICK_OF_ASSET)) {

			if (!firstPickBadgeActivated) {
				this.firstPickBadgeActivated = true;
				setNextBadgeActive(badges[7]);
				badge_cnt++;
			}
			error = false;
		}

		// Two alternating timers time each pair of consecutive error-free assets. Even counts
		// measure from `StartTimeZero` and odd counts from `StartTimeOne`. For example, with
		// `StartTimeZero` set at 0 and asset ends at 10, 14 and 17 s: count 1 sets One=10, count 2
		// measures 14 and sets Zero=14, count 3 measures 7. The smallest span is kept.
		if (parts[0].equals(PickMessages.LAST_PICK_OF_ASSET)) {

			// An error restarts the run, and the even-count timer starts from this moment.
			if (error) {
				errorFreeAssetsInARow = 0;
				errorFreeAssetsInARowStartTimeZero = System
						.currentTimeMillis();
			} else {
				errorFreeAssetsInARow++;

				if (errorFreeAssetsInARow == 1) {
					errorFreeAssetsInARowStartTimeOne = System
							.currentTimeMillis();

				} else if ((errorFreeAssetsInARow > 1)
						&& (errorFreeAssetsInARow % 2 == 0)) {

					// -1 means no pair has been timed yet, so the first measurement is always
					// stored.
					if ((timeErrorFreeAssetsInARow == -1)
							|| (TimeUnit
									.MILLISECONDS
									.toSeconds(System.currentTimeMillis()
											- errorFreeAssetsInARowStartTimeZero) < timeErrorFreeAssetsInARow))

						timeErrorFreeAssetsInARow = TimeUnit.MILLISECONDS
								.toSeconds(System.currentTimeMillis()
										- errorFreeAssetsInARowStartTimeZero);
					errorFreeAssetsInARowStartTimeZero = System
							.currentTimeMillis();

				} else if ((errorFreeAssetsInARow > 1)
						&& (errorFreeAssetsInARow % 2 == 1)) {

					if ((timeErrorFreeAssetsInARow == -1)
							|| (TimeUnit
									.MILLISECONDS
									.toSeconds(System.currentTimeMillis()
											- errorFreeAssetsInARowStartTimeOne) < timeErrorFreeAssetsInARow))

						timeErrorFreeAssetsInARow = TimeUnit.MILLISECONDS
								.toSeconds(System.currentTimeMillis()
										- errorFreeAssetsInARowStartTimeOne);

					errorFreeAssetsInARowStartTimeOne = System
							.currentTimeMillis();
				}
			}

		}

		if (parts[0].equals(PickMessages.FINISHED_ASSIGNMENT)) {

			// Whole seconds, truncated; the speed-assignment badge compares against this value.
			assignmentDuration = TimeUnit.MILLISECONDS.toSeconds(System
					.currentTimeMillis()
					- assignmentStartTime);

			// Expects a second field after ":". Any value other than "true" or "false" leaves
			// errorFreeAssignment as it was from the previous assignment.
			if (parts[1].equals("true") || parts[1].equals("false"))
				errorFreeAssignment = Boolean.valueOf(parts[1]);

			// On an error-free finish, the current run replaces the stored best.
			if (errorFreeAssignment) {
				numberErrorFreeAssignments++;
				numberErrorFreePicks = errorFreePickCounter;
			} else
				numberErrorFreeAssignments = 0;
			// The streak running at the end counts like one ended by an error.
			if (numberErrorFreePicks < errorFreePickCounter) {
				numberErrorFreePicks = errorFreePickCounter;
			}

			// The first-assignment badge is granted once, only after an error-free assignment.
			if (!firstAssignmentBadgeActivated && errorFreeAssignment) {
				firstAssignmentBadgeActivated = true;
				setNextBadgeActive(badges[8]);
				badge_cnt++;
			}

			checkAndActivateBadges();
		}

		// Point badges are rechecked on every point change, not only at assignment end.
		if (data.equals(Points.ADDED_POINTS) || data.equals(Points.SUB_POINTS))
			checkAndActivatePointsBadges();
	}

	/**
	 * Raises only the candidate level in `reachedSpeedBadge`; badge levels change in
	 * `checkAndActivateBadges`. A level is passed when `picks` meets its count and `time` is
	 * within its limit. For example, with counts 20, 40, 60, a call with 25 picks inside the
	 * level-0 limit moves from 0 to 1, then stops since 25 < 40.
	 */
	private void checkPickSpeedBadge(int picks, double time) {

		speedBadge = badges[getBadgeMapping(Badge.Names.SPEED_PICKS)];
		// all possible badges reached
		if (reachedSpeedBadge == speedBadge.getIcons().length)
			return;
		if (picks != 0 && time != 0) {

			do {
				if ((picks >= speedBadge.getConstraints()[reachedSpeedBadge])
						&& (time <= speedBadge
								.getPickSpeedTimeConstraints()[reachedSpeedBadge]))
					reachedSpeedBadge++;
				else
					break;
			} while (reachedSpeedBadge != speedBadge.getIcons().length);
		}

	}

	/**
	 * A level is gained while the value strictly exceeds the current level's threshold. Total
	 * points drive PUNKTE_PICK, and `getCalculatedPointsPerRound` drives PUNKTE_AUFTRAG. With
	 * defaults 20000, 30000, 60000, 35000 points at level 0 gives level 1, then level 2, then
	 * stops.
	 */
	private void checkAndActivatePointsBadges() {

		Badge badge;
		// PUNKTE_PICK
		badge = badges[getBadgeMapping(Names.PUNKTE_PICK)];
		if (!(badge.getActive() >= badge.getIcons().length)) {

			do {
				if (pm.getPoints() <= badge.getConstraints()[badge.getActive()])
					break;
				else {
					setNextBadgeActive(badge);
					setAllBadgesCount(badge);
				}
			} while (badge.getActive() != badge.getIcons().length);
		}
		// PUNKTE_AUFTRAG
		badge = badges[getBadgeMapping(Names.PUNKTE_AUFTRAG)];
		if (!(badge.getActive() >= badge.getIcons().length)) {

			do {
				if (pm.getCalculatedPointsPerRound() <= badge.getConstraints()[badge
						.getActive()])
					break;
				else {
					setNextBadgeActive(badge);
					setAllBadgesCount(badge);
				}
			} while (badge.getActive() != badge.getIcons().length);
		}
	}

	/**
	 * Runs once per finished assignment. FASTEST_PICK needs a timed pair and an error-free
	 * assignment, and rises while the best pair time is below the threshold. With thresholds 2, 4,
	 * 5 s, a best time of 1 s climbs to level 3.
	 */
	private void checkAndActivateBadges() {

		Badge badge;
		if (!(timeErrorFreeAssetsInARow == -1) && errorFreeAssignment) {
			// FASTEST_PICK
			badge = badges[getBadgeMapping(Names.FASTEST_PICK)];
			if (!(badge.getActive() == badge.getIcons().length)) {

				do {
					if (timeErrorFreeAssetsInARow >= badge.getConstraints()[badge
							.getActive()])
						break;
					else {
						setNextBadgeActive(badge);
						setAllBadgesCount(badge);
					}
				} while (badge.getActive() != badge.getIcons().length);
			}

		}

		// FEHLERFREI_PICK
		badge = badges[getBadgeMapping(Names.FEHLERFREI_PICK)];
		// Rises while the longest error-free pick run meets the current level's threshold.
		if (!(badge.getActive() == badge.getIcons().length)) {

			do {
				if (numberErrorFreePicks >= badge.getConstraints()[badge
						.getActive()]) {
					setNextBadgeActive(badge);
					setAllBadgesCount(badge);
				} else
					break;

			} while (badge.getActive() != badge.getIcons().length);

		}
		// FEHLERFREI_AUFTRAG
		badge = badges[getBadgeMapping(Names.FEHLERFREI_AUFTRAG)];
		// Uses consecutive error-free assignments, so a single failed assignment resets progress
		// toward the next level.
		if (!(badge.getActive() == badge.getIcons().length)) {

			do {
				if (numberErrorFreeAssignments >= badge.getConstraints()[badge
						.getActive()]) {
					setNextBadgeActive(badge);
					setAllBadgesCount(badge);
				} else
					break;
			} while (badge.getActive() != badge.getIcons().length);

		}
		// The speed badges are granted only after an error-free assignment. This discards the
		// candidate levels gathered during a failed one, since STARTED_ASSIGNMENT re-reads the
		// level.
		if (errorFreeAssignment) {
			// SPEED_PICK_BADGE
			if (!(speedBadge.getActive() == speedBadge.getIcons().length)) {
				if (speedBadge.getActive() < reachedSpeedBadge
						&& speedBadge.getActive() != speedBadge.getIcons().length) {
					while (speedBadge.getActive() < reachedSpeedBadge) {
						setNextBadgeActive(speedBadge);
						setAllBadgesCount(speedBadge);
					}
				}
			}
			// SPEED_AUFTRAG_BADGE
			badge = badges[getBadgeMapping(Names.SPEED_AUFTRAG)];
			if (!(badge.getActive() == badge.getIcons().length)) {

				// Rises while the assignment duration in whole seconds is at or below the level
				// threshold.
				do {
					if (assignmentDuration <= badge.getConstraints()[badge
							.getActive()]) {
						setNextBadgeActive(badge);
						setAllBadgesCount(badge);
					} else
						break;
				} while (badge.getActive() != badge.getIcons().length);
			}
		}
	}

	/**
	 * `setChanged` is required; without it `Observable.notifyObservers` sends nothing. Observers
	 * receive the badge's name for each single level step.
	 */
	private void setNextBadgeActive(Badge badge) {

		int active = badge.getActive();
		active++;
		badge.setActive(active);
		setChanged();
		notifyObservers(badge.getName());
	}

	/**
	 * Called after each level step. It counts a badge only when the level equals the icon count
	 * exactly, so each badge adds to `badge_cnt` once.
	 */
	private void setAllBadgesCount(Badge badge) {
		if (badge.getActive() == badge.getIcons().length) {
			badge_cnt++;
			checkForAllBadges();
		}
	}

	/**
	 * Sets the all-badges level directly to 1 and notifies with the `Names` constant, not through
	 * `setNextBadgeActive`.
	 */
	private void checkForAllBadges() {

		if (badge_cnt == badges.length - 1) {
			Badge badge = badges[9];
			badge.setActive(1);
			setChanged();
			notifyObservers(Names.ALL_BADGES);
		}

	}

	/**
	 * Returns the live array, so callers see and share later level changes.
	 */
	public Badge[] getBadges() {
		return badges;
	}

	/**
	 * Nothing happens at round end; per-assignment state is reset by STARTED_ASSIGNMENT messages.
	 */
	@Override
	public void roundEnd() {
	}

	/**
	 * Writes each badge's level as a string, and the switch pairs array index i with tool variant
	 * badge i. `restartPlay`, `mainOnClosing` and `quitPlay` write the same ten values.
	 */
	@Override
	public void roundBegin(int newRound, XMLBuilder builder) {
		// on startup
		for (int i = 0; i < 10; i++) {
			switch (i) {
			case 0:
				builder.addTool(ToolVariants.badge0, "" + badges[i].getActive());
				break;
			case 1:
				builder.addTool(ToolVariants.badge1, "" + badges[i].getActive());
				break;
			case 2:
				builder.addTool(ToolVariants.badge2, "" + badges[i].getActive());
				break;
			case 3:
				builder.addTool(ToolVariants.badge3, "" + badges[i].getActive());
				break;
			case 4:
				builder.addTool(ToolVariants.badge4, "" + badges[i].getActive());
				break;
			case 5:
				builder.addTool(ToolVariants.badge5, "" + badges[i].getActive());
				break;
			case 6:
				builder.addTool(ToolVariants.badge6, "" + badges[i].getActive());
				break;
			case 7:
				builder.addTool(ToolVariants.badge7, "" + badges[i].getActive());
				break;
			case 8:
				builder.addTool(ToolVariants.badge8, "" + badges[i].getActive());
				break;
			case 9:
				builder.addTool(ToolVariants.badge9, "" + badges[i].getActive());
				break;
			}
		}
	}

	/**
	 * Same level export as `roundBegin`, done at play start.
	 */
	@Override
	public void restartPlay(XMLBuilder builder) {
		// at Play Start
		for (int i = 0; i < 10; i++) {
			switch (i) {
			case 0:
				builder.addTool(ToolVariants.badge0, "" + badges[i].getActive());
				break;
			case 1:
				builder.addTool(ToolVariants.badge1, "" + badges[i].getActive());
				break;
			case 2:
				builder.addTool(ToolVariants.badge2, "" + badges[i].getActive());
				break;
			case 3:
				builder.addTool(ToolVariants.badge3, "" + badges[i].getActive());
				break;
			case 4:
				builder.addTool(ToolVariants.badge4, "" + badges[i].getActive());
				break;
			case 5:
				builder.addTool(ToolVariants.badge5, "" + badges[i].getActive());
				break;
			case 6:
				builder.addTool(ToolVariants.badge6, "" + badges[i].getActive());
				break;
			case 7:
				builder.addTool(ToolVariants.badge7, "" + badges[i].getActive());
				break;
			case 8:
				builder.addTool(ToolVariants.badge8, "" + badges[i].getActive());
				break;
			case 9:
				builder.addTool(ToolVariants.badge9, "" + badges[i].getActive());
				break;
			}
		}

	}

	@Override
	public void stop() {
	}

	@Override
	public void start() {
		// do nothing
	}

	/**
	 * Same level export, done when the main window closes.
	 */
	@Override
	public void mainOnClosing(XMLBuilder builder) {
		// on quit
		for (int i = 0; i < 10; i++) {
			switch (i) {
			case 0:
				builder.addTool(ToolVariants.badge0, "" + badges[i].getActive());
				break;
			case 1:
				builder.addTool(ToolVariants.badge1, "" + badges[i].getActive());
				break;
			case 2:
				builder.addTool(ToolVariants.badge2, "" + badges[i].getActive());
				break;
			case 3:
				builder.addTool(ToolVariants.badge3, "" + badges[i].getActive());
				break;
			case 4:
				builder.addTool(ToolVariants.badge4, "" + badges[i].getActive());
				break;
			case 5:
				builder.addTool(ToolVariants.badge5, "" + badges[i].getActive());
				break;
			case 6:
				builder.addTool(ToolVariants.badge6, "" + badges[i].getActive());
				break;
			case 7:
				builder.addTool(ToolVariants.badge7, "" + badges[i].getActive());
				break;
			case 8:
				builder.addTool(ToolVariants.badge8, "" + badges[i].getActive());
				break;
			case 9:
				builder.addTool(ToolVariants.badge9, "" + badges[i].getActive());
				break;
			}
		}

	}

	/**
	 * Same level export, done when play ends.
	 */
	@Override
	public void quitPlay(XMLBuilder builder) {

		// send at play end
		for (int i = 0; i < 10; i++) {
			switch (i) {
			case 0:
				builder.addTool(ToolVariants.badge0, "" + badges[i].getActive());
				break;
			case 1:
				builder.addTool(ToolVariants.badge1, "" + badges[i].getActive());
				break;
			case 2:
				builder.addTool(ToolVariants.badge2, "" + badges[i].getActive());
				break;
			case 3:
				builder.addTool(ToolVariants.badge3, "" + badges[i].getActive());
				break;
			case 4:
				builder.addTool(ToolVariants.badge4, "" + badges[i].getActive());
				break;
			case 5:
				builder.addTool(ToolVariants.badge5, "" + badges[i].getActive());
				break;
			case 6:
				builder.addTool(ToolVariants.badge6, "" + badges[i].getActive());
				break;
			case 7:
				builder.addTool(ToolVariants.badge7, "" + badges[i].getActive());
				break;
			case 8:
				builder.addTool(ToolVariants.badge8, "" + badges[i].getActive());
				break;
			case 9:
				builder.addTool(ToolVariants.badge9, "" + badges[i].getActive());
				break;
			}
		}

	}

}
