/*
 * Checks HighscoreListModel against a PointsModel fed from a fresh Inventory. Each test builds a
 * descending score list, sets or adds the player's points, and then checks either the player's
 * rank or the returned list. The expected lists show the player's score inserted at its rank. When
 * the player has no points, a 0 is expected at the end. The setScoreList cases check how a new
 * list, or null, changes the result.
 */
package Simulation.panel.models.tests;

import Simulation.mainmenu.Inventory;
import Simulation.panel.models.HighscoreListModel;
import Simulation.panel.models.PointsModel;

import java.util.Arrays;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

public class TestHighscoreList {
	/**
	 * JUnit 4 creates a new test instance for each test method, so each test gets its own
	 * Inventory and PointsModel.
	 */
	Inventory invent = new Inventory();
	PointsModel pm = new PointsModel(invent);

	@After
	public void tearDownTestData() {
		// Sets the score back to zero after each test.
		pm.setPoints(0);
	}

	@Test
	public void testGetRank1() {
		int list[] = { 60, 50, 40 };
		HighscoreListModel highscoreList = new HighscoreListModel(pm, list);
		// 55 lies between 60 and 50, so the expected rank is 2.
		pm.addPoints(55);
		int rank = highscoreList.getCurrentRank();
		highscoreList.getHighscoreList();
		Assert.assertEquals(rank, 2L);
	}

	@Test
	public void testGetRank2() {
		int list[] = { 60, 50, 40 };
		HighscoreListModel highscoreList = new HighscoreListModel(pm, list);
		pm.addPoints(70);
		int rank = highscoreList.getCurrentRank();
		Assert.assertEquals(rank, 1L);
	}

	@Test
	public void testGetRank3() {
		int list[] = { 60, 50, 40 };
		// Here the points are set before the model is built, and rank 1 is still expected, so the
		// rank is read from the points at query time.
		pm.setPoints(70);
		HighscoreListModel highscoreList = new HighscoreListModel(pm, list);
		int rank = highscoreList.getCurrentRank();
		Assert.assertEquals(rank, 1L);
	}

	@Test
	public void testGetRank4() {
		int list[] = { 60, 50, 40 };
		pm.setPoints(55);
		HighscoreListModel highscoreList = new HighscoreListModel(pm, list);
		int rank = highscoreList.getCurrentRank();
		Assert.assertEquals(rank, 2L);
	}

	@Test
	public void testSetScoreList1() {
		int list[] = { 60, 50, 40 };
		HighscoreListModel highscoreList = new HighscoreListModel(pm, list);
		pm.addPoints(45);
		pm.notifyObservers();
		// Passing null is expected to keep the list {60, 50, 40}, with the player's 45 placed
		// between 50 and 40.
		highscoreList.setScoreList(null);
		int listWithPlayerInserted[] = { 60, 50, 45, 40 };
		int getList[] = highscoreList.getHighscoreList();
		Assert.assertTrue(Arrays.equals(getList, listWithPlayerInserted));
	}

	@Test
	public void testSetScoreList2() {
		int list[] = { 60, 50, 40 };
		int newList[] = { 70, 60, 50, 40, 30 };
		HighscoreListModel highscoreList = new HighscoreListModel(pm, list);
		highscoreList.setScoreList(newList);
		int getList[] = highscoreList.getHighscoreList();
		// The player still has 0 points, so 0 is expected after the five supplied scores.
		int listWithPlayerInserted[] = { 70, 60, 50, 40, 30, 0 };
		Assert.assertTrue(Arrays.equals(getList, listWithPlayerInserted));
	}

	@Test
	public void testSetScoreList3() {
		int list[] = { 60, 40, 23 };
		int newList[] = { 45 };
		pm.setPoints(50);
		HighscoreListModel highscoreList = new HighscoreListModel(pm, list);
		highscoreList.setScoreList(newList);
		int getList[] = highscoreList.getHighscoreList();
		// Expected result for list {60, 40, 23}, new score 45 and player 50: four entries in
		// descending order, with 23 no longer present.
		int updatedListWithPlayerScore[] = { 60, 50, 45, 40 };
		Assert.assertTrue(Arrays.equals(getList, updatedListWithPlayerScore));
	}

	@Test
	public void testSetScoreList4() {
		int list[] = { 60, 40, 23 };
		int newList[] = { 12 };
		HighscoreListModel highscoreList = new HighscoreListModel(pm, list);
		highscoreList.setScoreList(newList);
		int getList[] = highscoreList.getHighscoreList();
		int updatedListWithPlayerScore[] = { 60, 40, 12, 0};
		Assert.assertTrue(Arrays.equals(getList, updatedListWithPlayerScore));
	}

	@Test
	public void testGetScoreList() {
		int list[] = { 60, 50, 40 };
		HighscoreListModel highscoreList = new HighscoreListModel(pm, list);
		int getList[] = highscoreList.getHighscoreList();
		// Without any points the player's 0 is expected to follow the three given scores.
		int listWithPlayerInserted[] = { 60, 50, 40, 0};
		Assert.assertTrue(Arrays.equals(getList, listWithPlayerInserted));
	}
}
