/*
 * Passes each log call unchanged to android.util.Log at the matching priority, verbose through
 * error, so tag and text reach logcat exactly as the caller gave them.
 */
package com.leelen.cloud.intercom.utils;

import android.util.Log;

/**
 * The intercom SDK's log calls, written to the Android log.
 */
public final class IntercomLogUtils {

    private IntercomLogUtils() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
