/*
 * Tracks one sent packet by its sequence number. IsResponse tells whether an incoming packet's
 * RSQN equals that number, and ChangeState sets the same event object that both WaitSend forms
 * wait on, one of them with a timeout.
 */
package Simulation.networkConnection;

public class PacketHandle {
    private int SQN;
    private ManualResetEventSlim MRES;

    public PacketHandle(int sqn, ConnectionEndpoint cep) {
        this.SQN = sqn;
        this.MRES = new ManualResetEventSlim();
    }

    public void ChangeState() {
        MRES.Set();
    }

    public void WaitSend() {
        MRES.Wait();
    }

    public void WaitSend(int timeout) {
        MRES.Wait(timeout);
    }

    public boolean IsResponse(Packet p) {
        if (p.RSQN == SQN) {
            return true;
        } else {
            return false;
        }
    }
}
