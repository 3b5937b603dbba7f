/*
 * Builds MotionEvents for one or more fingers and replays a two-finger pinch on a view for the
 * widget and activity tests. pinch builds every step through event: down, second finger down, one
 * move per span, second finger up, then up.
 */
package com.dravorio.myflutterframe.widget;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/** Test helper: feeds a view one- and two-finger touch sequences. */
public final class Gestures {
    private Gestures() {
    }

    /** One event; xy holds x,y for each finger down. */
    public static MotionEvent event(int action, float... xy) {
        // Pointers come from x,y pairs with ids 0, 1 and so on; an odd trailing value is ignored,
        // so five values make two pointers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both now. After the pointer arrays come metaState 0, button
        // state 0, precision 1 and 1, device 0, edge flags 0, the touchscreen source and flags 0.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** A horizontal pinch centred on (cx, cy) whose finger distance goes through the given spans. */
    public static void pinch(View view, float cx, float cy, float... spans) {
        // Pointer index 1 shifted into the action's index bits, so POINTER_DOWN and POINTER_UP
        // refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // spans needs at least one value, and the first span sets where both fingers land; for
        // example, 180 at cx 200 puts them at 110 and 290.
        float half = spans[0] / 2;
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cx - half, cy));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | second, cx - half, cy, cx + half, cy));
        for (float span : spans) {
            half = span / 2;
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cx - half, cy, cx + half, cy));
        }
        // Both lifts use the last span's positions, so the gesture ends where its final move left
        // the fingers.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | second, cx - half, cy, cx + half, cy));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cx - half, cy));
    }
}
