/*
 * Writes the whole array to the stream on its own thread, then sets the endpoint's MRES so a
 * waiter can go on.
 */
package Simulation.networkConnection;

import java.io.IOException;
import java.io.OutputStream;

public class SendThread implements Runnable {
    private OutputStream out;
    private byte[] data;
    public boolean isCompleted = false;
    private ConnectionEndpoint ce;

    public SendThread(OutputStream out, byte[] data,ConnectionEndpoint ce) {
        this.out = out;
        this.data = data;
        this.ce = ce;
    }

    @Override
    public void run() {
        try {
            out.write(data);
            isCompleted = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // MRES is set even after a failed write, so a waiter must check isCompleted, which then
        // stays false.
        ce.MRES.Set();
    }
}
