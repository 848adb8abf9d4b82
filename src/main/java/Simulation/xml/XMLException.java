package Simulation.xml;

/**
 * An exception class for problems with XML data
 */
public class XMLException extends Exception {

    /**
     * Constructs an exception with the given cause
     */
    public XMLException(Throwable cause) {
        // XMLBuilder uses this to wrap DOM and transformer configuration failures.
        super(cause);
    }

    /**
     * Constructs an exception with the given message
     */
    public XMLException(String message) {
        super(message);
    }
}
