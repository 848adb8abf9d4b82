/*
 * Checks the Swing highscore list view: after the model's score list is replaced and points are
 * added, the view's table must still use the model's table model and show the player's row at the
 * expected rank. Once packed in a frame, the first column must be wider than a fifth of the table.
 */
package Simulation.panel.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import Simulation.mainmenu.Inventory;
import Simulation.panel.models.HighscoreListModel;
import Simulation.panel.models.PointsModel;

/**
 * The highscore list keeps showing the model's table after the server sends new scores (replay).
 */
public class TestHighscoreListView {

	@Test
	public void viewFollowsTheNewScoreList() throws Exception {
		PointsModel points = new PointsModel(new Inventory());
		HighscoreListModel model = new HighscoreListModel(points, new int[] { 60, 50, 40 });
		HighscoreListView view = new HighscoreListView(model);
		model.setScoreList(new int[] { 70, 60, 50, 40, 30 });
		points.addPoints(55);
		// An empty task passed to invokeAndWait returns only after every event already queued on
		// the event thread has run, so updates posted there are in place before the asserts.
		SwingUtilities.invokeAndWait(() -> { });
		assertSame(model.tabm, view.table.getModel());
		// With scores 70, 60, 50, 40, 30 and 55 points, two scores rank higher, giving rank 3,
		// which is model row 2 counting from zero.
		assertEquals(3, model.getCurrentRank());
		assertEquals("Ich", view.table.getValueAt(view.table.convertRowIndexToView(2), 1));
	}

	@Test
	public void rankColumnIsNotSqueezedBeforeTheFirstScores() {
		PointsModel points = new PointsModel(new Inventory());
		HighscoreListView view = new HighscoreListView(new HighscoreListModel(points, new int[] { 60, 50, 40 }));
		JFrame frame = new JFrame();
		frame.add(view);
		frame.pack();
		assertTrue(view.table.getColumnModel().getColumn(0).getWidth() > view.table.getWidth() / 5);
		frame.dispose();
	}
}
