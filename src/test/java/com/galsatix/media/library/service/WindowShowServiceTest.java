/*
 * Checks WindowShowService under both values of Robolectric's overlay-permission setting. Without
 * the permission, the test first opens a JC talk screen through its answer screen. It then expects
 * the service to stop itself and a dialog whose positive button starts the overlay-permission
 * settings action from that talk screen. With the permission, starting the service adds one
 * SurfaceView to the window manager and destroying it removes that view.
 */
package com.galsatix.media.library.service;

import static com.galsatix.media.library.MediaTestSupport.options;
import static com.galsatix.media.library.MediaTestSupport.showCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galsatix.media.library.MediaTestSupport;
import com.galsatix.media.library.R;
import com.galsatix.media.library.activity.jc.JcAnswerActivity;
import com.galsatix.media.library.activity.jc.JcTalkVideoActivity;
import com.galsatix.media.library.domain.JcEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import vendorserver.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class WindowShowServiceTest {

    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = MediaTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutTheOverlayPermissionTheTalkScreenAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        JcAnswerActivity answer = showCall(options(server).setJcEntity(new JcEntity()).build(), JcAnswerActivity.class).get();
        answer.findViewById(R.id.lnAnswer).performClick();
        // The talk screen has to exist before the service starts, because the settings request is
        // read from that screen's started activities.
        JcTalkVideoActivity talk = MediaTestSupport.next(answer, JcTalkVideoActivity.class).get();

        WindowShowService service = Robolectric.buildService(WindowShowService.class).create().startCommand(0, 1).get();
        // Runs anything posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("悬浮窗权限", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive)).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(talk).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void withTheOverlayPermissionItShowsTheFloatWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = (ShadowWindowManagerImpl) Shadow.extract(windows);
        // Counting the views already attached keeps the check independent of windows added
        // earlier.
        int before = shadow.getViews().size();

        ServiceController<WindowShowService> service = Robolectric.buildService(WindowShowService.class).create().startCommand(0, 1);

        assertEquals(before + 1, shadow.getViews().size());
        // The new view sits at the old count's index, so it was appended last.
        assertTrue(shadow.getViews().get(before) instanceof SurfaceView);
        service.destroy();
        assertEquals(before, shadow.getViews().size());
    }
}
