// Stand-in for the door station behind the TUTK P2P SDK; see README, "Stand-ins".
package com.tutk.IOTC;

import com.leelen.cloud.intercom.entity.EventInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import util.SignalProtocol;

/**
 * Stand-in for a door station that the TUTK P2P SDK reaches (behind the IOTCAPIs and AVAPIs
 * stand-ins); one for each UID, made when first asked for. It is a plain device: it answers each
 * request of the app with an ack (272), or busy (273), no (274) or nothing as set, framed by the
 * app's own util.SignalProtocol (answers encrypted), and sends its own requests when told
 * (push). While a session is open it sends video, an H.264 SPS every 25 frames and first, a
 * frame every 40 ms, and AMR silence every 20 ms; frame info bytes 12-15 hold the time in ms,
 * little-endian.
 */
public final class DoorStation {

    private static final Map<String, DoorStation> STATIONS = new ConcurrentHashMap<>();
    private static final Map<Integer, DoorStation> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_SESSION = new AtomicInteger();

    /** What it answers each request with: 272 ack, 273 busy, 274 no, 0 nothing. */
    public volatile int answer = 272;
    /** Offline, it cannot be connected (-90). */
    public volatile boolean online = true;
    /** Whether it sends video and audio while a session is open. */
    public volatile boolean streaming = true;
    /** The hook state its monitor answer tells: "1" while another handset has taken it. */
    public volatile String hook = "0";
    /** The types of the signals that the app sent it, in order. */
    public final List<Integer> received = new CopyOnWriteArrayList<>();
    /** Audio frames that the app sent it. */
    public final AtomicInteger audioReceived = new AtomicInteger();

    private final SignalProtocol protocol = new SignalProtocol();
    private final BlockingQueue<Object[]> outgoing = new LinkedBlockingQueue<>();
    private volatile boolean open;
    private volatile int sessionId;
    private volatile EventInfo last = new EventInfo();
    private long videoStart;
    private int videoFrames;
    private long audioStart;
    private int audioFrames;

    public static DoorStation of(String uid) {
        return STATIONS.computeIfAbsent(uid, key -> new DoorStation());
    }

    /** Forgets every station and session. */
    public static void resetAll() {
        STATIONS.clear();
        SESSIONS.clear();
    }

    static int newSessionId() {
        return NEXT_SESSION.getAndIncrement();
    }

    static int connect(String uid, int sessionId) {
        DoorStation station = of(uid);
        if (!station.online) {
            return -90;
        }
        SESSIONS.put(sessionId, station);
        return sessionId;
    }

    static void close(int sessionId) {
        DoorStation station = SESSIONS.remove(sessionId);
        if (station != null) {
            station.stop();
        }
    }

    /** The station of a client index, server index or session id. */
    static DoorStation at(int index) {
        return index < 0 ? null : SESSIONS.get(index >= 1000 ? index - 1000 : index);
    }

    synchronized int open(int sessionId) {
        this.sessionId = sessionId;
        outgoing.clear();
        videoStart = 0;
        audioStart = 0;
        open = true;
        return sessionId;
    }

    void stop() {
        open = false;
    }

    int receive(int type, byte[] frame, int length) {
        protocol.parse(frame, length);
        byte[] text = protocol.getPacket();
        if (!open || text == null) {
            return -20000;
        }
        received.add(type);
        if (type < 272 || type > 274) {
            EventInfo request = new EventInfo();
            request.read(new String(text, StandardCharsets.UTF_8));
            last = request;
            if (answer != 0) {
                send(answer, type == 257 ? "Hook=" + hook + "\nCameraOnline=1\n" : "");
            }
        }
        return 0;
    }

    /**
     * Sends the app a request, addressed back to the sender of the last request: e.g. 261 to hang
     * up, 259 with "Hook=1\n".
     */
    public void push(int type, String lines) {
        send(type, lines);
    }

    private void send(int type, String lines) {
        EventInfo to = last;
        outgoing.add(new Object[] {type, "From=" + to.to + "\nTo=" + to.from + "\nRID=" + to.rid + "\n" + lines});
    }

    int nextSignal(int[] type, byte[] buffer, int timeoutMs) {
        Object[] signal;
        try {
            signal = outgoing.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            signal = null;
        }
        if (signal == null) {
            return -20011;
        }
        type[0] = (Integer) signal[0];
        byte[] frame = frame(type[0], (String) signal[1]);
        System.arraycopy(frame, 0, buffer, 0, frame.length);
        return frame.length;
    }

    private byte[] frame(int type, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer body = ByteBuffer.allocate(bytes.length + 5).order(ByteOrder.LITTLE_ENDIAN);
        body.putInt(bytes.length + 1).put(bytes).put((byte) 0);
        boolean encrypt = type >= 272 && type <= 274;
        byte[] payload;
        try {
            payload = protocol.encrypt(body.array(), encrypt);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        ByteBuffer frame = ByteBuffer.allocate(17 + payload.length + 1).order(ByteOrder.LITTLE_ENDIAN);
        frame.put(SignalProtocol.HEAD_FLAG).put(protocol.version).putShort((short) type).putInt(sessionId)
                .put((byte) (encrypt ? 1 : 0)).put(protocol.reserved).putInt(frame.capacity()).put(payload);
        byte sum = 0;
        for (int i = 0; i < frame.capacity() - 1; i++) {
            sum += frame.get(i);
        }
        return frame.put((byte) -sum).array();
    }

    int nextVideo(byte[] buffer, byte[] info, int[] number) {
        if (!open) {
            return -20010;
        }
        synchronized (outgoing) {
            if (videoStart == 0) {
                videoStart = System.nanoTime();
                videoFrames = 0;
            }
        }
        if (!wait(videoStart, videoFrames, 40)) {
            return -20012;
        }
        int nal = videoFrames % 25 == 0 ? 0x67 : videoFrames % 25 == 1 ? 0x65 : 0x41;
        byte[] frame = {0, 0, 0, 1, (byte) nal, 0x42, 0x00, 0x1e};
        System.arraycopy(frame, 0, buffer, 0, frame.length);
        stamp(info, videoFrames * 40);
        number[0] = videoFrames++;
        return frame.length;
    }

    int nextAudio(byte[] buffer, byte[] info, int[] number) {
        if (!open) {
            return -20010;
        }
        synchronized (outgoing) {
            if (audioStart == 0) {
                audioStart = System.nanoTime();
                audioFrames = 0;
            }
        }
        if (!wait(audioStart, audioFrames, 20)) {
            return -20012;
        }
        byte[] silence = new byte[32];
        silence[0] = 0x3c;
        System.arraycopy(silence, 0, buffer, 0, silence.length);
        stamp(info, audioFrames * 20);
        number[0] = audioFrames++;
        return silence.length;
    }

    /** Waits for frame number of a stream started at start; false at once when nothing is sent. */
    private boolean wait(long start, int number, int periodMs) {
        long due = start + number * periodMs * 1000000L - System.nanoTime();
        try {
            Thread.sleep(streaming ? Math.max(due / 1000000L, 0) : 0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return streaming && open;
    }

    private static void stamp(byte[] info, int ms) {
        ByteBuffer.wrap(info).order(ByteOrder.LITTLE_ENDIAN).putInt(12, ms);
    }
}
