package intercom.client;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import util.SignalQueue;

/**
 * Sends the door station a keep-alive request (293) at a fixed interval while a call is up
 * (states 2 to 6), unless a request is still waiting for its answer. Each keep-alive re-arms the
 * operation timer.
 */
public class HeartbeatManager {

    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Intercom heartbeat");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> beat;

    public static HeartbeatManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void start(int ms) {
        stop();
        beat = scheduler.scheduleAtFixedRate(this::beat, ms, ms, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (beat != null) {
            beat.cancel(false);
            beat = null;
        }
    }

    private void beat() {
        IntercomController controller = IntercomController.getInstance();
        synchronized (controller) {
            int state = controller.internalState;
            if (state >= 2 && state <= 6 && SignalQueue.getInstance().unanswered.isEmpty()) {
                controller.dispatch(controller.request(293, 8));
            }
        }
    }

    private static class InstanceHolder {
        static final HeartbeatManager INSTANCE = new HeartbeatManager();
    }
}
