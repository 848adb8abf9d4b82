/*
 * Tool ids, written by XMLBuilder.addTool as each Tool element's id attribute.
 */
package Simulation.xml;

public enum ToolVariants {
	badge0, badge1, badge2, badge3, badge4, badge5, badge6, badge7, badge8, badge9, 
	scorelist, performancegraph, timer, elaboratedtimertotal, elaboratedtimertask, freechoicetasklist, fixedchoicetasklist, points, 
	pointsaddsub, wrongitem, wrongamount, missingitem, collecteditems
}
