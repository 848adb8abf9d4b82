package Simulation.panel.models;

import Simulation.mainmenu.Inventory;
import Simulation.mainmenu.MainpageManager;
import Simulation.mainmenu.MainpageManagerfunctions;
import Simulation.mainmenu.PickMessages;
import Simulation.xml.ToolVariants;
import Simulation.xml.XMLBuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.Timer;

/**This class controls a timer for different uses (Assignment, Pick and Game). It works as a model
 *
 * Pick- and Assignment-Timers are started and stopped by the events of the inventory.
 * The Game-Timer is driven by the start and stop calls of the MainpageManager.
 * The time can be read as label or as integer values.
 *
 */
public class MilliSekTimerModel implements ActionListener, MainpageManagerfunctions, Observer{


	/**
	 * @uml.property  name="t"
	 */
	Timer t = new Timer(10,this);

	boolean timerStopped = false ;
	boolean isInitial = true ;

	/**
	 * @uml.property  name="time"
	 */
	private JLabel time ;
	public long duration ;

    /**
     * @uml.property  name="type"
     * @uml.associationEnd
     */
    TypeM type ;

	private int sek = 0;
	private int min = 0;
	private int tenMilsek = 0;

	/**
	 * @uml.property  name="stopDiff"
	 */
	private long stopDiff = 0 ;
	private long stopBeginTimeStamp = System.currentTimeMillis();
	private long startTime = System.currentTimeMillis();

    /**
     * Constructor creates a new MilliSekTimerModel by given parameters.
     *
     * The model registers itself at the MainpageManager and observes the given inventory.
     *
     * @param  type 	represents the type of the timer (assignment, pick or game timer)
     * @param inventory
     */
	public MilliSekTimerModel(TypeM type, Inventory inventory){
		MainpageManager.addManager(this, false);
		inventory.addObserver(this);
		this.time = new JLabel("00:00:00");
		this.type = type ;
	}

    /**
     * Timer starts and sets the startpoint.
     */
	private void timerStart(){
		this.t.start();
		this.startTime = System.currentTimeMillis();
	}

    /**
     * Timer stops.
     * Also the stopBeginTimeStamp will be set with the current system time in milliseconds.
     */
	private void timerStopAndStore(){
		// The timestamp marks the beginning of the pause that timerRestart later measures.
		this.stopBeginTimeStamp = System.currentTimeMillis();
		this.t.stop();
	}

    /**
     * Timer stops
     */
	private void timerStop(){
		this.t.stop();
	}

    /**
     * Method to restart the timer.
     *
     * The time since the last stop is added to the stopDiff by substracting the
     * StopBeginTimestamp from the current system time.
     */
	private void timerRestart(){
		// Adds the length of this pause to the total paused time, which setTime subtracts from the
		// elapsed time.
		this.stopDiff += System.currentTimeMillis() - this.stopBeginTimeStamp;
		this.t.start();
	}


    /**
     * This resets all values and sets the timer to 0.
     */
	private void reset(){
		// stopDiff is left as it is; only the game timer ever adds to it.
		this.startTime = System.currentTimeMillis();
		this.tenMilsek = 0 ;
		this.sek = 0 ;
		this.min = 0 ;
		this.time.setText("00:00:00");
	}

    /**
	 * @return  the time
	 * @uml.property  name="time"
	 */
	public JLabel getTimeLabel() {
		return time;
	}

    /**
     * Private method to set a string as time for the label.
     *
     * @param time String converted time value
     */
 	private void setTimeString(String time){
		this.time.setText(time);
	}

    /**
     * Method to get the seconds (including min*60) plus 100*tenMilsec.
     *
     * @return long value of milliseconds
     */
	public long getMilliseconds(){
		// The hundredths are weighted by 100 on top of whole seconds. For 1 min 15 s 34 hundredths
		// this gives 75 + 3400 = 3475. The result is 0 only when all three parts are 0.
		return (this.sek + this.min*60) + (this.tenMilsek*100) ;
	}

    /**
     * Method to get only the seconds.
     *
     * @return long value of seconds (without tenMilsec)
     */
	public long getSeconds(){
		return (this.sek + this.min*60) ;
	}

	@Override
	public void stop() {
		// Only the game timer pauses here. Before the first start, or while already paused, the
		// call is ignored, so repeated stops do not overwrite the pause start.
		if(this.type == TypeM.SPIELDAUER && !this.timerStopped && !isInitial) {
			this.timerStopped = true ;
			this.timerStopAndStore();
		}
	}

	/**
	 * Method to calculate the current time.
	 *
	 * The elapsed time since the start is calculated and the stopDiff removed.
	 * From this the minutes, seconds and tenMilsek will be calculated which are needed
	 * to display the time on the JLabel.
	 *
	 * @see	setSekTimeString
	 */
	protected void setTime(){
		long diff = System.currentTimeMillis() - this.startTime ;
		// The paused total is subtracted only when the elapsed time exceeds it, so diff never
		// becomes negative.
		if(diff > this.stopDiff){
			diff -= this.stopDiff ;
		}

		// Example: diff 75340 ms gives seconds 75, tenmilseconds 7534, min 1, sek 15 and tenMilsek
		// 34. The label then reads "01:15:34".
		int seconds = (int)diff / 1000;
		int tenmilseconds = (int)diff / 10 ;

		this.min = seconds / 60;
		this.sek = seconds - (this.min*60) ;
		this.tenMilsek = tenmilseconds - seconds*100;

		if (this.tenMilsek < 10){
			this.setSekTimeString("0"+this.tenMilsek) ;
		}else{
			this.setSekTimeString(this.tenMilsek + "") ;
		}
	}

	/**
	 * Private method to convert an integer value to String.
	 *
	 * @param tenMilliSek 	String which represents the milli seconds
	 * @see setMinTimeString
	 */
	private void setSekTimeString(String tenMilliSek){
		if (this.sek < 10){
			this.setMinTimeString("0"+this.sek + ":" + tenMilliSek) ;
		}else{
			this.setMinTimeString(this.sek + ":" + tenMilliSek) ;
		}

	}

	/**
	 * Private method to convert an integer value to String.
	 *
	 * After the setting this will send the final time-string to display on the label.
	 *
	 * @param sek 	String which represents the seconds.
	 */
	private void setMinTimeString(String sek){
		if(this.min < 10){
			this.setTimeString("0"+this.min + ":" + sek);
		}else{
			this.setTimeString(this.min + ":" + sek);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.setTime() ;
	}

	/**
	 * Enum of MilliSekTimerModel.
	 *
	 * Represent the different cases.
	 * @see	MilliSekTimerModel()
	 */
	public enum TypeM {AUFTRAG,PICK,SPIELDAUER} ;

	@Override
	public void roundEnd() {
		//Do nothing
	}

	@Override
	public void roundBegin(int newRound, XMLBuilder b) {
		switch(this.type){
			case PICK: break;
			case SPIELDAUER: b.addTool(ToolVariants.elaboratedtimertotal,this.getSeconds()+"");
								b.addTool(ToolVariants.timer,this.getSeconds()+""); break ;
			case AUFTRAG: b.addTool(ToolVariants.elaboratedtimertask,this.getSeconds()+"");  break;
			default: break;
		}
		switch(this.type){
			// The pick timer writes nothing at round begin, but it is cleared so the next round's
			// display begins at 00:00:00.
			case PICK: this.reset(); break;
			default: break;
		}
	}

	@Override
	public void start() {
		if(this.type == TypeM.SPIELDAUER && this.isInitial) {
			this.timerStart();
			this.isInitial = false ;
		}
		// This check runs after the first-start branch. On the first start timerStopped is false,
		// so no restart follows.
		if(this.type == TypeM.SPIELDAUER && this.timerStopped) {
			this.timerRestart();
			this.timerStopped = false ;
		}
	}

	@Override
	public void mainOnClosing(XMLBuilder b) {
		switch(this.type){
			case PICK: break;
			case SPIELDAUER: b.addTool(ToolVariants.elaboratedtimertotal,this.getSeconds()+"");
								b.addTool(ToolVariants.timer,this.getSeconds()+"") ; break ;
			case AUFTRAG: b.addTool(ToolVariants.elaboratedtimertask,this.getSeconds()+"");  break;
			default: break;
		}
	}


	@Override
	public void update(Observable arg0, Object arg1) {
		// Inventory events are colon-separated texts; only the part before the first colon is
		// compared.
		String[] parts = arg1.toString().split(PickMessages.MESSAGE_ITEM_DELIMITER);
		if(parts[0].equals(PickMessages.FIRST_PICK_OF_ASSET) && this.type == TypeM.PICK){
			this.reset();
			this.timerStart();
		}
		if(parts[0].equals(PickMessages.LAST_PICK_OF_ASSET) && this.type == TypeM.PICK){
			this.timerStop();
			// A pick stopped before any tick has updated the time shows 00:00:01 instead of zero.
			if(this.getMilliseconds()==0){
				this.setSekTimeString("01");
			}
		}
		if(parts[0].equals(PickMessages.STARTED_ASSIGNMENT) && this.type == TypeM.AUFTRAG) {
			this.reset();
			this.timerStart();
		}
		if(parts[0].equals(PickMessages.FINISHED_ASSIGNMENT) && this.type == TypeM.AUFTRAG) {
			this.timerStop();
		}
	}

	@Override
	public void quitPlay(XMLBuilder b) {
		switch(this.type){
			case PICK: break;
			case SPIELDAUER: b.addTool(ToolVariants.elaboratedtimertotal,this.getSeconds()+"");
								b.addTool(ToolVariants.timer,this.getSeconds()+""); break ;
			case AUFTRAG: b.addTool(ToolVariants.elaboratedtimertask,this.getSeconds()+"");  break;
			default: break;
		}
	}

	@Override
	public void restartPlay(XMLBuilder b) {
		switch(this.type){
			case PICK: break;
			case SPIELDAUER: b.addTool(ToolVariants.elaboratedtimertotal,this.getSeconds()+"");
								b.addTool(ToolVariants.timer,this.getSeconds()+""); break ;
			case AUFTRAG: b.addTool(ToolVariants.elaboratedtimertask,this.getSeconds()+"");  break;
			default: break;
		}
		switch(this.type){
			case PICK: this.reset(); break;
			default: break;
		}
	}

}
