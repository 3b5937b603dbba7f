// Stand-in for the Hikvision open video player SDK (HikVideoPlayer). A camera and the SDK's
// decoder can't be had here, so this plain player decodes nothing (the surface stays black): it
// accepts a stream URL of a known scheme and reports SUCCESS on the calling thread; while it plays,
// capture, record, sound and zoom succeed. Any other URL fails with an error code.
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;

public class HikVideoPlayer {
    /** Error code for a URL this player can't open. */
    public static final int ERROR_BAD_URL = 0x0A;
    private static final String[] SCHEMES = {"rtsp://", "rtmp://", "http://", "https://"};

    private boolean playing;
    private int lastError;

    public boolean setHardDecodePlay(boolean hardDecode) {
        return true;
    }

    public boolean setSmartDetect(boolean smartDetect) {
        return true;
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
    }

    /** False with no callback for an unplayable URL; the caller reads getLastError(). */
    public boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
        if (!playable(url)) {
            lastError = ERROR_BAD_URL;
            return false;
        }
        lastError = 0;
        playing = true;
        callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
        return true;
    }

    public boolean stopPlay() {
        playing = false;
        return true;
    }

    public int getLastError() {
        return lastError;
    }

    public boolean capturePicture(String path) {
        return playing;
    }

    public boolean startRecord(String path) {
        return playing;
    }

    public boolean stopRecord() {
        return true;
    }

    public boolean enableSound(boolean enable) {
        return playing;
    }

    public boolean openDigitalZoom(CustomRect original, CustomRect current) {
        return playing;
    }

    public boolean closeDigitalZoom() {
        return true;
    }

    private static boolean playable(String url) {
        if (url == null) {
            return false;
        }
        for (String scheme : SCHEMES) {
            if (url.startsWith(scheme) && url.length() > scheme.length()) {
                return true;
            }
        }
        return false;
    }
}
