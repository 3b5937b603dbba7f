/*
 * Drives JcAnswerActivity, the ringing screen for a Jc call, through MediaTestSupport. Each test
 * starts a fresh server and library, opens the screen through JsMediaClient.showCallView from a
 * host screen, then presses answer or refuse or feeds timeout ticks. Lifecycle hooks from the
 * listener collect in hooks, native SDK calls are read from the log that start() clears, and two
 * tests check that the server saw no request.
 */
package com.galsatix.media.library.activity.jc;

import static com.galsatix.media.library.MediaTestSupport.nativeCalls;
import static com.galsatix.media.library.MediaTestSupport.options;
import static com.galsatix.media.library.MediaTestSupport.showCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import com.galsatix.media.library.JsMediaClient;
import com.galsatix.media.library.MediaTestSupport;
import com.galsatix.media.library.R;
import com.galsatix.media.library.domain.JcEntity;
import com.galsatix.media.library.domain.VideoHook;
import com.galsatix.media.library.listener.VideoStateListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import vendorserver.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class JcAnswerActivityTest {

    private VendorServer server;
    /**
     * Filled in order by the listener given in ring(port); JUnit makes a new instance per test, so
     * each test starts with it empty.
     */
    private final List<VideoHook> hooks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = MediaTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<JcAnswerActivity> ring() {
        // 10989 matches the port options() sets, which the talk login accepts; the failed-login
        // test passes 0 instead.
        return ring(10989);
    }

    private ActivityController<JcAnswerActivity> ring(int port) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty JcEntity makes showCallView start JcAnswerActivity, which next() then checks by
        // class name.
        JsMediaClient.showCallView(host, options(server).setPort(port).setJcEntity(new JcEntity()).build(), new VideoStateListener() {
            @Override
            public void videoLifeHook(VideoHook hookType) {
                hooks.add(hookType);
            }

            @Override
            public void statusCode(int status) {
            }
        });
        return MediaTestSupport.next(host, JcAnswerActivity.class);
    }

    @Test
    public void answerAfterTheTalkLoginOpensTheTalkScreen() {
        JcAnswerActivity screen = ring().get();
        // The screen signs in to the talk SDK as it opens, using the IP and port from options();
        // on a mismatch the message shows the whole call log.
        assertTrue(nativeCalls(), nativeCalls().startsWith("initMediaSDK:127.0.0.1,10989,A1"));

        screen.findViewById(R.id.lnAnswer).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(JcTalkVideoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Jc answering goes straight to the talk screen without asking the server anything.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void refuseReportsTheEndOfTheCall() {
        ActivityController<JcAnswerActivity> screen = ring();
        assertEquals(List.of(VideoHook.PREPARE), hooks);

        screen.get().findViewById(R.id.lnRefuse).performClick();
        screen.pause().stop().destroy();

        assertEquals(List.of(VideoHook.PREPARE, VideoHook.FINISH), hooks);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void refusingWithinTheFirstSecondNeverStartsTheRing() {
        List<MediaPlayer> players = MediaTestSupport.ringtone();
        ActivityController<JcAnswerActivity> screen = ring();

        screen.get().findViewById(R.id.lnRefuse).performClick();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // Exactly one player was made for the ringtone, but it never started because the screen
        // was gone before the one-second mark.
        assertEquals(1, players.size());
        assertFalse(players.get(0).isPlaying());
    }

    @Test
    public void answerAfterAFailedLoginStillReportsTheEndOfTheCall() {
        MediaTestSupport.assertAnswerAfterAFailedLoginReportsTheEnd(ring(0), hooks);
    }

    @Test
    public void theTimeoutClosesTheScreenAfterSixtyTicks() {
        JcAnswerActivity screen = ring().get();
        Thread timeout = JcAnswerActivity.setTimeoutThread(screen, new Thread());

        // Ticks 1 to 59 must leave the screen open; the sixtieth, sent below, is the one that
        // closes it and interrupts the timeout thread set above.
        for (int tick = 1; tick < 60; tick++) {
            screen.handler.sendEmptyMessage(1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        screen.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertTrue(timeout.isInterrupted());
    }
}
