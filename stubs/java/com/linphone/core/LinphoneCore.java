// Stand-in for the Linphone media engine (its intercom calls); see README, "Stand-ins".
package com.linphone.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the intercom part of the Linphone media engine. It is plain: it counts the video
 * frames handed to it to decode and the audio frames to play, records AMR silence (a 32-byte
 * frame every 20 ms once audio has started), and a snapshot is a small grey JPEG.
 */
public class LinphoneCore {

    public final AtomicInteger decodedFrames = new AtomicInteger();
    public final AtomicInteger playedAudioFrames = new AtomicInteger();
    private volatile boolean audioStarted;
    private long lastRecorded;

    public void intercomVideoStart(String localId, String remoteId) {
    }

    public void intercomVideoStop() {
    }

    public void intercomVideoDecode(byte[] frame) {
        decodedFrames.incrementAndGet();
    }

    public void intercomAudioStart(String codec, int sampleRate, int frameSize) {
        audioStarted = true;
    }

    /** The recorded frame when one is due, its length; else 0. */
    public synchronized int intercomGetAudioData(byte[] out) {
        long now = System.nanoTime();
        if (!audioStarted || now - lastRecorded < 20000000L) {
            return 0;
        }
        lastRecorded = now;
        Arrays.fill(out, 0, 32, (byte) 0);
        out[0] = 0x3c;
        return 32;
    }

    public void intercomSetAudioData(byte[] frame) {
        playedAudioFrames.incrementAndGet();
    }

    public void intercomSnapShot(String path) {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            Log.e("LinphoneCore", "snapshot not written: " + e);
        }
    }
}
