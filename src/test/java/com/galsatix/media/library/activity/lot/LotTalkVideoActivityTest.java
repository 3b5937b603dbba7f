/*
 * Drives the lot talk screen under Robolectric against a local VendorServer that is started for
 * each test and stopped afterwards. Every test reaches the screen the same way. The two-argument
 * talk helper builds a LotEntity with the given scenarios, shows the answer screen, waits until
 * JsMediaManager holds a token, clicks answer and takes the LotTalkVideoActivity that follows.
 * Tests then click the confirm button and check three things: the request the server logged, the
 * latest toast and whether the button is enabled. Others hand the activity controller to shared
 * MediaTestSupport assertions for retries and keep-screen-on behaviour.
 */
package com.galsatix.media.library.activity.lot;

import static com.galsatix.media.library.MediaTestSupport.options;
import static com.galsatix.media.library.MediaTestSupport.showCall;
import static com.galsatix.media.library.MediaTestSupport.talkRequests;
import static com.galsatix.media.library.MediaTestSupport.waitFor;
import static com.galsatix.media.library.MediaTestSupport.waitForRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.MediaTestSupport;
import com.galsatix.media.library.R;
import com.galsatix.media.library.domain.LotEntity;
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
public class LotTalkVideoActivityTest {

    /**
     * Assigned in setUp and stopped in tearDown, so each test talks to its own server instance.
     */
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = MediaTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Rings, answers once the server says the device rings, and opens the talk screen. */
    private LotTalkVideoActivity talk(String scenarios) {
        // Uses the default options for this server. Tests that need lifecycle control, such as
        // closing the screen early, call the controller overload instead.
        return talk(options(server), scenarios).get();
    }

    private ActivityController<LotTalkVideoActivity> talk(VideoOptions.Builder options, String scenarios) {
        LotEntity entity = new LotEntity();
        entity.setEventId("EV-1001");
        entity.setPersonId("P-7");
        // The scenarios value decides which action the confirm button offers: tests pass "1" where
        // they expect the remote-open label and "7" where they expect the authorise label.
        entity.setScenarios(scenarios);
        LotAnswerActivity answer = showCall(options.setLotEntity(entity).build(), LotAnswerActivity.class).get();
        // Answer is clicked only after a token is stored, so the talk screen opens with the login
        // already done.
        waitFor("the login", () -> JsMediaManager.getInstance().getToken() != null);
        answer.findViewById(R.id.lnAnswer).performClick();
        // The talk screen is taken from the answer screen only once that screen is finishing.
        waitFor("the answer", answer::isFinishing);
        return MediaTestSupport.next(answer, LotTalkVideoActivity.class);
    }

    @Test
    public void remoteOpenSendsTheDoorEvent() {
        LotTalkVideoActivity screen = talk("1");
        Button door = screen.findViewById(R.id.btn_confirm_auth);
        assertEquals("远程开门", door.getText().toString());

        door.performClick();
        // The button is disabled at the click, before any reply, and is enabled again once the
        // reply has come back.
        assertFalse(door.isEnabled());

        // The remote-open click must reach this path with eventState 1001 in its body.
        waitForRequest(server, "/api/jsLife/connectOrhandUp", "\"eventState\":\"1001\"");
        waitFor("the answer", door::isEnabled);
        assertEquals("远程开门成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authoriseQueriesTheAccessThenGrantsIt() {
        LotTalkVideoActivity screen = talk("7");
        Button door = screen.findViewById(R.id.btn_confirm_auth);
        assertEquals("确认授权", door.getText().toString());

        door.performClick();

        // Authorise sends eventState 2002 instead. Afterwards the button shows the granted text
        // and stays disabled, unlike remote open, which is enabled again.
        waitForRequest(server, "/api/jsLife/connectOrhandUp", "\"eventState\":\"2002\"");
        waitFor("the grant", () -> "已授权".contentEquals(door.getText()));
        assertFalse(door.isEnabled());
        assertEquals("确认授权成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedAuthoriseLeavesTheButtonUsable() {
        Button authorise = talk("7").findViewById(R.id.btn_confirm_auth);
        // The pass key signs requests, so a wrong key gets the request refused. The button must
        // then be usable again for another try.
        JsMediaManager.getInstance().getUserInfo().setPassKey("wrong");
        authorise.performClick();
        waitFor("the answer", () -> "确认授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(authorise.isEnabled());
    }

    @Test
    public void aRefusedRemoteOpenLeavesTheButtonUsable() {
        Button door = talk("1").findViewById(R.id.btn_confirm_auth);
        JsMediaManager.getInstance().getUserInfo().setPassKey("wrong");
        door.performClick();
        // A refused remote open shows the server's own message as its toast, while a refused
        // authorise shows a fixed failure text.
        waitFor("the answer", () -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(door.isEnabled());
    }

    @Test
    public void aScreenClosedBeforeItsFirstTalkRequestMakesNone() {
        // The screen is paused, stopped and destroyed right after it opens. Idling the main looper
        // two seconds past that point shows that no delayed talk request fires once the screen is
        // gone.
        talk(options(server), "1").pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, talkRequests());
    }

    @Test
    public void aRefusedTalkRequestIsRetriedOnTheMainThreadUntilTheScreenCloses() throws Exception {
        // The empty setSpreakId value is what this test relies on to get the talk request refused,
        // which starts the retries.
        MediaTestSupport.assertRefusedTalkIsRetriedUntilTheScreenCloses(talk(options(server).setSpreakId(""), "1"));
    }

    @Test
    public void theScreenStaysOnOnlyWhileTheTalkScreenIsInFront() {
        MediaTestSupport.assertScreenStaysOnOnlyInFront(talk(options(server), "1"));
    }

    @Test
    public void aStatusFromTheDeviceShowsItsMessageAndCloses() {
        // Set before the screen opens. The test expects this status to produce the toast below and
        // to finish the screen within 1.5 seconds of main-looper time.
        System.setProperty("jsstnat.device.status", "1004");
        LotTalkVideoActivity screen = talk("1");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals("通讯异常", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void zoomEntersPictureInPicture() {
        LotTalkVideoActivity screen = talk("1");

        // Zooming in both enters picture-in-picture and hides the zoom button itself.
        screen.findViewById(R.id.imgZoomIn).performClick();

        assertTrue(screen.isInPictureInPictureMode());
        assertEquals(View.GONE, screen.findViewById(R.id.imgZoomIn).getVisibility());
    }
}
