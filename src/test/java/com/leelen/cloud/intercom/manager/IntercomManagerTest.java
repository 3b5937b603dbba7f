/*
 * Runs IntercomManager's monitor, call, door, video, audio and hang-up flows end to end against a
 * DoorStation for uid DOOR-1, with a RecordingListener registered to capture callbacks.
 * resetIntercom returns the manager, controller, client manager and door stations to idle; it runs
 * before and after each test, and IntercomControllerTest reuses it along with awaitTrue. Most
 * tests first start a monitor or a call, then act through IntercomManager. They wait for the
 * matching callback text and read controller.internalState or the message types the station
 * received. Waits go through RecordingListener.sleep, which also advances Robolectric's clock so
 * worker threads see time pass.
 */
package com.leelen.cloud.intercom.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.RecordingListener;
import com.linphone.LinphoneManager;
import com.tutk.IOTC.DoorStation;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import intercom.client.ClientManager;
import intercom.client.IntercomController;

/**
 * The intercom jobs as the monitor and call screens run them, with the stand-in door station.
 */
@RunWith(RobolectricTestRunner.class)
public class IntercomManagerTest {

    private static final String PHONE = "13800000001";
    /**
     * startMonitor rejects text that fails to parse and JSON carrying only a to field, as the
     * first test shows.
     */
    private static final String MONITOR = "{\"uid\":\"DOOR-1\",\"to\":\"10010\",\"rid\":\"7\",\"did\":\"D7\",\"videoOpen\":\"1\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Registered in setUp and removed in tearDown, so callbacks from one test do not reach the
     * next test's recorder.
     */
    private final RecordingListener recorder = new RecordingListener();
    private final IntercomController controller = IntercomController.getInstance();
    private DoorStation station;

    /** Idle, as after a call, with a new door station. */
    public static void resetIntercom() {
        IntercomManager.initIntercom(RuntimeEnvironment.getApplication());
        IntercomController.getInstance().reset();
        ClientManager.getInstance().closeAll();
        DoorStation.resetAll();
    }

    /**
     * Polls every 10 ms of real and Robolectric time and fails with "timed out" once timeoutMs has
     * passed. A condition that is already true returns without sleeping.
     */
    public static void awaitTrue(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            RecordingListener.sleep(10);
        }
    }

    @Before
    public void setUp() {
        resetIntercom();
        // Created after resetAll, so this is the station the test inspects.
        station = DoorStation.of("DOOR-1");
        IntercomManager.addListener(recorder.listener);
    }

    @After
    public void tearDown() {
        IntercomManager.removeListener(recorder.listener);
        resetIntercom();
    }

    private void monitor() {
        assertTrue(IntercomManager.startMonitor(MONITOR, PHONE));
        // The monitor counts as started only once the listener reports monitorSuccess(1, true,
        // true).
        recorder.await("monitorSuccess(1, true, true)");
    }

    private String callParam(long time) {
        // time is the call's timestamp in milliseconds. A value 60 seconds old makes startCall
        // return false, as aDeviceCallRingsWithItsFields shows.
        return "{\"uid\":\"DOOR-1\",\"to\":\"10010\",\"rid\":\"7\",\"cid\":\"C9\",\"did\":\"D7\","
                + "\"deviceType\":774,\"deviceName\":\"Gate\",\"time\":" + time + "}";
    }

    private void call() {
        assertTrue(IntercomManager.startCall(callParam(System.currentTimeMillis()), PHONE));
        recorder.await("deviceCallSuccess");
    }

    @Test
    public void monitorIsAnsweredOnceAndNotForBadParameters() {
        assertFalse(IntercomManager.startMonitor("{uid:", PHONE));
        assertFalse(IntercomManager.startMonitor("{\"to\":\"10010\"}", PHONE));
        monitor();
        // A running monitor leaves hook status "0" and controller state 3. A second startMonitor
        // during it is refused.
        assertEquals("0", IntercomManager.getMonitorHookStatus());
        assertEquals(3, controller.internalState);
        assertFalse(IntercomManager.startMonitor(MONITOR, PHONE));
        // The first message type the station received for the monitor is 257.
        assertEquals(257, (int) station.received.get(0));
    }

    @Test
    public void videoOfAMonitorPlaysFromItsFirstFrame() {
        monitor();
        IntercomManager.openVideoCall();
        recorder.await("rcvFirstVideo()");
        recorder.await("playFirstVideo()");
        assertTrue(LinphoneManager.getLc().decodedFrames.get() > 0);
    }

    @Test
    public void aGapInTheVideoIsNotItsEnd() {
        monitor();
        IntercomManager.openVideoCall();
        recorder.await("rcvFirstVideo()");
        // Stopping the stream for 300 ms must leave isVideoOK true, so a short gap is not taken as
        // the end of video.
        station.streaming = false;
        RecordingListener.sleep(300);
        assertTrue(ClientManager.getInstance().isVideoOK());
    }

    @Test
    public void aRestartedSignalChannelRunsOnce() {
        monitor();
        for (int n = 0; n < 5; n++) {
            // Five restarts must still leave a single thread named IoCtrl Thread, and signalling
            // must still work afterwards, which the door opening checks.
            ClientManager.getInstance().startIoCtrl();
        }
        RecordingListener.sleep(300);
        assertEquals(1, Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().equals("IoCtrl Thread")).count());
        IntercomManager.openDoor();
        recorder.await("openAck(1)");
    }

    @Test
    public void theDoorOpensOrIsRefused() {
        monitor();
        IntercomManager.openDoor();
        recorder.await("openAck(1)");
        // station.answer picks the reply: the first open gives openAck(1), while 273 and 274 each
        // give openAck(2). Calls are cleared before the 274 case, because otherwise await would
        // match the openAck(2) already recorded for 273.
        station.answer = 273;
        IntercomManager.openDoor();
        recorder.await("openAck(2)");
        recorder.calls.clear();
        station.answer = 274;
        IntercomManager.openDoor();
        recorder.await("openAck(2)");
    }

    @Test
    public void aSilentDoorStationTimesTheDoorOut() {
        monitor();
        // An answer of 0 leaves the request unanswered, and openAck(3) must follow within 20
        // seconds.
        station.answer = 0;
        IntercomManager.openDoor();
        recorder.await("openAck(3)", 20000);
    }

    @Test
    public void aTimedOutRequestIsNoLongerAwaited() {
        monitor();
        IntercomManager.openVideoCall();
        recorder.await("rcvFirstVideo()");
        // After an open times out, the next answered open must report openAck(1). Over the six
        // seconds that follow, no late result may appear for the timed-out request, and type 293
        // messages must keep going out.
        RecordingListener.sleep(1000);
        station.answer = 0;
        IntercomManager.openDoor();
        recorder.await("openAck(3)", 20000);
        station.answer = 272;
        IntercomManager.openDoor();
        recorder.await("openAck(1)");
        long beats = keepAlives();
        RecordingListener.sleep(6000);
        assertEquals(Arrays.asList("openAck(3)", "openAck(1)"), recorder.calls.stream()
                .filter(call -> call.startsWith("openAck")).collect(Collectors.toList()));
        assertTrue(keepAlives() > beats);
    }

    private long keepAlives() {
        // Counts type 293 messages the station has received so far.
        return station.received.stream().filter(type -> type == 293).count();
    }

    @Test
    public void hangingUpARefusedAnswerEndsIdle() {
        monitor();
        station.answer = 274;
        // An answer refused with 274 gives answerAck(2) and state 5. Hanging up from there must
        // still reach state 0 without any answerAck(1).
        IntercomManager.answerCall();
        recorder.await("answerAck(2)");
        assertEquals(5, controller.internalState);
        station.answer = 272;
        IntercomManager.terminateCall();
        recorder.await("rcvHangUp(1)");
        assertEquals(0, controller.internalState);
        assertFalse(recorder.calls.contains("answerAck(1)"));
    }

    @Test
    public void answeringTalksBothWays() {
        monitor();
        IntercomManager.answerCall();
        recorder.await("answerAck(1)");
        // An accepted answer leads to state 6. After openAudioCall, audio must reach the station,
        // be received by the controller and be played back.
        assertEquals(6, controller.internalState);
        IntercomManager.openAudioCall();
        awaitTrue(() -> station.audioReceived.get() > 0 && controller.rcvAudioCount > 0
                && LinphoneManager.getLc().playedAudioFrames.get() > 0, 10000);
    }

    @Test
    public void everyHangUpEndsIdle() {
        monitor();
        IntercomManager.terminateCall();
        recorder.await("rcvHangUp(1)");
        assertEquals(0, controller.internalState);
        recorder.calls.clear();
        call();
        // A call is ended with terminateCall(2) and a monitor with terminateCall(), while
        // station.push(261, "") ends a monitor from the station side. Each must give rcvHangUp(1)
        // and state 0, and calls are cleared in between so each wait sees a new callback.
        IntercomManager.terminateCall(2);
        recorder.await("rcvHangUp(1)");
        assertEquals(0, controller.internalState);
        recorder.calls.clear();
        monitor();
        station.push(261, "");
        recorder.await("rcvHangUp(1)");
        assertEquals(0, controller.internalState);
    }

    @Test
    public void aDeviceCallRingsWithItsFields() {
        assertFalse(IntercomManager.startCall(callParam(System.currentTimeMillis() - 60000), PHONE));
        assertTrue(IntercomManager.startCall(callParam(System.currentTimeMillis()), PHONE));
        // The EventInfo is the first argument of deviceCallSuccess. to is the phone passed to
        // startCall, the JSON's to value arrives as from, and a ringing call leaves the controller
        // in state 2.
        EventInfo info = (EventInfo) recorder.await("deviceCallSuccess")[0];
        assertEquals("Gate", info.deviceName);
        assertEquals("C9", info.cid);
        assertEquals(774, info.deviceType);
        assertEquals("10010", info.from);
        assertEquals(PHONE, info.to);
        assertEquals(2, controller.internalState);
    }

    @Test
    public void videoIsSwitchedDuringACall() {
        call();
        IntercomManager.videoChange(true);
        recorder.await("openVideoAck(1)");
        IntercomManager.videoChange(false);
        recorder.await("closeVideoAck(1)");
    }

    @Test
    public void onlyARunningSessionReconnects() {
        // With no session reconnectIntercom returns -1. With a running monitor it returns 0, and
        // the result arrives later as reconnectAck(1).
        assertEquals(-1, IntercomManager.reconnectIntercom());
        monitor();
        assertEquals(0, IntercomManager.reconnectIntercom());
        recorder.await("reconnectAck(1)");
    }

    @Test
    public void aSnapshotLeavesAPicture() {
        File picture = new File(folder.getRoot(), "door.jpg");
        // Only a non-empty file at the given path is checked.
        IntercomManager.snapShot(picture.getPath());
        assertTrue(picture.length() > 0);
    }

    @Test
    public void theDoorStationTellsItsHookState() {
        monitor();
        // Type 259 carries a Hook= line. Its value is reported through rcvHookNotify and read back
        // by getMonitorHookStatus.
        station.push(259, "Hook=1\n");
        recorder.await("rcvHookNotify(1)");
        assertEquals("1", IntercomManager.getMonitorHookStatus());
        station.push(259, "Hook=0\n");
        recorder.await("rcvHookNotify(0)");
    }

    @Test
    public void keepAlivesGoOutUntilTheVideoStops() {
        monitor();
        IntercomManager.openVideoCall();
        recorder.await("rcvFirstVideo()");
        // At least two type 293 messages must go out while video plays. Once the stream stops,
        // videoStopAck must come within 30 seconds and be recorded before rcvHangUp(1).
        awaitTrue(() -> keepAlives() >= 2, 15000);
        station.streaming = false;
        recorder.await("videoStopAck()", 30000);
        recorder.await("rcvHangUp(1)");
        assertTrue(recorder.calls.indexOf("videoStopAck()") < recorder.calls.indexOf("rcvHangUp(1)"));
    }
}
