package Simulation.mainmenu.board;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * Definiert ein JLabel, welches eine Rackfeldelement beschrieb.
 *
 */
public class RackFieldLabel extends JLabel {
    private static final long serialVersionUID = 4610331808668905941L;

    /**
     * Konsturiert ein JLabel zur Darstellung eines Warehouse-Shuttle-Feldes.
     * @param columString Spaltenbezeichnung des Label
     * @param rackNumber Reihenbezeichnung des Label
     */                 
    public RackFieldLabel (String columString, int rackNumber){
        super();
        
        setForeground(Color.white);
        setHorizontalAlignment(JLabel.CENTER);
        setVerticalAlignment(JLabel.CENTER);       
        setLabelText(columString, rackNumber);
        setVisible(true);
    }
    
    /**
     * Setzt den Text des Labels.
     * Fuege bei rackNumber kleiner 10 einfuehrende '0' ein.    
     * @param columString Spaltenbezeichnung des Labels
     * @param rackNumber Reihenbezeichnung des Labels
     */
    public void setLabelText(String columString, int rackNumber){
        if(rackNumber < 10){
            setText(columString+"0"+rackNumber);
        } else {
            setText(columString+rackNumber);
        }
    }
    
    /**
     * Nutzt den JLabeltext zur Stringrepraesentation des JLabels
     */
    public String toString(){
        // The displayed text, including the padding, doubles as the string form.
        return getText();
    }
    
}
