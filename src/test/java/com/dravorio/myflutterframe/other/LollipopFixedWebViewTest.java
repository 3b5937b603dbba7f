/*
 * Checks that LollipopFixedWebView swaps the context it is built with only on API levels 21 and
 * 22. It forces Build.VERSION.SDK_INT through reflection and compares getContext() with the
 * activity.
 */
package com.dravorio.myflutterframe.other;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LollipopFixedWebViewTest {

    @Test
    public void api21And22GetAFreshConfigurationContextAndOthersTheirOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The real level is saved so the finally block can put it back; a forced value left in
        // place would change every later test in the same process.
        int sdk = Build.VERSION.SDK_INT;
        try {
            // Both the one-argument and the four-argument constructors are checked at each of the
            // two levels.
            for (int level : new int[] {21, 22}) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
                assertNotSame(activity, new LollipopFixedWebView(activity).getContext());
                assertNotSame(activity, new LollipopFixedWebView(activity, null, 0, 0).getContext());
            }
            // At 23, the two-argument constructor keeps the activity itself.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
            assertSame(activity, new LollipopFixedWebView(activity, null).getContext());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Runs after the restore, at the runner's own level, for the three-argument constructor.
        assertSame(activity, new LollipopFixedWebView(activity, null, 0).getContext());
    }
}
