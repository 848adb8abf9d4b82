package Simulation.panel.views;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Panel, das ein Bild auf seine eigene Größe skaliert zeichnet (Seitenverhältnis bleibt, das Bild
 * wird zentriert). Transparent gezeichnet steht es für ein noch nicht erreichtes Badge.
 */
public class ScalablePane extends JPanel {

	private static final long serialVersionUID = 5093847126395710862L;

	private BufferedImage image;
	private boolean transparent;

	/**
	 * Konstruktor für ScalablePane
	 *
	 * @param image			Bild, das angezeigt wird
	 * @param toFit			alle Aufrufer übergeben true; wird nicht ausgewertet
	 * @param transparent	true: Bild blass zeichnen (Badge noch nicht erreicht)
	 */
	public ScalablePane(BufferedImage image, boolean toFit, boolean transparent) {
		this.image = image;
		this.transparent = transparent;
	}

	/**
	 * Schaltet zwischen blasser (true) und voller Darstellung (false) um.
	 */
	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
		repaint();
	}

	/**
	 * Ersetzt das angezeigte Bild, z.B. durch das Icon der erreichten Stufe.
	 */
	public void setNewImage(BufferedImage image) {
		this.image = image;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g.create();
		if (transparent) {
			// Gleicher Alphawert wie bei deaktivierten SidePanelViews
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f));
		}
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

		// Innerhalb des Rahmens skalieren: ein 64x64 Bild in 50x40 Pixeln wird 40x40 groß.
		Insets in = getInsets();
		int width = getWidth() - in.left - in.right;
		int height = getHeight() - in.top - in.bottom;
		double scale = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
		int w = (int) (image.getWidth() * scale);
		int h = (int) (image.getHeight() * scale);
		g2d.drawImage(image, in.left + (width - w) / 2, in.top + (height - h) / 2, w, h, null);
		g2d.dispose();
	}
}
