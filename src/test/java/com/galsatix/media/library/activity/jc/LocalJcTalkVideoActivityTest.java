/*
 * Tests LocalJcTalkVideoActivity, the talk screen reached by answering a LocalJc call. openDoor()
 * rings with a filled-in entity, answers, presses the door button, waits for the button to come
 * back once the server's reply arrives off the main thread, and returns the toast that reply
 * produced. The other tests check headset routing and that talk requests stop once the screen is
 * gone.
 */
package com.galsatix.media.library.activity.jc;

import static com.galsatix.media.library.MediaTestSupport.options;
import static com.galsatix.media.library.MediaTestSupport.showCall;
import static com.galsatix.media.library.MediaTestSupport.talkRequests;
import static com.galsatix.media.library.MediaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.galsatix.media.library.MediaTestSupport;
import com.galsatix.media.library.R;
import com.galsatix.media.library.domain.LocalJcEntity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import vendorserver.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class LocalJcTalkVideoActivityTest {

    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = MediaTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<LocalJcTalkVideoActivity> talk(String device) {
        LocalJcAnswerActivity answer = showCall(options(server).setSpreakId(device).setLocalJcEntity(new LocalJcEntity()).build(),
                LocalJcAnswerActivity.class).get();
        answer.findViewById(R.id.lnAnswer).performClick();
        return MediaTestSupport.next(answer, LocalJcTalkVideoActivity.class);
    }

    private static void idle(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /**
     * Each call opens a fresh answer and talk screen; the door button stays disabled while the
     * request is out, so its re-enabling marks the reply.
     */
    private String openDoor(String equipmentId) {
        LocalJcEntity entity = new LocalJcEntity();
        entity.setAreaId("AREA-1");
        entity.setEquipmentId(equipmentId);
        entity.setPersonId("P-7");
        LocalJcAnswerActivity answer = showCall(options(server).setLocalJcEntity(entity).build(),
                LocalJcAnswerActivity.class).get();
        answer.findViewById(R.id.lnAnswer).performClick();
        Button door = MediaTestSupport.next(answer, LocalJcTalkVideoActivity.class).get()
                .findViewById(R.id.btn_confirm_auth);

        door.performClick();
        assertFalse(door.isEnabled());
        // Waits up to 20 s of real time, idling the main looper between checks, since the reply
        // comes on an OkHttp thread.
        waitFor("the door", door::isEnabled);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void openDoorAsksTheServerAndShowsItsAnswer() {
        // Both equipment ids reach the server, which answers each from its data file with a
        // different message.
        assertEquals("开门成功", openDoor("GATE-1"));
        assertEquals("设备不存在", openDoor("GATE-9"));
        // One openDoor request per press, none repeated.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/community/openDoor")).count());
    }

    @Test
    public void pluggingAndUnpluggingAHeadsetMovesTheSound() {
        MediaTestSupport.assertHeadsetMovesTheSound(talk(MediaTestSupport.DEVICE).get());
    }

    @Test
    public void leavingEndsTheTalkRequests() throws Exception {
        ActivityController<LocalJcTalkVideoActivity> early = talk(MediaTestSupport.DEVICE);
        early.pause().stop().destroy();
        idle(1500);
        // Destroyed before the 1.5 s mark, the screen never asks for the talk.
        assertEquals(0, talkRequests());

        // An empty device id gets the request refused, so the screen would ask again unless
        // closing stops it.
        ActivityController<LocalJcTalkVideoActivity> failing = talk("");
        idle(1500);
        assertEquals(1, talkRequests());
        failing.pause().stop().destroy();
        Thread.sleep(1500);
        assertEquals(1, talkRequests());
    }
}
