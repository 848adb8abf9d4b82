/*
 * A centred label showing rackRowNumber and boxNumber joined by a dot, so "B" and 23 give "B.23".
 * Both setters rebuild the text through setLabelText, which keeps the shown text in step with the
 * fields. RackView uses that text as the commodity lookup key and as the item added to the
 * inventory. The color field mirrors the foreground color.
 */
package Simulation.mainmenu.board;

import java.awt.Color;

import javax.swing.JLabel;

public class RackViewLabel extends JLabel {
    
    private static final long serialVersionUID = -8693467865075878656L;
    
    
    private String rackRowNumber = "";
    private int boxNumber = 0;
    private Color color;
    
    public RackViewLabel(String rackRowNumber, int boxNumber, Color color){
        super(rackRowNumber + "." + boxNumber);
        
        this.rackRowNumber = rackRowNumber;
        this.boxNumber = boxNumber;
        
        setColor(color);
        
        setHorizontalAlignment(JLabel.CENTER);
    }
    
    public void setLabelText(){
        setText(this.rackRowNumber + "." + this.boxNumber);
    }
    
    public String getRackRowNumber() {
        return rackRowNumber;
    }
    
    public void setRackRowNumber(String rackRowNumber) {
        this.rackRowNumber = rackRowNumber;
        setLabelText();
    }
    
    public int getBoxNumber() {
        return boxNumber;
    }
    
    public void setBoxNumber(int boxNumber) {
        this.boxNumber = boxNumber;
        setLabelText();
    }
    
    public Color getColor() {
        return color;
    }
    
    public void setColor(Color color) {
        this.color = color;
        setForeground(color);
    }
}
