/*
 * playUri first stops and releases any held player, then prepares a new one synchronously and
 * keeps it only once it has started. Both methods lock the singleton, so a stop cannot interleave
 * with a start.
 */
package ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * One MediaPlayer for the ringtone: a new sound stops the previous one.
 */
public final class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static AudioPlayer instance;
    private MediaPlayer player;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public synchronized void playUri(Context context, String uri, int streamType, boolean looping) {
        stopIfPlaying();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            mediaPlayer.setDataSource(context, Uri.parse(uri));
            mediaPlayer.setLooping(looping);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Stored only after start succeeds, so a failed attempt leaves player null.
            player = mediaPlayer;
        } catch (Exception e) {
            // A device may have no default ringtone: the call goes on without one.
            Log.w(TAG, "cannot play " + uri, e);
            // Released here because a failed player was never stored for stopIfPlaying to release.
            mediaPlayer.release();
        }
    }

    public synchronized void stopIfPlaying() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            // Release runs even when nothing is playing, for example after a non-looping sound has
            // ended.
            player.release();
            player = null;
        }
    }
}
