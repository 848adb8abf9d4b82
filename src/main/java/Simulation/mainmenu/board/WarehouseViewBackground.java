package Simulation.mainmenu.board;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This class initializes the warehouse from a configuration file and builds
 * 	the warehouse visually. It is the background of the warehouseView.
 *
 */
public class WarehouseViewBackground extends JPanel {
	
	private static final long serialVersionUID = -2979081390739766711L;
	
	private String[][] characters;
	Field[][] layout;
	
	/**
	 * Initializes the WarehouseViewBackground and tries to load the file for
	 * the warehouse layout. Uses that file to determine the field objects used
	 * to characterize a warehouse. A specific field type, in this case FloorField,
	 * can be regarded as walkable and movement on it will be possible with the 
	 * Avatar objects later on.
	 */
	public WarehouseViewBackground(){
		// characters is indexed [row][column] but layout is [x][y], matching FieldModel(gridX,
		// gridY).
		characters = new String[22][20];
		layout = new Field[20][22];
		GridLayout grid = new GridLayout(22,20,0,0);
		this.setLayout(grid);
		this.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		try {
			// The file must be UTF-16 with up to 22 lines. Each line needs at least 20
			// ':'-separated tokens, each one of f, r, p, c or n. More lines or fewer tokens throw
			// an index exception.
			BufferedReader input = new BufferedReader( new InputStreamReader( getClass().getResourceAsStream("/config/playboard.txt"), "UTF-16" ) );
			int row = 0;
			String element;
			do {
				element = input.readLine();
				if (element != null) {
					characters[row] = element.split(":");
					for (int j = 0; j < 20; j++) {
						if (characters[row][j].equals("f")) {
							layout[j][row] = new FloorField(new FieldModel( j, row));
						} else if (characters[row][j].equals("r")) {
							layout[j][row] = new RackfField(new FieldModel( j, row));
						} else if (characters[row][j].equals("p")) {
							layout[j][row] = new PrinterField(new FieldModel( j, row));
						} else if (characters[row][j].equals("c")) {
							layout[j][row] = new ConveyourField(new FieldModel( j, row));
						} else if (characters[row][j].equals("n")){
							layout[j][row] = new PrinterDeskField(new FieldModel(j,row));
						}
						// Adding row by row fills the GridLayout left to right, top to bottom, so
						// screen order matches the grid.
						this.add(layout[j][row]); 
					}
					row++;
				}
			} while (element != null);
			input.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.setOpaque(true);
		this.setVisible(true);
	}
	
	/** Adds the mouse Listener to all fields. */
	public void fieldsAddMouseListener(MouseListener l){
		// Every layout cell must hold a field here.
		for (int i = 0; i < layout.length; i++){
			for (int k = 0; k < layout[i].length; k++){
				layout[i][k].addMouseListener(l);
			}
		}
	}
	
	/** Returns the dimension of the current fields. */
	Dimension getFieldsDimension(){
		// GridLayout gives all cells the same size, so the first field stands for all of them.
		return layout[0][0].getSize();
	}
	
	/** Returns the preferred Size. */
	Dimension getFieldsPreferredSize(){
		return layout[0][0].getPreferredSize();
	}
	
	/** Adds the Listener to one field */
	void addFieldComponentListener(ComponentListener l){
		// One field is enough, because every field resizes together.
		layout[0][0].addComponentListener(l);
	}
}
