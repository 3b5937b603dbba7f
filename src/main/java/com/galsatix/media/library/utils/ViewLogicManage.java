/*
 * Loads the ringtone once in initVoipCallMusic, then plays and stops that same instance. Each step
 * catches and logs its own errors, so a missing ringtone only means silence.
 */
package com.galsatix.media.library.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

/** The answer screens' ring: the phone's default ringtone, looped while the call waits. */
public class ViewLogicManage {

    /**
     * Stays null until initVoipCallMusic succeeds; until then, play and close do nothing.
     */
    private Ringtone ringtone;

    public void initVoipCallMusic(Context context) {
        try {
            ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            // setLooping exists only from API 28 (P), so on older versions the ringtone plays
            // once.
            if (ringtone != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.setLooping(true);
            }
        } catch (Exception e) {
            Log.w("ring", "no ringtone", e);
        }
    }

    public void playVoipCallMusic() {
        try {
            // The isPlaying check keeps a second call from restarting the ring.
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        } catch (Exception e) {
            Log.w("ring", "play failed", e);
        }
    }

    /** Stops the ring; safe to call more than once. */
    public void closeVoipCallMusic() {
        try {
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }
        } catch (Exception e) {
            Log.w("ring", "stop failed", e);
        }
    }
}
