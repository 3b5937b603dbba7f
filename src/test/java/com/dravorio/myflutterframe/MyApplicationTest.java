/*
 * Boots the app under Robolectric and checks what MyApplication sets up: itself as the instance
 * and as the utilcode app, a channel, and an IntercomEventListener among the controller's
 * listeners. It then checks the launcher's prefilled fields. It also checks that starting a
 * monitor sends a callback out to Dart, whose notImplemented reply is logged under the
 * BatteryPlugin tag. resetIntercom runs before and after each test, so intercom state does not
 * carry over between them.
 */
package com.dravorio.myflutterframe;

import static com.dravorio.myflutterframe.AppDriver.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.Utils;
import com.dravorio.myflutterframe.other.MonitorListActivity;
import com.leelen.cloud.intercom.manager.IntercomManager;
import com.leelen.cloud.intercom.manager.IntercomManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import intercom.IntercomEventListener;
import intercom.client.IntercomController;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Before
    public void setUp() {
        IntercomManagerTest.resetIntercom();
    }

    @After
    public void tearDown() {
        IntercomManagerTest.resetIntercom();
    }

    @Test
    public void bootsAndTheLauncherShowsThePhoneAndBothParameters() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertSame(app, Utils.getApp());
        assertNotNull(MyApplication.channel);
        assertTrue(IntercomController.getInstance().intercomListeners.stream()
                .anyMatch(listener -> listener instanceof IntercomEventListener));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MonitorListActivity.class.getName(), launch.getComponent().getClassName());
        MonitorListActivity launcher = Robolectric.buildActivity(MonitorListActivity.class, launch).setup().get();
        assertEquals("12345678903", ((EditText) launcher.findViewById(R.id.et_phone)).getText().toString());
        // The expected text comes from the same readAssetFile helper, so the fields are compared
        // with the asset files as that helper reads them.
        assertEquals(MonitorListActivity.readAssetFile("MonitorParam.json", app),
                ((EditText) launcher.findViewById(R.id.et_monitor)).getText().toString());
        assertEquals(MonitorListActivity.readAssetFile("CallParam.json", app),
                ((EditText) launcher.findViewById(R.id.et_call)).getText().toString());
        // Guards against both sides being empty: the monitor parameters must actually contain a
        // uid key.
        assertTrue(((EditText) launcher.findViewById(R.id.et_monitor)).getText().toString().contains("\"uid\""));
    }

    @Test
    public void anIntercomCallbackReachesDartAndTheReplyIsLogged() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(IntercomManager.startMonitor(MonitorListActivity.readAssetFile("MonitorParam.json", app), "12345678903"));
        // startMonitor returns at once, and the Dart reply is logged only as the main looper runs,
        // so the test pumps it until the log appears.
        awaitMain(() -> ShadowLog.getLogsForTag("BatteryPlugin").stream()
                .anyMatch(log -> log.msg.contains("notImplemented")));
    }
}
