package Simulation.login;

import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Diese Klasse erbt von Klasse JPanel und ist die Erweiterung der Benutzeroberfläche des Applets.
 * Hier werden Infotext, Eingabe des Zugangscodes und Login ausgeführt.
 */
public class CourseLoginPage extends JPanel
{

  /**
   * Boolescher Wert und Anzeige, ob die Fehlermeldung bei falschem Zugangscode sichtbar ist.
   */
  private boolean errorMessage = false;
  /**
   * Label von Klasse JLabel, worin ein Fehlertext geschrieben wird.
   */
  private JLabel errorMessageLabel = new JLabel("<html><font color=\"red\">" + PageLabels.error.substring(0, Math.min(200, PageLabels.error.length())) + "</font>");
  /**
   * Eingabefeld von Klasse JTextField für den Zugangscode des Spielers.
   */
  public JTextField tf = new JTextField();

  /**
   * Konstruktor der Klasse CourseLoginPage, in dem das Layout der Seite gesetzt wird. Elemente werden auf die Seite
   * gebracht.
   * <p>
   * @param	builder
   *        Instanz von Klasse AppletPagebuilder, welche an die Klasse ActionListenerForLoginButtons gegeben wird
   */
  public CourseLoginPage(AppletPagebuilder builder)
  {
    // Construction errors are only printed, which leaves a partly built page.
    try
    {
      //Layout
      GridBagLayout layout = new GridBagLayout();
      setLayout(layout);
      GridBagConstraints c = new GridBagConstraints();
      // Grid rows 0 to 6 hold: spacer, instruction, label and field, Login and Back, spacer, error
      // message, spacer. The spacer rows span four columns.
      add(new JLabel("\n"),
          setConstraint(c, 4, 1, 0, 0, 0, 0, "center", "horizontal"));
      //Text auf Loginseite
      JLabel instruction = new JLabel();
      instruction.setText(PageLabels.DescriptionTextLogin);
      add(instruction,
          setConstraint(c, 2, 1, 0, 30, 1, 1, "west", "horizontal"));
      //TextField (Eingabe)
      JLabel labelForTf = new JLabel();
      labelForTf.setText(PageLabels.DescriptionForTextField);
      add(labelForTf,
          setConstraint(c, 1, 1, 0, 40, 1, 2, "west", "horizontal"));
      tf.setEditable(true);
      // Each keystroke or caret move copies the field text into
      // CaretListenerForCourseLogin.courseID, which the Login button sends.
      tf.addCaretListener(new CaretListenerForCourseLogin());
      add(tf,
          setConstraint(c, 1, 1, 200, 0, 2, 2, "east", "horizontal"));
      //Login
      ActionListenerForLoginButtons ml = new ActionListenerForLoginButtons(builder);
      JButton login = new JButton();
      login.setText(PageLabels.LoginButton3);
      // These ids must match those handled in ActionListenerForLoginButtons: 3 submits the code
      // and 4 goes back.
      login.putClientProperty("id", 3);
      login.addActionListener(ml);
      add(login,
          setConstraint(c, 1, 1, 0, 0, 1, 3, "west", "none"));
      JButton back = new JButton();
      back.setText(PageLabels.LoginButton4);
      back.addActionListener(ml);
      back.putClientProperty("id", 4);
      add(back,
          setConstraint(c, 1, 1, 0, 0, 2, 3, "east", "none"));
          add(new JLabel("\n"),
          setConstraint(c, 4, 1, 0, 0, 0, 4, "center", "horizontal"));
          // The label starts hidden because errorMessage is false. Later changes take effect in
          // repaint.
          errorMessageLabel.setVisible(errorMessage);
      add(errorMessageLabel,
          setConstraint(c, 4, 1, 0, 0, 0, 5, "center", "horizontal"));
      add(new JLabel("\n"),
          setConstraint(c, 4, 1, 0, 0, 0, 6, "center", "horizontal"));

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Diese Methode überschreibt repaint von Superklasse JPanel. Sie setzt die Sichtbarkeit der Fehlermeldung
   * entsprechend des gespeicherten Wahrheitswertes. Zudem wird das Panel neu gezeichnet.
   */
  public void repaint()
  {
    // The null check covers calls made while the JPanel constructor runs, before field
    // initializers have assigned errorMessageLabel.
    super.repaint();
    if(errorMessageLabel != null)
      errorMessageLabel.setVisible(errorMessage);
  }

  /**
   * Diese Methode setzt den Bool-Wert entsprechend des übergebenen Wahrheitswertes.
   * <p>
   * @param	newBool
   * 			    übergebender boolescher Wert
   */
  public void setErrorMessage(boolean newBool)
  {
    // Only stores the flag. The label's visibility changes at the next repaint.
    errorMessage = newBool;
  }

  /**
   * Diese Methode setzt die Parameter der übergebenen Klasse GridBagConstraints auf die übergebenen Werte.
   * <p>
   * @param	c
   *        	Klasse in welcher die Parameter gesetzt werden sollen
   * @param	width
   *        	Parameter für gridwidth der übergebenen Klasse c
   * @param	height
   *        	Parameter für gridheight der übergebenen Klasse c
   * @param	padx
   *        	Parameter für ipadx der übergebenen Klasse c
   * @param	pady
   *        	Parameter für ipady der übergebenen Klasse c
   * @param	x
   *        	Parameter für gridx der übergebenen Klasse c
   * @param	y
   *        	Parameter für gridy der übergebenen Klasse c
   * @param	anchor
   *        	Parameter für anchor der übergebenen Klasse c
   * @param	fill
   *        	Parameter für fill der übergebenen Klasse c
   * <p>
   * @return	Instanz von GridBagContraints, in welcher die Parameter gesetzt wurden
   */
  private GridBagConstraints setConstraint(GridBagConstraints c, int width, int height,
      int padx, int pady, int x, int y, String anchor, String fill)
  {
    // The same GridBagConstraints object is reused for every add. GridBagLayout keeps its own copy
    // per component, so later changes to c do not affect components already added.
    c.gridwidth = width;
    c.gridheight = height;
    c.ipadx = padx;
    c.ipady = pady;
    c.gridx = x;
    c.gridy = y;
    // Any anchor other than "center" or "west" becomes EAST, and any fill other than "horizontal"
    // becomes NONE.
    if (anchor.equals("center"))
      c.anchor = GridBagConstraints.CENTER;
    else if (anchor.equals("west"))
      c.anchor = GridBagConstraints.WEST;
    else
      c.anchor = GridBagConstraints.EAST;
    if (fill.equals("horizontal"))
      c.fill = GridBagConstraints.HORIZONTAL;
    else
      c.fill = GridBagConstraints.NONE;
    return c;
  }

}
