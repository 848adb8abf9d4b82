/*
 * A plain stand-in for the study's game server, which these machines lack. It is NOT the real
 * server: it does the client's connection handshake, sends the start page, answers each command
 * with fixed XML files from its data folder and prints every message the client sends, so a
 * person can follow what the client reported. Access codes are checked against codes.txt.
 *
 * Run from the project root:  GameServer [port] [dataFolder]   (defaults 50000, stubs/data)
 */
package server;

import Simulation.networkConnection.CommandType;
import Simulation.networkConnection.Datagram;
import Simulation.networkConnection.DatagramCommand;
import Simulation.networkConnection.DatagramData;
import Simulation.networkConnection.DatagramService;
import Simulation.networkConnection.Parameter;
import Simulation.networkConnection.SystemOpcodes;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GameServer implements Closeable {

    public static final int DEFAULT_PORT = 50000;
    public static final String DEFAULT_DATA = "stubs/data";

    private final int port;
    private final Path dataDir;
    private ServerSocket serverSocket;
    private Thread acceptThread;
    private volatile boolean running;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final List<Integer> receivedOpcodes = new CopyOnWriteArrayList<>();
    private final List<String> receivedMessages = new CopyOnWriteArrayList<>();
    private final AtomicInteger connectionCount = new AtomicInteger();

    /** A server on the given port (0 picks a free one) serving the files in dataDir. */
    public GameServer(int port, Path dataDir) {
        this.port = port;
        this.dataDir = dataDir;
    }

    /** A server on the given port serving stubs/data (relative to the working directory). */
    public GameServer(int port) {
        this(port, Paths.get(DEFAULT_DATA));
    }

    /** Binds the port and runs the accept loop on a daemon thread; returns at once. */
    public synchronized void start() throws IOException {
        if (running) {
            return;
        }
        if (!Files.isRegularFile(dataDir.resolve("startpage.xml"))) {
            throw new IOException("no startpage.xml in data folder " + dataDir.toAbsolutePath());
        }
        serverSocket = new ServerSocket(port);
        running = true;
        acceptThread = new Thread(this::acceptLoop, "GameServer-accept-" + getPort());
        acceptThread.setDaemon(true);
        acceptThread.start();
        System.out.println("Stand-in game server listening on port " + getPort()
                + ", data from " + dataDir.toAbsolutePath());
    }

    /** The bound port (useful when 0 was given), or the requested one before start(). */
    public int getPort() {
        return serverSocket != null ? serverSocket.getLocalPort() : port;
    }

    /** Opcodes of all commands received so far, over all connections, in arrival order. */
    public List<Integer> receivedOpcodes() {
        return new ArrayList<>(receivedOpcodes);
    }

    /** Each command received so far as it is printed: opcode, name and parameters. */
    public List<String> receivedMessages() {
        return new ArrayList<>(receivedMessages);
    }

    /** Stops accepting and closes every open connection. */
    @Override
    public synchronized void close() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
        for (Socket s : clients) {
            try {
                s.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }

    /** Blocks until the accept loop ends (used by main). */
    public void join() throws InterruptedException {
        if (acceptThread != null) {
            acceptThread.join();
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = serverSocket.accept();
                int id = connectionCount.incrementAndGet();
                clients.add(s);
                Thread t = new Thread(() -> serve(s, id), "GameServer-conn-" + id);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    System.out.println("accept failed: " + e.getMessage());
                }
            }
        }
    }

    // ---- one connection ----

    private void serve(Socket socket, int id) {
        Connection c = new Connection(socket, id);
        try {
            c.run();
        } catch (SocketException e) {
            // the client went away or the server was closed
        } catch (IOException e) {
            if (running) {
                System.out.println("[conn " + id + "] error: " + e.getMessage());
            }
        } finally {
            clients.remove(socket);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            System.out.println("[conn " + id + "] closed");
        }
    }

    private class Connection {
        private final Socket socket;
        private final int id;
        private final DatagramService service = new DatagramService();
        private final byte[] buffer = new byte[4096];
        private int nextSqn = 0;
        private int round = 1;

        Connection(Socket socket, int id) {
            this.socket = socket;
            this.id = id;
        }

        void run() throws IOException {
            log("connected from " + socket.getRemoteSocketAddress());

            // handshake: our opcode 6, the client's opcode 0, both system commands
            DatagramCommand hello = new DatagramCommand(SystemOpcodes.NET_SYNCHRONIZE, null, true);
            hello.setSequenceNumber(nextSqn++);
            hello.setResponseSQN(-1);
            write(hello);
            Datagram ack = read();
            if (ack == null) {
                return;
            }
            if (!(ack instanceof DatagramCommand)
                    || ((DatagramCommand) ack).getTypeOfCommand() != CommandType.SystemMessage
                    || ((DatagramCommand) ack).getOpcode() != SystemOpcodes.NET_ACK) {
                log("handshake failed: expected system command 0");
                return;
            }
            log("handshake done");

            DatagramData start = new DatagramData(xml("startpage.xml"));
            start.setResponseSQN(-1);
            send(start);
            log("-> start page");

            Datagram d;
            while ((d = read()) != null) {
                if (d instanceof DatagramCommand) {
                    handle((DatagramCommand) d);
                } else {
                    log("<- data packet, " + ((DatagramData) d).GetPayload().length + " bytes (no reply)");
                }
            }
        }

        private void handle(DatagramCommand cmd) throws IOException {
            int op = cmd.getOpcode();
            LinkedList<Parameter> params = cmd.getParams();
            if (cmd.getTypeOfCommand() == CommandType.SystemMessage) {
                log("<- system command " + op + " (ignored)");
                return;
            }
            StringBuilder sb = new StringBuilder("<- " + op + " " + name(op) + ", sqn "
                    + cmd.getSequenceNumber() + ", " + params.size() + " param(s)");
            for (int i = 0; i < params.size(); i++) {
                sb.append("\n    [").append(i).append("] ").append(params.get(i).toString().trim());
            }
            receivedMessages.add(sb.toString());
            // after the message, so a caller that sees the opcode finds its message too
            receivedOpcodes.add(op);
            log(sb.toString());

            switch (op) {
                case 1101:
                    reply(cmd, "questionaire_begin.xml");
                    break;
                case 1102: {
                    String code = params.isEmpty() ? "" : challengeId(params.getFirst().GetString());
                    if (validCodes().contains(code)) {
                        log("   access code '" + code + "' is valid");
                        reply(cmd, "login_true.xml", "questionaire_begin.xml");
                    } else {
                        log("   access code '" + code + "' is NOT valid");
                        reply(cmd, "login_false.xml");
                    }
                    break;
                }
                case 1402:
                    round = 1;
                    reply(cmd, "gamesettings.xml", tasksFile(), "scores.xml");
                    break;
                case 1403:
                case 1301:
                case 1802:
                    reply(cmd, "questionaire_end.xml");
                    break;
                case 1501:
                case 1504:
                    reply(cmd, "textpopup.xml");
                    break;
                case 1502:
                case 1505:
                    reply(cmd, "imagetextpopup.xml");
                    byte[] png = Files.readAllBytes(dataDir.resolve("popup_image.png"));
                    DatagramData image = new DatagramData(png, 0, png.length);
                    image.setResponseSQN(cmd.getSequenceNumber());
                    send(image);
                    log("-> " + op + " image popup_image.png (" + png.length + " bytes)");
                    break;
                case 1503:
                    reply(cmd, "questionaire_popup.xml");
                    break;
                case 1801:
                    round++;
                    reply(cmd, tasksFile());
                    break;
                case 1803:
                    round = 1;
                    reply(cmd, tasksFile(), "scores.xml", "gamesettings.xml");
                    break;
                default:
                    // 1401, 1601-1603, 1302, 1701, 1702, 1201-1203 get no reply
                    break;
            }
        }

        /** Sends one command, with one string parameter per file, answering the request. */
        private void reply(DatagramCommand request, String... files) throws IOException {
            LinkedList<Parameter> params = new LinkedList<>();
            for (String f : files) {
                params.add(new Parameter(xml(f)));
            }
            DatagramCommand answer = new DatagramCommand(request.getOpcode(), params);
            answer.setResponseSQN(request.getSequenceNumber());
            send(answer);
            log("-> " + request.getOpcode() + " " + String.join(", ", files));
        }

        private String tasksFile() {
            String f = "tasks_round" + round + ".xml";
            return Files.isRegularFile(dataDir.resolve(f)) ? f : "tasks_round1.xml";
        }

        private void send(Datagram d) throws IOException {
            d.setSequenceNumber(nextSqn++);
            write(d);
        }

        private void write(Datagram d) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(d.RawData, 0, d.RawData.length);
            out.flush();
        }

        /** Next complete datagram, or null when the client has disconnected. */
        private Datagram read() throws IOException {
            InputStream in = socket.getInputStream();
            while (service.DatagramBuffer.isEmpty()) {
                int n = in.read(buffer);
                if (n < 0) {
                    return null;
                }
                if (n > 0) {
                    service.AppendData(buffer, 0, n);
                }
            }
            return service.DatagramBuffer.removeFirst();
        }

        private void log(String s) {
            System.out.println("[conn " + id + "] " + s);
        }
    }

    // ---- helpers ----

    /** A message file's text: UTF-8, without BOM and surrounding whitespace. */
    private String xml(String file) throws IOException {
        String s = new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8);
        if (s.startsWith("\uFEFF")) {
            s = s.substring(1);
        }
        return s.trim();
    }

    private Set<String> validCodes() throws IOException {
        Set<String> codes = new HashSet<>();
        for (String line : Files.readAllLines(dataDir.resolve("codes.txt"), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                codes.add(line);
            }
        }
        return codes;
    }

    /** The challengeid of the Login element in the client's login XML, or "" if none. */
    static String challengeId(String loginXml) {
        try {
            NodeList nl = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(loginXml.trim())))
                    .getElementsByTagName("Login");
            return nl.getLength() == 0 ? "" : ((Element) nl.item(0)).getAttribute("challengeid");
        } catch (Exception e) {
            return "";
        }
    }

    private static String name(int op) {
        switch (op) {
            case 1101: return "login (free play)";
            case 1102: return "login (access code)";
            case 1201: case 1202: case 1203: return "window closed";
            case 1301: return "logout question (end questionnaire wanted)";
            case 1302: return "logout";
            case 1401: return "questionnaire answers";
            case 1402: return "main page wanted";
            case 1403: return "end questionnaire wanted";
            case 1501: return "text popup wanted";
            case 1502: return "image-text popup wanted";
            case 1503: return "questionnaire popup wanted";
            case 1504: return "help text popup wanted";
            case 1505: return "help image-text popup wanted";
            case 1601: return "avatar chosen";
            case 1602: return "text popup closed";
            case 1603: return "image-text popup closed";
            case 1701: return "logout";
            case 1702: return "window closed";
            case 1801: return "next round";
            case 1802: return "game over";
            case 1803: return "replay";
            default: return "(unknown, no reply)";
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        GameServer server = new GameServer(port, data);
        server.start();
        server.join();
    }
}
