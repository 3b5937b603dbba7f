/*
 * Exercises PreviewActivity under Robolectric with a real player. Tests start it through start2,
 * build the activity from the captured intent, then poll its private playState until it reaches
 * SUCCESS or FAILED. Playback, the failure hint, pinch zoom on playWindow and orientation
 * switching are checked through the public views, plus the private player and playWindow fields
 * read with ReflectionHelpers. Touch input comes from Gestures, while rotate and tap replay the
 * system's side of an orientation request or a tap.
 */
package com.dravorio.myflutterframe.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.dravorio.myflutterframe.R;
import com.dravorio.myflutterframe.widget.Gestures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import state.PlayState;
import util.DpUtils;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * A loopback RTSP address that these tests expect to reach SUCCESS; the failure test uses a
     * bare id instead.
     */
    private static final String PLAYABLE = "rtsp://127.0.0.1:554/live";

    @Before
    public void initUtils() {
        // blankj keeps its application in a static: hand it this test's one (the app does so at start)
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the activity the way the app does, through start2 with the application context. It
     * checks that the captured intent targets PreviewActivity and builds the activity from it up
     * to resumed.
     */
    private ActivityController<PreviewActivity> open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        PreviewActivity.start2(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup();
    }

    /** Runs the main looper until the condition holds (the player starts on worker threads). */
    private static void await(BooleanSupplier condition) {
        // Gives up after 20 seconds. Each round sleeps 20 ms of real time so background work can
        // progress, then idles the main looper so anything it posted is handled.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static PlayState state(PreviewActivity activity) {
        // Reads the private playState field by reflection.
        return ReflectionHelpers.getField(activity, "playState");
    }

    private static boolean playing(PreviewActivity activity) {
        // Reads the boolean playing field of the activity's private player object.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "player"), "playing");
    }

    /**
     * Returns the activity once playback has reached SUCCESS, failing through await after 20
     * seconds otherwise.
     */
    private static PreviewActivity playing(ActivityController<PreviewActivity> controller) {
        PreviewActivity activity = controller.get();
        await(() -> state(activity) == PlayState.SUCCESS);
        return activity;
    }

    @Test
    public void playsAPlayableUrlAndPauseAndResumeStopAndRestartIt() {
        ActivityController<PreviewActivity> controller = open(PLAYABLE);
        PreviewActivity activity = playing(controller);
        // After SUCCESS, the hint and spinner are hidden, the screen is kept on and digital zoom
        // is allowed.
        assertEquals(View.GONE, activity.resultHintText.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.textureView.getKeepScreenOn());
        assertTrue(ReflectionHelpers.<Boolean>getField(activity.playWindow, "allowOpenDigitalZoom"));
        assertTrue(playing(activity));

        // the surface the system gives the TextureView once it is drawn
        activity.textureView.setSurfaceTexture(new SurfaceTexture(0));
        // Pausing moves the state to STOPPING at once and stops the player; resuming must bring it
        // back to SUCCESS, which needs polling again.
        controller.pause();
        assertEquals(PlayState.STOPPING, state(activity));
        assertFalse(playing(activity));
        controller.resume();
        await(() -> state(activity) == PlayState.SUCCESS);
        assertTrue(playing(activity));
    }

    @Test
    public void leavingWithinTheFirstSecondStartsNoPlayback() throws InterruptedException {
        ActivityController<PreviewActivity> controller = open(PLAYABLE);
        // The whole lifecycle ends right after setup. Then 1.5 s of real time passes, so a start
        // delayed by up to a second would already have fired, and the state must still be IDLE.
        controller.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.IDLE, state(controller.get()));
    }

    @Test
    public void anUnplayableUrlShowsTheFailureWithItsCode() {
        // A bare id instead of a URL ends in FAILED, shown through the hint with its error code,
        // while the spinner hides and digital zoom stays off.
        PreviewActivity activity = open("camera-7").get();
        await(() -> state(activity) == PlayState.FAILED);
        assertEquals(View.VISIBLE, activity.resultHintText.getVisibility());
        assertEquals("预览失败，错误码：a", activity.resultHintText.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertFalse(ReflectionHelpers.<Boolean>getField(activity.playWindow, "allowOpenDigitalZoom"));
    }

    @Test
    public void aPinchTurnsDigitalZoomOnAndZoomingOutBelowOneTurnsItOff() {
        PreviewActivity activity = playing(open(PLAYABLE));
        // The pinch is centred on the window, and spans growing from 180 to 300 px zoom in.
        float cx = activity.playWindow.getWidth() / 2f;
        float cy = activity.playWindow.getHeight() / 2f;
        Gestures.pinch(activity.playWindow, cx, cy, 180, 200, 220, 250, 280, 300);
        assertEquals(View.VISIBLE, activity.digitalScaleText.getVisibility());
        String shown = activity.digitalScaleText.getText().toString();
        // The label must have one digit on each side of the point followed by X, for example 1.5X,
        // and must exceed 1.1.
        assertTrue(shown, shown.matches("\\d\\.\\dX") && Float.parseFloat(shown.replace("X", "")) > 1.1f);

        // The reverse pinch takes the scale back below one, which hides the label again.
        Gestures.pinch(activity.playWindow, cx, cy, 300, 280, 250, 220, 200, 180);
        assertEquals(View.GONE, activity.digitalScaleText.getVisibility());
    }

    @Test
    public void theAutoHideButtonRotatesAndTheWindowFollowsTheOrientation() {
        ActivityController<PreviewActivity> controller = open(PLAYABLE);
        PreviewActivity activity = playing(controller);
        View button = activity.autoHideView.findViewById(R.id.switch_screen_view);

        // The button only requests landscape; rotate then applies the matching configuration,
        // after which the window fills the screen height and the action bar is hidden.
        button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        rotate(controller, "land");
        assertEquals(ScreenUtils.getScreenHeight(), activity.playWindow.getLayoutParams().height);
        assertFalse(activity.getSupportActionBar().isShowing());

        // the button lies on the screen, and a touch there turns the screen back
        int[] at = new int[2];
        // A real touch on the decor view at the button's centre is used instead of performClick,
        // so it also proves the button is laid out inside the screen in landscape.
        button.getLocationOnScreen(at);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertTrue(at[0] >= 0 && at[1] >= 0 && button.getWidth() > 0
                && at[0] + button.getWidth() <= screen.widthPixels && at[1] + button.getHeight() <= screen.heightPixels);
        float x = at[0] + button.getWidth() / 2f;
        float y = at[1] + button.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(Gestures.event(android.view.MotionEvent.ACTION_DOWN, x, y));
        root.dispatchTouchEvent(Gestures.event(android.view.MotionEvent.ACTION_UP, x, y));
        shadowOf(Looper.getMainLooper()).idle();
        // Back in portrait, the window returns to 250 dp and the action bar shows.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        rotate(controller, "port");
        assertEquals(DpUtils.dpToPx(250), activity.playWindow.getLayoutParams().height);
        assertTrue(activity.getSupportActionBar().isShowing());

        // a tap on the window hides the bar with the button, the next one shows it again
        y = activity.playWindow.getHeight() / 3f;
        // The taps go to playWindow at x 20, a third of its height down.
        tap(activity, y);
        assertFalse(activity.autoHideView.isShowing());
        tap(activity, y);
        assertTrue(activity.autoHideView.isShowing());
    }

    /** What the system does after the requested orientation changed (configChanges: no restart). */
    private static void rotate(ActivityController<PreviewActivity> controller, String orientation) {
        // The leading + adds the orientation qualifier to the current ones, and the activity then
        // receives a copy of the application's resulting configuration.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // Idling runs layout and anything posted in response to the change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(PreviewActivity activity, float y) {
        activity.playWindow.dispatchTouchEvent(Gestures.event(android.view.MotionEvent.ACTION_DOWN, 20, y));
        activity.playWindow.dispatchTouchEvent(Gestures.event(android.view.MotionEvent.ACTION_UP, 20, y));
        // Advances the main looper's clock by one second, so work the tap posted with a delay of
        // up to that long runs before the bar is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
