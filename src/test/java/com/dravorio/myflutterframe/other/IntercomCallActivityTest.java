/*
 * Drives an incoming call from start to finish. ringingCall fills the launcher's call field with
 * CallParam.json stamped with the current time, clicks call, waits for the started
 * IntercomCallActivity intent and builds the activity. A DoorStation named DOOR-1 records what the
 * app sends. The tests check ringing audio mode and vibration, the switch to communication mode on
 * answer, hang-up, unlock, snapshot, video toggling and the speakerphone. Intercom state is reset
 * before and after each test, and tearDown destroys any activity still open.
 */
package com.dravorio.myflutterframe.other;

import static com.dravorio.myflutterframe.AppDriver.awaitMain;
import static com.dravorio.myflutterframe.AppDriver.tipText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import com.dravorio.myflutterframe.R;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.manager.IntercomManagerTest;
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

import intercom.client.IntercomController;

@RunWith(RobolectricTestRunner.class)
public class IntercomCallActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DoorStation station;
    private ActivityController<IntercomCallActivity> opened;

    @Before
    public void setUp() {
        IntercomManagerTest.resetIntercom();
        // Created before each call, so station.received collects what the app sends during that
        // test.
        station = DoorStation.of("DOOR-1");
        // Granted before any call, so the activity finds microphone permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        IntercomManagerTest.resetIntercom();
    }

    private IntercomCallActivity ringingCall() {
        MonitorListActivity launcher = Robolectric.buildActivity(MonitorListActivity.class).setup().get();
        // Every "time" number in the asset is replaced by the current epoch milliseconds, so the
        // call is stamped as placed now.
        String param = MonitorListActivity.readAssetFile("CallParam.json", app)
                .replaceAll("\"time\":\\d+", "\"time\":" + System.currentTimeMillis());
        ((EditText) launcher.findViewById(R.id.et_call)).setText(param);
        launcher.findViewById(R.id.tv_call).performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent found on the pumping round;
        // getNextStartedActivity consumes it, so checking again would give null.
        awaitMain(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(IntercomCallActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("Gate", ((EventInfo) started[0].getSerializableExtra("eventInfo")).deviceName);
        // Kept in opened so tearDown can finish the lifecycle if a test fails partway through.
        opened = Robolectric.buildActivity(IntercomCallActivity.class, started[0]).setup();
        return opened.get();
    }

    @Test
    public void aDeviceCallRingsAndIsAnsweredAndHungUp() {
        IntercomCallActivity call = ringingCall();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(call.isFinishing());
        assertEquals(AudioManager.MODE_RINGTONE, audio.getMode());
        assertTrue(shadowOf(vibrator).isVibrating());

        call.findViewById(R.id.answer).performClick();
        awaitMain(() -> call.findViewById(R.id.connecthangup).getVisibility() == View.VISIBLE);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(call.findViewById(R.id.speaker).isEnabled());

        call.findViewById(R.id.connecthangup).performClick();
        assertTrue(call.isFinishing());
        // Hang-up completes asynchronously: the activity is finishing at once, while the station's
        // record and the controller state change only as queued work runs.
        awaitMain(() -> station.received.contains(261) && IntercomController.getInstance().internalState == 0);
        // Destroyed here, and opened is cleared so tearDown does not destroy it twice; the
        // speakerphone is expected to be off only once the activity is gone.
        opened.pause().stop().destroy();
        opened = null;
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void aCallInVibrateOnlyModeVibrates() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Set before ringing, so the activity starts in vibrate-only mode.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        ringingCall();
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void unlockSnapshotVideoAndSpeakerWorkInACall() {
        IntercomCallActivity call = ringingCall();
        call.findViewById(R.id.answer).performClick();
        awaitMain(() -> call.findViewById(R.id.connecthangup).getVisibility() == View.VISIBLE);

        call.findViewById(R.id.unlock).performClick();
        awaitMain(() -> app.getString(R.string.intercom_talk_unlock_success).equals(tipText()));

        call.findViewById(R.id.captureImage).performClick();
        // Expects exactly one .jpg in external storage, so no other JPEG may already be there.
        File[] snapshots = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, snapshots.length);

        // The first click turns video off and shows the default image; the second turns it back on
        // and hides the image. Each change is confirmed by its tip.
        call.findViewById(R.id.video).performClick();
        awaitMain(() -> app.getString(R.string.intercom_video_close).equals(tipText()));
        assertEquals(View.VISIBLE, call.findViewById(R.id.defaultimage).getVisibility());
        call.findViewById(R.id.video).performClick();
        awaitMain(() -> app.getString(R.string.intercom_video_open).equals(tipText()));
        assertEquals(View.GONE, call.findViewById(R.id.defaultimage).getVisibility());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The speaker is expected to be on after answering, so the first click turns it off and
        // the second turns it back on.
        assertTrue(audio.isSpeakerphoneOn());
        call.findViewById(R.id.speaker).performClick();
        assertFalse(audio.isSpeakerphoneOn());
        call.findViewById(R.id.speaker).performClick();
        assertTrue(audio.isSpeakerphoneOn());
    }
}
