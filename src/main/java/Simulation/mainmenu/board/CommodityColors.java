/*
 * Palette of named AWT colors for drawing commodities, each a public constant, together with a map
 * from name string to Color. The map is filled in a static initializer that runs when the class is
 * first used, so any read of colorMap sees it complete. Because the map is public and mutable, a
 * later put by any caller changes lookups for all callers.
 */
package Simulation.mainmenu.board;

import java.awt.Color;
import java.util.HashMap;

/**
 * This class holds all commodity colors for the board-class to draw and a hashmap to access them.
 */
public class CommodityColors {

	/**
	 * Each constant is built from red, green and blue components in 0-255 with full opacity. Color
	 * objects are immutable, so one shared instance serves every user.
	 */
	public static final Color blassblau = new Color(230, 238, 255);
	public static final Color blauviolett = new Color(138, 43, 226);
	public static final Color kornblumenblau = new Color(100, 149, 237);
	public static final Color hellblau = new Color(142, 229, 238);
	public static final Color dunkelblau = new Color(20, 20, 159);

	/**
	 * Some entries differ only slightly in value; for example orange (255, 127, 36) and
	 * dunkelorange (255, 127, 0) differ only in the blue component.
	 */
	public static final Color hellrosa = new Color(255, 193, 193);
	public static final Color taupe = new Color(205, 155, 155);
	public static final Color ocker = new Color(244, 164, 96);
	public static final Color koralle = new Color(255, 64, 64);
	public static final Color beige = new Color(255, 211, 155);
	public static final Color braun = new Color(210, 105, 30);
	public static final Color orange = new Color(255, 127, 36);
	public static final Color dunkelbraun = new Color(139, 69, 19);
	public static final Color silber = new Color(190, 190, 190);
	public static final Color mittelgrau = new Color(105, 105, 105);
	public static final Color hellgrau = new Color(140, 140, 140);
	public static final Color dunkelgrau = new Color(60, 60, 60);
	public static final Color dunkelgrün = new Color(0, 100, 0);
	public static final Color neongrün = new Color(202, 255, 112);
	public static final Color helloliv = new Color(110, 139, 61);
	public static final Color hellgrün = new Color(144, 238, 144);
	public static final Color grün = new Color(50, 205, 50);
	public static final Color minzgrün = new Color(0, 250, 154);
	public static final Color oliv = new Color(107, 142, 35);
	public static final Color hellblaugrün = new Color(132, 251, 182);
	public static final Color meergrün = new Color(46, 139, 87);
	public static final Color gelbgrün = new Color(154, 205, 50);
	public static final Color dunkelorange = new Color(255, 127, 0);
	public static final Color puder = new Color(255, 160, 122);
	public static final Color ecru = new Color(255, 218, 185);
	public static final Color lachs = new Color(255, 114, 86);
	public static final Color gelborange = new Color(255, 165, 0);
	public static final Color sienna = new Color(160, 82, 45);
	public static final Color pink = new Color(255, 20, 147);
	public static final Color rosa = new Color(255, 105, 180);
	public static final Color oregano = new Color(205, 96, 144);
	public static final Color fuchsia = new Color(199, 21, 133);
	public static final Color rot = new Color(255, 0, 0);
	public static final Color aubergine = new Color(139, 0, 139);
	public static final Color lila = new Color(191, 62, 255);
	public static final Color kastanie = new Color(176, 48, 96);
	public static final Color traube = new Color(160, 32, 240);
	public static final Color dunkelgold = new Color(255, 185, 15);
	public static final Color hellgold = new Color(255, 236, 139);
	public static final Color gelb = new Color(255, 255, 0);
	public static final Color gold = new Color(255, 215, 0);
	public static final Color blassgold = new Color(238, 232, 170);
	public static final Color weiß = new Color(255, 255, 255);

	/**
	 * These six constants are declared like the palette but never put into colorMap, so they are
	 * reached only by field reference, and colorMap.get on their names returns null.
	 */
	public static final Color andrew = new Color(30, 53, 103);
	public static final Color daniel = new Color(116, 58, 8);
	public static final Color caesar = new Color(36, 36, 36);
	public static final Color alien = new Color(234, 143, 72);
	
	public static final Color sarah = new Color(232, 228, 157);
	public static final Color therob = new Color(241, 195, 39);
	
	/**
	 * Keys are the German names of the fields. HashMap.get
	 * returns null for an unknown name, so lookups must match exactly, including umlauts and ß.
	 */
	public static final HashMap<String,Color> colorMap = new HashMap<String,Color>();
	static {
		// Each key is the field name of the constant it maps to, so colorMap.get("gelb") returns
		// the very object held in the gelb field, and an == comparison with CommodityColors.gelb
		// is true. All keys in this block are distinct, so no put overwrites an earlier one, and
		// the map ends up with 48 entries.
		colorMap.put("blassblau", blassblau);
		colorMap.put("blauviolett", blauviolett);
		colorMap.put("kornblumenblau", kornblumenblau);
		colorMap.put("hellblau", hellblau);
		colorMap.put("dunkelblau", dunkelblau);
	
		colorMap.put("hellrosa", hellrosa);
		colorMap.put("taupe", taupe);
		colorMap.put("ocker", ocker);
		colorMap.put("koralle", koralle);
		colorMap.put("beige", beige);
		
		colorMap.put("braun", braun);
		colorMap.put("orange", orange);
		colorMap.put("dunkelbraun", dunkelbraun);
		colorMap.put("silber", silber);
		colorMap.put("mittelgrau", mittelgrau);
		
		colorMap.put("hellgrau", hellgrau);
		colorMap.put("dunkelgrau", dunkelgrau);
		colorMap.put("dunkelgrün", dunkelgrün);
		colorMap.put("neongrün", neongrün);
		colorMap.put("helloliv", helloliv);
		
		colorMap.put("hellgrün", hellgrün);
		colorMap.put("grün", grün);
		colorMap.put("minzgrün", minzgrün);
		colorMap.put("oliv", oliv);
		colorMap.put("hellblaugrün", hellblaugrün);
		
		colorMap.put("meergrün", meergrün);
		colorMap.put("gelbgrün", gelbgrün);
		colorMap.put("dunkelorange", dunkelorange);
		colorMap.put("puder", puder);
		colorMap.put("ecru", ecru);
	
		colorMap.put("lachs", lachs);
		colorMap.put("gelborange", gelborange);
		colorMap.put("sienna", sienna);
		colorMap.put("pink", pink);
		colorMap.put("rosa", rosa);
		
		colorMap.put("oregano", oregano);
		colorMap.put("fuchsia", fuchsia);
		colorMap.put("rot", rot);
		colorMap.put("aubergine", aubergine);
		colorMap.put("lila", lila);
		
		colorMap.put("kastanie", kastanie);
		colorMap.put("traube", traube);
		colorMap.put("dunkelgold", dunkelgold);
		colorMap.put("hellgold", hellgold);
		colorMap.put("gelb", gelb);
		
		colorMap.put("gold", gold);
		colorMap.put("blassgold", blassgold);
		colorMap.put("weiß", weiß);
	}

}
