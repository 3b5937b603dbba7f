/*
 * Tests LocalLotTalkVideoActivity, reached by answering a LocalLot call for an event id the server
 * does not know. The scenarios value sets which request the confirm button makes, and the
 * talk-request count from the native call log shows when the screen asks for the talk and that it
 * stops once destroyed. The retry and wake-lock checks are shared with other talk screens through
 * MediaTestSupport.
 */
package com.galsatix.media.library.activity.lot;

import static com.galsatix.media.library.MediaTestSupport.options;
import static com.galsatix.media.library.MediaTestSupport.showCall;
import static com.galsatix.media.library.MediaTestSupport.talkRequests;
import static com.galsatix.media.library.MediaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.galsatix.media.library.MediaTestSupport;
import com.galsatix.media.library.R;
import com.galsatix.media.library.domain.LocalLotEntity;
import com.galsatix.media.library.options.VideoOptions;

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
public class LocalLotTalkVideoActivityTest {

    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = MediaTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Rings for an event the server does not know and answers, which opens the talk screen. */
    private ActivityController<LocalLotTalkVideoActivity> talk(VideoOptions.Builder options, String scenarios) {
        LocalLotEntity entity = new LocalLotEntity();
        // EV-404 has no entry on the server, so every confirm request here comes back refused.
        entity.setEventId("EV-404");
        entity.setPersonId("P-7");
        entity.setScenarios(scenarios);
        LocalLotAnswerActivity answer = showCall(options.setIsCall(false).setLocalLotEntity(entity).build(),
                LocalLotAnswerActivity.class).get();
        answer.findViewById(R.id.lnAnswer).performClick();
        return MediaTestSupport.next(answer, LocalLotTalkVideoActivity.class);
    }

    @Test
    public void aRefusedAuthoriseOrDoorRequestLeavesTheButtonUsable() {
        // Scenario "7" makes the button an authorise request; the refusal toast must appear and
        // the button be usable again.
        Button authorise = talk(options(server), "7").get().findViewById(R.id.btn_confirm_auth);
        authorise.performClick();
        waitFor("the answer", () -> "确认授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(authorise.isEnabled());

        // Scenario "1" makes the same button a door request, refused as an unknown event.
        Button door = talk(options(server), "1").get().findViewById(R.id.btn_confirm_auth);
        door.performClick();
        waitFor("the answer", () -> "事件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(door.isEnabled());
    }

    @Test
    public void aScreenClosedBeforeItsFirstTalkRequestMakesNone() {
        talk(options(server), "1").pause().stop().destroy();
        // Two seconds of looper time is past the point where the first talk request would be made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, talkRequests());
    }

    @Test
    public void aRefusedTalkRequestIsRetriedOnTheMainThreadUntilTheScreenCloses() throws Exception {
        // An empty device id gets every talk request refused, so the screen retries once a second
        // until it is destroyed.
        MediaTestSupport.assertRefusedTalkIsRetriedUntilTheScreenCloses(talk(options(server).setSpreakId(""), "1"));
    }

    @Test
    public void theScreenStaysOnOnlyWhileTheTalkScreenIsInFront() {
        MediaTestSupport.assertScreenStaysOnOnlyInFront(talk(options(server), "1"));
    }
}
