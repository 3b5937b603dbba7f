/*
 * Fades a view over 300 ms and does nothing for a null view.
 */
package com.galsatix.media.library.utils;

import android.view.View;

/** Fades the talk screen's controls in and out. */
public class AnimateUtil {

    private static final long DURATION = 300;

    public static void fadeIn(View view) {
        if (view == null) {
            return;
        }
        // Cancelling a running fade-out also drops its end action, so the view is not hidden after
        // it fades in.
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION);
    }

    public static void fadeOut(final View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // The view is set to GONE only when the fade ends without being cancelled.
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
}
