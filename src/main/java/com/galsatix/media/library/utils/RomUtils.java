package com.galsatix.media.library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Record-audio and overlay (float window) permissions for the talk screens. */
public class RomUtils {

    private static final int REQ_AUDIO = 0x101;
    private static final int REQ_FLOAT = 0x102;

    private static OnSuspensionPermissionListener permissionListener;

    public interface OnSuspensionPermissionListener {
        void onPermissionGranted();
    }

    /** Asks for RECORD_AUDIO when it is not granted yet. */
    public static void checkRecordAudio(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQ_AUDIO);
        }
    }

    /** True when the app may draw over other apps (always before API 23). */
    public static boolean checkFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system's overlay permission screen; the listener hears back in onActivityResult.
     * Before API 23 there is nothing to ask, so the listener runs at once.
     */
    public static void applyPermission(Activity activity, OnSuspensionPermissionListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onPermissionGranted();
            return;
        }
        permissionListener = listener;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQ_FLOAT);
    }

    /** Hands the return from the permission screen to the listener, which checks again. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_FLOAT && permissionListener != null) {
            OnSuspensionPermissionListener listener = permissionListener;
            permissionListener = null;
            listener.onPermissionGranted();
        }
    }
}
