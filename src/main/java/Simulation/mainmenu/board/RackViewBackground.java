/*
 * Paints the shelf backdrop of the rack view: a light gray panel with black horizontal boards at
 * the top, at the bottom and at each fifth of the height. It also draws black posts at both sides
 * and two divider posts at one third and two thirds of the width. RACK_THICKNESS is
 * package-visible, and RackView reads it to set labels on the boards and trays on top of them.
 */
package Simulation.mainmenu.board;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class RackViewBackground extends JPanel {
    
    private static final long serialVersionUID = 153862494514103422L;
    
    final int RACK_THICKNESS = 15;
    final int COLUMN_THICKNESS = 10;
    private final boolean DEBUG = false;
    

    /**
     * Zeichnet den Regalhintergrund mit den Regalböden und den Spalten.
     * 
     * @param g Graphics
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);   // Dieses Element korrekt darstellen.
        
        Graphics2D g2 = (Graphics2D)g;
        
        g2.setColor(Color.lightGray);
        
        int width = getWidth();
        int height = getHeight();
        
        int halfRackThickness = RACK_THICKNESS / 2;
        int halfColumnThickness = COLUMN_THICKNESS / 2;
        
        
        g2.fillRect(0, 0, width, height);
        
        g2.setColor(Color.black);
        
        g2.fillRect(0, 0, width, RACK_THICKNESS); // Oben
        // Inner boards are centred on multiples of height/5; with height 700, the first spans y
        // 133 to 148. The top and bottom boards lie fully inside the panel.
        g2.fillRect(0, (height/5) - halfRackThickness, width, RACK_THICKNESS); // 1. Reihe
        g2.fillRect(0, (height/5)*2 - halfRackThickness, width, RACK_THICKNESS); // 2. Reihe
        g2.fillRect(0, (height/5)*3 - halfRackThickness, width, RACK_THICKNESS); // 3. Reihe
        g2.fillRect(0, (height/5)*4 - halfRackThickness, width, RACK_THICKNESS); // 4. Reihe
        g2.fillRect(0, height-RACK_THICKNESS, width, RACK_THICKNESS); // Unten
        
        
        g2.fillRect(0, 0, 5, height); // linke Spalte
        g2.fillRect(width-5, 0, 5, height); // rechte Spalte
        
        // Trennspalten
        g2.fillRect(width/3 - halfColumnThickness, 0, COLUMN_THICKNESS, height);
        g2.fillRect(2*width/3 - halfColumnThickness, 0, COLUMN_THICKNESS, height);
        
    }

}
