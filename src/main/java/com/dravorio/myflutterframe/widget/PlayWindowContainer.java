package com.dravorio.myflutterframe.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hikvision.open.hikvideoplayer.CustomRect;

/**
 * The play window around the preview's TextureView. A tap is reported to the ClickListener. While
 * no ScaleChangeListener is set, a pinch-out asks the DigitalZoomListener (once per gesture, and
 * only if allowed) to turn digital zoom on. With a ScaleChangeListener set, pinches change the
 * scale (1 to 8) around the pinch centre and a drag pans the visible part; each step reports the
 * whole window and the visible part of it. A scale below 1 is reported and then reset to 1.
 */
public class PlayWindowContainer extends FrameLayout {
    private static final float MAX_SCALE = 8f;

    public interface ClickListener {
        void onContainerClick();
    }

    public interface DigitalZoomListener {
        void onDigitalZoomRequested();
    }

    public interface ScaleChangeListener {
        void onZoomRectChanged(CustomRect oRect, CustomRect rateRect);

        void onScaleChanged(float scale);
    }

    private ClickListener clickListener;
    private DigitalZoomListener digitalZoomListener;
    private ScaleChangeListener scaleChangeListener;
    private boolean allowOpenDigitalZoom;
    private boolean zoomRequested;
    private float scale = 1f;
    /** Top-left corner of the visible part, in window pixels. */
    private float visibleLeft;
    private float visibleTop;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    public PlayWindowContainer(@NonNull Context context) {
        this(context, null);
    }

    public PlayWindowContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayWindowContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onContainerClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleChangeListener == null || scaleGestureDetector.isInProgress()) {
                    return false;
                }
                moveVisible(visibleLeft + dx / scale, visibleTop + dy / scale);
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                onPinch(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** A tap on the window; an overload, not View.OnClickListener. */
    public void setOnClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setOnDigitalListener(DigitalZoomListener listener) {
        digitalZoomListener = listener;
    }

    /** Starts a zoom at scale 1 showing the whole window; null ends it. */
    public void setOnScaleChangeListener(ScaleChangeListener listener) {
        scaleChangeListener = listener;
        scale = 1f;
        visibleLeft = 0;
        visibleTop = 0;
    }

    /** Only blocks new zoom requests; a zoom already on goes on. */
    public void setAllowOpenDigitalZoom(boolean allow) {
        allowOpenDigitalZoom = allow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A second finger takes the gesture from the children; one finger leaves their clicks.
        return ev.getPointerCount() >= 2;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            zoomRequested = false;
        }
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void onPinch(float factor, float focusX, float focusY) {
        ScaleChangeListener listener = scaleChangeListener;
        if (listener == null) {
            if (allowOpenDigitalZoom && factor > 1f && !zoomRequested && digitalZoomListener != null) {
                zoomRequested = true;
                digitalZoomListener.onDigitalZoomRequested();
            }
            return;
        }
        float oldScale = scale;
        scale = Math.min(oldScale * factor, MAX_SCALE);
        listener.onScaleChanged(scale);
        if (scale < 1f) {
            scale = 1f;
            return;
        }
        // The point under the pinch centre stays where it is.
        moveVisible(visibleLeft + focusX / oldScale - focusX / scale,
                visibleTop + focusY / oldScale - focusY / scale);
    }

    private void moveVisible(float left, float top) {
        int width = getWidth();
        int height = getHeight();
        visibleLeft = Math.max(0, Math.min(left, width - width / scale));
        visibleTop = Math.max(0, Math.min(top, height - height / scale));
        ScaleChangeListener listener = scaleChangeListener;
        if (listener != null) {
            CustomRect whole = new CustomRect();
            whole.setValue(0, 0, width, height);
            CustomRect visible = new CustomRect();
            visible.setValue(visibleLeft, visibleTop, visibleLeft + width / scale, visibleTop + height / scale);
            listener.onZoomRectChanged(whole, visible);
        }
    }
}
