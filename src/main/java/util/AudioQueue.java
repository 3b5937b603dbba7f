/*
 * Holds received audio frames in one process-wide FIFO that threads can share. The queue field is
 * public, so frames can be read or cleared without this class.
 */
package util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import model.MediaFrame;

/**
 * Received audio frames waiting to be played.
 */
public class AudioQueue {

    public final Queue<MediaFrame> queue = new ConcurrentLinkedQueue<>();

    public static AudioQueue getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void push(MediaFrame frame) {
        queue.add(frame);
    }

    private static class InstanceHolder {
        static final AudioQueue INSTANCE = new AudioQueue();
    }
}
