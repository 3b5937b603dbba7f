package util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import model.IoCtrlCommand;

/**
 * Signalling commands waiting for the IoCtrl thread, and the types of the requests among them
 * that the door station has yet to answer, oldest first (answers are 272, 273 and 274; the
 * station answers requests in order). A request whose timeout has gone off is no longer awaited.
 * Clearing the queue forgets them too.
 */
public class SignalQueue {

    public final Queue<Integer> unanswered = new ConcurrentLinkedQueue<>();

    public final Queue<IoCtrlCommand> queue = new ConcurrentLinkedQueue<IoCtrlCommand>() {
        @Override
        public void clear() {
            super.clear();
            unanswered.clear();
        }
    };

    public static SignalQueue getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void push(IoCtrlCommand command) {
        if (command.cmdType < 272 || command.cmdType > 274) {
            unanswered.add((int) command.cmdType);
        }
        queue.add(command);
    }

    private static class InstanceHolder {
        static final SignalQueue INSTANCE = new SignalQueue();
    }
}
