package Simulation.login;

import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;
import Simulation.generalListeners.AdjustTextAreaRepresentation;
import Simulation.generalListeners.MouseMotionListenerForJTextArea;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Diese Klasse erbt von Klasse JPanel und ist die Erweiterung der Benutzeroberfläche des Applets.
 * Hier werden ein Infotext sowie die Buttons für ein freies Spiel und ein Spiel mit Zugangscode angezeigt.
 */
public class LoginPage extends JPanel
{
  /**
   * Internal padding of the text area is three quarters of the window size, e.g. 800 by 600 gives
   * 600 by 450.
   */
  private int heightOfTextarea = (int)(AppletPagebuilder.heightOfWindow * 0.75);
  private int widthOfTextarea = (int)(AppletPagebuilder.widthOfWindow * 0.75);
  private JTextArea logintext;
  private JScrollPane text;

  /**
   * Konstruktor der Klasse LoginPage, in dem das Layout der Seite gesetzt wird. Elemente werden auf die Seite
   * gebracht.
   * <p>
   * @param	builder
   *        Instanz von Klasse AppletPagebuilder, welche an die Klasse ActionListenerForLoginButtons gegeben wird
   * @param 	loginText
   *        Text, der im Textfeld der Seite angezeigt wird
   */
  public LoginPage(AppletPagebuilder builder, String loginText)
  {
    try
    {
      //Layout
      GridBagLayout layout = new GridBagLayout();
      setLayout(layout);
      GridBagConstraints c = new GridBagConstraints();
      // Row 0 is a spacer, row 1 the scrolling login text over columns 1 to 3, row 2 the two
      // buttons in columns 1 and 3, and row 3 a spacer.
      add(new JLabel("\n"),
          setConstraint(c, 5, 1, 0, 0, 0, 0, "center", "both"));
      //Text auf Loginseite
      if(loginText == null)
      {
        // A null text is shown as an empty area.
        text = new JScrollPane(generateTextArea(""));
      }
      else
      {
        text = new JScrollPane(generateTextArea(loginText));
      }
      // logintext is assigned inside generateTextArea, so this line must follow the JScrollPane
      // creation.
      text.getVerticalScrollBar().addAdjustmentListener(new AdjustTextAreaRepresentation(logintext, text, this));
      add(text,
          setConstraint(c, 3, 1, widthOfTextarea, heightOfTextarea, 1, 1, "center", "both"));
      //Buttons
      ActionListenerForLoginButtons ml = new ActionListenerForLoginButtons(builder);
          // Ids 1 and 2 select the free game and the course login page in
          // ActionListenerForLoginButtons.
          add(generateButton(PageLabels.LoginButton1, ml, 1),
          setConstraint(c, 1, 1, 0, 0, 1, 2, "linestart", "none"));
      add(generateButton(PageLabels.LoginButton2, ml, 2),
          setConstraint(c, 1, 1, 0, 0, 3, 2, "lineend", "none"));
      add(new JLabel("\n"),
          setConstraint(c, 7, 1, 0, 0, 0, 3, "center", "none"));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private JButton generateButton(String buttontext, ActionListenerForLoginButtons listener, int property)
  {
    JButton button = new JButton();
    button.addActionListener(listener);
    button.setText(buttontext);
    button.putClientProperty("id", property);
    return button;
  }

  private JTextArea generateTextArea(String text)
  {
    logintext = new JTextArea();
    // Alpha 1 of 255 makes the background nearly transparent. The scroll and mouse-motion
    // listeners repaint so the panel behind stays drawn.
    logintext.setBackground(new Color(0, 0, 205, 1));
    logintext.setText(text);
    logintext.setEditable(false);
    logintext.setLineWrap(true);
    logintext.setWrapStyleWord(true);
    logintext.setFocusable(false);
    logintext.setVisible(true);
    logintext.addMouseMotionListener(new MouseMotionListenerForJTextArea(logintext, this));
    return logintext;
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
    //Einstellungen des Constraints, Formattierung der Buttons
    c.gridwidth = width;
    c.gridheight = height;
    c.ipadx = padx;
    c.ipady = pady;
    c.gridx = x;
    c.gridy = y;
    // Unrecognised anchor names fall through to the raw value 0.
    if (anchor.equals("center"))
      c.anchor = GridBagConstraints.CENTER;
    else if (anchor.equals("lineend"))
      c.anchor = GridBagConstraints.LINE_END;
    else if (anchor.equals("linestart"))
      c.anchor = GridBagConstraints.LINE_START;
    else
      c.anchor = 0;
    // Only "both" fills; every other value, including "none", gives NONE.
    if (fill.equals("both"))
      c.fill = GridBagConstraints.BOTH;
    else
      c.fill = GridBagConstraints.NONE;
    return c;
  }

}
