package com.leelen.cloud.intercom.listener;

import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowSystemClock;

/**
 * Test helper: an IntercomListener that records each callback as "name(arguments)".
 */
public class RecordingListener {

    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Object[]> arguments = new ConcurrentHashMap<>();

    public final IntercomListener listener = (IntercomListener) Proxy.newProxyInstance(
            IntercomListener.class.getClassLoader(), new Class<?>[] {IntercomListener.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    case "toString": return "RecordingListener";
                    default: break;
                }
                String call = method.getName() + "(" + (args == null ? "" : Arrays.toString(args)
                        .substring(1, Arrays.toString(args).length() - 1)) + ")";
                arguments.put(method.getName(), args == null ? new Object[0] : args);
                calls.add(call);
                return null;
            });

    /** Waits for call, e.g. "openAck(1)", or a name alone for any arguments; gives them. */
    public Object[] await(String call, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (String made : calls) {
                if (made.equals(call) || made.startsWith(call + "(")) {
                    return arguments.get(made.substring(0, made.indexOf('(')));
                }
            }
            sleep(10);
        }
        fail("no " + call + " in " + calls);
        return null;
    }

    public Object[] await(String call) {
        return await(call, 10000);
    }

    /**
     * Waits ms of real time and moves Robolectric's clock on as far, so that code reading
     * SystemClock on worker threads (the video pacing) sees time pass.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }
}
