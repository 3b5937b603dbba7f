package common;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateConverterTest {
    /** 2024-01-02 02:00:00 UTC */
    private static final long T = 1704160800000L;

    @Test
    public void readsEachOffsetFormAndLocalTime() {
        assertEquals(T, DateConverter.toCalendar("2024-01-02T10:00:00.000+08:00").getTimeInMillis());
        assertEquals(T + 250, DateConverter.toCalendar("2024-01-02T10:00:00.250+0800").getTimeInMillis());
        assertEquals(T, DateConverter.toCalendar("2024-01-01T21:30:00-04:30").getTimeInMillis());
        assertEquals(T, DateConverter.toCalendar("2024-01-02T02:00:00Z").getTimeInMillis());
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(2024, Calendar.JANUARY, 2, 10, 0, 0);
        assertEquals(local.getTimeInMillis(), DateConverter.toCalendar("2024-01-02 10:00:00").getTimeInMillis());
    }

    @Test
    public void unreadableTextGivesTheEpoch() {
        for (String text : new String[] {null, "", "yesterday", "2024-13-02T10:00:00Z",
                "2024-01-02T10:00:00", "2024-01-02T10:00:00+08:00 later"}) {
            assertEquals(text, 0L, DateConverter.toCalendar(text).getTimeInMillis());
        }
    }
}
