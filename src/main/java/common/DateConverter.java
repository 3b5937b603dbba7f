package common;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the times of a playback query: ISO-8601 {@code yyyy-MM-dd'T'HH:mm:ss[.SSS]} with {@code Z},
 * {@code ±HH:MM} or {@code ±HHMM}, or {@code yyyy-MM-dd HH:mm:ss} in local time.
 */
public final class DateConverter {
    private DateConverter() {
    }

    /** Never null: a null or unreadable text gives the epoch (0 ms). */
    public static Calendar toCalendar(String text) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        Date date = text == null ? null : parse(text.trim());
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    private static Date parse(String text) {
        int t = text.indexOf('T');
        if (t < 0) {
            return parse("yyyy-MM-dd HH:mm:ss", text);
        }
        // The offset is rewritten to +HHMM (the pattern letter Z), as XXX needs API 24.
        String zone;
        if (text.endsWith("Z")) {
            zone = "+0000";
            text = text.substring(0, text.length() - 1);
        } else {
            int sign = Math.max(text.lastIndexOf('+'), text.lastIndexOf('-'));
            if (sign < t) {
                return null;
            }
            zone = text.substring(sign).replace(":", "");
            text = text.substring(0, sign);
        }
        if (text.indexOf('.') < 0) {
            text += ".000";
        }
        return parse("yyyy-MM-dd'T'HH:mm:ss.SSSZ", text + zone);
    }

    private static Date parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        return position.getIndex() == text.length() ? date : null;
    }
}
