/*
 * Keeps a trim range as start and end times in ms within a duration, and maps time to x linearly
 * across the view's width. A touch picks the nearer handle and drags it, keeping both ends inside
 * 0 to duration and at least MIN_RANGE apart where that fits. On release the range is reported to
 * listener. m0 shifts the whole range without changing its length. onDraw shades the parts outside
 * the range and draws the handles, the playback marker and a label with the length in seconds.
 * Duration, range and label are set from outside through setters that each redraw.
 */
package com.image.singleselector.videoclip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import video.VideoTrimRotateTask;

/**
 * The trim range over the thumbnail strip: two handles the user drags to choose the part of the
 * video to keep, and a marker at the playback position.
 */
public class VideoTrimRangeBar extends View {
    /**
     * The shortest range that can be chosen, in ms.
     */
    public static final int MIN_RANGE = 1000;

    public String tag = "VideoTrimRangeBar";
    public String videoPath;
    /**
     * Set on every release and never cleared here.
     */
    public boolean rangeChanged;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    public boolean dragging;
    /**
     * x of the playback marker, in px.
     */
    public int thumbPosition;
    public final Runnable scrollForwardRunnable = new VideoTrimRotateTask(this, 0);
    public final Runnable scrollBackwardRunnable = new VideoTrimRotateTask(this, 1);
    /**
     * Told of the chosen range when the user lets go of a handle.
     */
    public OnRangeChangedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero until setDuration is called. positionFor then gives 0, and timeFor maps every x to 0.
     */
    private long duration;
    private long trimStart;
    private long trimEnd;
    private String trimTimeText = "";
    private boolean draggingStart;

    /**
     * Receives the chosen range in ms.
     */
    public interface OnRangeChangedListener {
        void onRangeChanged(long start, long end);
    }

    public VideoTrimRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    public void setTrimStartTime(long start) {
        trimStart = start;
        invalidate();
    }

    public void setTrimEndTime(long end) {
        trimEnd = end;
        invalidate();
    }

    public void setTrimTimeText(String text) {
        trimTimeText = text;
        invalidate();
    }

    /**
     * x in px of {@code timeMs}.
     */
    public int positionFor(int timeMs) {
        // The float cast avoids integer division. With width 1000 and duration 20000, 5000 ms maps
        // to x 250.
        return duration <= 0 ? 0 : Math.round(getWidth() * (float) timeMs / duration);
    }

    private long timeFor(float x) {
        // The result is clamped to 0 to duration. With width 1000 and duration 20000, x 250 gives
        // 5000, x -30 gives 0 and x 1200 gives 20000.
        return getWidth() <= 0 ? 0 : Math.max(0, Math.min(duration, Math.round(duration * x / getWidth())));
    }

    /**
     * Moves the whole range by {@code dx} px; the other arguments are unused.
     */
    public void m0(int dx, int dy, boolean unused) {
        // Uses the absolute pixel count and puts the sign back afterwards, because timeFor would
        // clamp a negative x to 0.
        long shift = timeFor(Math.abs(dx)) * Integer.signum(dx);
        // Clamps the shift so start stays at or above 0 and end at or below duration. With
        // duration 20000 and range 2000 to 8000, a shift of -5000 becomes -2000, giving 0 to 6000.
        shift = Math.max(-trimStart, Math.min(duration - trimEnd, shift));
        trimStart += shift;
        trimEnd += shift;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long time = timeFor(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // A tie goes to the end handle. With start 2000 and end 8000, a touch at 5000 is
                // 3000 from both, so the end handle moves.
                draggingStart = Math.abs(time - trimStart) < Math.abs(time - trimEnd);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingStart) {
                    // Start may go no closer than MIN_RANGE below end, and then no lower than 0.
                    // If end is under 1000, the floor of 0 wins and the range comes out shorter
                    // than MIN_RANGE.
                    trimStart = Math.min(time, trimEnd - MIN_RANGE);
                    trimStart = Math.max(0, trimStart);
                } else {
                    // Mirrors the start case: at least MIN_RANGE past start, then capped at
                    // duration.
                    trimEnd = Math.max(time, trimStart + MIN_RANGE);
                    trimEnd = Math.min(duration, trimEnd);
                }
                // Integer division truncates, so 2999 ms shows as "2s".
                trimTimeText = ((trimEnd - trimStart) / 1000) + "s";
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel also reports the range, just as a release does.
                rangeChanged = true;
                if (listener != null) {
                    listener.onRangeChanged(trimStart, trimEnd);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int left = positionFor((int) trimStart);
        int right = positionFor((int) trimEnd);
        // Half-transparent black over the parts outside the range.
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, left, height, paint);
        canvas.drawRect(right, 0, getWidth(), height, paint);
        paint.setColor(Color.WHITE);
        // Each handle is an 8 px white bar drawn inside the range's edge.
        canvas.drawRect(left, 0, left + 8, height, paint);
        canvas.drawRect(right - 8, 0, right, height, paint);
        // A 3 px bar at thumbPosition, which is set from outside.
        canvas.drawRect(thumbPosition, 0, thumbPosition + 3, height, paint);
        paint.setTextSize(28f);
        canvas.drawText(trimTimeText, left + 12, 30, paint);
    }
}
