/*
 * Checks PlayWindowContainer's zoom maths without a player. The window is laid out at 400 by 200,
 * and its listener records every reported scale plus the latest pair of rectangles: the whole
 * frame and the visible part. Pinches and drags come from Gestures, and each expected rectangle is
 * derived from the last recorded scale.
 */
package com.dravorio.myflutterframe.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.hikvision.open.hikvideoplayer.CustomRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayWindowContainerTest {
    /**
     * Every reported scale, in order; cleared before the repeated pinches so their indices start
     * at zero.
     */
    private final List<Float> scales = new ArrayList<>();
    private CustomRect whole;
    private CustomRect visible;

    @Test
    public void theVisiblePartFollowsPinchAndDragAndStaysInsideTheWindow() {
        PlayWindowContainer window = new PlayWindowContainer(RuntimeEnvironment.getApplication());
        window.layout(0, 0, 400, 200);
        window.setOnScaleChangeListener(new PlayWindowContainer.ScaleChangeListener() {
            @Override
            public void onZoomRectChanged(CustomRect oRect, CustomRect rateRect) {
                whole = oRect;
                visible = rateRect;
            }

            @Override
            public void onScaleChanged(float scale) {
                scales.add(scale);
            }
        });

        // Spans 180 to 360 about the centre. At a scale of 2, for example, the visible part would
        // start at left 100 and top 50 and be 200 wide.
        Gestures.pinch(window, 200, 100, 180, 200, 240, 280, 320, 360);
        float scale = scales.get(scales.size() - 1);
        assertTrue("scale " + scale, scale > 1.2f);
        assertEquals(400f, whole.getRight(), 0.01f);
        assertEquals(200f, whole.getBottom(), 0.01f);
        // zoomed around the centre
        assertEquals(200 - 200 / scale, visible.getLeft(), 0.5f);
        // Top follows the same rule as left on the 200 px height: at scale 2 it is 100 - 50 = 50.
        assertEquals(100 - 100 / scale, visible.getTop(), 0.5f);
        assertEquals(400 / scale, visible.getRight() - visible.getLeft(), 0.5f);

        // a long drag to the left stops at the right edge
        window.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_DOWN, 200, 100));
        window.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_MOVE, 100, 100));
        // The drag goes far past what is needed, so the clamp, not the distance, decides where the
        // visible part ends.
        window.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_MOVE, -900, 100));
        window.dispatchTouchEvent(Gestures.event(MotionEvent.ACTION_UP, -900, 100));
        assertEquals(400f, visible.getRight(), 0.01f);
        assertEquals(400 - 400 / scale, visible.getLeft(), 0.5f);

        // far out: below 1 is reported once, then the scale starts again from 1; never above 8
        Gestures.pinch(window, 200, 100, 360, 300, 240, 180);
        // Shrinking the span from 360 to 180 must leave a scale under 1 as the last report.
        assertTrue(scales.toString(), scales.get(scales.size() - 1) < 1f);
        scales.clear();
        // Six identical pinches from the restarted scale: the third reported value must be 1.5 and
        // the last is capped at 8.
        for (int i = 0; i < 6; i++) {
            Gestures.pinch(window, 200, 100, 180, 240, 300, 360);
        }
        assertEquals(1.5f, scales.get(2), 0.01f);
        assertEquals(8f, scales.get(scales.size() - 1), 0.01f);
    }
}
