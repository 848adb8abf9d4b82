/*
 * Runs one blocking read from the stream into the given array. It keeps the count that read
 * returns, which is -1 at end of stream, in result, then sets the endpoint's MRES to wake a
 * waiter.
 */
package Simulation.networkConnection;

import java.io.IOException;
import java.io.InputStream;

public class ReceiveThread implements Runnable {
    private InputStream in;
    private byte[] data;
    public int result;
    public boolean isCompleted = false;
    private ConnectionEndpoint ce;

    public ReceiveThread(InputStream in, byte[] data,ConnectionEndpoint ce) {
        this.in = in;
        this.data = data;
        this.ce = ce;
    }

    @Override
    public void run() {
        try {
            result = in.read(data);
            isCompleted = true;
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure ends the whole process with status 1.
            System.exit(1);
        }

        ce.MRES.Set();
    }
}
