/*
 * Turns TrafficStats byte counters for a uid into a rate, using one shared instance that keeps the
 * previous sample across all callers.
 */
package util;

import android.net.TrafficStats;

/**
 * Network speed of an app, in bytes a second since the previous call.
 */
public class SpeedMonitor {

    private long lastBytes = -1;
    private long lastTime;

    public static SpeedMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized long getSpeed(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
        long now = System.currentTimeMillis();
        // The first call, or a second call in the same millisecond, gives 0; for example, 5000
        // more bytes over 500 ms gives 5000 * 1000 / 500 = 10000.
        long speed = lastBytes < 0 || now == lastTime ? 0 : (bytes - lastBytes) * 1000 / (now - lastTime);
        lastBytes = bytes;
        lastTime = now;
        return speed;
    }

    private static class InstanceHolder {
        static final SpeedMonitor INSTANCE = new SpeedMonitor();
    }
}
