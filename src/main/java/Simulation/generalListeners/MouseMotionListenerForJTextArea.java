/*
 * Invalidates a text area and repaints a panel whenever the mouse moves or drags over the
 * component this listener is attached to.
 */
package Simulation.generalListeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class MouseMotionListenerForJTextArea
    implements MouseMotionListener
{
  private JTextArea area;
  private JPanel panel;

  public MouseMotionListenerForJTextArea(JTextArea area, JPanel panel)
  {
    this.area = area;
    this.panel = panel;
  }
  @Override
  public void mouseDragged(MouseEvent arg0)
  {
    area.invalidate();
    panel.repaint();
  }

  @Override
  public void mouseMoved(MouseEvent arg0)
  {
    // Moves are handled the same way as drags, so any pointer motion triggers a repaint.
    area.invalidate();
    panel.repaint();
  }

}
