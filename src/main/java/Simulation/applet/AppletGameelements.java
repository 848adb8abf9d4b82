/*
 * Holds the client's shared, static game state: flags for which game elements are on, round and
 * replay counters, popup bookkeeping, and the lists of round popups, help texts and badges.
 * playAgain starts another play with the same setup, while resetValues also clears the setup
 * flags, counters and popup collections. addListElement uses compare to keep popupRounds sorted.
 * setNumberOfComPlayers reads multiplayer, so that flag must be set before it is called.
 */
package Simulation.applet;

import java.util.HashMap;
import java.util.LinkedList;

public class AppletGameelements {
	
	public static boolean badges				= false;
	public static boolean performancegraph		= false;
	public static boolean scorelist				= false;
	public static boolean points				= false;
	public static boolean pointsWithAddSub		= false;
	public static boolean timer					= false;
	public static boolean elaboratedTimer		= false;
	public static boolean tasklistFreeChoice	= false;
	public static boolean tasklistFixedChoice	= false;
	
	public static boolean multiplayer			= false;
	
	public static boolean avatarExists			= false;
	public static int     rounds;
	public static int     currentRound			= 1;
	public static String  currentPopupFocus		= "start";
	public static int 	  popupHelpIndex		= 0;
	public static int 	  popupRoundsIndex		= 0;
	public static int	  timesplayedcurrentplay= 1;	
	public static int	  maxTimesplayed;
	public static boolean newRound				= false;
	public static boolean passRound				= false;
	public static boolean popupAtRoundbegin		= false;
	public static boolean suppressPopup			= false;
	public static boolean mainpageSet			= false;
	public static boolean noPlayAgain			= true;
	public static boolean newRoundBegan			= false;
	public static boolean newRoundMustStart		= false;
	public static boolean wantsMorePlay			= false;
	public static boolean notifyStopAlreadyDone	= false;
	public static boolean notifyStartAlreadyDone= false;
	public static boolean helpCalled			= false;
	
	public static int numberComPlayers = 4;
	public static LinkedList<PopupRoundListelement>	popupRounds = new LinkedList<PopupRoundListelement>();
	public static HashMap<Integer,String>			popupHelp	= new HashMap<Integer, String>();
	public static LinkedList<BadgesListelement>   	badgeValues = new LinkedList<BadgesListelement>();
	public static int itemCount	=0;
	public static int errorCount=0;
	
	public AppletGameelements(){
		
	}
	
	/**
	 * Increments the play counter and resets round progress and popup flags, but keeps rounds,
	 * maxTimesplayed, the element flags, noPlayAgain and the popup and help collections, so the
	 * next play reuses the same setup.
	 */
	public static void playAgain(){		
		timesplayedcurrentplay	++;
		currentRound			= 1;
		currentPopupFocus		= "start";		
		popupRoundsIndex		= 0;
		popupHelpIndex			= 0;		
		newRound				= false;
		passRound				= false;
		popupAtRoundbegin		= false;
		suppressPopup			= false;
		mainpageSet				= false;
		newRoundBegan			= false;
		newRoundMustStart		= false;
		wantsMorePlay			= false;
		notifyStopAlreadyDone	= false;
		notifyStartAlreadyDone	= false;
		helpCalled				= false;
	}	
	
	
		/**
		 * Returns everything to its starting values, except badgeValues and mainpageSet, which
		 * stay as they are.
		 */
		public static void resetValues(){
			
			badges					= false;
			performancegraph		= false;
			scorelist				= false;
			points					= false;
			pointsWithAddSub		= false;
			timer					= false;
			elaboratedTimer			= false;
			tasklistFreeChoice		= false;
			tasklistFixedChoice		= false;			
			multiplayer				= false;			
			noPlayAgain				= true;
			avatarExists			= false;
			wantsMorePlay			= false;
			rounds					= 0;
			currentRound			= 1;
			currentPopupFocus		= "start";
			
			popupRoundsIndex		= 0;
			popupHelpIndex			= 0;
			timesplayedcurrentplay	= 1; 
			maxTimesplayed			= 0;
			numberComPlayers		= 4;
			newRound				= false;
			passRound				= false;
			popupAtRoundbegin		= false;
	    	suppressPopup			= false;
			newRoundBegan			= false;
			newRoundMustStart		= false;
			notifyStopAlreadyDone	= false;
			notifyStartAlreadyDone	= false;
			helpCalled				= false;
			popupRounds				= new LinkedList<PopupRoundListelement>();
			popupHelp				= new HashMap<Integer, String>();
			errorCount=0;
			itemCount=0;
		}
		
		public static void resetPopupRounds(){
			popupRounds = new LinkedList<PopupRoundListelement>();
		}
		
		/**
		 * Returns -1 when inList sorts before newEl. Rounds are ordered first; within one round
		 * "start" goes before "end"; otherwise position decides, and an equal position gives 0.
		 * Example: inList at round 2 "end" and newEl at round 2 "start" gives 1, so the new start
		 * popup sorts first.
		 */
		private static int compare(PopupRoundListelement inList, PopupRoundListelement newEl){
			
			if(inList.getRound()<newEl.getRound()) 
				return -1;	
			else if(inList.getRound()==newEl.getRound()){
				if(inList.getWhen().equals("start")&&newEl.getWhen().equals("end"))		
					return -1;
				else if(inList.getWhen().equals("end")&&newEl.getWhen().equals("start"))
					return 1;
				else if(inList.getPosition()<newEl.getPosition()){
					return -1;
				}else if(inList.getPosition()==newEl.getPosition()){
					return 0;				
				}else{
					return 1;
				}
				
			}else{
				return 1;
			}	
		}
		
		public static void addListElement(PopupRoundListelement prl){
			
			boolean inserted	= false;
			PopupRoundListelement inList;
			
			if(popupRounds.size() !=0){			
				for(int i=0; i<popupRounds.size();i++){
					
					inList = popupRounds.get(i);
											
				//insert before the first list item that is not smaller than the new one
					if(compare(inList, prl)>=0){
						popupRounds.add(i, prl);
						inserted=true;
						break;
					}
				}
				if(!inserted){
					popupRounds.addLast(prl);
				}		
			}else{
				popupRounds.add(prl);
			}
		}
	
		public static void setNumberOfComPlayers(int number){
			// The non-short-circuit & only accepts 1 to 3 players in multiplayer mode. A
			// multiplayer count outside that range leaves the current value unchanged, which is 4
			// after a reset, and single-player always sets 0.
			if(multiplayer&number<4&number>0){
				numberComPlayers=number;
			}else if(multiplayer==false){
				numberComPlayers=0;	
			}
			
		}
	
}
