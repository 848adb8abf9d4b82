/*
 * Immutable holder pairing a popup name with a round, a when-string and a position, set once in
 * the constructor and only read back through getters.
 */
package Simulation.applet;

public class PopupRoundListelement
{
  private String popup;
  private int round;
  private String when;
  private int position;
  /**
   * Arguments arrive as popup, when, round, position, which differs from the field order.
   */
  public PopupRoundListelement(String popup, String when, int round, int position)
  {
    this.popup = popup;
    this.round = round;
    this.when = when;
    this.position = position;
  }
  public String getWhen()
  {
    return when;
  }
  public int getPosition()
  {
    return position;
  }
  public String getPopup()
  {
    return popup;
  }
  public int getRound()
  {
    return round;
  }
}
