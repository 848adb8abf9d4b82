package Simulation.mainmenu.board;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutionException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

public class Tray extends JPanel {
    
    private static final long serialVersionUID = -9083630955602181200L;
    
    /** Bild, das auf die Tablete gezeichnet wird */
    private BufferedImage image;
    
    private class TrayImageWorker extends SwingWorker<BufferedImage, Void> {
        
        protected BufferedImage doInBackground() throws Exception {
            return ImageIO.read(
                    getClass().getResource(imageName));
        }
        
        protected void done(){
            try{
                // Runs on the event dispatch thread, so image is set on the Swing thread; repaint
                // shows it.
                image = get();
                repaint();
            }catch(InterruptedException e){
                e.printStackTrace();
            }catch(ExecutionException e){
                e.printStackTrace();
            }
        }
    }
    
    
    /** Variable zum Setzen der Klasse. Zeichnet keine absoluten Pixelwerte, sondern weicht die Fläche auf, um Panelgrößenänderungen auszugleichen */
    private int drawingAreaWidth = 1000, drawingAreaHeight = 800;
    
    /**  Parameter der aktuellen Skalierung Ändert sich dieser Wert, so werden in paintComponent() entsprechend alle Zeichenprimitven skaliert */
    private double scalingX, scalingY; 
    
    private String imageName;
    
    /** Element für das Nebenläufige Zeichnen des Bildes */
    private TrayImageWorker worker;
    
    /** Zur Identifikation der Tablette bei klick darauf */
    private int array_row, array_column;
    
    /** Hintergrundfarbe, auf die das Bild gezeichnet wird. Default-Farbe ist die des Rahmen */
    private Color commodityBackgroundColor;
    
    /** Hintergrundfarbe, die hinter und außerhalb des Rahmens liegt */
    private Color trayBackgroundColor;
    
    /** Konstruktor der Tablette.
     * @param row Zeile der Tablette im Regal
     * @param col Spalte der Tablette im Regal */
    public Tray(int row, int col){
        super();
        
        setArray_column(col);
        setArray_row(row);
        
        // Skaliereungsparameter initialisieren
        scalingX = 1.0;
        scalingY = 1.0;
        
        addComponentListener(new TrayComponentAdapter());
        
        // Tablette transparent darstellen
        setOpaque(false);
        setVisible(true);
        
        trayBackgroundColor = Color.white;
        commodityBackgroundColor = Color.cyan;
    }
    
    
    private void calculateScaling(){
        // Bei skalierung an der Y-ACHSE (somit auf X-Ache zu messen) -1 rechnen, 
        // da Randlinie in south gezeichnet wird!!!
        scalingY = ((double)getSize().height-1) / drawingAreaHeight;
        scalingX = ((double)getSize().width-1) / drawingAreaWidth;
    }
    
    
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);   // Dieses Element korrekt darstellen.
        
        Graphics2D g2 = (Graphics2D)g.create();
        
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
               RenderingHints.VALUE_ANTIALIAS_OFF);
        
        // Graphics2D skalieren
        g2.scale(scalingX, scalingY);
        
        // The grip is the rounded top. The body starts at y=150 and ends at 800, the full logical
        // height. The hole cut from the grip forms the handle.
        Shape grip = new RoundRectangle2D.Double(0, 0, 1000, 300, 400, 300);
        Shape box = new Rectangle2D.Double(0, 150, 1000, 650);
        Shape hole = new RoundRectangle2D.Double(250, 35, 500, 75, 100, 600);
        
        Area boxShape = new Area(grip);
        boxShape.add(new Area(box));
        boxShape.subtract(new Area(hole));
        
        g2.setColor(trayBackgroundColor);
        g2.fill(boxShape);
        
        g2.setColor(Color.black);
        g2.draw(boxShape);
        g2.draw(box);
        
        g2.setColor(commodityBackgroundColor);
        // Commodity area spans x 205 to 805 and y 225 to 725; the image fills the same rectangle.
        g2.fillRect(205, 225, 600, 500);
        
        g2.setColor(Color.black);
        g2.drawRect(205, 225, 600, 500);
        
        // worker is created only in changeImageName, so that must run before the tray is first
        // painted.
        if(worker.isDone())
            g2.drawImage(image, 205, 225, 600, 500, this);
        
        // Temporaeres, skaliertes Graphics2D-Objekt verwerfen
        g2.dispose();
    }
    
    public void changeImageName(String name, Color color, String itemNumber){
        imageName = name;
        setToolTipText(itemNumber);
        // Each call starts a new load. Until it finishes, paintComponent skips the image.
        worker = new TrayImageWorker();
        worker.execute();
        commodityBackgroundColor = color;
    }
    
    public int getArray_column() {
        return array_column;
    }
    
    public void setArray_column(int array_column) {
        this.array_column = array_column;
    }
    
    public int getArray_row() {
        return array_row;
    }
    
    public void setArray_row(int array_row) {
        this.array_row = array_row;
    }
    
    
    private class TrayComponentAdapter extends ComponentAdapter {
        
        public void componentResized(ComponentEvent e) {
            super.componentResized(e);
            
            // Skalierung neu berechenen, um zeichnen an neue Größe zu adpaten
            calculateScaling();
        }
        
    }
    
}
