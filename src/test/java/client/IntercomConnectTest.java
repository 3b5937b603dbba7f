/*
 * Runs the cloud link that IntercomManager.initIntercom creates against a local
 * IntercomCloudServer. Before initIntercom runs, setUp writes the server's port and the
 * credentials into the intercom preferences, and it then waits for LoggedOn. Each test watches the
 * server's counters, the link's fields or the RecordingListener's calls. tearDown restores the
 * heartbeat interval and resets the link before closing the server.
 */
package client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.leelen.cloud.intercom.listener.RecordingListener;
import com.leelen.cloud.intercom.manager.IntercomManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import cloud.IntercomCloudServer;
import constants.ProtocolConstants;
import intercom.connect.BaseConnect.LogonState;
import intercom.connect.ProtocolPacket;
import util.ByteUtils;

/**
 * The cloud link that initIntercom starts, with the stand-in cloud server.
 */
@RunWith(RobolectricTestRunner.class)
public class IntercomConnectTest {

    private final RecordingListener recorder = new RecordingListener();
    private IntercomCloudServer server;
    private IntercomConnect connect;

    /** Waits, running what the cloud link posts to the main thread. */
    private static void await(BooleanSupplier condition) {
        // Each wait is bounded at thirty seconds. Idling the main looper on every round runs
        // whatever the link has posted there, which Robolectric does not run by itself.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            RecordingListener.sleep(5);
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which reaches the app through the cloud_port
        // preference.
        server = new IntercomCloudServer(0, new File("stubs/cloud/users.properties"));
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("intercom", Context.MODE_PRIVATE).edit().putInt("cloud_port", server.port)
                .putString("username", "13800000001").putString("password", "door-1234").commit();
        IntercomManager.initIntercom(app);
        connect = IntercomManager.cloudConnect;
        IntercomManager.addListener(recorder.listener);
        await(() -> connect.logonState == LogonState.LoggedOn);
    }

    @After
    public void tearDown() throws IOException {
        IntercomManager.removeListener(recorder.listener);
        // Restored to 30 because tests lengthen or shorten the interval on the link that
        // IntercomManager holds statically.
        connect.heartbeatInterval = 30;
        connect.reset();
        server.close();
    }

    private static byte[] frame(byte[] type, byte[] payload) {
        // An anonymous packet whose body is the given payload, so a frame of any type can be built
        // without a matching request class.
        ProtocolPacket packet = new ProtocolPacket() {
            @Override
            public synchronized boolean buildBody() {
                this.body = payload;
                return true;
            }
        };
        packet.s_type = type;
        return packet.getRequestData(new byte[8], new byte[8]);
    }

    @Test
    public void itLogsOnAndItsHeartbeatsAreAnswered() {
        assertEquals(Arrays.asList("13800000001"), server.logons);
        await(() -> server.heartbeats.get() > 0 && connect.heartbeatPending);
    }

    @Test
    public void anUnansweredHeartbeatConnectsAgain() {
        // With heartbeat answers withheld and a 2-second interval, the test passes once the link
        // has logged on a second time.
        server.answerHeartbeats = false;
        connect.heartbeatInterval = 2;
        await(() -> server.logons.size() == 2);
    }

    @Test
    public void aConnectionTheServerClosesIsMadeAgain() throws IOException {
        // A 600-second interval keeps heartbeats from interfering, so the closed socket is what
        // ends the receiving state.
        connect.heartbeatInterval = 600;
        server.close();
        await(() -> !connect.receiving);
        // The new server reuses the old port so the link's reconnect attempts reach it; its logons
        // list starts empty, hence the wait for size 1.
        server = new IntercomCloudServer(server.port, new File("stubs/cloud/users.properties"));
        await(() -> server.logons.size() == 1);
    }

    @Test
    public void anUnreachableHostIsTriedThreeTimes() throws IOException {
        int port;
        // Opening and then closing a server socket yields a port that nothing is listening on.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // A separate link on the closed port, so its executor and timer are stopped in finally
        // rather than by tearDown.
        IntercomConnect unreachable = new IntercomConnect("127.0.0.1", port, null, null);
        try {
            unreachable.connect();
            String failed = "connect to 127.0.0.1:" + port + " failed after ";
            await(() -> ShadowLog.getLogsForTag("IntercomConnect").stream().anyMatch(log -> log.msg.startsWith(failed)));
            assertTrue(ShadowLog.getLogsForTag("IntercomConnect").stream().anyMatch(log -> log.msg.startsWith(failed + "3 tries")));
        } finally {
            unreachable.executor.shutdownNow();
            unreachable.timer.cancel();
        }
    }

    @Test
    public void kicksAndPushesReachTheListeners() {
        // A server push is expected as houseChangeAck with the pushed bytes as its first argument,
        // and a kick as wanLoginoutAck with no arguments.
        server.push("house 12".getBytes());
        assertArrayEquals("house 12".getBytes(), (byte[]) recorder.await("houseChangeAck")[0]);
        server.kick();
        recorder.await("wanLoginoutAck()");
    }

    @Test
    public void framesAreCutFromSplitAndJoinedReads() {
        byte[] push = frame(ProtocolConstants.PUSH, "pushed".getBytes());
        byte[] kick = frame(ProtocolConstants.KICK, new byte[0]);
        // Only the first 20 bytes of the push frame arrive, so no callback may fire until the rest
        // comes.
        connect.onReceive(Arrays.copyOf(push, 20));
        assertTrue(recorder.calls.isEmpty());
        // The remaining push bytes and then the whole kick frame arrive in one read, so the link
        // must finish one frame and cut the next one from the same buffer.
        byte[] rest = Arrays.copyOf(Arrays.copyOfRange(push, 20, push.length), push.length - 20 + kick.length);
        System.arraycopy(kick, 0, rest, push.length - 20, kick.length);
        connect.onReceive(rest);
        assertArrayEquals("pushed".getBytes(), (byte[]) recorder.await("houseChangeAck")[0]);
        recorder.await("wanLoginoutAck()");
    }
}
