/*
 * Builds the launcher activity that the package manager names and renders its window into a bitmap
 * with PixelCopy. The bitmap is saved as target/screens/launcher.png, and the Application,
 * activity, cloud port and file path are printed. The cloud server is opened before the class and
 * closed after it.
 */
package com.dravorio.myflutterframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cloud.IntercomCloudServer;

/**
 * The start (README, "Start"): boots the app as the host does, the manifest's Application and
 * then its launcher activity, with the stand-in intercom cloud server on 127.0.0.1 at the port
 * the app's settings name, and writes a screenshot of the launcher screen. Not a test:
 * run it with mvn -B test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private static IntercomCloudServer cloud;

    @BeforeClass
    public static void startServers() throws Exception {
        // A fixed port 7920 rather than 0, because the launched app takes its port from its own
        // settings.
        cloud = new IntercomCloudServer(7920, new File("stubs/cloud/users.properties"));
    }

    @AfterClass
    public static void stopServers() throws Exception {
        cloud.close();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launcher intent, so the screenshot follows
        // whichever activity the manifest declares.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View decor = activity.getWindow().getDecorView();
        // Sized to the decor view after setup; for example, 360 dp at xhdpi's two pixels per dp is
        // 720 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Starts at -1, so a callback that never ran is reported as a failure. PixelCopy delivers
        // its result through the main-looper handler, which the idle call then runs.
        int[] result = {-1};
        PixelCopy.request(activity.getWindow(), bitmap, copied -> result[0] = copied, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        if (result[0] != PixelCopy.SUCCESS) {
            throw new IllegalStateException("PixelCopy failed: " + result[0]);
        }
        File png = new File("target/screens", "launcher.png").getAbsoluteFile();
        // Creates target/screens on the first run; the result is ignored, since mkdirs also
        // returns false when the directory already exists.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Activity:    " + launcher.getName());
        System.out.println("Cloud:       127.0.0.1:" + cloud.port);
        System.out.println("Screenshot:  " + png);
    }
}
