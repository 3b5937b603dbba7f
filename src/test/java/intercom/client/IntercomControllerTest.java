/*
 * Drives IntercomController directly: it sets internalState, pushes commands onto the SignalQueue
 * and feeds replies through receiveIoCtrl, with a RecordingListener catching callbacks. Setup and
 * cleanup reuse IntercomManagerTest.resetIntercom. The tests pin down four rules. An event without
 * a running session is dropped, and an answer matches the oldest pending request. The call timer
 * stays quiet in state 5 and reports videoStopAck once the state becomes 3. The heartbeat holds
 * back while a request is unanswered.
 */
package intercom.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.leelen.cloud.intercom.listener.RecordingListener;
import com.leelen.cloud.intercom.manager.IntercomManager;
import com.leelen.cloud.intercom.manager.IntercomManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import model.IoCtrlCommand;
import util.SignalQueue;

/**
 * Dispatch, and the rules the state machine's answers and timers rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class IntercomControllerTest {

    /**
     * A reply addressed back to the phone, with From and To swapped compared with the requests
     * built below.
     */
    private static final byte[] ACK = "From=10010\nTo=13800000001\nRID=7\n".getBytes();

    private final RecordingListener recorder = new RecordingListener();
    private final IntercomController controller = IntercomController.getInstance();
    private final SignalQueue signals = SignalQueue.getInstance();

    @Before
    public void setUp() {
        IntercomManagerTest.resetIntercom();
        IntercomManager.addListener(recorder.listener);
    }

    @After
    public void tearDown() {
        IntercomManager.removeListener(recorder.listener);
        IntercomManagerTest.resetIntercom();
    }

    /**
     * Queues a request of the given type as if it had been sent, with the phone as From.
     */
    private void request(int type) {
        IoCtrlCommand command = new IoCtrlCommand();
        command.cmdType = (short) type;
        command.body = "From=13800000001\nTo=10010\nRID=7\n";
        signals.push(command);
    }

    @Test
    public void anEventWithoutABindingIsDropped() {
        IntercomManager.openDoor();
        // Without a running session, openDoor changes no state, queues nothing and calls no
        // listener.
        assertEquals(0, controller.internalState);
        assertTrue(signals.queue.isEmpty());
        assertTrue(recorder.calls.isEmpty());
    }

    @Test
    public void anAnswerBelongsToTheOldestUnansweredRequest() {
        controller.internalState = 3;
        request(293);
        request(290);
        // Replies are matched in queue order. The first 272 answers the type 293 request and gives
        // no callback; the second answers the type 290 request, reported as openAck(1).
        controller.receiveIoCtrl(272, ACK, ACK.length);
        assertTrue(recorder.calls.isEmpty());
        controller.receiveIoCtrl(272, ACK, ACK.length);
        assertEquals(Collections.singletonList("openAck(1)"), recorder.calls);
    }

    @Test
    public void theCallTimerWatchesOnlyARunningCall() {
        controller.internalState = 5;
        controller.startCallTimer(50);
        // 300 ms covers six 50 ms ticks, and in state 5 none of them produces a callback.
        RecordingListener.sleep(300);
        assertTrue(recorder.calls.isEmpty());
        controller.internalState = 3;
        recorder.await("videoStopAck()", 5000);
    }

    @Test
    public void theHeartbeatWaitsWhileARequestIsUnanswered() {
        controller.internalState = 3;
        request(290);
        controller.startHeartbeat(50);
        RecordingListener.sleep(300);
        // The one queued item is still the unanswered 290 request, so no 293 was added while it
        // waited. After the reply, a 293 must appear.
        assertEquals(1, signals.queue.size());
        controller.receiveIoCtrl(272, ACK, ACK.length);
        IntercomManagerTest.awaitTrue(() -> signals.queue.stream().anyMatch(command -> command.cmdType == 293), 5000);
    }
}
