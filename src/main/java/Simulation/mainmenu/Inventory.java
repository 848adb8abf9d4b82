package Simulation.mainmenu;

import Simulation.applet.AppletGameelements;
import Simulation.mainmenu.board.CommodityColors;
import Simulation.mainmenu.board.WarehouseData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/*******************************************************************************
 * The inventory manages the current items which are stored in the Basket.
 * It also has several methods to check if a pick is correct and controls the communication to the user.
 ******************************************************************************/
public class Inventory extends Observable {
   
   private CommodityBasket commodityBasket; //the commodity basket
   private CommodityList commodityList; //the commodity list which contains the task
   /**
    * This is an index into itemSequence. -1 from getCurrentItemIndex means every item has its full
    * task quantity.
    */
   private int currentItemIndex; //the index of the current item in the itemSequence
   /**
    * removeItem and arrivedAtRack test item numbers with contains(currentRackNumber), so an item
    * counts as at this rack when its number includes the rack number.
    */
   private String currentRackNumber; //the rack that the user actually is visiting
   private static final boolean DEBUG = false; //is Debug enabled?
   private HashMap<String, Integer> items; // current items in the basket with itemnumber/ quantity 
   private LinkedList<String> itemSequence; // the itemSequence is the optimized sequence to pick the items
   private boolean pickError; //was the last pick a error?
   /**
    * Index 0 is the image name and index 1 the color key, split from the ", "-separated commodity
    * entry.
    */
   private String[] queryItemNumberStringArray; //in warehousedata.commodities all words stored in one string
   private boolean sortedList; //was the List sorted?
   private boolean taskListLoaded; //true if a new task was generated
   private HashMap<String, Integer> taskList; //The task
   /**
    * When true the status gives step-by-step hints. When false it only prompts pick-and-pack or a
    * new assignment.
    */
   private boolean tutorial;
   
   /**
    * The constructor 
    */
   public Inventory () {
      this.currentItemIndex = 0; //set the current index to zero since there is nothing to pick
      this.currentRackNumber = " ";
      queryItemNumberStringArray = new String[2];
      this.sortedList = false;
      this.taskListLoaded = false;
      this.tutorial = true;
      items = new HashMap<String, Integer>(); //hashmap for all items
      itemSequence = new LinkedList<String>(); //linked list for the sorted items
   }
   
   /**
    * Add an item of the commodity list to the basket
    * @param itemNumber
    */
   public void addItem (String itemNumber) {
      //queryItemNumberStringArray contains the word id and the color at the index 1
      queryItemNumberStringArray = WarehouseData.commodities.get(itemNumber).split(", ");
      // The first pick of a number creates its basket image with quantity 1. Later picks increment
      // the count up to 99, and further picks are ignored without any notification.
      if (!items.containsKey(itemNumber)) {
         //add a CommodityImage to the basket
         commodityBasket.addComodityImage(itemNumber, "/images/commodities/"
               + queryItemNumberStringArray[0] + ".PNG", CommodityColors.colorMap.get(queryItemNumberStringArray[1]));
         // items is updated before postProcessPick, which reads the new count.
         items.put(itemNumber, 1);
         postProcessPick(itemNumber);
         
      } else {
            //stored items below 99 items per itemnumber
      if (items.get(itemNumber)< 99){
         commodityBasket.incrementQuantity(itemNumber);
         // Kept in step with the basket label, and both stop at 99.
         items.put(itemNumber, items.remove(itemNumber) + 1);
         postProcessPick(itemNumber);
      }
      
         }
   }
   
   /**
    * Remove an item from the basket
    * @param itemNumber
    */
   public void removeItem (String itemNumber) {
      // only remove items which are located at the current rackNumber
      if (itemNumber.contains(currentRackNumber)){
      // Numbers not in the basket are ignored. A count of 1 removes the image instead of showing
      // 0.
      if (items.containsKey(itemNumber)) {
         //check if quantity is higher than 1, if yes decrement it, if not remove CommodityImage from basket
         if (items.get(itemNumber) >1) {
            items.put(itemNumber, (items.get(itemNumber) - 1));
            commodityBasket.decrementQuantity(itemNumber);
            
            
         } else {
            items.remove(itemNumber);
            commodityBasket.removeCommodityImage(itemNumber);
         }
         // Returning an item can clear pickError, which re-enables hints in getNextItem and
         // arrivedAtRack.
         checkInentory();
      }
   }
   }
   
   /**
    * is called when the user arrives at the rack
    * @param rackNumber
    */
	public void arrivedAtRack(String rackNumber) {
		// get the current rack number
		currentRackNumber = rackNumber;
		//if user is allowed to ask, and pick sequence is correct
		if (tutorial && (!pickError && sortedList && !itemSequence.isEmpty()) && currentItemIndex != -1) {
			// check if current rack is the rack for the next item
			if (itemSequence.get(currentItemIndex).contains(currentRackNumber)) {
				// ask user to search the item in the rack
				MainmenuPage.status.searchItemInRack(itemSequence.get(currentItemIndex));
			}
		}

	}
   
   /**
    * Empty the bucket
    */
    public void emptyBucket() {
	// Expects at least one item still short of its quantity, so that the index is not -1.
	currentItemIndex = getCurrentItemIndex(); // calculate the index of the next item
        //communicate next item to user
	MainmenuPage.status.emptyBucket(itemSequence.get(currentItemIndex), sortedList, tutorial);
    }
   
   /**
    * is called to finish the assignment 
    */
   public void finishAssignment() {
	   //get all items in the basket
      Set<String> keys = items.keySet();
      // Starts true only if the basket holds as many distinct numbers as the task. Each mismatch
      // below also sets it false.
      boolean correct = items.size() == taskList.size();
      int itemCount = 0;
      // how many of one item are missing or too many
      int difference = 0;
      //iterate over the items in the basket
      for (String key : keys) {
    	// check if the items from the basket where requested in the task
         if (!taskList.containsKey(key)) {
            //wrong asset, item was not requested
            wrongAsset(items.get(key));
         	// An unrequested item counts its whole quantity as errors: 3 of it adds 3.
         	correct = false;
         //increase errorCount
         	AppletGameelements.errorCount += items.get(key);
            //check if the associated qunatity is the same in the basket and in the task
         } else if (taskList.get(key) == items.get(key)) {
            // everything is fine
            correctAsset();
            //not enough items in basket
         } else if (items.get(key) < taskList.get(key)) {
            // Example: task 5 and basket 2 give 3 missing.
            difference = taskList.get(key) - items.get(key);
            notEnough(key, difference);
         	correct = false;
         // increase errorCount    
         	AppletGameelements.errorCount += difference;
            //too much items in basket (or what ever)
         } else {
            difference = (items.get(key) - taskList.get(key));
            tooMuch(key, difference);
            correct = false;
         // increase errorCount    
            AppletGameelements.errorCount += difference;
         }
         // Adds every basket quantity, including wrong and surplus items.
         itemCount+=items.get(key);
      }
      //increase the total item count
      AppletGameelements.itemCount += itemCount;
      //compare the items which where not in the basket
      keys = taskList.keySet();
      // Task items never picked count their full quantity as missing.
      for (String key : keys) {
         if (!(items.containsKey(key))) {
            notEnough(key, taskList.get(key));
            correct = false;
         // increase errorCount    
            AppletGameelements.errorCount += taskList.get(key);
         }
      }
      if (correct) {
         MainmenuPage.status.newAssignment();
      } else {
         MainmenuPage.status.errorinDeliveredAssignment();
      }
      //assignment is complete
      assignmentComplete(correct, taskList.size());
      // Clearing waits until observers get the result, because taskList.size() is passed to them
      // above.
      items.clear();
      taskList.clear();
      commodityBasket.clear();
      commodityList.clear();
      // A round-end popup set for this round runs instead of the next round. Otherwise the current
      // round is passed and then incremented.
      if (AppletGameelements.currentRound <= AppletGameelements.rounds){
    	  if ((AppletGameelements.popupRoundsIndex < AppletGameelements.popupRounds.size())
    		  && (AppletGameelements.popupRounds.get(AppletGameelements.popupRoundsIndex).getRound() == AppletGameelements.currentRound)
    		  && (AppletGameelements.popupRounds.get(AppletGameelements.popupRoundsIndex).getWhen().equals("end"))) {
    		  MainpageManager.notifyRoundEnd();
    	  } else {
    		  MainpageManager.notifyRoundBegin(AppletGameelements.currentRound++);
    	  }
      }
   }
   
   /**
    * if user asks for next item this method is called
    */
   public void getNextItem() {
	   if (tutorial) {
		   // if pick is correct the get next item
		   if (!pickError) {
			   // calculate the index of the next item
			   currentItemIndex = getCurrentItemIndex();
			   //if not last item in itemsequence
			   if (currentItemIndex != -1) {
				   // Rack-by-rack guidance needs the sorted sequence. An unsorted list only gets a
				   // generic prompt.
				   if (sortedList) {
					   //check if user is at the rack for the next item
					   if (itemSequence.get(currentItemIndex).contains(currentRackNumber)) {
						   //then tell user to search the item in the rack
						   MainmenuPage.status.searchItemInRack(itemSequence.get(currentItemIndex));
					   } else {
						   //if not then tell user to move to the rack
						   MainmenuPage.status.moveToRack(itemSequence.get(currentItemIndex));
					   }
					   
				   } else {
					   // if the sequence is not sorted
					   MainmenuPage.status.getNextItem();
				   }
			   } else if (taskListLoaded) {
				   //deliver if the last item is picked
				   MainmenuPage.status.deliverAssignment();
			   } else {
				   //new Task
				   MainmenuPage.status.newAssignment();
			   }
		   } else {
			   //user has picked a wrong item
			   MainmenuPage.status.returnItem();
		   }
	   } else if (taskListLoaded) {
		   MainmenuPage.status.pickAndPackAssignment();
	   } else {
		   MainmenuPage.status.newAssignment();
	   }
   }
   
   public boolean isEmpty() {
      return items.isEmpty();
   }

   public boolean isTaskListLoaded () {
      return taskListLoaded;
   }
   
   
   /**
    * is called when there is no task
    */
   public void noTaskList () {
      MainmenuPage.status.noTaskList();
   }
   
   /**
    * if a task is created then call this method
    */
   public void recieveNewTask () {
      // Runs once per task: taskListLoaded blocks repeats until setTask resets it. setTask must
      // have run first so that taskList exists.
      if (!taskListLoaded && commodityList != null && !taskList.isEmpty()) {
         commodityList.setTask(taskList);
         assignmentStarted();
         // The sequence is read after the list gets the task, so it reflects the new task.
         itemSequence = commodityList.getItemSequence();
         taskListLoaded = true;
         getNextItem();
      }
   }
   
   
   public void resetCurrentRackNumber () {
      this.currentRackNumber = " ";
   }
   
   /**
    * set the task
    * @param taskList
    */
   public void setTask (HashMap<String, Integer> taskList) {
      // Stored by reference, so finishAssignment clears this same map.
      this.taskList = taskList;
      this.taskListLoaded = false;
      // new assignment for user
      MainmenuPage.status.newAssignment();
   }
   
   /**
    * set the commodity list
    * @param commodityList
    */
   public void setCommodityList (CommodityList commodityList) {
      this.commodityList = commodityList;
      // The sorted flag is copied once. Later changes on the list do not reach this Inventory.
      this.sortedList = this.commodityList.isSorted();
   }
   
   /**
    * set the commodity basket
    * @param commodityBasket
    */
   public void setCommodityBasket (CommodityBasket commodityBasket) {
      this.commodityBasket = commodityBasket;
   }
   
	/*
	 * private inner observer class used for testing
	 */
	@SuppressWarnings("unused")
	private class InventoryListener implements Observer {
		@Override
		public void update(Observable o, Object arg) {
			System.out.println(arg.toString());
		}

	}
   
   /**
    * if the assignment was finished
    * @param correct
    * @param total_number_items
    */
	private void assignmentComplete(boolean correct, int total_number_items) {
		// Observable sends nothing unless setChanged is called first. The message looks like
		// "Finished Assignment:true:4".
		setChanged();
		notifyObservers(PickMessages.FINISHED_ASSIGNMENT + PickMessages.MESSAGE_ITEM_DELIMITER + correct + PickMessages.MESSAGE_ITEM_DELIMITER
				+ total_number_items);

	}
	
	private void assignmentStarted() {
		setChanged();
		notifyObservers(PickMessages.STARTED_ASSIGNMENT);
	}
   
	/**
	 * checks if the items in the basket are still valid, meaning if there are not to much of an item or it is a not requested item
	 */
   	private void checkInentory() {
   		// get all keys from basket
   		Set<String> keys = items.keySet();
   		// if there are items in basket
   		if (!keys.isEmpty()) {
   			// reset pickerror, so old errors are removed
   			pickError = false;
   			//iterate over the items and check if there are enough of them
   			for (String key : keys) {
   				//if key was not requested in the task set pickerror to true
   				if (!taskList.containsKey(key)) {
   					// pickError is set when any basket item is unrequested or above its task
   					// quantity. Being short never sets it.
   					pickError = true;
   					break;
	       // if there are to much of an item
   	        	} else if (items.get(key) > taskList.get(key)) {
   	            	pickError = true;
   	            	break;
   	        	}
   	    } 
   	 } else {
   		 //set pickerror to false
   			 pickError = false;
   		 }
   	}
      
   
   private void correctAsset() {
	   setChanged();
	   notifyObservers(PickMessages.CORRECT_ASSET);
   }
   
   /**
    * if first item of this itemnumber was picked, then notify
    * 
    * @param itemNumber
    */
   private void firstPickAsset(String itemNumber) {
	   setChanged();
	   notifyObservers(PickMessages.FIRST_PICK_OF_ASSET + PickMessages.MESSAGE_ITEM_DELIMITER + itemNumber);
   }
   
   /**
    * if last item of this itemnumber was picked, then notify
    * @param itemNumber
    */
   private void lastPickAsset(String itemNumber) {
	   setChanged();
	   notifyObservers(PickMessages.LAST_PICK_OF_ASSET + PickMessages.MESSAGE_ITEM_DELIMITER + itemNumber);
   }

   /**
    * Returns the first sequence index whose item is missing or whose count differs from the task,
    * or -1 when all match. Example: with sequence [X, Y], X complete and Y at 1 of 2, it returns
    * 1.
    */
   private int getCurrentItemIndex () {
      int currentItemIndex = -1;
      for (int i = 0; i < itemSequence.size(); i++) {
         if (!items.containsKey(itemSequence.get(i))) {
            currentItemIndex = i;
            break;
         } else {
            if (items.get(itemSequence.get(i)) != taskList.get(itemSequence.get(i))) {
               currentItemIndex = i;
               break;
            }
         }
      }
      return currentItemIndex;
   }
   
   /**
    * notify that not enough of the item was picked
    * @param itemNumber
    * @param missing
    */
   private void notEnough(String itemNumber, int missing) {
	   setChanged();
	   notifyObservers(PickMessages.NOT_ENOUGH_OF + PickMessages.MESSAGE_ITEM_DELIMITER + itemNumber + PickMessages.MESSAGE_ITEM_DELIMITER + missing);
   }
   
   /**
    * Is called after item is picked and does some checks (like, did the user pick a wrong asset...)
    * @param itemNumber
    */
   private void postProcessPick(String itemNumber) {
      // Observers always get the Pick message first, then the classification messages.
      pickedItem(itemNumber);
      if (!taskList.containsKey(itemNumber)) {
         wrongItemPick(itemNumber);
         checkInentory();
      }
      // When the task quantity is 1, a single pick sends both the first and the last pick message.
      if (items.get(itemNumber) == 1 && taskList.containsKey(itemNumber)) {
         firstPickAsset(itemNumber);
      }
      if (items.get(itemNumber) == taskList.get(itemNumber)) {
         lastPickAsset(itemNumber);
      }
      // Only for counts that are neither the first nor the final one. A count above the task sets
      // pickError through checkInentory.
      if (items.get(itemNumber) != 1 && items.get(itemNumber) != taskList.get(itemNumber)
         && (taskList.containsKey(itemNumber))) {
         if (items.get(itemNumber) < taskList.get(itemNumber)) {
            notEnoughPicked(itemNumber);
         } 
         if (items.get(itemNumber) > taskList.get(itemNumber)) {
            tooManyPicked(itemNumber);
         }
         checkInentory();
      }
   }
   
   /**
    * pick is recognized so notify
    * @param itemNumber
    */
   private void pickedItem(String itemNumber) {
	   setChanged();
	   notifyObservers(PickMessages.PICK + PickMessages.MESSAGE_ITEM_DELIMITER + itemNumber);
   }
   
   /**
    * Notify too much of one item
    * @param itemNumber
    * @param tooMany
    */
   private void tooMuch(String itemNumber, int tooMany) {
	   setChanged();
	   notifyObservers(PickMessages.TOO_MANY_OF + PickMessages.MESSAGE_ITEM_DELIMITER +itemNumber + PickMessages.MESSAGE_ITEM_DELIMITER + tooMany);
   }
   
   /**
    * notify that there was not requested asset
    * @param quantity
    */
   private void wrongAsset(int quantity) {
	   setChanged();
	   notifyObservers(PickMessages.WRONG_ASSET + PickMessages.MESSAGE_ITEM_DELIMITER + quantity);
   }
   
   /**
    * notify that last picked item was not requested
    * @param itemID
    */
   private void wrongItemPick(String itemID) {
	   setChanged();
	   notifyObservers(PickMessages.WRONG_ITEM_PICK + PickMessages.MESSAGE_ITEM_DELIMITER + itemID);
   }
   
   private void notEnoughPicked(String itemID) {
	   setChanged();
	   notifyObservers(PickMessages.PICKED_NOT_ENOUGH + PickMessages.MESSAGE_ITEM_DELIMITER + itemID);
   } 
   
   private void tooManyPicked(String itemID) {
	   setChanged();
	   notifyObservers(PickMessages.PICKED_TOO_MANY + PickMessages.MESSAGE_ITEM_DELIMITER + itemID);
   }

	public boolean isTutorial() {
		return tutorial;
}

	public void setTutorial(boolean tutorial) {
		this.tutorial = tutorial;
	}
 }
