/*
 * Draws a horizontally scrolling time ruler for playback, centred on currentTime, with tick marks,
 * HH:mm labels, shaded recorded segments and a fixed centre marker. onSizeChanged stores the size.
 * onDraw prepares the line paint and then draws the ticks, which also recompute viewStartTime and
 * halfWidthTime. It then draws the segments, which rely on those two fields, and finally the
 * centre line. onTouchEvent turns one-finger moves into currentTime changes via handleDrag, and
 * two-finger spreads into 30 px steps of pixelsPerTenMinutes via applyScale, which also picks
 * sparse or dense tick mode.
 */
package com.dravorio.myflutterframe.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravorio.myflutterframe.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import common.DateConverter;
import common.TimeSegment;

import androidx.core.content.res.ResourcesCompat;

import util.DpUtils;

/**
 * TimeBarView
 * <p>
 * 视频回放时间轴控件，显示时间标尺和回放段录像信息。
 * <p>
 * 功能：
 * - 显示以当前时间为中心的时间刻度（10 分钟间隔）和标签（显示时:分）
 * - 支持左右滑动拖拽平移时间轴
 * - 支持双指缩放改变刻度密度（"级别"模式切换）
 * - 在时间轴上绘制回放段（segments）的矩形条以表示可回放的区间
 * - 中央有一条固定指示线作为回放位置指示
 * <p>
 * 备注：
 * - 绘制逻辑采用按 10 分钟为单位计算刻度位置
 * - 拖拽与缩放通过 MotionEvent 处理
 */
public class TimeBarView extends View {
    /**
     * Moves smaller than this many pixels since the last accepted point are ignored and do not
     * update lastTouchX, so slow drifts accumulate until they pass it.
     */
    private static final float MIN_DRAG_THRESHOLD = 0.2f;

    /** 10 minutes in milliseconds (per tick unit) */
    private static final int MILLIS_PER_TEN_MINUTES = 10 * 60 * 1000;
    /** 模式：稀疏标签，仅在每 60 分钟显示标签与长刻度 */
    private static final int MODE_SPARSE_LABELS = 1;
    /** 模式：密集刻度，每 10 分钟显示标签，其间有短刻度 */
    private static final int MODE_DENSE_TICKS = 2;

    /** 刻度线颜色 */
    private int lineColor = 0x4CFFFFFF;
    /** 文本颜色 */
    private int textColor = 0x9EFFFFFF;
    /** 刻度线线宽 */
    private int lineWidth;
    /** 刻度线高度（非长刻度） */
    private int lineHeight;
    /**
     * Set again with the same dp conversion in init(), except in edit mode where init() is
     * skipped.
     */
    private int lineStrokeWidth = DpUtils.dpToPx(1f);
    private int textSize = DpUtils.dpToPx(10f);
    private int viewWidth;
    private int viewHeight;
    /**
     * X of the previous accepted drag point; set on ACTION_DOWN and advanced only when a move
     * passes MIN_DRAG_THRESHOLD.
     */
    private float lastTouchX = 0f;
    /**
     * Set only when a drag actually changed currentTime, so a tap, or a move made while updates
     * are suppressed, does not fire onTimeReleased.
     */
    private boolean hasDragged = false;  // 标志位：是否进行过拖拽
    /**
     * Either MODE_SPARSE_LABELS or MODE_DENSE_TICKS, chosen by applyScale from the current
     * pixelsPerTenMinutes.
     */
    private int mode;

    /** 每 10 分钟对应的像素宽度，缩放会修改该值 */
    private float pixelsPerTenMinutes;
    /**
     * True from ACTION_DOWN until the final up or cancel; while set, setCurrentTime ignores
     * incoming times so they cannot move the ruler under the finger.
     */
    private boolean isTouching = false;
    /** 用于绘制直线的画笔 */
    private Paint linePaint;
    /** 标签文本（时间）绘制使用的画笔 */
    private TextPaint textPaint;
    /**
     * Its colour is reset from a resource for every segment in drawSegments.
     */
    private Paint segmentPaint;
    private RectF segmentRect;
    /**
     * Epoch milliseconds shown under the centre line; init() starts it at local midnight of the
     * current day.
     */
    private long currentTime;

    /**
     * Finger distance in pixels from the latest two-pointer move.
     */
    private float currentSpan;
    /**
     * Distance at the last applied zoom step; a new step needs the spread to differ from it by
     * more than 5 px.
     */
    private float lastSpan;

    /** 双指距离变化比例，用于缩放计算（大于 1.0 表示放大） */
    private float scaleRatio;
    /**
     * Set when a second pointer goes down and cleared on the final up or cancel; it keeps
     * onTimeReleased from firing for a gesture that included a pinch.
     */
    private boolean isScaling;

    /**
     * The view's own list, refilled by setSegments and emptied by setCurrentDate.
     */
    private List<TimeSegment> segments;

    /**
     * Stretched to the full view height at the horizontal centre; its minimum width sets the width
     * of the line.
     */
    private Drawable centerLineDrawable;
    /**
     * May be null; every call site checks before invoking it.
     */
    private TimeBarCallback callback;

    /**
     * When true, handleDrag still tracks the finger but leaves currentTime unchanged; set when a
     * pinch starts and cleared 100 ms after the gesture ends.
     */
    private boolean suppressTimeUpdates = false;


    /**
     * 当前视图左端对应的时间（毫秒），绘制刻度时由 currentTime - halfWidthTime 计算得出。
     */
    private long viewStartTime;

    /**
     * 视图半宽所跨越的毫秒数。
     */
    private long halfWidthTime;

    public TimeBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor init() is skipped, so the paints, list and drawable stay null.
        if (isInEditMode()) {
            return;
        }
        init();
    }

    /**
     * 设置是否抑制时间更新。
     *
     * <p>用于进入或结束缩放/双指操作时，临时抑制因拖拽产生的时间变化。</p>
     *
     * @param view 目标控件
     * @param suppressed true 表示需抑制，false 表示恢复正常
     * @return 操作后的抑制状态
     */
    public static boolean setTimeUpdatesSuppressed(TimeBarView view, boolean suppressed) {
        // Returns its argument unchanged; the delayed runnable in onTouchEvent uses it as a static
        // setter.
        view.suppressTimeUpdates = suppressed;
        return suppressed;
    }

    /**
     * 绘制中心指示线：以视图水平中心为基准，根据视图高度绘制竖线。
     *
     * @param canvas 画布
     */
    private void drawCenterLine(Canvas canvas) {
        // Halves use integer division, so an odd width such as 5 gives bounds from centre-2 to
        // centre+2, one pixel narrower than the drawable.
        int w = centerLineDrawable.getMinimumWidth();
        centerLineDrawable.setBounds(viewWidth / 2 - w / 2, 0, viewWidth / 2 + w / 2, viewHeight);
        centerLineDrawable.draw(canvas);
    }

    /**
     * 绘制刻度线与标签。
     * <p>
     * 逻辑说明：
     * - 以当前 `currentTime` 为中心，计算需要绘制的刻度数量
     * - 使用 `pixelsPerTenMinutes` 与 `MILLIS_PER_TEN_MINUTES` 计算像素偏移
     *   每个刻度表示 10 分钟的间隔，通过 i * pixelsPerTenMinutes 计算横向位置
     * - 对长刻度（每 6 个刻度为一个长刻度，即 60 分钟）绘制更高的刻度线并显示时间标签
     * - 刻度标签使用 `SimpleDateFormat` 格式化为 `HH:mm`
     *
     * @param canvas 画布
     */
    private void drawTicks(Canvas canvas) {
        linePaint.setStrokeWidth(lineWidth);
        // One tick per pixelsPerTenMinutes across the width, plus two to cover the partial
        // interval at each edge; at 30 px and a 360 px width this is 14.
        int tickCount = (int) (viewWidth / pixelsPerTenMinutes) + 2;

        // Milliseconds per pixel times half the width: at 30 px per ten minutes a pixel is 20,000
        // ms, so a 360 px view spans 180 × 20,000 = 3,600,000 ms, one hour, on each side.
        halfWidthTime = (long) ((viewWidth / 2.0f) * (MILLIS_PER_TEN_MINUTES / pixelsPerTenMinutes));
        // drawSegments reuses these two fields, so ticks must be drawn before segments within
        // onDraw.
        viewStartTime = currentTime - halfWidthTime;

        // Both operands are long, so the division truncates before Math.ceil sees it; for positive
        // times this is the index of the ten-minute boundary at or before the left edge.
        long ticks = (long) Math.ceil(viewStartTime / MILLIS_PER_TEN_MINUTES);
        // Milliseconds from the left edge to that boundary, zero or negative, so the first tick
        // may sit just off-screen to the left; a left edge three minutes past a boundary gives
        // -180,000 ms.
        float offsetMillis = ticks * MILLIS_PER_TEN_MINUTES - viewStartTime;

        // Converted at pixelsPerTenMinutes per 600,000 ms; the -180,000 ms example at 30 px
        // becomes -9 px.
        float offsetPixels = offsetMillis * (pixelsPerTenMinutes / MILLIS_PER_TEN_MINUTES);

        for (int i = 0; i < tickCount; i++) {
            // ticks counts ten-minute intervals since the epoch, so ticks % 6 == 0 picks hour
            // boundaries counted from the epoch, and the label then shows that instant in the
            // device's zone.
            if (mode == MODE_SPARSE_LABELS) {
                // 仅保留 10 分钟刻度；每 60 分钟显示标签
                if (ticks % 6 == 0) {
                    // The long tick is twice lineHeight; its label is centred on it by subtracting
                    // half the measured width and placed one text size below the tick.
                    canvas.drawLine(i * pixelsPerTenMinutes + offsetPixels, 0, i * pixelsPerTenMinutes + offsetPixels, lineHeight * 2, linePaint);
                    String timeText = formatTime(ticks);
                    float labelWidth = textPaint.measureText(timeText);
                    canvas.drawText(timeText, i * pixelsPerTenMinutes + offsetPixels - labelWidth / 2, lineHeight * 2 + textSize, textPaint);
                } else {
                    canvas.drawLine(i * pixelsPerTenMinutes + offsetPixels, 0, i * pixelsPerTenMinutes + offsetPixels, lineHeight, linePaint);
                }
            } else if (mode == MODE_DENSE_TICKS) {
                // 每 10 分钟显示标签；每个 10 分钟间隔再细分为 10 个短刻度
                for (int j = 0; j < 10; j++) {
                    // 如果是每 10 分钟的第一个刻度，绘制更高的刻度线并显示时间标签
                    float pos = offsetPixels + i * pixelsPerTenMinutes;
                    // j == 0 is the ten-minute boundary itself; j from 1 to 9 split the interval
                    // into tenths of one minute each.
                    if (j == 0) {
                        canvas.drawLine(pos, 0, pos, lineHeight * 2, linePaint);
                        String timeText = formatTime(ticks);
                        float labelWidth = textPaint.measureText(timeText);
                        canvas.drawText(timeText, pos - labelWidth / 2, lineHeight * 2 + textSize, textPaint);
                    } else {
                        // At 180 px per ten minutes, j = 3 lands 54 px to the right of the
                        // boundary.
                        float smallOffset = pos + j * pixelsPerTenMinutes * (0.1f);
                        canvas.drawLine(smallOffset, 0, smallOffset, lineHeight, linePaint);
                    }
                }
            }
            // Advanced together with i, so the label's interval index stays aligned with its
            // drawing position.
            ticks++;
        }
    }

    /**
     * 准备绘制用的画笔参数（抗锯齿、线宽、颜色等）。
     */
    private void preparePaint(Canvas canvas) {
        // The stroke set here is overridden by lineWidth in drawTicks; the canvas parameter is not
        // used.
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(lineColor);
    }

    /**
     * 根据回放段列表绘制时间段矩形。
     * <p>
     * 绘制规则：
     * - 如果段的开始/结束在当前视窗内，则按比例计算矩形左右坐标
     * - 如果段完全覆盖视窗，按边界裁剪绘制
     * - 如果段部分在视窗外，按可见部分绘制
     *
     * @param canvas 画布
     */
    private void drawSegments(Canvas canvas) {
        // Relies on viewStartTime and halfWidthTime, which drawTicks computed earlier in the same
        // onDraw.
        if (segments.isEmpty()) {
            return;
        }
        // Time at the right edge; with a one-hour half width this is two hours after
        // viewStartTime.
        long endTime = viewStartTime + halfWidthTime * 2;

        for (TimeSegment segment : segments) {
            segmentPaint.setColor(ContextCompat.getColor(getContext(), R.color.playback_timebar_color));
            // Segment bounds go through DateConverter.toCalendar and are then compared as epoch
            // milliseconds.
            long startMillis = DateConverter.toCalendar(segment.getStartTime()).getTimeInMillis();
            long endMillis = DateConverter.toCalendar(segment.getEndTime()).getTimeInMillis();
            // Checked first, because a segment that covers the whole window has neither end inside
            // it.
            boolean drawFullWidth = startMillis <= viewStartTime && endMillis >= endTime;
            boolean startInView = isInRange(startMillis, viewStartTime, endTime);
            boolean endInView = isInRange(endMillis, viewStartTime, endTime);
            // Bars start 4 dp below the labels and stop 4 dp above the bottom edge.
            int segTop = lineHeight * 2 + textSize + DpUtils.dpToPx(4f);
            if (drawFullWidth) {
                segmentRect.set(0, segTop, viewWidth, viewHeight - DpUtils.dpToPx(4f));
            } else if (startInView && endInView) {
                // Times map to x on the same scale as the ticks: a start 30 minutes after
                // viewStartTime at 30 px lands at 90 px.
                float segmentLeft = (float) (startMillis - viewStartTime) * (pixelsPerTenMinutes / MILLIS_PER_TEN_MINUTES);
                float segmentRight = (float) (endMillis - viewStartTime) * (pixelsPerTenMinutes / MILLIS_PER_TEN_MINUTES);
                segmentRect.set(segmentLeft, segTop, segmentRight, viewHeight - DpUtils.dpToPx(4f));
            } else if (!startInView && endInView) {
                // Starts before the window and ends inside it, so the bar is clipped to x = 0.
                float segmentLeft = 0;
                float segmentRight = (float) (endMillis - viewStartTime) * (pixelsPerTenMinutes / MILLIS_PER_TEN_MINUTES);
                segmentRect.set(segmentLeft, segTop, segmentRight, viewHeight - DpUtils.dpToPx(4f));
            } else if (startInView) {
                // Only the start is inside, so the bar runs to the right edge.
                float segmentLeft = (float) (startMillis - viewStartTime) * (pixelsPerTenMinutes / MILLIS_PER_TEN_MINUTES);
                float segmentRight = viewWidth;
                segmentRect.set(segmentLeft, segTop, segmentRight, viewHeight - DpUtils.dpToPx(4f));
            } else {
                // 段不在视窗内：零宽矩形
                segmentRect.set(0, segTop, 0, viewHeight - DpUtils.dpToPx(4f));
            }
            canvas.drawRect(segmentRect, segmentPaint);
        }
    }

    /**
     * 双指距离计算：通过 getX(0)/getY(0) 和 getX(1)/getY(1) 获取第一个和第二个触点的坐标。
     */
    private float spanBetween(MotionEvent event) {
        // Reads pointer indices 0 and 1; onTouchEvent only calls this when exactly two pointers
        // are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 初始化内部资源与默认参数。
     * - 加载中心线资源
     * - 构造画笔与列表
     * - 设置默认像素比与时间为 00:00 的时间戳
     */
    private void init() {
        // Loaded once against the current theme and drawn on every frame by drawCenterLine.
        centerLineDrawable = ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.icon_time_bar_center_line, getContext().getTheme());
        lineWidth = DpUtils.dpToPx(1f);
        lineHeight = DpUtils.dpToPx(8f);
        lineStrokeWidth = DpUtils.dpToPx(1f);
        textSize = DpUtils.dpToPx(10f);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        linePaint = new Paint();
        segmentPaint = new Paint();
        segmentPaint.setAntiAlias(true);
        segmentRect = new RectF(); // 用于绘制时间段的矩形

        segments = new ArrayList<>();

        // 30 px per ten minutes is also the smallest scale applyScale allows, so the view starts
        // fully zoomed out in sparse mode.
        pixelsPerTenMinutes = 30f;
        mode = MODE_SPARSE_LABELS;
        // 初始化默认时间戳：00:00
        currentTime = startOfDay(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * 处理单指拖动事件，根据移动方向更新当前时间戳并触发回调。
     */
    private void handleDrag(MotionEvent event) {
        // A positive delta means the finger moved right, which makes currentTime earlier so the
        // ruler follows the finger.
        float delta = event.getX() - lastTouchX;

        // 忽略极小抖动；只有移动超过阈值才触发
        if (Math.abs(delta) < MIN_DRAG_THRESHOLD) return;

        // 记录本次触点位置作为下一次的起点
        lastTouchX = event.getX();

        // Returns only after lastTouchX is updated, so movement during a pinch is absorbed and
        // causes no jump when one finger remains.
        if (suppressTimeUpdates) return;

        // 真正开始拖拽时才置标志位
        hasDragged = true;

        // 拖拽时计算时间偏移
        float millisPerPixel = MILLIS_PER_TEN_MINUTES / pixelsPerTenMinutes;
        // At 30 px per ten minutes each pixel is 20,000 ms, so a 15 px move to the right subtracts
        // 300,000 ms, which is five minutes.
        currentTime -= (long) (delta * millisPerPixel);

        invalidate();
        if (callback != null) {
            // Fires on every accepted move; drags do not call onTimeChanged.
            callback.onTimeDragged(currentTime);
        }
    }

    /**
     * 根据 `scaleRatio` 调整像素密度与模式：
     * - 放大：增加像素密度（更细的刻度）
     * - 缩小：减小像素密度（更粗的刻度），并在达到最小值时触发回调 `onMinZoom`
     * - 达到最大值时触发回调 `onMaxZoom` 并切换到密集模式
     */
    private void applyScale() {
        // Only the direction of scaleRatio matters: each call changes the scale by exactly 30 px
        // per ten minutes.
        if (scaleRatio > 1) {
            this.pixelsPerTenMinutes += 30;
        } else {
            this.pixelsPerTenMinutes -= 30;
        }

        // Below 160 the mode is sparse, from 160 up to 479 it is dense, and 480 or more is clamped
        // to 480. For example, 150 + 30 = 180 switches to dense, and 480 + 30 clamps back to 480
        // and fires onMaxZoom again.
        if (pixelsPerTenMinutes < 160) {
            mode = MODE_SPARSE_LABELS;
            // From 30, a pinch in gives 0, which is clamped back to 30 with onMinZoom.
            if (Math.abs(pixelsPerTenMinutes) < 30) {
                pixelsPerTenMinutes = 30;
                if (callback != null) {
                    callback.onMinZoom();
                }
            }
        } else if (pixelsPerTenMinutes < 480) {
            mode = MODE_DENSE_TICKS;
        } else {
            mode = MODE_DENSE_TICKS;
            pixelsPerTenMinutes = 480;
            if (callback != null) {
                callback.onMaxZoom();
            }
        }
        invalidate();
    }

    /**
     * 设置回放时间段：复制到内部列表后重绘。
     *
     * @param timeSegmentList 回放时间段列表
     */
    public void setSegments(List<TimeSegment> timeSegmentList) {
        // Null leaves the previous segments in place, while an empty list clears them.
        if (timeSegmentList == null) {
            return;
        }
        segments.clear();
        segments.addAll(timeSegmentList);
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    public String formatTime(long time) {
        // Uses the default time zone and locale; drawTicks calls this once per labelled tick on
        // every frame.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // time is a count of ten-minute intervals since the epoch, not milliseconds: 6 becomes
        // 3,600,000 ms.
        return sdf.format(new Date(time * MILLIS_PER_TEN_MINUTES));
    }

    /**
     * Hour, minute and second are zeroed in the default zone; milliseconds keep their value.
     */
    public long startOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public void setCurrentDate(Date date) {
        // Segments are cleared before the time moves, so the previous bars vanish on the next draw
        // even if setCurrentTime rejects the new time.
        this.segments.clear();
        setCurrentTime(date.getTime());
    }

    /**
     * 自定义绘制流程：
     * 1. 准备画笔
     * 2. 绘制刻度与标签
     * 3. 绘制录像段矩形
     * 4. 绘制中心指示线
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 1. 准备画笔
        preparePaint(canvas);

        // 2. 绘制刻度与标签
        drawTicks(canvas);

        // 3. 绘制录像段矩形
        drawSegments(canvas);

        // 4. 绘制中心指示线
        drawCenterLine(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 记录视图尺寸，供绘制使用
        viewWidth = w;
        // drawTicks and drawSegments read these sizes; both are zero until the first size change.
        viewHeight = h;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handle horizontal drag and pinch zoom
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // The action is masked to drop the pointer index bits, so ACTION_POINTER_DOWN matches
        // whichever finger goes down.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                isTouching = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third does not reset the span.
                if (event.getPointerCount() == 2) {
                    suppressTimeUpdates = true;
                    lastSpan = spanBetween(event);
                    isScaling = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Pinch zoom
                if (event.getPointerCount() == 2) {
                    // 说明缩放来源于双手
                    if (isScaling) {
                        this.currentSpan = spanBetween(event);

                        // lastSpan 未赋值时以当前距离为起点
                        if (lastSpan == 0) {
                            lastSpan = currentSpan;
                        }

                        // A step needs more than 5 px of change; the ratio then picks the
                        // direction and the new span becomes the baseline, so one long spread can
                        // trigger several steps.
                        if (Math.abs(currentSpan - lastSpan) > 5) {
                            scaleRatio = currentSpan / lastSpan;
                            lastSpan = currentSpan;
                            applyScale();
                        }
                    }
                } else if (event.getPointerCount() == 1) {
                    // Also reached after one pinch finger lifts; with suppressTimeUpdates still
                    // true, such moves only update lastTouchX.
                    handleDrag(event);
                }
                break;
            // Only the last finger lifting, or a parent taking the gesture, reaches here, because
            // ACTION_POINTER_UP is not handled and all flags stay set until then.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 重置标志位
                if (isScaling) {
                    // 缩放结束后延迟 100ms 再恢复时间更新
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Suppression lasts 100 ms past the end of the gesture, so a new
                            // ACTION_DOWN inside that window still cannot move the time.
                            TimeBarView.setTimeUpdatesSuppressed(TimeBarView.this, false);
                        }
                    }, 100);
                }
                // 手指抬起时触发一次回调（仅拖拽后）
                if (action == MotionEvent.ACTION_UP && !isScaling && hasDragged && callback != null) {
                    // Fires only for a drag made while no pinch was active in this gesture, and
                    // not for a cancelled one.
                    callback.onTimeReleased(currentTime);
                }
                // Every gesture flag is cleared here, whichever branch above ran.
                hasDragged = false;
                isTouching = false;
                isScaling = false;
                break;
        }
        // consume the event
        return true;
    }

    /**
     * 设置当前时间（毫秒），并触发回调与重绘。
     *
     * @param newCurrentTime 新的当前时间（毫秒）
     */
    public void setCurrentTime(long newCurrentTime) {
        // Non-positive times, and any update that arrives during a touch, are dropped without a
        // callback.
        if (newCurrentTime <= 0 || isTouching) {
            return;
        }
        this.currentTime = newCurrentTime;
        if (callback != null) {
            // Fires only for times set from outside; drags report through onTimeDragged instead.
            callback.onTimeChanged(currentTime);
        }
        postInvalidate();
    }

    /**
     * 指定时间是否在区间内。
     * @param timeMillis 目标时间（毫秒）
     * @param start 区间起始时间（毫秒）
     * @param end 区间结束时间（毫秒）
     * @return true 表示在区间内，false 表示不在
     */
    public boolean isInRange(long timeMillis, long start, long end) {
        // Inclusive at both ends, so a segment ending exactly at viewStartTime counts as in view
        // and draws with zero width.
        return timeMillis >= start && timeMillis <= end;
    }

    /**
     * 设置时间轴回调。
     *
     * @param callback 时间轴回调
     */
    public void setTimeBarCallback(TimeBarCallback callback) {
        // Replaces any earlier callback; null turns all callbacks off.
        this.callback = callback;
    }

    /**
     * TimeBarView 回调
     */
    public interface TimeBarCallback {
        /**
         * 拖拽导致的时间调整回调
         *
         * @param timeMillis 调整后的时间戳（毫秒）
         */
        void onTimeDragged(long timeMillis);

        /**
         * 拖拽释放回调，可用于“松手获取最终时间点”
         * @param timeMillis 松手时的时间戳（毫秒）
         */
        void onTimeReleased(long timeMillis);

        /**
         * 当前显示时间改变回调
         * @param timeMillis 当前时间戳（毫秒）
         */
        void onTimeChanged(long timeMillis);

        /**
         * 时间轴最小缩放回调
         */
        void onMinZoom();

        /**
         * 时间轴最大缩放回调
         */
        void onMaxZoom();
    }
}
