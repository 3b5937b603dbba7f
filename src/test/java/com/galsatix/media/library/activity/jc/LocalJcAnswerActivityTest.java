/*
 * Runs LocalJcAnswerActivity, the ringing screen for a LocalJc call, through the same refuse,
 * failed-login and timeout cases as the Jc answer screen. ring(port) opens it from a host screen
 * through showCallView with an empty LocalJcEntity and a listener that records lifecycle hooks in
 * order, while MediaTestSupport supplies the server, the ringtone players and the shared
 * failed-login assertion.
 */
package com.galsatix.media.library.activity.jc;

import static com.galsatix.media.library.MediaTestSupport.options;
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
import com.galsatix.media.library.domain.LocalJcEntity;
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
public class LocalJcAnswerActivityTest {

    private VendorServer server;
    /**
     * New per test and filled by the listener in ring(port).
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

    private ActivityController<LocalJcAnswerActivity> ring(int port) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The port goes into the talk login; 0 makes it fail for the failed-login test.
        JsMediaClient.showCallView(host, options(server).setPort(port).setLocalJcEntity(new LocalJcEntity()).build(),
                new VideoStateListener() {
                    @Override
                    public void videoLifeHook(VideoHook hookType) {
                        hooks.add(hookType);
                    }

                    @Override
                    public void statusCode(int status) {
                    }
                });
        return MediaTestSupport.next(host, LocalJcAnswerActivity.class);
    }

    @Test
    public void refusingWithinTheFirstSecondNeverStartsTheRing() {
        List<MediaPlayer> players = MediaTestSupport.ringtone();
        ActivityController<LocalJcAnswerActivity> screen = ring(10989);

        screen.get().findViewById(R.id.lnRefuse).performClick();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // One player exists for the ringtone, yet it is not playing, since the screen was
        // destroyed before its first second passed.
        assertEquals(1, players.size());
        assertFalse(players.get(0).isPlaying());
        // Refusing reports FINISH right after PREPARE, with nothing in between.
        assertEquals(List.of(VideoHook.PREPARE, VideoHook.FINISH), hooks);
    }

    @Test
    public void answerAfterAFailedLoginStillReportsTheEndOfTheCall() {
        MediaTestSupport.assertAnswerAfterAFailedLoginReportsTheEnd(ring(0), hooks);
    }

    @Test
    public void theTimeoutClosesTheScreenAfterSixtyTicks() {
        LocalJcAnswerActivity screen = ring(10989).get();
        // Swaps in an unstarted thread so the test can see it interrupted when the sixtieth tick
        // closes the screen.
        Thread timeout = LocalJcAnswerActivity.setTimeoutThread(screen, new Thread());

        for (int tick = 1; tick < 60; tick++) {
            screen.handler.sendEmptyMessage(1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        // Tick 60; the previous 59 left the screen open.
        screen.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertTrue(timeout.isInterrupted());
    }
}
