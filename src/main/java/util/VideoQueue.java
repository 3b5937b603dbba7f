/*
 * One shared, lock-free FIFO of received frames: producers push, and the decoder polls, getting
 * null when nothing is waiting.
 */
package util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import model.MediaFrame;

/**
 * Received video frames waiting to be decoded.
 */
public class VideoQueue {

    /**
     * Exposed directly; ConcurrentLinkedQueue lets any thread add, poll or clear it without
     * locking.
     */
    public final Queue<MediaFrame> queue = new ConcurrentLinkedQueue<>();

    public static VideoQueue getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void push(MediaFrame frame) {
        queue.add(frame);
    }

    public MediaFrame poll() {
        return queue.poll();
    }

    private static class InstanceHolder {
        static final VideoQueue INSTANCE = new VideoQueue();
    }
}
