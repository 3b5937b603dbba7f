package intercom.util;

import com.leelen.cloud.intercom.utils.IntercomLogUtils;

/**
 * Helpers the handlers use to log events and to write SDP bodies as "Key=value" lines.
 */
public final class LogBuilder {

    private LogBuilder() {
    }

    public static void logEvent(String msg, Object info, String tag) {
        IntercomLogUtils.i(tag, msg + info);
    }

    public static StringBuilder newBuilder(String key) {
        return new StringBuilder(key);
    }

    /**
     * Completes the line begun in current with value, writes it and sep to out, and begins the
     * next line with nextKey.
     */
    public static StringBuilder appendField(StringBuilder current, String value, StringBuffer out,
                                            String sep, String nextKey) {
        current.append(value);
        out.append(current).append(sep);
        return new StringBuilder(nextKey);
    }
}
