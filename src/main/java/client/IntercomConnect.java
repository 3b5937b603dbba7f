/*
 * Collects the bytes that the cloud sends into frames, parses each frame into a ProtocolPacket and
 * acts on its s_type. A logon answer cancels the message 3 timeout that logonHandler would
 * otherwise use to drop a pending logon back to None. A heartbeat answer sets heartbeatPending.
 * Kick and push frames go to each listener registered on IntercomController. The heartbeat task
 * runs on its own thread, while logonHandler runs on the main thread.
 */
package client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import java.util.Arrays;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import constants.ProtocolConstants;
import intercom.client.IntercomController;
import intercom.connect.BaseConnect;
import intercom.connect.ProtocolPacket;
import util.ByteUtils;

/**
 * The intercom's link to its cloud: logon, heartbeat, and the cloud's push and kick frames,
 * which go to the intercom listeners. The heartbeat runs every 5 s; while the link is down it
 * connects again.
 */
public class IntercomConnect extends BaseConnect {

    /** Message 3: the logon was not answered in time. */
    public final Handler logonHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The timeout only drops a logon that is still in LoggingOn; if the answer came first,
            // handle has already removed message 3.
            if (msg.what == 3 && logonState == LogonState.LoggingOn) {
                IntercomLogUtils.w(tag, "logon not answered");
                setLogonState(LogonState.None);
            }
        }
    };

    /** Bytes of a frame not yet complete. */
    private byte[] received = new byte[0];

    public IntercomConnect(String host, int port, String preSharedKey, String salt) {
        super(host, port, preSharedKey, salt);
        tag = "IntercomConnect";
        // One daemon thread runs the heartbeat task.
        executor = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "Intercom cloud heartbeat");
            thread.setDaemon(true);
            return thread;
        });
        // The first run comes 5 s after construction, then 5 s after each run ends, because this
        // is a fixed delay and not a fixed rate.
        executor.scheduleWithFixedDelay(heartbeatRunnable, 5, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onConnectFailed() {
        IntercomLogUtils.w(tag, "connect to " + serverHost + ":" + serverPort + " failed after " + retryCount
                + " tries, the heartbeat tries again");
    }

    /**
     * Cuts the received bytes into frames by the length at offset 13 of each head.
     */
    @Override
    public synchronized void onReceive(byte[] data) {
        // Appends data to the leftover bytes: 10 saved plus 30 new gives a 40-byte buffer.
        byte[] bytes = Arrays.copyOf(received, received.length + data.length);
        System.arraycopy(data, 0, bytes, received.length, data.length);
        received = bytes;
        // 17 bytes are needed to read the 4-byte length at offsets 13 to 16.
        while (received.length >= 17) {
            int length = ByteUtils.bytesToInt(Arrays.copyOfRange(received, 13, 17));
            // A length under 36 is treated as garbage, and the whole buffer is dropped instead of
            // searching for the next frame.
            if (length < 36) {
                IntercomLogUtils.e(tag, "not a frame: " + ByteUtils.toHex(received, ' '));
                received = new byte[0];
            } else if (received.length >= length) {
                ProtocolPacket packet = ProtocolPacket.parse(Arrays.copyOf(received, length));
                received = Arrays.copyOfRange(received, length, received.length);
                // A null parse result is skipped, but its bytes are already consumed.
                if (packet != null) {
                    handle(packet);
                }
            } else {
                // The frame is incomplete, so the bytes are kept until the next onReceive.
                return;
            }
        }
    }

    private void handle(ProtocolPacket packet) {
        if (Arrays.equals(packet.s_type, ProtocolConstants.LOGON)) {
            logonHandler.removeMessages(3);
            // Status 0 means logged on, and any other status returns to None.
            setLogonState(packet.status == 0 ? LogonState.LoggedOn : LogonState.None);
            IntercomLogUtils.i(tag, "logon answered, state " + logonState);
        } else if (Arrays.equals(packet.s_type, ProtocolConstants.HEARTBEAT)) {
            heartbeatPending = true;
        } else if (Arrays.equals(packet.s_type, ProtocolConstants.KICK)) {
            for (IntercomListener listener : IntercomController.getInstance().intercomListeners) {
                listener.wanLoginoutAck();
            }
        } else if (Arrays.equals(packet.s_type, ProtocolConstants.PUSH)) {
            for (IntercomListener listener : IntercomController.getInstance().intercomListeners) {
                listener.houseChangeAck(packet.body);
            }
        }
    }
}
