/*
 * Checks LotAnswerActivity, the ringing screen for a Lot call, which unlike the Jc screens signs
 * in to the server as well as the talk SDK and reports each call's outcome back. ring() waits for
 * the server token before any press. Answering asks the server whether the device still rings and
 * reports eventState 1 when it opens the talk screen, refusing reports 2003 and leaving unanswered
 * reports 2. Replies arrive on OkHttp threads, so checks go through waitFor and waitForRequest.
 */
package com.galsatix.media.library.activity.lot;

import static com.galsatix.media.library.MediaTestSupport.nativeCalls;
import static com.galsatix.media.library.MediaTestSupport.options;
import static com.galsatix.media.library.MediaTestSupport.showCall;
import static com.galsatix.media.library.MediaTestSupport.waitFor;
import static com.galsatix.media.library.MediaTestSupport.waitForRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.MediaTestSupport;
import com.galsatix.media.library.R;
import com.galsatix.media.library.domain.LocalLotEntity;
import com.galsatix.media.library.domain.LotEntity;
import com.galsatix.media.library.options.VideoOptions;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import vendorserver.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class LotAnswerActivityTest {

    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = MediaTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The event id picks the server's answer: EV-1001 is a device still ringing and EV-1002 one
     * that gave up, as the tests below expect.
     */
    private VideoOptions call(String eventId) {
        LotEntity entity = new LotEntity();
        entity.setEventId(eventId);
        entity.setPersonId("P-7");
        entity.setSubsystemCode("LOT");
        return options(server).setLotEntity(entity).build();
    }

    /** The screen rings, signs in to the talk service and to the server. */
    private ActivityController<LotAnswerActivity> ring(String eventId) {
        ActivityController<LotAnswerActivity> screen = showCall(call(eventId), LotAnswerActivity.class);
        assertTrue(nativeCalls(), nativeCalls().startsWith("initMediaSDK:127.0.0.1,10989,A1"));
        // start() cleared the token, so a non-null value means this screen's server login has
        // answered.
        waitFor("the login", () -> JsMediaManager.getInstance().getToken() != null);
        return screen;
    }

    @Test
    public void answerOpensTheTalkScreenWhenTheServerSaysTheDeviceRings() {
        LotAnswerActivity screen = ring("EV-1001").get();

        screen.findViewById(R.id.lnAnswer).performClick();

        // The answer press asks the server for the call status of this event.
        waitForRequest(server, "/api/jsLife/queryEquipCallStatus", "EV-1001");
        waitFor("the talk screen", screen::isFinishing);
        assertEquals(LotTalkVideoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening the talk screen also reports eventState 1 for the call.
        waitForRequest(server, "/api/jsLife/connectOrhandUp", "\"eventState\":\"1\"");
    }

    @Test
    public void answerAfterTheDeviceGaveUpShowsWhyAndCloses() {
        LotAnswerActivity screen = ring("EV-1002").get();

        screen.findViewById(R.id.lnAnswer).performClick();

        waitFor("the close", screen::isFinishing);
        assertEquals("设备已取消呼叫，接听失败", ShadowToast.getTextOfLatestToast());
        // No talk screen is started when the device has given up.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void refuseAndLeavingUnansweredReportTheirEvents() {
        ActivityController<LotAnswerActivity> refused = ring("EV-1001");
        refused.get().findViewById(R.id.lnRefuse).performClick();
        assertTrue(refused.get().isFinishing());
        waitForRequest(server, "/api/jsLife/connectOrhandUp", "\"eventState\":\"2003\"");
        refused.pause().stop().destroy();

        ActivityController<LotAnswerActivity> missed = ring("EV-1001");
        missed.pause().stop().destroy();
        waitForRequest(server, "/api/jsLife/connectOrhandUp", "\"eventState\":\"2\"");
        // The closing quote keeps "2003" from matching, so exactly one request holds eventState 2:
        // destroying the refused screen did not also report a missed call.
        assertEquals(1, server.requests().stream().filter(r -> r.body.contains("\"eventState\":\"2\"")).count());
    }

    @Test
    public void aFailedTalkLoginClosesTheScreen() {
        LotEntity entity = new LotEntity();
        // Port 0 makes the talk login fail at once; the toast is already shown when setup returns.
        LotAnswerActivity screen = showCall(options(server).setPort(0).setIsCall(false).setLotEntity(entity).build(),
                LotAnswerActivity.class).get();

        assertEquals("登录服务失败", ShadowToast.getTextOfLatestToast());
        // The screen closes itself within two seconds of looper time after the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusingOrLeavingWithinTheFirstSecondLeavesNothingRinging() {
        List<MediaPlayer> rings = MediaTestSupport.ringtone();
        ActivityController<LotAnswerActivity> refused = showCall(options(server).setIsCall(false)
                .setLotEntity(new LotEntity()).build(), LotAnswerActivity.class);
        refused.get().findViewById(R.id.lnRefuse).performClick();
        refused.pause().stop().destroy();
        // A LocalLot answer screen closed without any press is checked the same way.
        showCall(options(server).setIsCall(false).setLocalLotEntity(new LocalLotEntity()).build(),
                LocalLotAnswerActivity.class).pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // At least one player was made, so the loop below has something to check; none may be
        // playing.
        assertFalse(rings.isEmpty());
        for (MediaPlayer ring : rings) {
            assertFalse(ring.isPlaying());
        }
    }
}
