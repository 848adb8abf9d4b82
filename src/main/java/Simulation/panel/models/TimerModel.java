/*
 * Counts elapsed play time in whole seconds with a Swing timer that fires every 1000 ms and shows
 * it as "mm:ss" in a label. The Type chosen at construction decides the behaviour. AUFTRAG and
 * SPIELDAUER start counting at once. PICK starts only when the observed Inventory reports a first
 * pick and stops on a last pick. At round begin, restart, quit and window closing, AUFTRAG and
 * SPIELDAUER write the current seconds to the XMLBuilder, and PICK writes nothing. The count wraps
 * from 59:59 back to 00:00.
 */
package Simulation.panel.models;

import Simulation.mainmenu.Inventory;
import Simulation.mainmenu.MainpageManager;
import Simulation.mainmenu.MainpageManagerfunctions;
import Simulation.mainmenu.PickMessages;
import Simulation.panel.views.SidePanelView;
import Simulation.xml.ToolVariants;
import Simulation.xml.XMLBuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * A class to create a timer and start it 
 * 
 */

public class TimerModel extends SidePanelView  implements ActionListener, MainpageManagerfunctions, Observer  {

	
	
	/**
	 * Fires actionPerformed on this object once per second while started, which advances the count
	 * by one second.
	 */
	Timer t = new Timer(1000, this);
	private JLabel time;
	private boolean running = false;
	public long duration;
	Type type;
	
	
	/**
	 * Elapsed time split into seconds and minutes, each kept in 0..59 by setTime and set back to 0
	 * by reset.
	 */
	private int sek = 0;
	private int min = 0;

	
	public enum Type {
		AUFTRAG,
		PICK,
		SPIELDAUER
	}

	public TimerModel(Type type, Inventory inventory) {
		MainpageManager.addManager(this, false);
		inventory.addObserver(this);
		time = new JLabel("00:00");
		this.type = type;
		// A PICK timer stays idle here and is started only by update when a first-pick message
		// arrives.
		if (!type.equals(Type.PICK)) {
			timerStart();
		}
	}

	/**
	 * starts the timer
	 */
	public void timerStart() {
		t.start();
	}

	/**
	 * resets the timer
	 */
	private void reset() {
		sek = 0;
		min = 0;
		time.setText("00:00");
		
	}
	
	
	/**
	 * gets the JLabel timer
	 * 
	 * @return Returns the JLabel of the timer
	 */
	public JLabel getTimeLabel() {
		return time;
	}
	
	
	/**
	 * method to set the timer string
	 * 
	 */
	private void setTimeString(String time) {
		this.time.setText(time);
	}
	
	public long getSeconds() {
		// Example: 2 minutes 5 seconds gives 5 + 2 * 60 = 125; because of the wrap the value never
		// exceeds 3599.
		return sek + min * 60;
	}

	
	/**
	 * stops the timer
	 */
	@Override
	public void stop() {
		t.stop();
	}
	
	
	/**
	 * Advances by one second: 00:59 becomes 01:00, and 59:59 rolls over to 00:00 instead of
	 * reaching an hour.
	 */
	protected void setTime() {	
		if(sek<59)
			sek++;
		else {
			sek=0;
			if(min<59)
				min++;
			else {
				sek = 0;
				min = 0;
			}
		}
		
		// Pads each part below 10 with a leading zero, so min 3 and sek 7 show as "03:07" and min
		// 12, sek 4 as "12:04".
		if (min >= 10 && sek >= 10) {
			setTimeString(min + ":" + sek);
		} else if (sek < 10 && min >= 10) {
			setTimeString(min + ":" + "0" + sek);
		} else if (min < 10 && sek < 10) {
			setTimeString("0" + min + ":" + "0" + sek);
		} else if (min < 10 && sek >= 10) {
			setTimeString("0" + min + ":" + sek);
		} else {
			setTimeString(min + ":" + sek);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		setTime();
		
	}

	@Override
	public void roundEnd() {
		stop();
	}

	@Override
	public void roundBegin(int newRound, XMLBuilder builder) {
		// Only records the current count; the timer keeps running and is not reset here.
		// SPIELDAUER stores the same seconds under two tool keys.
		switch (type) {
		case AUFTRAG:
			builder.addTool(ToolVariants.elaboratedtimertask, "" + getSeconds());
			break;
		case PICK:
			break;
		case SPIELDAUER:
			builder.addTool(ToolVariants.elaboratedtimertotal, "" + getSeconds());
			builder.addTool(ToolVariants.timer, "" + getSeconds());
			break;
		default:
			break;
		}
	}

	@Override
	public void restartPlay(XMLBuilder builder) {
		switch (type) {
		case AUFTRAG:
			builder.addTool(ToolVariants.elaboratedtimertask, "" + getSeconds());
			break;
		case PICK:
			break;
		case SPIELDAUER:
			builder.addTool(ToolVariants.elaboratedtimertotal, "" + getSeconds());
			builder.addTool(ToolVariants.timer, "" + getSeconds());
			break;
		default:
			break;
		}

		// Runs after the values are written above, so the XML holds the count from before the
		// reset; PICK is reset but not restarted until the next first pick.
		switch (type) {
		case AUFTRAG:
			reset();
			timerStart();
			break;
		case PICK:
			reset();
			break;
		case SPIELDAUER:
			reset();
			timerStart();
			break;
		default:
			break;
		}
	}

	@Override
	public void start() {
		// SPIELDAUER resumes without a reset, so total play time keeps adding up across starts,
		// while AUFTRAG begins again from 00:00.
		switch (type) {
		case AUFTRAG:
			reset();
			timerStart();
			break;
		case PICK:
			reset();
			break;
		case SPIELDAUER:
			timerStart();
			break;
		default:
			break;
		}
	}

	@Override
	public void stopPanelAction() {
		this.stop();
	}

	@Override
	public void mainOnClosing(XMLBuilder builder) {
		switch (type) {
		case AUFTRAG:
			builder.addTool(ToolVariants.elaboratedtimertask, "" + getSeconds());
			break;
		case PICK:
			break;
		case SPIELDAUER:
			builder.addTool(ToolVariants.elaboratedtimertotal, "" + getSeconds());
			builder.addTool(ToolVariants.timer, "" + getSeconds());
			break;
		default:
			break;
		}
		
	}

	@Override
	public void update(Observable observable, Object arg) {
		// arg must be non-null; the part before the first delimiter selects the message kind.
		String[] parts = arg.toString().split(PickMessages.MESSAGE_ITEM_DELIMITER);
		if (parts[0].equals(PickMessages.FIRST_PICK_OF_ASSET) && type == Type.PICK) {
			// Stops, then zeroes the count before starting, so each first pick times a new asset
			// from 00:00.
			this.stop();
			reset();
			timerStart();
		}
		if (parts[0].equals(PickMessages.LAST_PICK_OF_ASSET) && type == Type.PICK) {
			this.stop();
		}
		
	}

	@Override
	public void quitPlay(XMLBuilder builder) {
		switch (type) {
		case AUFTRAG:
			builder.addTool(ToolVariants.elaboratedtimertask, "" + getSeconds());
			break;
		case PICK:
			break;
		case SPIELDAUER:
			builder.addTool(ToolVariants.elaboratedtimertotal, "" + getSeconds());
			builder.addTool(ToolVariants.timer, "" + getSeconds());
			break;
		default:
			break;
		}
	}

}
