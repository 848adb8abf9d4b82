/*
 * Values written by XMLBuilder.addLog as the id of Login or Logout.
 */
package Simulation.xml;

public enum LogCredentials {
    special, general
}
