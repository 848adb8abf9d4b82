/*
 * Plain data holder for one packet: type byte, sequence number, the sequence number it answers
 * (which PacketHandle.IsResponse matches), opcode, typed parameter list and raw payload.
 */
package Simulation.networkConnection;

import java.util.LinkedList;

public class Packet {
    public byte PacketType;
    public int SQN;
    public int RSQN;
    public int Opcode;
    public LinkedList<Parameter> Parameters;
    public byte[] Payload;

    public Packet(byte mt, int opcode, LinkedList<Parameter> param,byte[] payload,int sqn,int rsqn) {
        this.SQN=sqn;
        this.RSQN=rsqn;
        this.PacketType = mt;
        this.Opcode = opcode;
        this.Parameters = param;
        this.Payload = payload;
    }
}
