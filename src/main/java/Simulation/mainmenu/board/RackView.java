/*
 * Shows one rack as a 5-by-6 grid of clickable trays over a painted shelf backdrop, each tray with
 * a label on the board beneath it. The pieces sit on layers of the JLayeredPane: the background on
 * 1, the trays on 2, and the labels and back button on 3, so labels are painted over boards and
 * trays. setRackNumber rewrites every label and loads each tray's picture from the commodity entry
 * found under that label text. Pressing a tray adds its label text to the inventory, and the back
 * button returns to the warehouse view.
 */
package Simulation.mainmenu.board;

import Simulation.applet.PageLabels;
import Simulation.mainmenu.Inventory;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLayeredPane;

/**
 * Zeigt die Ansicht des Regals, das die Waren enthält, die noch gesammelt werden müssen.
 * 
 */
public class RackView extends JLayeredPane {
    
    private static final long serialVersionUID = -2221110365910935713L;
    
    private RackViewBackground background;
    private JButton backButton;
    
        /** Tray-Array, das die Tablete beinhaltet. */
    private Tray [][] trays;
    
    private RackViewLabel [][] labels;
    
    // Parameter zum neuberechnen der Maße sowie zum Zurückgeben der Items an die Spielfeldseite
    // alle Angaben in Pixeln
    private int trayWidth, trayHeight, panelWidth, panelHeight, y_position, currentXPos;
    
    /** Array für die Warendefinition, die aus der HashMap gelesen wird. Hierin wird die Warennummer vor Komma bzw. die Farbe nach dem Komma gelesen. */
    private String [] queryItemNameStringArray;
    
    private Inventory inventory;
    
    private String rackNumber;
    
    /** MouseAdapter, der das Entnehmen von Waren aus dem Regal regelt */
    private TrayMouseAdapter trayMouseAdapter;
    
    public RackView(){
        setOpaque(true);
        backButton = new JButton();
        backButton.setText(PageLabels.BackButton);

        // Rows are the five shelves from top to bottom and columns the six slots per shelf; the
        // indices given to each Tray are read back by TrayMouseAdapter to find its label.
        trays = new Tray[5][6];
        labels = new RackViewLabel[5][6];
        
        trayMouseAdapter = new TrayMouseAdapter();
        background = new RackViewBackground();
        background.setBounds(0, 0, getPreferredSize().width, getPreferredSize().height);
        add(background, new Integer(1));
        
        queryItemNameStringArray = new String[2];
        
        trays[0][0] = new Tray(0,0);
        trays[0][1] = new Tray(0,1);
        trays[0][2] = new Tray(0,2);
        trays[0][3] = new Tray(0,3);
        trays[0][4] = new Tray(0,4);
        trays[0][5] = new Tray(0,5);
        
        trays[1][0] = new Tray(1,0);
        trays[1][1] = new Tray(1,1);
        trays[1][2] = new Tray(1,2);
        trays[1][3] = new Tray(1,3);
        trays[1][4] = new Tray(1,4);
        trays[1][5] = new Tray(1,5);
        
        trays[2][0] = new Tray(2,0);
        trays[2][1] = new Tray(2,1);
        trays[2][2] = new Tray(2,2);
        trays[2][3] = new Tray(2,3);
        trays[2][4] = new Tray(2,4);
        trays[2][5] = new Tray(2,5);
        
        trays[3][0] = new Tray(3,0);
        trays[3][1] = new Tray(3,1);
        trays[3][2] = new Tray(3,2);
        trays[3][3] = new Tray(3,3);
        trays[3][4] = new Tray(3,4);
        trays[3][5] = new Tray(3,5);
        
        trays[4][0] = new Tray(4,0);
        trays[4][1] = new Tray(4,1);
        trays[4][2] = new Tray(4,2);
        trays[4][3] = new Tray(4,3);
        trays[4][4] = new Tray(4,4);
        trays[4][5] = new Tray(4,5);
        
        panelWidth = getPreferredSize().width;
        panelHeight = getPreferredSize().height;
        
        // y_position is a fifth of the height, the same spacing RackViewBackground uses for its
        // boards.
        trayWidth = panelWidth / 7;
        y_position = (panelHeight / 5);
        
        // Es gibt 7 verteilte Breiten, auf die man jeweils etwas anordnen muss.
        // => Breite /7
        trayHeight = panelHeight / 7; 
        
        //Trays positionieren
        for(int i = 0; i < labels.length; i++){
            for(int k = 0; k < labels[i].length; k++){
                
                // The box number encodes the position, with tens for the row and units for the
                // column, both counted from 1: row 0, column 0 gives 11 and row 2, column 3 gives
                // 34. The row text "X0x" is overwritten by setRackNumber.
                labels[i][k] = new RackViewLabel("X0x", 10*(i+1)+(k+1), Color.white);
                
                // Column k is centred at (2k+1)/12 of the width, giving six equal slots. With
                // width 840 and trayWidth 120, column 0 starts at 70-60=10 and column 5 at
                // 770-60=710.
                currentXPos = ((1+(k*2)) * panelWidth) / 12 - trayWidth/2;
                
                // The bottom board lies wholly inside the panel, so the last row is placed from
                // panelHeight instead of y_position*5. Other rows stand on the board centred at
                // y_position*(i+1). With height 700, row 0 has its label at 140-7=133 and its tray
                // at 133-100=33.
                if(i == 4){
                    trays[i][k].setBounds(currentXPos, panelHeight-background.RACK_THICKNESS-trayHeight, trayWidth, trayHeight);
                    labels[i][k].setBounds(currentXPos, panelHeight-background.RACK_THICKNESS, trayWidth, background.RACK_THICKNESS);
                }
                else{
                    trays[i][k].setBounds(currentXPos, y_position*(i+1)-background.RACK_THICKNESS/2-trayHeight, trayWidth, trayHeight);
                    labels[i][k].setBounds(currentXPos, y_position*(i+1)-background.RACK_THICKNESS/2, trayWidth, background.RACK_THICKNESS);
                }
                
                // One adapter serves all thirty trays and tells them apart through the event
                // source.
                trays[i][k].addMouseListener(trayMouseAdapter);
                
                add(trays[i][k], new Integer(2));
                add(labels[i][k], new Integer(3));
            }
        }
        
        
        
        // Fuege dem Spielfeld die Größenänderungsfunktion hinzu.
        addComponentListener(new RackViewResizeAdapter());
        backButton.addActionListener(new BackButtonActionListener());
        
        backButton.setBounds(getPreferredSize().width-81, 0, 80, 30);
        add(backButton, new Integer(3));
        
    } // Konstruktor
    
    public String getRackNumber() {
        return rackNumber;
    }
    
    public void setRackNumber(String rackNumber) {
        this.rackNumber = rackNumber;
        
        for(int i = 0; i < labels.length; i++){
            for(int k = 0; k < labels[i].length; k++){
                labels[i][k].setRackRowNumber(this.rackNumber);
                
                // Each label text must have an entry in WarehouseData.commodities whose value
                // splits on ", " into an item number and a color name.
                queryItemNameStringArray = WarehouseData.commodities.get(labels[i][k].getText()).split(", ");
                
                // The item number names the picture file, the color name picks the tray background
                // from CommodityColors.colorMap, and the label text becomes the tooltip.
                trays[i][k].changeImageName("/images/commodities/"+queryItemNameStringArray[0]+".PNG", CommodityColors.colorMap.get(queryItemNameStringArray[1]), labels[i][k].getText());
            }
        }
    }

    public Inventory getInventory() {
        return inventory;
    }
    
    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }
    

    /** Berechnet aktuelle Maße neu */
    private void calculateTrayParams(){
        // Uses the current size rather than the preferred size used in the constructor, so the
        // layout follows the real bounds after a resize.
        panelWidth = getWidth();
        panelHeight = getHeight();
        trayWidth = panelWidth / 7;
        trayHeight = panelHeight / 7;
        y_position = (panelHeight / 5);
    }
    
    /** Die Methode passt erstellte Objekte an neue Größe an, da alle Layerebenen
     * (Hintergrund, Tray und das JLabel) neu positioniert werden.
     * @param width aktuelle Breite des Hintergrundes 
     * @param height aktuelle Höhe des Hintergrundes 
     */
    private void resizeLayers(int width, int height) {
        background.setBounds(0, 0, width, height);
        backButton.setBounds(getWidth()-80, 0, 80, 25);
        // Must run before the loop below, which reads the fields it sets.
        calculateTrayParams();
        
        for(int i = 0; i < trays.length; i++){
            for(int k = 0; k < trays[i].length; k++){
                currentXPos = ((1+(k*2)) * panelWidth) / 12 - trayWidth/2;
                
                if(i == 4){
                    trays[i][k].setBounds(currentXPos, panelHeight-background.RACK_THICKNESS-trayHeight, trayWidth, trayHeight);
                    labels[i][k].setBounds(currentXPos, panelHeight-background.RACK_THICKNESS, trayWidth, background.RACK_THICKNESS);
                }
                else{
                    trays[i][k].setBounds(currentXPos, y_position*(i+1)-background.RACK_THICKNESS/2-trayHeight, trayWidth, trayHeight);
                    labels[i][k].setBounds(currentXPos, y_position*(i+1)-background.RACK_THICKNESS/2, trayWidth, background.RACK_THICKNESS);
                }
            }
        }
        
    }
    
    private class TrayMouseAdapter extends MouseAdapter{
        public void mousePressed(MouseEvent e){
            // Clicks do nothing until setInventory has been called.
            if(getInventory() != null)
                if(e.getSource() instanceof Tray){
                    Tray tray = (Tray)e.getSource();
                    
                    // The tray's stored row and column select the label beneath it, so the
                    // inventory receives that slot's item text.
                    getInventory().addItem(labels[tray.getArray_row()][tray.getArray_column()].getText());
                }   
        }
    }
    
    private class RackViewResizeAdapter extends ComponentAdapter {
        public void componentResized(ComponentEvent e) {
            resizeLayers(getWidth(), getHeight());
        }
    }
    
    private class BackButtonActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Requires the parent to be a BoardSwitchPanel and an inventory to be set. The rack
            // number is cleared and the next item is fetched before switching back to the
            // warehouse view.
            BoardSwitchPanel p = (BoardSwitchPanel)getParent();
            inventory.resetCurrentRackNumber();
            inventory.getNextItem();
            p.showWarehouseView();
        }
        
    }
}
