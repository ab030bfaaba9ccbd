/*
 * Custom slider drawn as a wedge: a grey triangle runs from the centre of the left cap to
 * trackRight, and an accent-coloured triangle grows toward the thumb, getting taller as it moves
 * right. onLayout derives the track bounds and the thumb position from the stored progress.
 * Touches move thumbX and clamp it. getProgress maps thumbX back onto 0..maxProgress. During a
 * drag, and through setProgress, the listener path turns progress into a stroke width on the
 * DoodleFragment's doodleView.
 */
package com.base.common.imageanim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.camera.x.R;

import app.ui2.MultiCallback;

import app.sticker4.DoodleFragment;

import w1.OnProgressChangedListener;

public class MySeekBarView extends View {
    public final Paint thumbPaint;
    public final Paint pressPaint;
    public final Paint backgroundPaint;
    /**
     * Both sizes are zero until onLayout runs.
     */
    public int viewWidth;
    public int viewHeight;

    public int maxProgress = 200;
    public int minProgress = 0;
    public int progress = 0;
    /**
     * Half-height of the progress wedge at thumbX; it reaches viewHeight/2 at the right end of the
     * track.
     */
    public int indicatorOffset;
    public int thumbX;
    /**
     * viewHeight is still 0 when this initialiser runs, so the value starts at 1 and onLayout
     * replaces it.
     */
    public int trackRight = this.viewHeight / 2 + 1;
    public final Path progressPath;

    public final Path backgroundPath;
    public OnProgressChangedListener progressListener;

    public MySeekBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        thumbPaint = new Paint();
        thumbPaint.setColor(context.getResources().getColor(R.color.accent_color));
        thumbPaint.setDither(true);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);

        pressPaint = new Paint();
        pressPaint.setDither(true);
        pressPaint.setAntiAlias(true);
        pressPaint.setStyle(Paint.Style.FILL);
        pressPaint.setColor(context.getResources().getColor(R.color.accent_color));

        backgroundPaint = new Paint();
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(context.getResources().getColor(R.color.dark_seek_divider_color));

        progressPath = new Path();
        backgroundPath = new Path();
    }

    /**
     * Keeps thumbX within [viewHeight/2, trackRight], the centres of the two end caps.
     */
    public final void clampThumbX() {
        if (thumbX <= viewHeight / 2) {
            thumbX = viewHeight / 2;
        }

        if (thumbX > trackRight) {
            thumbX = trackRight;
        }

        if (thumbX > trackRight) {
            thumbX = trackRight;
        }
    }

    // half height of the progress wedge at the given x position
    public final int computeIndicatorOffset(int xValue) {
        // Example: width 400, height 40 gives a denominator of 400 − 20 − 20 = 360. At x = 200 the
        // result is (180 / 360) × 20 = 10. At x = trackRight = 380 it reaches the full 20.
        return (int) (((xValue - viewHeight / 2) * 1.0f / (viewWidth - viewHeight / 2 - viewHeight / 2)) * viewHeight / 2f);
    }

    public int getMax() {
        return maxProgress;
    }

    public int getMin() {
        return minProgress;
    }

    public int getProgress() {
        // Recomputes progress from thumbX on every call and overwrites the stored field. Example:
        // thumbX 200, track 20..380, max 200 gives (180 / 360) × 200 = 100. When maxProgress is 0
        // the stored value is returned unchanged.
        if (maxProgress != 0) {
            progress = (int) ((thumbX - viewHeight / 2) * 1.0f / (trackRight - viewHeight / 2) * maxProgress);
        }
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Forces anti-aliasing and bitmap filtering on every paint used on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // This circle forms the rounded right end of the grey track.
        canvas.drawCircle(trackRight, viewHeight / 2, viewHeight / 2, backgroundPaint);

        if (backgroundPath != null) {
            backgroundPath.reset();
            // The apex sits at the left cap centre, and the base spans the full height at
            // trackRight.
            backgroundPath.moveTo(viewHeight / 2, viewHeight / 2);
            backgroundPath.lineTo(trackRight, 0);
            backgroundPath.lineTo(trackRight, viewHeight);
            backgroundPath.close();
            canvas.drawPath(backgroundPath, backgroundPaint);
        }

        if (progressPath != null) {
            progressPath.reset();
            // Same apex as the background; the base at thumbX is 2 × indicatorOffset tall.
            progressPath.moveTo(viewHeight / 2, viewHeight / 2);
            progressPath.lineTo(thumbX, viewHeight / 2 - indicatorOffset);
            progressPath.lineTo(thumbX, viewHeight / 2 + indicatorOffset);
            progressPath.close();
            canvas.drawPath(progressPath, pressPaint);
        }

        // At the right end both circles have the same radius, so the thumb colour ends on top.
        // Elsewhere the smaller press circle is drawn inside the thumb.
        if (indicatorOffset == viewHeight / 2) {
            canvas.drawCircle(thumbX, viewHeight / 2, indicatorOffset, pressPaint);
            canvas.drawCircle(thumbX, viewHeight / 2, viewHeight / 2, thumbPaint);
        } else {
            canvas.drawCircle(thumbX, viewHeight / 2, viewHeight / 2, thumbPaint);
            canvas.drawCircle(thumbX, viewHeight / 2, indicatorOffset, pressPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewHeight = bottom - top;
        viewWidth = right - left;
        // abs keeps the value non-negative when the width is less than half the height.
        trackRight = Math.abs(viewWidth - viewHeight / 2);
        // Example: progress 100 of 200 on a track from 20 to 380 gives an offset of 180, so thumbX
        // is 200.
        int offset = (int) (progress * 1.0f / maxProgress * (trackRight - viewHeight / 2));
        thumbX = viewHeight / 2 + offset;
        indicatorOffset = computeIndicatorOffset(thumbX);
        progressPath.moveTo(0, viewHeight / 2);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces onLayout to run so trackRight and thumbX are rebuilt for the new size.
        requestLayout();
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press only moves the thumb; the listener is not notified until the pointer
                // moves or lifts.
                thumbX = (int) event.getX();
                clampThumbX();
                indicatorOffset = computeIndicatorOffset(thumbX);
                break;

            case MotionEvent.ACTION_MOVE:
                thumbX = (int) event.getX();
                clampThumbX();
                indicatorOffset = computeIndicatorOffset(thumbX);

                // The listener must be a MultiCallback whose target is a DoodleFragment, or these
                // casts throw. Stroke width is progress / 3 in dp, using integer division:
                // progress 100 gives 33 dp.
                if (progressListener != null) {
                    int currentProgress = getProgress();
                    MultiCallback callback = (MultiCallback) progressListener;
                    float strokeDp = currentProgress / 3;
                    DoodleFragment fragment = (DoodleFragment) callback.target;
                    float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeDp, fragment.getResources().getDisplayMetrics());
                    fragment.doodleView.setStrokeWidth(strokeWidth);
                }
                break;

            case MotionEvent.ACTION_UP:
                thumbX = (int) event.getX();
                clampThumbX();
                indicatorOffset = computeIndicatorOffset(thumbX);
                // Snaps the thumb to the position of the integer progress, clamps it to min/max
                // and notifies the listener.
                setProgress(getProgress());
                break;

            default:
                break;
        }
        invalidate();
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public void setBackgroundPaint(int color) {
        backgroundPaint.setColor(color);
    }

    public void setMax(int max) {
        // Only values in [minProgress, maxProgress] are accepted, so the maximum can only be
        // lowered.
        if (max < minProgress | max > maxProgress) {
            return;
        }
        maxProgress = max;
    }

    public void setMin(int min) {
        // Only values in [minProgress, maxProgress] are accepted, so the minimum can only be
        // raised.
        if (min > maxProgress | min < minProgress) {
            return;
        }
        minProgress = min;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    public void setPressPaintColor(int color) {
        pressPaint.setColor(color);
    }

    public void setProgress(int value) {
        if (value < minProgress) {
            progress = minProgress;
        } else if (value > maxProgress) {
            progress = maxProgress;
        } else {
            progress = value;
        }
        // Example: 250 with max 200 clamps to 200, giving thumbX = (1.0 × 360) + 20 = 380 on a
        // 400×40 view. Before the first layout the sizes are 0 and thumbX becomes 0.
        thumbX = (int) ((progress * 1.0f / maxProgress) * (trackRight - viewHeight / 2)) + viewHeight / 2;
        indicatorOffset = computeIndicatorOffset(thumbX);

        if (progressListener != null) {
            int currentProgress = progress;
            MultiCallback callback = (MultiCallback) progressListener;
            float strokeDp = currentProgress / 3;
            DoodleFragment fragment = (DoodleFragment) callback.target;
            float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeDp, fragment.getResources().getDisplayMetrics());
            fragment.doodleView.setStrokeWidth(strokeWidth);
        }

        invalidate();
    }

    public void setmPaintColor(int color) {
        thumbPaint.setColor(color);
    }
}
