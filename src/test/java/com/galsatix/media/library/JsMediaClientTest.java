/*
 * Checks JsMediaClient's entry points against a VendorServer that is started before each test and
 * stopped after it. MediaTestSupport builds options pointing at that server. showCall takes those
 * options and the screen class the test expects, and its result's get() is checked. nativeCalls
 * gives the text the login check matches against. The tests cover which answer screen each entity
 * type opens, the device id used at login, closing open call screens and the talking flag.
 */
package com.galsatix.media.library;

import static com.galsatix.media.library.MediaTestSupport.nativeCalls;
import static com.galsatix.media.library.MediaTestSupport.options;
import static com.galsatix.media.library.MediaTestSupport.showCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;

import com.galsatix.media.library.activity.jc.JcAnswerActivity;
import com.galsatix.media.library.activity.jc.JcTalkVideoActivity;
import com.galsatix.media.library.activity.jc.LocalJcAnswerActivity;
import com.galsatix.media.library.activity.lot.LocalLotAnswerActivity;
import com.galsatix.media.library.activity.lot.LotAnswerActivity;
import com.galsatix.media.library.domain.JcEntity;
import com.galsatix.media.library.domain.LocalJcEntity;
import com.galsatix.media.library.domain.LocalLotEntity;
import com.galsatix.media.library.domain.LotEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendorserver.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class JsMediaClientTest {

    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test; tearDown stops it even when the test fails.
        server = MediaTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showCallViewOpensTheAnswerScreenOfTheEntityType() {
        LotEntity lot = new LotEntity();
        lot.setEventId("EV-1001");
        LocalLotEntity localLot = new LocalLotEntity();
        localLot.setEventId("EV-1001");
        // Each entity type opens its own answer screen: lot, Jc, local lot and local Jc. The two
        // lot entities carry an event id and are marked as not being calls.
        assertTrue(showCall(options(server).setLotEntity(lot).setIsCall(false).build(),
                LotAnswerActivity.class).get() instanceof LotAnswerActivity);
        assertTrue(showCall(options(server).setJcEntity(new JcEntity()).build(),
                JcAnswerActivity.class).get() instanceof JcAnswerActivity);
        assertTrue(showCall(options(server).setLocalLotEntity(localLot).setIsCall(false).build(),
                LocalLotAnswerActivity.class).get() instanceof LocalLotAnswerActivity);
        assertTrue(showCall(options(server).setLocalJcEntity(new LocalJcEntity()).build(),
                LocalJcAnswerActivity.class).get() instanceof LocalJcAnswerActivity);

        // Options without any entity must make showCallView throw a NullPointerException with the
        // message checked below; reaching fail means a screen was opened instead.
        try {
            JsMediaClient.showCallView(Robolectric.buildActivity(Activity.class).setup().get(), options(server).build());
            fail("a call without an entity opened a screen");
        } catch (NullPointerException e) {
            assertEquals("Type Entity is error", e.getMessage());
        }
    }

    @Test
    public void theTalkLoginUsesTheAndroidIdWhenTheImeiIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        // Reading the phone state is refused and ANDROID_ID is given a fixed value, so login must
        // use that id.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        showCall(options(server).setLotEntity(new LotEntity()).setIsCall(false).build(), LotAnswerActivity.class);

        // The expected prefix is the host, the port, then "A1" followed by the hex of the Android
        // ID's String.hashCode, ending in a semicolon; the recorded calls serve as the failure
        // message.
        assertTrue(nativeCalls(), nativeCalls().startsWith(
                "initMediaSDK:127.0.0.1,10989,A1" + Integer.toHexString("9774d56d682e549c".hashCode()) + ";"));
    }

    @Test
    public void finishCallViewFinishesTheOpenScreens() {
        Activity answer = showCall(options(server).setJcEntity(new JcEntity()).build(), JcAnswerActivity.class).get();
        // A talk screen opened on its own, outside showCall, must be finished too.
        Activity talk = Robolectric.buildActivity(JcTalkVideoActivity.class).setup().get();

        JsMediaClient.finishCallView();

        assertTrue(answer.isFinishing());
        assertTrue(talk.isFinishing());
    }

    @Test
    public void isTalkingFollowsLoginRequestAndStop() {
        showCall(options(server).setJcEntity(new JcEntity()).build(), JcAnswerActivity.class);
        JsMediaManager manager = JsMediaManager.getInstance();
        // The flag is false once the call screen is open and only turns true on
        // loginTalkVideo(true).
        assertFalse(JsMediaClient.isTalking());

        manager.loginTalkVideo(true);
        assertTrue(JsMediaClient.isTalking());
        // stopTalk(false) clears it again.
        manager.stopTalk(false);
        assertFalse(JsMediaClient.isTalking());

        manager.loginTalkVideo(true);
        // After a second login, reopening the call with setSpreakId("") and then requesting talk
        // leaves the flag false.
        showCall(options(server).setSpreakId("").setJcEntity(new JcEntity()).build(), JcAnswerActivity.class);
        manager.reqTalk(new SurfaceView(RuntimeEnvironment.getApplication()), false);
        assertFalse(JsMediaClient.isTalking());
    }
}
