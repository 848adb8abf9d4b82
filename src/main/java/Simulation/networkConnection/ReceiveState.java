/*
 * Stages of receiving a datagram, from nothing read, through an incomplete size or body, to a
 * complete datagram.
 */
package Simulation.networkConnection;

public enum ReceiveState {
    Nothing,
    IncompleteSize,
    IncompleteDatagram,
    CompleteDatagram
}
