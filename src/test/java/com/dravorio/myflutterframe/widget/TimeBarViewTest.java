/*
 * Checks TimeBarView's mapping between time and x on a 600 by 60 view centred on T, both by
 * drawing into a recording Canvas and by replaying touches from Gestures. setUp lays the view out,
 * registers a callback that appends each event to calls as text, and sets the current time. Tests
 * that care only about later events therefore clear calls first. At 3 px per minute, a time m
 * minutes from T lies at x 300 + 3m.
 */
package com.dravorio.myflutterframe.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import common.TimeSegment;

@RunWith(RobolectricTestRunner.class)
public class TimeBarViewTest {
    /** 2024-01-02 10:00 UTC, on a 10-minute mark; the view is 600 px wide, 30 px per 10 minutes. */
    private static final long T = 1704189600000L;
    /**
     * One minute in milliseconds, for offsets from T.
     */
    private static final long MINUTE = 60_000L;

    private TimeBarView view;
    /**
     * Callback events as "kind time" strings, in arrival order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Rectangles drawn by the view; like texts, this list is filled only through draw().
     */
    private final List<RectF> rects = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();

    @Before
    public void setUp() {
        view = new TimeBarView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 600, 60);
        view.setTimeBarCallback(new TimeBarView.TimeBarCallback() {
            @Override public void onTimeDragged(long t) { calls.add("dragged " + t); }
            @Override public void onTimeReleased(long t) { calls.add("released " + t); }
            @Override public void onTimeChanged(long t) { calls.add("changed " + t); }
            @Override public void onMinZoom() { calls.add("min"); }
            @Override public void onMaxZoom() { calls.add("max"); }
        });
        view.setCurrentTime(T);
    }

    /**
     * Records only drawRect(RectF, Paint) and drawText(String, float, float, Paint); other drawing
     * calls go to the plain Canvas.
     */
    private void draw() {
        view.draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                // Copied so that a later change to the passed object cannot alter what was
                // recorded.
                rects.add(new RectF(rect));
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // a label and the x of its centre
                texts.add(text + "@" + Math.round(x + paint.measureText(text) / 2));
            }
        });
    }

    /**
     * Formats a time with its zone offset, in the US locale so the digits are ASCII, in the form
     * the TimeSegments here are given.
     */
    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        return format.format(new Date(millis));
    }

    @Test
    public void drawsTheCurrentTimeAtTheCentreAndASegmentAtItsTimes() {
        view.setSegments(Arrays.asList(new TimeSegment(iso(T - 60 * MINUTE), iso(T + 30 * MINUTE))));
        draw();
        // The expected label is the HH:mm of T in the default locale, and it must be centred at x
        // 300.
        String label = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(T));
        assertTrue(texts.toString(), texts.contains(label + "@300"));
        // 100 minutes either side of the centre: -60 min is x 120, +30 min is x 390
        assertEquals(1, rects.size());
        assertEquals(120f, rects.get(0).left, 0.5f);
        assertEquals(390f, rects.get(0).right, 0.5f);
    }

    @Test
    public void segmentsReachingPastAnEdgeAreCutAndUnreadableOnesHaveNoWidth() {
        view.setSegments(Arrays.asList(
                new TimeSegment(iso(T - 200 * MINUTE), iso(T - 10 * MINUTE)),
                new TimeSegment(iso(T + 10 * MINUTE), iso(T + 200 * MINUTE)),
                new TimeSegment(iso(T - 200 * MINUTE), iso(T + 200 * MINUTE)),
                new TimeSegment("no time", null)));
        draw();
        // From -200 to -10 min maps to -300..270 and is cut to 0..270; +10 to +200 min gives
        // 330..900, cut to 600; the segment spanning both edges fills 0..600; the one with no
        // readable time gets zero width.
        float[][] expected = {{0, 270}, {330, 600}, {0, 600}, {0, 0}};
        assertEquals(4, rects.size());
        for (int i = 0; i < 4; i++) {
            assertEquals("left " + i, expected[i][0], rects.get(i).left, 0.5f);
            assertEquals("right " + i, expected[i][1], rects.get(i).right, 0.5f);
        }
    }

    @Test
    public void aDragReportsTheTimeUnderTheCentreLine() {
        calls.clear();
        // Moving from 300 to 315 drags the bar 15 px to the right, which at 3 px per minute is 5
        // minutes.
        view.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_DOWN, 300, 30));
        view.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_MOVE, 315, 30));
        view.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_UP, 315, 30));
        // 15 px to the right is 5 minutes earlier
        long time = T - 5 * MINUTE;
        assertEquals(Arrays.asList("dragged " + time, "released " + time), calls);
    }

    @Test
    public void aCancelledDragLetsTimeUpdatesThroughAgain() {
        // A drag that ends in CANCEL instead of UP; afterwards, setCurrentTime must again produce
        // a changed callback.
        view.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_DOWN, 300, 30));
        view.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_MOVE, 315, 30));
        view.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_CANCEL, 315, 30));
        calls.clear();
        view.setCurrentTime(T);
        assertEquals(Arrays.asList("changed " + T), calls);
    }

    @Test
    public void aPinchZoomsBetweenTheMinAndMaxCallbacks() {
        calls.clear();
        // Narrowing from 200 to 180 px reaches the lowest zoom and reports min once.
        Gestures.pinch(view, 300, 30, 200, 180);
        assertEquals(Arrays.asList("min"), calls);
        // each pinch-out step adds 30 px per 10 minutes: 15 steps from 30 reach the 480 limit
        float[] spans = new float[17];
        for (int i = 0; i < spans.length; i++) {
            spans[i] = 200 + 10 * i;
        }
        // Seventeen moves widen from 200 to 360 px. After the earlier min, the calls must hold max
        // twice, so both the step that reaches the limit and the one pushing past it report it.
        Gestures.pinch(view, 300, 30, spans);
        assertEquals(Arrays.asList("min", "max", "max"), calls);
    }
}
