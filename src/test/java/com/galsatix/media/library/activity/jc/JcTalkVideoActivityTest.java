/*
 * Checks JcTalkVideoActivity, reached by answering a Jc call through talk(), against the native
 * call log and Robolectric's shadows. The screen asks the SDK for the talk 1.5 s after it opens,
 * so tests idle the main looper by that much before looking for reqMediaTalk or pressing controls
 * that need the talk. Mute and hang-up show up as setTalkSilence and stopMediaTalk in the log, the
 * speaker button and headset broadcasts as AudioManager state, and a device status set through a
 * system property comes back as a toast.
 */
package com.galsatix.media.library.activity.jc;

import static com.galsatix.media.library.MediaTestSupport.nativeCalls;
import static com.galsatix.media.library.MediaTestSupport.options;
import static com.galsatix.media.library.MediaTestSupport.showCall;
import static com.galsatix.media.library.MediaTestSupport.talkRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsatix.media.library.MediaTestSupport;
import com.galsatix.media.library.R;
import com.galsatix.media.library.domain.JcEntity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vendorserver.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class JcTalkVideoActivityTest {

    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = MediaTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Answers a Jc call; the talk screen asks the SDK for the talk 1.5 s after it opens. */
    private ActivityController<JcTalkVideoActivity> talk() {
        return talk(MediaTestSupport.DEVICE);
    }

    /**
     * An empty device id gets the talk request refused, which leavingEndsTheTalkRequests uses to
     * get a screen that would ask again.
     */
    private ActivityController<JcTalkVideoActivity> talk(String device) {
        JcAnswerActivity answer = showCall(options(server).setSpreakId(device).setJcEntity(new JcEntity()).build(),
                JcAnswerActivity.class).get();
        answer.findViewById(R.id.lnAnswer).performClick();
        return MediaTestSupport.next(answer, JcTalkVideoActivity.class);
    }

    private static void idle(long milliseconds) {
        // Advances the main looper's clock, so the screen's delayed talk request runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    @Test
    public void talkMuteAndSpeakerGoThroughTheSdk() {
        JcTalkVideoActivity screen = talk().get();
        View sound = screen.findViewById(R.id.lnSound);
        sound.performClick();
        // Pressed before the talk is set up, mute only shows a toast and never reaches the SDK.
        assertEquals("正在建立连接", ShadowToast.getTextOfLatestToast());
        assertFalse(nativeCalls().contains("setTalkSilence"));

        idle(1500);
        // The entry holds the device id from options() and a number passed to the SDK, and like
        // every log entry ends in a semicolon.
        assertTrue(nativeCalls(), nativeCalls().contains("reqMediaTalk:" + MediaTestSupport.DEVICE + ",67;"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.surViewTalk).getVisibility());

        sound.performClick();
        sound.performClick();
        // Two presses turn mute on and back off, so the log ends with 1 then 0.
        assertTrue(nativeCalls(), nativeCalls().endsWith("setTalkSilence:1;setTalkSilence:0;"));

        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
        screen.findViewById(R.id.lnVoice).performClick();
        assertFalse(audio.isSpeakerphoneOn());
        screen.findViewById(R.id.lnVoice).performClick();
        assertTrue(audio.isSpeakerphoneOn());
    }

    @Test
    public void hangUpAsksFirstThenStopsTheTalk() {
        JcTalkVideoActivity screen = talk().get();
        idle(1500);

        screen.findViewById(R.id.lnCloseSound).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定挂断吗?", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        ((Button) dialog.findViewById(R.id.btn_negative)).performClick();
        assertFalse(screen.isFinishing());
        assertFalse(nativeCalls().contains("stopMediaTalk"));

        screen.findViewById(R.id.lnCloseSound).performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive)).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(nativeCalls(), nativeCalls().endsWith("stopMediaTalk;"));
    }

    @Test
    public void theDoorButtonOnlyGreysOut() {
        JcTalkVideoActivity screen = talk().get();
        Button door = screen.findViewById(R.id.btn_confirm_auth);

        door.performClick();
        idle(1000);

        // The Jc door button only disables itself and sends nothing to the server, even after a
        // second of looper time.
        assertFalse(door.isEnabled());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aStatusFromTheDeviceShowsItsMessageAndCloses() {
        // Set before the screen opens so the talk request reports this status; start() clears it
        // for the next test.
        System.setProperty("jsstnat.device.status", "1002");
        JcTalkVideoActivity screen = talk().get();

        idle(1500);

        assertEquals("设备忙", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pluggingAndUnpluggingAHeadsetMovesTheSound() {
        MediaTestSupport.assertHeadsetMovesTheSound(talk().get());
    }

    @Test
    public void leavingEndsTheTalkRequests() throws Exception {
        ActivityController<JcTalkVideoActivity> early = talk();
        early.pause().stop().destroy();
        idle(1500);
        assertEquals(0, talkRequests());

        ActivityController<JcTalkVideoActivity> failing = talk("");
        idle(1500);
        assertEquals(1, talkRequests());
        failing.pause().stop().destroy();
        // A real sleep rather than looper time, so a retry running off the main thread would show
        // up as a second request.
        Thread.sleep(1500);
        assertEquals(1, talkRequests());
    }
}
