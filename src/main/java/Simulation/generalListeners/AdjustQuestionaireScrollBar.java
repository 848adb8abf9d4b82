/*
 * Enables a send button once the user has scrolled the watched scroll bar all the way to its end.
 */
package Simulation.generalListeners;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JButton;
import javax.swing.JScrollBar;

public class AdjustQuestionaireScrollBar
implements AdjustmentListener
{
  private JButton send;

  public AdjustQuestionaireScrollBar(JButton send)
  {
    this.send = send;
  }
  @Override
  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    JScrollBar scrollBar = (JScrollBar)e.getSource();
    // Value plus extent equals the maximum only when the visible window touches the bottom; with
    // maximum 500 and extent 100, this happens at value 400.
    int extent = scrollBar.getModel().getExtent();
    //Senden erst möglich, wenn bis zum Ende gescrollt wurde
    if (scrollBar.getValue() + extent == scrollBar.getMaximum())
    {
        // Nothing here disables the button again, so scrolling back up keeps it enabled.
        send.setEnabled(true);
    }
  }
}
