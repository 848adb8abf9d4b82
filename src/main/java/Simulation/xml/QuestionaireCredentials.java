/*
 * Questionaire ids; only popup also records the round and the replay count.
 */
package Simulation.xml;

public enum QuestionaireCredentials {
    begin, end, popup
}
