// Stand-in for the intercom cloud server; see README, "Stand-ins".
package cloud;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import constants.ProtocolConstants;
import intercom.connect.ProtocolPacket;

/**
 * Stand-in for the intercom cloud server behind intercom.connect.BaseConnect. It listens on
 * 127.0.0.1 and reads and writes the cloud frames of intercom.connect.ProtocolPacket: it answers
 * a logon (status 0, or 1 when the username and password in it are not an account of its users
 * file, "username=password" lines), answers each heartbeat of a logged-on client, and can send
 * a push message to the logged-on clients or kick them.
 * Alone: java cloud.IntercomCloudServer [port [users file]] (7920, stubs/cloud/users.properties).
 */
public class IntercomCloudServer implements Closeable {

    public final int port;
    /** Whether heartbeats are answered. */
    public volatile boolean answerHeartbeats = true;
    /** The usernames logged on, in order. */
    public final List<String> logons = new CopyOnWriteArrayList<>();
    /** Heartbeats answered. */
    public final AtomicInteger heartbeats = new AtomicInteger();

    private final Properties users = new Properties();
    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    public IntercomCloudServer(int port, File usersFile) throws IOException {
        try (Reader in = new FileReader(usersFile)) {
            users.load(in);
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.port = server.getLocalPort();
        start(this::accept);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        IntercomCloudServer server = new IntercomCloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 7920,
                new File(args.length > 1 ? args[1] : "stubs/cloud/users.properties"));
        System.out.println("intercom cloud server on 127.0.0.1:" + server.port);
        new CountDownLatch(1).await();
    }

    /** Sends message to every logged-on client. */
    public void push(byte[] message) {
        for (Client client : clients) {
            if (client.username != null) {
                client.send(ProtocolConstants.PUSH, 0, message);
            }
        }
    }

    /** Tells every logged-on client that it was logged on elsewhere; it is logged off. */
    public void kick() {
        for (Client client : clients) {
            if (client.username != null) {
                client.send(ProtocolConstants.KICK, 0, new byte[0]);
                client.username = null;
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Client client : clients) {
            client.socket.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Client client = new Client(server.accept());
                clients.add(client);
                start(client);
            }
        } catch (IOException e) {
            // closed
        }
    }

    private static void start(Runnable runnable) {
        Thread thread = new Thread(runnable, "Intercom cloud server");
        thread.setDaemon(true);
        thread.start();
    }

    /** A name as the logon writes it: reversed, padded with 0xFF before or 0 after. */
    private static String unpad(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (int i = bytes.length - 1; i >= 0; i--) {
            if (bytes[i] != 0 && bytes[i] != (byte) 0xFF) {
                text.append((char) (bytes[i] & 0xFF));
            }
        }
        return text.toString();
    }

    private final class Client implements Runnable {
        final Socket socket;
        volatile String username;
        private byte[] key1 = new byte[8];
        private byte[] key2 = new byte[8];

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] frame = new byte[17];
                    in.readFully(frame);
                    int length = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN).getInt(13);
                    if (length < 36) {
                        break;
                    }
                    frame = Arrays.copyOf(frame, length);
                    in.readFully(frame, 17, length - 17);
                    ProtocolPacket packet = ProtocolPacket.parse(frame);
                    if (packet != null) {
                        answer(packet);
                    }
                }
            } catch (IOException e) {
                // the client left
            } finally {
                clients.remove(this);
            }
        }

        private void answer(ProtocolPacket packet) {
            key1 = packet.key1;
            key2 = packet.key2;
            if (Arrays.equals(packet.s_type, ProtocolConstants.LOGON) && packet.body.length == 52) {
                String name = unpad(Arrays.copyOf(packet.body, 20));
                boolean known = unpad(Arrays.copyOfRange(packet.body, 20, 52)).equals(users.getProperty(name));
                username = known ? name : null;
                if (known) {
                    logons.add(name);
                }
                send(ProtocolConstants.LOGON, known ? 0 : 1, new byte[0]);
            } else if (Arrays.equals(packet.s_type, ProtocolConstants.HEARTBEAT) && answerHeartbeats
                    && username != null) {
                heartbeats.incrementAndGet();
                send(ProtocolConstants.HEARTBEAT, 0, new byte[0]);
            }
        }

        synchronized void send(byte[] type, int status, byte[] payload) {
            ProtocolPacket packet = new ProtocolPacket() {
                @Override
                public synchronized boolean buildBody() {
                    this.body = payload;
                    return true;
                }
            };
            packet.s_type = type;
            packet.status = (byte) status;
            try {
                OutputStream out = socket.getOutputStream();
                out.write(packet.getRequestData(key1, key2));
                out.flush();
            } catch (IOException e) {
                // the client left
            }
        }
    }
}
