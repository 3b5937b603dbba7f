package com.galsatix.media.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;

import com.galsatix.media.library.domain.UserInfo;
import com.galsatix.media.library.domain.VideoHook;
import com.galsatix.media.library.options.VideoOptions;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import vendorserver.VendorServer;

/** Starts the vendor server stand-in and the library the way the app does, pointed at 127.0.0.1. */
public final class MediaTestSupport {

    public static final String DEVICE = "DOOR-01";

    private MediaTestSupport() {
    }

    /** A fresh server from the data file, and the library initialised with no call left over. */
    public static VendorServer start() throws IOException {
        VendorServer server = new VendorServer(Paths.get("stubs/vendorserver/vendor-data.json"), 0);
        server.start();
        JsMediaClient.init(RuntimeEnvironment.getApplication());
        JsMediaManager manager = JsMediaManager.getInstance();
        for (String code : new ArrayList<>(manager.activityMap.keySet())) {
            manager.removeActivity(code, false);
        }
        manager.destroy();
        manager.setToken(null);
        System.clearProperty("jsstnat.calls");
        System.clearProperty("jsstnat.device.status");
        return server;
    }

    public static UserInfo resident(String passKey) {
        UserInfo user = new UserInfo();
        user.setCno("JS001");
        user.setUsr("resident");
        user.setPsw("r-2024");
        user.setPassKey(passKey);
        return user;
    }

    public static VideoOptions.Builder options(VendorServer server) {
        return new VideoOptions.Builder()
                .setBaseUrl(server.url())
                .setIp("127.0.0.1")
                .setPort(10989)
                .setSpreakId(DEVICE)
                .setUserInfo(resident("k9P2"));
    }

    /** What the native stand-in was asked since start(). */
    public static String nativeCalls() {
        return System.getProperty("jsstnat.calls", "");
    }

    /** How many talk requests the native talk SDK has had. */
    public static int talkRequests() {
        return nativeCalls().split("reqMediaTalk:", -1).length - 1;
    }

    /** Runs showCallView from a host screen and brings up the screen it starts. */
    public static <T extends Activity> ActivityController<T> showCall(VideoOptions options, Class<T> expected) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JsMediaClient.showCallView(host, options);
        return next(host, expected);
    }

    /** Brings up the screen that the given one started last. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", started);
        if (!expected.getName().equals(started.getComponent().getClassName())) {
            fail("started " + started.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, started).setup();
    }

    /** Runs the main looper until the condition holds (answers come on OkHttp threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the server to get a request to the path whose body holds the text. */
    public static VendorServer.Received waitForRequest(VendorServer server, String path, String text) {
        VendorServer.Received[] found = new VendorServer.Received[1];
        waitFor(path + " " + text, () -> {
            for (VendorServer.Received r : server.requests()) {
                if (r.path.equals(path) && r.body.contains(text)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Plugging a headset into the talk screen takes the sound off the speaker; unplugging puts it back. */
    public static void assertHeadsetMovesTheSound(Activity screen) {
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());

        screen.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isSpeakerphoneOn());
        screen.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isSpeakerphoneOn());
    }

    /** A screen opened with a refused talk asks again every second, and no more once it is destroyed. */
    public static void assertRefusedTalkIsRetriedUntilTheScreenCloses(ActivityController<?> screen)
            throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, talkRequests());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, talkRequests());

        screen.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, talkRequests());
    }

    /** The screen's wake lock is held while the screen is resumed, and only then. */
    public static void assertScreenStaysOnOnlyInFront(ActivityController<?> screen) {
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        screen.pause();
        assertFalse(wakeLock.isHeld());
        screen.resume();
        assertTrue(wakeLock.isHeld());
    }

    /** Answering after the talk login failed closes the screen, which then reports FINISH all the same. */
    public static void assertAnswerAfterAFailedLoginReportsTheEnd(ActivityController<?> screen, List<VideoHook> hooks) {
        screen.get().findViewById(R.id.lnAnswer).performClick();
        assertEquals("登录对讲失败", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();

        assertEquals(List.of(VideoHook.PREPARE, VideoHook.FINISH), hooks);
    }

    /** Gives the phone a ringtone that plays; the list gets every player made from then on. */
    public static List<MediaPlayer> ringtone() {
        Context context = RuntimeEnvironment.getApplication();
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE,
                Uri.parse("content://media/internal/audio/media/7"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }
}
