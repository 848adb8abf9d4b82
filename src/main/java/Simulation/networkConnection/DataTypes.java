package Simulation.networkConnection;

/**
 * Klasse, die die implementierten Datentypen definiert.
 *
 */
public class DataTypes {
	/**
	 * Byte als Datentyp
	 */
	public final static byte Byte = 0;
	/**
	 * Integer in Java mit 16-Bit bzw. kleiner Integer als Datentyp
	 */
	public final static byte Short = 1;
	/**
	 * Char als Datentyp
	 */
	public final static byte Char = 2;
	/**
	 * 32-Bit Integer als Datentyp
	 */
	public final static byte Int = 3;
	/**
	 * 64-Bit Integer als Datentyp
	 */
	public final static byte Long  = 4;
	/**
	 * Float als datentyp
	 */
	public final static byte Float = 5;
	/**
	 * Double als Datentyp mit 64-Bit
	 */
	public final static byte Double = 6;
	/**
	 * String als Datentyp
	 */
	public final static byte String = 7;
}
