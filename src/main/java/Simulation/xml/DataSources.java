/*
 * Event kinds written by XMLBuilder as the DataSource root's id attribute.
 */
package Simulation.xml;

public enum DataSources {
    logout, login, mainpage, questionaire, combobox, popup, help, popuprequest
}
