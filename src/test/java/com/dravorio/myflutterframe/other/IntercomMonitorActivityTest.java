/*
 * Drives the intercom monitor flow under Robolectric. Each test opens MonitorListActivity, clicks
 * its monitor button and builds IntercomMonitorActivity from the intent that click started. A
 * DoorStation is created per test, so a test can preset its answer or hook fields and later read
 * what it received. setUp and tearDown both reset the intercom, and tearDown also destroys any
 * monitor a test left alive, so IntercomController's singleton starts and ends each test the same
 * way. Asserted states are polled for through awaitMain rather than expected at once.
 */
package com.dravorio.myflutterframe.other;

import static com.dravorio.myflutterframe.AppDriver.awaitMain;
import static com.dravorio.myflutterframe.AppDriver.tipText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dravorio.myflutterframe.R;
import com.leelen.cloud.intercom.manager.IntercomManagerTest;
import com.linphone.VideoCallFragment;
import com.tutk.IOTC.DoorStation;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import intercom.client.IntercomController;

@RunWith(RobolectricTestRunner.class)
public class IntercomMonitorActivityTest {
    /**
     * The Robolectric application, used to look up strings, grant permissions and reach the audio
     * service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created fresh in setUp; tests preset its answer or hook before opening the monitor and read
     * its received list afterwards.
     */
    private DoorStation station;
    /**
     * Holds the monitor a test opened so tearDown can close it; it stays null for tests that start
     * no monitor.
     */
    private ActivityController<IntercomMonitorActivity> opened;

    @Before
    public void setUp() {
        // Reset first, so state left by another test class cannot leak into this one.
        IntercomManagerTest.resetIntercom();
        station = DoorStation.of("DOOR-1");
        // RECORD_AUDIO is granted to the application before any activity starts, so no test here
        // runs without it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // The first test destroys its monitor itself, so the lifecycle is only walked here while
        // the activity is still alive; this avoids destroying it twice.
        if (opened != null && !opened.get().isDestroyed()) {
            opened.pause().stop().destroy();
        }
        IntercomManagerTest.resetIntercom();
    }

    /**
     * Builds the list screen that starts the monitor and runs it through to resumed.
     */
    private MonitorListActivity launcher() {
        return Robolectric.buildActivity(MonitorListActivity.class).setup().get();
    }

    /**
     * Opens the monitor the way a user would: click tv_monitor, check that the started intent
     * targets IntercomMonitorActivity, build that activity from the same intent, then wait until a
     * VideoCallFragment sits in displayFl.
     */
    private ActivityController<IntercomMonitorActivity> monitorFromLauncher() {
        MonitorListActivity launcher = launcher();
        launcher.findViewById(R.id.tv_monitor).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(IntercomMonitorActivity.class.getName(), next.getComponent().getClassName());
        opened = Robolectric.buildActivity(IntercomMonitorActivity.class, next).setup();
        IntercomMonitorActivity monitor = opened.get();
        awaitMain(() -> monitor.getSupportFragmentManager().findFragmentById(R.id.displayFl) instanceof VideoCallFragment);
        return opened;
    }

    @Test
    public void monitorShowsVideoAndUnlocksCapturesTalksAndHangsUpOnBack() {
        ActivityController<IntercomMonitorActivity> controller = monitorFromLauncher();
        IntercomMonitorActivity monitor = controller.get();
        // With the video fragment in place, unlock, capture and talk all start enabled.
        assertTrue(monitor.findViewById(R.id.unlock_button).isEnabled());
        assertTrue(monitor.findViewById(R.id.intercom_monitor_portrait_capture).isEnabled());
        assertTrue(monitor.findViewById(R.id.intercom_monitor_portrait_talk).isEnabled());

        monitor.findViewById(R.id.unlock_button).performClick();
        // Unlock counts as done only once the tip shows the success string.
        awaitMain(() -> app.getString(R.string.intercom_talk_unlock_success).equals(tipText()));

        monitor.findViewById(R.id.intercom_monitor_portrait_capture).performClick();
        // One capture must leave exactly one non-empty .jpg in external storage and disable the
        // capture button.
        File[] snapshots = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, snapshots.length);
        assertTrue(snapshots[0].length() > 0);
        assertFalse(monitor.findViewById(R.id.intercom_monitor_portrait_capture).isEnabled());

        monitor.findViewById(R.id.intercom_monitor_portrait_talk).performClick();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Talking puts the audio into communication mode with the speaker on and moves the
        // controller to internal state 6.
        awaitMain(() -> audio.getMode() == AudioManager.MODE_IN_COMMUNICATION);
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(6, IntercomController.getInstance().internalState);

        // Back is sent straight to onKeyDown, and the activity must start finishing from that
        // alone.
        monitor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(monitor.isFinishing());
        controller.pause().stop();
        // The hang-up is checked between stop and destroy: the station must have received 261 and
        // the controller must be back at state 0 before destroy runs.
        awaitMain(() -> station.received.contains(261) && IntercomController.getInstance().internalState == 0);
        controller.destroy();
        // After destroy, the audio mode and speaker are back to normal.
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void aReconnectBeforeTheVideoShowsKeepsThePageOpen() {
        // There is no wait for the video here: with the station's answer preset to 0,
        // reconnectAck(1) is delivered right after setup.
        station.answer = 0;
        MonitorListActivity launcher = launcher();
        launcher.findViewById(R.id.tv_monitor).performClick();
        opened = Robolectric.buildActivity(IntercomMonitorActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        IntercomMonitorActivity monitor = opened.get();
        monitor.reconnectAck(1);
        // Idling the main looper runs whatever the ack posted before the page is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(monitor.isFinishing());
    }

    @Test
    public void aTakenDoorStationKeepsTalkOff() {
        // With the station's hook preset to "1", the monitor still allows unlocking but keeps talk
        // disabled.
        station.hook = "1";
        IntercomMonitorActivity monitor = monitorFromLauncher().get();
        assertTrue(monitor.findViewById(R.id.unlock_button).isEnabled());
        assertFalse(monitor.findViewById(R.id.intercom_monitor_portrait_talk).isEnabled());
    }

    @Test
    public void anEmptyPhoneOrParameterOnlyShowsTheToast() {
        MonitorListActivity launcher = launcher();
        ((EditText) launcher.findViewById(R.id.et_phone)).setText("");
        launcher.findViewById(R.id.tv_monitor).performClick();
        ((EditText) launcher.findViewById(R.id.et_phone)).setText("12345678903");
        ((EditText) launcher.findViewById(R.id.et_monitor)).setText("");
        launcher.findViewById(R.id.tv_monitor).performClick();
        // Both clicks must have produced a toast, and the latest one must carry the expected
        // prompt.
        awaitMain(() -> ShadowToast.shownToastCount() == 2);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请输入对讲手机号和监控参数", message.getText().toString());
        // Neither click may start an activity or move the controller off state 0.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(0, IntercomController.getInstance().internalState);
    }
}
