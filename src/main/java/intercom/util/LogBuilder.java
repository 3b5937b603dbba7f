package intercom.util;

import com.leelen.cloud.intercom.utils.IntercomLogUtils;

/**
 * The handlers' log line for an event.
 */
public final class LogBuilder {

    private LogBuilder() {
    }

    public static void logEvent(String msg, Object info, String tag) {
        IntercomLogUtils.i(tag, msg + info);
    }
}
