/*
 * Shared fonts, colours and border factories for the side-panel views. The fields are public,
 * static and not final, so reassigning one affects every view built afterwards. If the "Digital-7
 * mono" face is not installed, AWT substitutes a default font.
 */
package Simulation.panel.views;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class Utilities {

	public static Font FONT = new Font("Digital-7 mono",Font.PLAIN,35);
    public static Font FONT_20 = new Font("Digital-7 mono",Font.PLAIN,20);
    public static Font FONT_12_BOLD = new Font("Digital-7 mono",Font.BOLD,12);
	public static Color DARK_GREEN = new Color(0,183,57);
	public static Color CLEAR_WHITE = new Color(255,255,255);
	public static Color HeadlineColor = new Color(49,49,142);
	public static Color PlaygroundBeige = new Color(204,197,169);
	public static Color MyGray = new Color(155,155,155);
	public static Color MyLightGray = new Color(210,210,210);
	public static Color turkis = new Color(0,255,255);
    public static Color markedBadgeBackground = new Color(246,108,111);

	public static Border createMarkedBadgeBorder() {

		return BorderFactory.createLineBorder(Color.RED,2);

	}


	public static Border createActivatedBadgeBorder() {
		return BorderFactory.createLineBorder(PlaygroundBeige, 2);
	}
	
	/**
	 * Nests a 2px gray line, a 3px light gray line and padding. The total insets are 2 + 3 + 2 = 7
	 * at top and bottom and 2 + 3 + 10 = 15 at left and right.
	 */
	public static Border createGrayShadowBorder() {
		EmptyBorder eBorder = new EmptyBorder(2,10,2,10);
		Border outer = BorderFactory.createLineBorder(Color.gray, 2);
		Border inner = BorderFactory.createLineBorder(MyLightGray, 3);
		Border compound_helper = BorderFactory.createCompoundBorder(inner,eBorder);
		Border compound = BorderFactory.createCompoundBorder(outer, compound_helper);
		return compound;
	}

	/**
	 * Two 2px lines, gray outside and beige inside, give 4px on every side with no padding.
	 */
	public static Border createGrayShadowBorderWithoutSpace() {

		Border outer = BorderFactory.createLineBorder(Color.gray, 2);
		Border inner = BorderFactory.createLineBorder(PlaygroundBeige, 2);
		Border compound = BorderFactory.createCompoundBorder(outer, inner);
		return compound;
	}


}
