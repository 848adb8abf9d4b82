package Simulation.mainmenu.board;

import java.awt.Color;

import javax.swing.BorderFactory;

/** Darstellung der Regalfelder. Diese Klasse ist nur eine konkrete Implementierung
 * der Spielfelder und somit kein Spielfeldraster.
 * 
 */
public class RackfField extends Field{

    private static final long serialVersionUID = -4083731459852029852L;
    
    public RackfField(FieldModel model){
        super(model);
        
        // Ein Regalfeld ist niemals begehbar
        getModel().setWalkable(false);
        setBorder(BorderFactory.createLineBorder(Color.black));
        setBackground(Color.gray);
    }

    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            setBackground(Color.LIGHT_GRAY);
        }else{
            setBackground(Color.gray);
        }
        // Repaint so the colour change shows immediately.
        repaint();
    }

    public String toString(){
        return "R";
    }
}
