/*
 * Minimal points display that puts the base heading-and-label wrapper at the centre of
 * PointsView's BorderLayout.
 */
package Simulation.panel.views;

import Simulation.panel.models.PointsModel;

import java.awt.BorderLayout;

public class SimplePointsView extends PointsView {

	public SimplePointsView(PointsModel points) {
		super(points);
		add(super.getPointsView(),BorderLayout.CENTER);
	}
	
}
