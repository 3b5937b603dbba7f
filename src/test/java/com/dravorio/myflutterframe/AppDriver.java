/*
 * awaitMain and tipText let tests wait on, and read, UI state that changes only when queued
 * main-thread work runs.
 */
package com.dravorio.myflutterframe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leelen.cloud.intercom.listener.RecordingListener;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: runs the main looper until the app reaches a state. */
public final class AppDriver {
    private AppDriver() {
    }

    public static void awaitMain(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before the first check, so work already posted runs even when the condition
            // would hold at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition met on the last
            // round still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            RecordingListener.sleep(10);
        }
    }

    /** The text of the tip that DialogUtils shows now, or null. */
    public static String tipText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // Assumes that the first child of the tip's content view is a TextView.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
