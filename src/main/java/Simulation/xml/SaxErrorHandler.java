/*
 * SAX error handler that prints errors, fatal errors and warnings with a label to standard error
 * and never throws, leaving the parser to decide whether to continue.
 */
package Simulation.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SaxErrorHandler implements ErrorHandler {
    public void error(SAXParseException ex) throws SAXException {
        System.err.println("XMLParser error: " + ex.getMessage());
    }
    public void fatalError(SAXParseException ex) throws SAXException {
        System.err.println("XMLParser fatal error: " + ex.getMessage());
    }
    public void warning(SAXParseException ex) throws SAXException {
        System.err.println("XMLParser warning: " + ex.getMessage());
    }
}
