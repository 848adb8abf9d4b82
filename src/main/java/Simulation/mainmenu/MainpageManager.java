/*
 * Static hub that forwards game lifecycle events to registered MainpageManagerfunctions listeners:
 * round end and begin, quit, restart, stop, start and main-page closing. Most broadcasts first
 * build an XMLBuilder stamped with the current time and DataSources.mainpage. They record a
 * main-page entry for a round number read from AppletGameelements and hand that builder to every
 * component. The applet builder is held apart from the list: it gets round end, round begin and
 * restart, but not quit, stop, start or closing, and removeComponents keeps it.
 */
package Simulation.mainmenu;

import Simulation.applet.AppletGameelements;
import Simulation.xml.DataSources;
import Simulation.xml.XMLBuilder;
import Simulation.xml.XMLException;

import java.util.Calendar;
import java.util.LinkedList;

public class MainpageManager {
	/**
	 * Listeners are notified in insertion order; adding the same listener twice keeps both entries
	 * and notifies it twice.
	 */
	private static LinkedList<MainpageManagerfunctions> components = new LinkedList<MainpageManagerfunctions>();

	/**
	 * Holds a single listener, so a second registration with isAppletBuilder true replaces the
	 * first. It must be registered before notifyRoundEnd, notifyRoundBegin or notifyRestartPlay,
	 * which call it directly.
	 */
	private static MainpageManagerfunctions appletBuilder;

	/**
	 * Replaced on every mainOnClose call, so it holds the builder from the most recent closing.
	 */
	private static XMLBuilder mainClosing;

	public static void addManager(MainpageManagerfunctions toAdd, boolean isAppletBuilder) {
		if (isAppletBuilder)
			appletBuilder = toAdd;
		else
			components.add(toAdd);
	}

	/** Forgets the components of a dropped main page; the applet builder stays. */
	public static void removeComponents() {
		components.clear();
	}

	public static void notifyRoundEnd() {
		for (MainpageManagerfunctions rc : components) {
			rc.roundEnd();
		}
		appletBuilder.roundEnd();
	}

	public static void notifyRoundBegin(int newRound) {
		XMLBuilder builder = null;
		try {
			builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.mainpage);
			// Records the round just finished, capped at rounds. With rounds = 5, currentRound 6
			// records 5 (6 - 1), and currentRound 9 takes the else branch and also records 5.
			if (AppletGameelements.currentRound <= AppletGameelements.rounds + 1)
				builder.addMainpage(AppletGameelements.currentRound - 1, AppletGameelements.timesplayedcurrentplay);
			else
				builder.addMainpage(AppletGameelements.rounds, AppletGameelements.timesplayedcurrentplay);
		} catch (XMLException e) {
			// On failure the builder stays null if the constructor threw, or keeps what was added
			// before addMainpage threw; either way it is still passed to the listeners below.
			e.printStackTrace();
		}
		for (MainpageManagerfunctions rc : components) {
			rc.roundBegin(newRound, builder);
		}
		appletBuilder.roundBegin(newRound, builder);

	}

	public static XMLBuilder notifyQuitPlay() {
		XMLBuilder builder = null;
		try {
			builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.mainpage);
			// Quit always records the full round count, whatever the current round is.
			builder.addMainpage(AppletGameelements.rounds, AppletGameelements.timesplayedcurrentplay);
		} catch (XMLException e) {
			e.printStackTrace();
		}
		for (MainpageManagerfunctions rc : components) {
			rc.quitPlay(builder);
		}
		// Returned so the caller gets the same builder the components wrote into.
		return builder;
	}

	public static void notifyRestartPlay() {
		XMLBuilder builder = null;
		try {
			builder = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.mainpage);
			// Unlike round begin, restart records currentRound itself, capped at rounds: with
			// rounds = 5, currentRound 3 records 3 and currentRound 7 records 5.
			if (AppletGameelements.currentRound <= AppletGameelements.rounds)
				builder.addMainpage(AppletGameelements.currentRound,
						AppletGameelements.timesplayedcurrentplay);
			else
				builder.addMainpage(AppletGameelements.rounds, AppletGameelements.timesplayedcurrentplay);
		} catch (XMLException e) {
			e.printStackTrace();
		}
		for (MainpageManagerfunctions rc : components) {
			rc.restartPlay(builder);
		}

		
		appletBuilder.restartPlay(builder);
	}

	public static void notifyStop() {
		for (MainpageManagerfunctions hd : components) {
			hd.stop();
		}
	}

	public static void notifyStart() {
		for (MainpageManagerfunctions hd : components) {
			hd.start();
		}
	}

	public static void mainOnClose() {
		try {
			mainClosing = new XMLBuilder(Calendar.getInstance().getTimeInMillis(), DataSources.mainpage);
			// No clamping here: the current round is recorded as it stands, even past rounds.
			mainClosing.addMainpage(AppletGameelements.currentRound, AppletGameelements.timesplayedcurrentplay);
		} catch (XMLException e) {
			e.printStackTrace();
		}
		for (MainpageManagerfunctions rc : components) {
			rc.mainOnClosing(mainClosing);
		}
	}

	public static String getXML() {
		try {
			// Serializes through a static XMLBuilder method, so it does not depend on any builder
			// made by the notify methods; returns null when serialization fails.
			return XMLBuilder.documentToString();
		} catch (XMLException e) {
			e.printStackTrace();
			return null;
		}

	}
}
