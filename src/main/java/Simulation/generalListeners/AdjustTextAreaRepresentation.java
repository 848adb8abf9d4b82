/*
 * On each scroll-bar change, marks a text area and its scroll pane as needing layout and repaints
 * the enclosing container of a panel.
 */
package Simulation.generalListeners;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AdjustTextAreaRepresentation
    implements AdjustmentListener
{
  private JTextArea area;
  private JScrollPane pane;
  private JPanel panel;

  public AdjustTextAreaRepresentation(JTextArea area, JScrollPane pane, JPanel panel)
  {
    this.area = area;
    this.pane = pane;
    this.panel = panel;
  }
  @Override
  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    area.invalidate();
    pane.invalidate();
    // getParent() must be non-null, so the panel must already sit in a container before the first
    // scroll event.
    panel.getParent().repaint();
  }

}
