/*
 * Eight constants; each name is its own toString text when written out.
 */
package Simulation.xml;

public enum DataSourcesFromServer {
    login, textimagepopup, textpopup, gamesettings, questionaire, startpage, scores, task
}
