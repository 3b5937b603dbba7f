/*
 * A single process-wide cached pool, created by the holder class on first getInstance, runs each
 * task right away on an idle thread or on a new one.
 */
package pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads of the cloud link.
 */
public class ThreadPool {

    /**
     * Daemon threads do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Intercom pool");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    private static class InstanceHolder {
        static final ThreadPool INSTANCE = new ThreadPool();
    }
}
