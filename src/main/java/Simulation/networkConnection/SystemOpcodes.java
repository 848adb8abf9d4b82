/*
 * Opcode values for system-level packets: network control codes numbered 0 through 6, plus a
 * security code at 0x10000000, well apart from them.
 */
package Simulation.networkConnection;

public class SystemOpcodes {
    public static final int NET_ACK = 0x00000000;
    public static final int NET_NACK = 0x00000001;
    public static final int NET_ACKREQ = 0x00000002;
    public static final int NET_DISCONNECT = 0x00000003;
    public static final int NET_RECONNECT = 0x00000004;
    public static final int NET_RELEASE = 0x00000005;
    public static final int NET_SYNCHRONIZE = 0x00000006;

    public static final int SEC_ELEVATION = 0x10000000;
}
