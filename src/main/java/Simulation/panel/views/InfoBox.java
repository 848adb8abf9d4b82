/*
 * Builds a Swing panel describing a Badge: a title row followed by one row per badge icon, each
 * pairing the icon with a word-wrapping text area. The constructor sets default text-field sizes
 * from a 300x200 box and loads the icons through initIcons. It then builds the rows, growing the
 * shared textFieldWidth and textFieldHeight until each text fits. Finally it derives the box size
 * back from those field sizes. Each row takes the field size that is current when it is built, so
 * only later rows and the reported box size see an enlargement.
 */
package Simulation.panel.views;

import Simulation.panel.models.Badge;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class InfoBox extends JPanel {

	private static final long serialVersionUID = -8982542806524658372L;
	Badge badge;
	int active;
	int infoBoxHeight;
	int infoBoxWidth;
	int textFieldHeight;
	int textFieldWidth;

	Font font = new Font("Tahoma",Font.PLAIN,12);
	ScalablePane[] icons;

	public InfoBox(Badge badge) throws IOException {
		this.badge = badge;

		this.active = badge.getActive();
		infoBoxHeight = 200;
		infoBoxWidth = 300;
		// This must run before the rows are built, because createIconRow reads textFieldWidth
		// and textFieldHeight. The default 200x300 box gives fields 50 high and 150 wide.
		setTextFieldSize();

		// The array needs one slot per icon path and must exist before initIcons runs, because
		// initIcons fills it by index.
		icons = new ScalablePane[badge.getIcons().length];
		setLayout(new BorderLayout());
		JPanel wrapper = new JPanel();
		wrapper.setLayout(new BoxLayout(wrapper,BoxLayout.Y_AXIS));
		EmptyBorder eBorder = new EmptyBorder(10,10,7,10);
		wrapper.setBorder(eBorder);
		wrapper.add(createTitlePanel(badge.getTitle()));
		wrapper.add(Box.createRigidArea(new Dimension(0,5)));
		initIcons();

		for (int i = 0; i < badge.getIcons().length; i++) {

			String infoText = badge.getInfoText()[i];
			JPanel row = createIconRow(icons[i], infoText);
			// Only rows with text go through the fitting loop; for a null text the field sizes
			// stay as they are.
			if (badge.getInfoText()[i] != null) {
				// Textfeld vergroessern, bis der Text hineinpasst; die bereits
				// erzeugten Komponenten behalten ihre Groesse (Side-Effekt)
				AffineTransform affinetransform = new AffineTransform();
				FontRenderContext frc = new FontRenderContext(
						affinetransform, true, true);
				int textwidth = (int) (font.getStringBounds(
						infoText, frc).getWidth());
				int textheight = (int) (font.getStringBounds(
						infoText, frc).getHeight());
				// factor is how many text lines fit into the current field height, and width is
				// the text width spread over that many lines. For example, a field 50 high and a
				// text height of 15 gives factor 3.
				int factor = textFieldHeight / textheight;

				int width = textwidth / factor;

				// Worked example with textwidth 600 and text height 15: width 200 exceeds 146, so
				// the field grows to 55x187, where factor 3 still gives 200. It grows again to
				// 60x233, where factor 4 gives 150, and 154 fits, so the loop stops.
				while (width + 4 > textFieldWidth) {

					// Compound assignment on an int truncates, so 55 * 1.1 becomes 60, not 60.5.
					textFieldHeight *= 1.1;
					textFieldWidth *= 1.25;

					factor = (textFieldHeight) / textheight;
					width = textwidth / factor;
				}
			}

			row.setBorder(BorderFactory.createLineBorder(Color.gray, 2));
			wrapper.add(row);
			wrapper.add(Box.createRigidArea(new Dimension(0, 3)));
		}

		// The box is four fields high and two fields wide, so the unchanged 50x150 field gives
		// back 200x300. Any growth in the loop enlarges the box in the same proportion.
		setInfoBoxSize();
		add(wrapper);

		/* shadow */
		Border shadow = BorderFactory.createMatteBorder(0, 2, 3, 2,
				Utilities.PlaygroundBeige);
		setBorder(shadow);
	}

	/**
	 * setzt die Default-Groesse der Textfelder abhaengig von der Groesse
	 * der InfoBox
	 */
	private void setTextFieldSize() {
		textFieldHeight = (int)(infoBoxHeight * 0.25);
		textFieldWidth = (int)(infoBoxWidth * 0.5);
	}

	/**
	 * setzt Default-Groesse des InfoBoxPanels abhaengig von der Groesse
	 * der Textfelder.
	 */
	private void setInfoBoxSize() {
		infoBoxHeight = textFieldHeight*4;
		infoBoxWidth = textFieldWidth * 2;
	}

	/**
	 * Overrides the JComponent getter, so every caller, Swing's own code included, reads the
	 * computed box height instead of the component's real bounds.
	 */
	public int getHeight() {
		return infoBoxHeight;
	}

	public int getWidth() {
		return infoBoxWidth;
	}

	public void initIcons() {
		String[] paths = badge.getIcons();
		for (int i = 0; i < paths.length; i++)
		{
			BufferedImage image = null;
			try {
				image = ImageIO.read(getClass().getResource(paths[i]));

				ScalablePane icon;



				// Icons whose index is below badge.getActive() get false as the third ScalablePane
				// flag and the rest get true. For example, 2 active out of 4 gives false, false,
				// true, true.
				if (i < badge.getActive())
				{
					icon = new ScalablePane(image,true,false);
				}
				else {
					icon = new ScalablePane(image, true,true);
				}
				icons[i] = icon;
			} catch (IOException e) {
				// A failed read is only printed, and icons[i] stays null for that index.
				e.printStackTrace();
			}

		}
	}



	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}

	JPanel createTitlePanel(String title) {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p,BoxLayout.X_AXIS));
		JLabel textLabel = new JLabel(title);
		JLabel emptyLabel = new JLabel("");
		p.add(textLabel);
		p.add(emptyLabel);
		return p;
	}
	
	/**
	 * Lays out a 3px spacer, the icon, a 20px gap and the text area left to right. The text area's
	 * preferred size is read from the field-size fields at the moment of the call.
	 */
	JPanel createIconRow(ScalablePane icon, String infoText) throws IOException {
		icon.setBackground(new Color(255, 255, 255));

		// Textfeld
		JTextArea textField = new JTextArea();
		textField.setLineWrap(true);
		textField.setWrapStyleWord(true);
		textField.append(infoText);
		textField.setFont(font);
		textField.setOpaque(true);
		textField.setBackground(Utilities.CLEAR_WHITE);
		textField.setPreferredSize(new Dimension(textFieldWidth,textFieldHeight));

		/* Layout of the rows */
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p,BoxLayout.X_AXIS));
		p.setOpaque(true);
		p.setBackground(Utilities.CLEAR_WHITE);
		Component ra = Box.createRigidArea(new Dimension(3, 0));
		p.add(ra);
		p.add(icon);
		p.add(Box.createRigidArea(new Dimension(20,0)));
		p.add(textField);

		EmptyBorder eBorder = new EmptyBorder(3, 0, 3, 0);
		p.setBorder(eBorder);

		return p;
	}

}
