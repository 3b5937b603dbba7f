package com.galsatix.media.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galsatix.media.library.utils.RomUtils;
import com.galsatix.media.library.utils.WindowUtil;

/**
 * Shows the floating talk window. Without the overlay permission it tells the talk screens
 * ("window_broad_cast": the Jc screens listen locally, the Lot screens through the system) so
 * they can ask for it, and stops.
 */
public class WindowShowService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!RomUtils.checkFloatWindowPermission(this)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("window_broad_cast"));
            sendBroadcast(new Intent("window_broad_cast").setPackage(getPackageName()));
            stopSelf();
        } else {
            WindowUtil.getInstance().showWindow(this);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WindowUtil.getInstance().dismissWindow();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
