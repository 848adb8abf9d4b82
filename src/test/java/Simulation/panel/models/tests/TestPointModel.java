/*
 * Drives PointsModel.update directly with the message strings that an Inventory would send, acting
 * out one assignment. performGame runs the assignment: start, a number of picks, error messages, a
 * real sleep, then a finish message carrying the Posten count. After that, each test checks only
 * the sign of getCalculatedPointsPerRound. Because the elapsed time comes from real sleeps of 20 s
 * per Posten or more, the tests take minutes to run.
 */
package Simulation.panel.models.tests;

import Simulation.mainmenu.Inventory;
import Simulation.panel.models.PointsModel;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

public class TestPointModel {
	Inventory invent = new Inventory();
	PointsModel pm = new PointsModel(invent);

	@After
	public void tearDownTestData() {
		
	}

	@Test
	public void testPointCalculator1() throws InterruptedException {
		// The assignment is started before any pick so that the picks and the finish count towards
		// this round.
		pm.update(invent, "Started Assignment");
		pm.update(invent, "Pick");
		
		// Waits 20 s in real time so that an elapsed duration exists when the finish message
		// arrives.
		Thread.sleep(20000);
		pm.update(invent, "Finished Assignment:1:1");
		System.out.println(" ");
		Assert.assertTrue(pm.getPoints() > 0);
	}
	
	@Test
	public void testPointCalculator2() throws InterruptedException {
		// The cases from here on check the sign of the round's result, 100 * (picks - 5 * errors)
		// plus 10 per second under 25 s per Posten; the total itself stays at 0 or above.
		int anzahlItems = 2, picks = 3, anzahlPosten = 2, anzahlWrongItems = 0, 
		tooMany = 1, notEnough = 0, additionalTime = 0;
		// Sends 3 Pick messages and 1 "Too much of" message, then sleeps 40000 ms before finishing
		// with 2 Posten.
		performGame(additionalTime, anzahlItems, anzahlPosten, picks, anzahlWrongItems, notEnough, tooMany);
		Assert.assertTrue(pm.getCalculatedPointsPerRound() < 0);
	}
	
	@Test
	public void testPointCalculator3() throws InterruptedException {
		int anzahlItems = 6, anzahlPosten = 3, picks = 8, anzahlWrongItems = 1, 
		tooMany = 0, notEnough = 0, additionalTime = 10;
		performGame(additionalTime, anzahlItems, anzahlPosten, picks, anzahlWrongItems, notEnough, tooMany);
		Assert.assertTrue(pm.getCalculatedPointsPerRound() > 0);
	}
	
	@Test
	public void testPointCalculator4() throws InterruptedException {
		int anzahlItems = 16, anzahlPosten = 5, picks = 20, anzahlWrongItems = 2, 
		tooMany = 2, notEnough = 0, additionalTime = 30;
		performGame(additionalTime, anzahlItems, anzahlPosten, picks, anzahlWrongItems, notEnough, tooMany);
		Assert.assertTrue(pm.getCalculatedPointsPerRound() > 0);
	}
	
	@Test
	public void testPointCalculator5() throws InterruptedException {
		int anzahlItems = 10, anzahlPosten = 4, picks = 10, anzahlWrongItems = 2, 
		tooMany = 1, notEnough = 1, additionalTime = 10;
		performGame(additionalTime, anzahlItems, anzahlPosten, picks, anzahlWrongItems, notEnough, tooMany);
		// This run sends 10 picks and 4 error messages (2 wrong, 1 too many, 1 not enough), and a
		// negative result is expected.
		Assert.assertTrue(pm.getCalculatedPointsPerRound() < 0);
	}
	
	@Test
	public void testPointCalculator6() throws InterruptedException {
		int anzahlItems = 10, anzahlPosten = 4, picks = 16, anzahlWrongItems = 0, 
		tooMany = 3, notEnough = 0, additionalTime = 20;
		performGame(additionalTime, anzahlItems, anzahlPosten, picks, anzahlWrongItems, notEnough, tooMany);
		Assert.assertTrue(pm.getCalculatedPointsPerRound() > 0);
	}
	
	@Test
	public void testPointCalculator7() throws InterruptedException {
		int anzahlItems = 10, anzahlPosten = 4, picks = 10, anzahlWrongItems = 0, 
		tooMany = 0, notEnough = 0, additionalTime = 10;
		performGame(additionalTime, anzahlItems, anzahlPosten, picks, anzahlWrongItems, notEnough, tooMany);
		Assert.assertTrue(pm.getCalculatedPointsPerRound() > 0);
	}

	private void performGame(int additionalTime, int anzahlItems, int anzahlPosten, int picks, int anzahlWrongItems, int notEnough, int tooMany)
			throws InterruptedException {
		pm.update(invent, "Started Assignment");
		// Each Pick message is sent separately, so the model sees exactly the given number of
		// picks.
		for(int i = 0; i < picks; i++) {
			pm.update(invent, "Pick");
		}
		
		// The three error kinds are sent in a fixed order; each call is one occurrence of that
		// error.
		for(int i = 0; i < anzahlWrongItems; i++) {
			pm.update(invent, "Wrong asset:1");
		}
		for(int i = 0; i < tooMany; i++) {
			pm.update(invent, "Too much of:1:1");
		}
		for(int i = 0; i < notEnough; i++) {
			pm.update(invent, "Not enogh of:1:1");
		}
		
		// additionalTime is added in milliseconds, not seconds: 4 Posten with additionalTime 10
		// sleeps 80010 ms.
		Thread.sleep(20000 * anzahlPosten + additionalTime);
		// The last field passes the Posten count that the model uses for the finished assignment.
		pm.update(invent, "Finished Assignment:false:" + anzahlPosten);
		System.out.println("Anzahl Posten: " + anzahlPosten);
		System.out.println(" ");
	}
}
