/*
 * A square image view that shows a source bitmap, keeps blurred copies of it, and turns touches
 * into tilt-shift edits. setSourceBitmap shows the image, registers the view as its own touch
 * listener and starts blurRunnable on a new thread. setBlurRadius builds blurredBitmap and
 * resultBitmap from originalBitmap and then sends message 1 to handler. onTouch hides the
 * activity's overlay while a finger is down. It then routes the gesture to the linear controller
 * when tiltShiftState.state is 1, or to the round controller when it is 2. Both controllers share
 * the same anchor, 300 ms and pinch-ratio logic.
 */
package com.bramerel.blur;

import app.photo.DispatchHelper;

import aa.CurvePoint;

import app.asynctask.AreaSelectView;
import app.asynctask.LinearBlurController;
import app.asynctask.LinearShiftView;
import app.asynctask.MediaMessageHandler;
import app.asynctask.SolreRelTransition;
import app.asynctask.RoundBlurController;
import app.asynctask.RoundBlurView;
import app.asynctask.RoundShiftView;
import app.asynctask.TiltShiftTouchListener;
import app.asynctask.UiActionTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.BitmapCropper;

public class BlurImageView extends AppCompatImageView implements View.OnTouchListener
{
    /**
     * The bitmap given to setSourceBitmap; setBlurRadius only checks it for null and then works
     * from originalBitmap.
     */
    public Bitmap image;
    /**
     * Source for every blur; it is read but never assigned here, so the owner must set it before
     * setBlurRadius can produce output.
     */
    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;
    public Bitmap resultBitmap;
    /**
     * Blur strength used by setBlurRadius; values of 1 or less mean a plain copy of the original
     * instead of a blur.
     */
    public int blurRadius = 5;

    public TiltShiftTouchListener touchListener;
    public BlurActivity activity;
    /**
     * Selects the tilt-shift mode: state 1 uses the linear views and controller, state 2 the round
     * ones, and any other state makes onTouch ignore the gesture apart from the overlay toggle.
     */
    public SolreRelTransition tiltShiftState;

    public BlurImageView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    /**
     * Receives message 1 once setBlurRadius has stored new blurred and result bitmaps.
     */
    public final MediaMessageHandler handler = new MediaMessageHandler(0, this);
    public final UiActionTask blurRunnable = new UiActionTask(2, this);

    /**
     * Each call starts another thread for blurRunnable, so repeated calls run it repeatedly; the
     * image is only shown when it is non-null and not recycled.
     */
    public final void setSourceBitmap(Bitmap bitmap)
    {
        image = bitmap;
        if(image != null && !image.isRecycled()) {
            setImageBitmap(image);
        }
        setOnTouchListener(this);
        new Thread(blurRunnable).start();
    }

    // 忽略绘制时抛出的异常
    @Override
    public final void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception e) {}
    }

    /**
     * Renders the view at its current size into a new bitmap through the exception-swallowing
     * draw, so the result may be blank if drawing failed.
     */
    public Bitmap getOriginBitmap()
    {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        this.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Crops a rectangle the size of tiltShiftState.bounds from the centre of the current shift
     * bitmap. For example, a 1000x1000 bitmap with 800x600 bounds gives an origin of (100, 200).
     * It returns null for any state other than 1 or 2, for a missing or recycled bitmap, or when
     * any exception is thrown.
     */
    public Bitmap getTiltShiftBitmap() {
        Bitmap bitmap = null;

        try {
            Bitmap shiftBitmap = null;
            if (tiltShiftState.state == 1) {
                shiftBitmap = ((LinearShiftView)tiltShiftState.blurView).getLinearShiftBitmap();
            } else if (tiltShiftState.state == 2) {
                shiftBitmap = ((RoundShiftView)tiltShiftState.edgeView).getRoundShiftBitmap();
            }
            RectF rectF = tiltShiftState.bounds;
            rectF.toString();
            int i2 = (int) rectF.width();
            int i3 = (int) rectF.height();
            if (shiftBitmap != null && !shiftBitmap.isRecycled()) {
                int bitmapWidth = shiftBitmap.getWidth();
                int bitmapHeight = shiftBitmap.getHeight();
                return Bitmap.createBitmap(shiftBitmap, (bitmapWidth - i2) / 2, (bitmapHeight - i3) / 2, i2, i3);
            }
        } catch (Exception e) {}
        return bitmap;
    }

    // Use the width as the height to keep the view square.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The incoming height spec is dropped entirely, so the parent's height limits never apply
        // to this view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


    /**
     * Always returns true so that the view keeps receiving the MOVE and UP events of a gesture it
     * has started.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // getAction equals ACTION_DOWN only for the first finger, so the overlay hides at the
        // start of a gesture and shows again when the last finger lifts.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(touchListener != null){
                // The listener's target must be the BlurActivity; any other target makes this cast
                // throw.
                BlurActivity context = (BlurActivity)((DispatchHelper)touchListener).target;
                if(context.overlayView != null && context.overlayView.getVisibility() == View.VISIBLE)
                    context.overlayView.setVisibility(View.GONE);

            }
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            if(touchListener != null){
                BlurActivity context = (BlurActivity)((DispatchHelper)touchListener).target;
                if(context.overlayView != null && context.overlayView.getVisibility() == View.GONE)
                    context.overlayView.setVisibility(View.VISIBLE);
            }
        }

        if(tiltShiftState != null)
        {
            if(tiltShiftState.state == 1) {
                LinearBlurController c0 = (LinearBlurController)tiltShiftState.innerAnimator;
                c0.getClass();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        ((CurvePoint) c0.holdPoint).x = (int) event.getX();
                        ((CurvePoint) c0.holdPoint).y = (int) event.getY();

                        ((CurvePoint) c0.startPoint).x = (int) event.getX(0);
                        ((CurvePoint) c0.startPoint).y = (int) event.getY(0);

                        if (event.getPointerCount() >= 2) {
                            ((CurvePoint) c0.ctrlPoint).x = (int) event.getX(1);
                            ((CurvePoint) c0.ctrlPoint).y = (int) event.getY(1);
                        }

                        // A single-finger down starts a fresh gesture: it is not yet active, and
                        // the timestamp starts the 300 ms hold timer used by MOVE.
                        if (event.getPointerCount() == 1) {
                            c0.active = false;
                            c0.timestamp = System.currentTimeMillis();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        ((CurvePoint) c0.startPoint).x = (int) event.getX(0);
                        ((CurvePoint) c0.startPoint).y = (int) event.getY(0);

                        if (event.getPointerCount() >= 2) {
                            ((CurvePoint) c0.ctrlPoint).x = (int) event.getX(1);
                            ((CurvePoint) c0.ctrlPoint).y = (int) event.getY(1);

                            // Baseline for pinch scaling; each two-finger MOVE scales the radius
                            // by the new value divided by this one.
                            c0.ratio = android.support.v4.media.session.a_2.b(event);
                        }
                        break;
                    }
                    // Clearing the anchor to (-1, -1) makes the next MOVE re-anchor at the
                    // remaining finger instead of jumping by the distance to the lifted one.
                    case MotionEvent.ACTION_POINTER_UP: {
                        ((CurvePoint) c0.holdPoint).x = -1;
                        ((CurvePoint) c0.holdPoint).y = -1;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // First MOVE after the anchor was cleared only records the new anchor and
                        // changes nothing else.
                        if (((CurvePoint) c0.holdPoint).x == -1 && ((CurvePoint) c0.holdPoint).y == -1) {
                            ((CurvePoint) c0.holdPoint).x = (int) event.getX();
                            ((CurvePoint) c0.holdPoint).y = (int) event.getY();
                            break;
                        } else {
                            if (event.getPointerCount() == 1) {
                                ((CurvePoint) c0.lastPoint).x = (int) event.getX();
                                ((CurvePoint) c0.lastPoint).y = (int) event.getY();
                                // Coordinates are ints, so this passes when both x and y changed,
                                // or when the finger has been down for more than 300 ms. A purely
                                // horizontal drag starting within 300 ms is therefore not treated
                                // as a move.
                                if ((Math.abs(((CurvePoint) c0.lastPoint).x - ((CurvePoint) c0.holdPoint).x) > 1.0E-8D
                                        && Math.abs(((CurvePoint) c0.lastPoint).y - ((CurvePoint) c0.holdPoint).y) > 1.0E-8D)
                                        || (System.currentTimeMillis() - c0.timestamp > 300)) {
                                    // The first real move of a gesture marks it active and starts
                                    // the fade animation in phase 2; a later UP then counts as the
                                    // end of a drag rather than a tap.
                                    if (!c0.active) {
                                        c0.active = true;
                                        c0.phase = 2;
                                        ((AreaSelectView) c0.blurView).startAnimation(c0.fadeAnimation);
                                    }

                                    ((CurvePoint) c0.lastPoint).x = (int) event.getX();
                                    ((CurvePoint) c0.lastPoint).y = (int) event.getY();
                                    ((CurvePoint) c0.center).x += ((CurvePoint) c0.lastPoint).x
                                            - ((CurvePoint) c0.holdPoint).x;
                                    ((CurvePoint) c0.center).y += ((CurvePoint) c0.lastPoint).y
                                            - ((CurvePoint) c0.holdPoint).y;
                                    ((CurvePoint) c0.holdPoint).x = ((CurvePoint) c0.lastPoint).x;
                                    ((CurvePoint) c0.holdPoint).y = ((CurvePoint) c0.lastPoint).y;
                                    ((LinearShiftView) c0.shiftView).getClass();
                                    // The centre has moved by the finger's delta since the anchor.
                                    // For example, anchor (100,100) and finger (110,95) shift the
                                    // centre by (+10,-5), and the anchor becomes (110,95) for the
                                    // next event.
                                    c0.drawFrame(0);
                                }
                                break;
                            } else if (event.getPointerCount() == 2) {
                                ((LinearShiftView)c0.shiftView).getClass();
                                // Any two-finger move counts as active, so the UP that follows
                                // ends the drag instead of placing the centre.
                                c0.active = true;

                                ((CurvePoint) c0.endPoint).x = (int) event.getX(0);
                                ((CurvePoint) c0.endPoint).y = (int) event.getY(0);
                                ((CurvePoint) c0.tempPoint).x = (int) event.getX(1);
                                ((CurvePoint) c0.tempPoint).y = (int) event.getY(1);
                                // Angle in degrees between the previous and the current two-finger vectors
                                double pi = Math.acos(-1.0D);
                                // The previous vector runs from finger 0 to finger 1 as stored at
                                // the last event; the current vector comes from this event.
                                float prevDx = ((CurvePoint) c0.ctrlPoint).x - ((CurvePoint) c0.startPoint).x;
                                float prevDy = ((CurvePoint) c0.ctrlPoint).y - ((CurvePoint) c0.startPoint).y;
                                float curDx = ((CurvePoint) c0.tempPoint).x - ((CurvePoint) c0.endPoint).x;
                                float curDy = ((CurvePoint) c0.tempPoint).y - ((CurvePoint) c0.endPoint).y;
                                // The cosine is clamped to [0, 1], so each step rotates by at most
                                // 90 degrees. For example, vectors (10,0) and (0,10) have a dot
                                // product of 0, which gives acos(0) = 90, and a cross product of
                                // +100 keeps it positive.
                                float angle = (float) ((float) Math.acos(Math.max(Math.min((prevDy * curDy + prevDx * curDx)
                                        / Math.sqrt(prevDy * prevDy + prevDx * prevDx)
                                        / Math.sqrt(curDy * curDy + curDx * curDx), 1.0D), 0.0D)) * 180.0F / pi);
                                // The sign of the cross product gives the rotation direction
                                float rotation = prevDx * curDy - curDx * prevDy < 0.0F ? -angle : angle;
                                // The offset is kept in the range 0 to 360 inclusive. For example,
                                // 350 + 90 = 440 wraps to 80, and 10 - 30 = -20 wraps to 340.
                                c0.offset += rotation;
                                while (c0.offset > 360.0F) {
                                    c0.offset -= 360.0F;
                                }
                                while (c0.offset < 0.0F) {
                                    c0.offset += 360.0F;
                                }
                                double v0 = android.support.v4.media.session.a_2.b(event);
                                // The radius scales by the ratio of the new value to the previous
                                // one and never drops below 40. For example, radius 100 with a
                                // move from 100 to 150 gives 150, while a move from 100 to 30
                                // gives 40 rather than 30.
                                c0.radius = Math.max((float)(c0.radius * (v0 / c0.ratio)), 40.0F);
                                c0.drawFrame(0);
                                // The baseline is stored after drawing, so the next move scales
                                // relative to this frame and not to the start of the pinch.
                                c0.ratio = v0;
                                ((CurvePoint) c0.startPoint).x = ((CurvePoint) c0.endPoint).x;
                                ((CurvePoint) c0.startPoint).y = ((CurvePoint) c0.endPoint).y;
                                ((CurvePoint) c0.ctrlPoint).x = ((CurvePoint) c0.tempPoint).x;
                                ((CurvePoint) c0.ctrlPoint).y = ((CurvePoint) c0.tempPoint).y;
                                break;
                            } else
                                break;
                        }
                    case MotionEvent.ACTION_UP:
                        // A tap, meaning no qualifying move, places the centre at the lift point
                        // and fades in phase 1; a finished drag switches to phase 3 and calls
                        // drawFrame(1) instead of the drawFrame(0) used during moves.
                        if (event.getPointerCount() == 1) {
                            ((LinearShiftView) c0.shiftView).getClass();
                            if (!c0.active) {
                                ((CurvePoint) c0.center).x = (int) event.getX();
                                ((CurvePoint) c0.center).y = (int) event.getY();
                                c0.phase = 1;
                                ((AreaSelectView) c0.blurView).startAnimation(c0.fadeAnimation);
                            } else {
                                c0.phase = 3;
                                ((AreaSelectView) c0.blurView).startAnimation(c0.enterAnimation);
                                c0.drawFrame(1);
                            }
                        }
                        break;
                }
            } else  if(tiltShiftState.state == 2) {
                // The round mode repeats the linear flow without rotation: tempPoint is the
                // anchor, holdPoint the latest position, centered plays the part of active, and
                // scale holds the pinch baseline.
                RoundBlurController c0 = (RoundBlurController) tiltShiftState.outerAnimator;
                c0.getClass();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        ((CurvePoint)c0.tempPoint).x = (int) event.getX();
                        ((CurvePoint)c0.tempPoint).y = (int) event.getY();

                        if (event.getPointerCount() == 1) {
                            c0.centered = false;
                            c0.timestamp = System.currentTimeMillis();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // The baseline is recorded only when exactly two fingers are down, so a
                        // third finger does not reset it.
                        if (event.getPointerCount() == 2) {
                            c0.scale = android.support.v4.media.session.a_2.b(event);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_UP: {
                        ((CurvePoint)c0.tempPoint).x = -1;
                        ((CurvePoint)c0.tempPoint).y = -1;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // The same (-1, -1) sentinel as in linear mode: re-anchor after a finger
                        // lifts, without moving the centre.
                        if ( ((CurvePoint)c0.tempPoint).x == -1 &&  ((CurvePoint)c0.tempPoint).y == -1) {
                            ((CurvePoint)c0.tempPoint).x = (int) event.getX();
                            ((CurvePoint)c0.tempPoint).y = (int) event.getY();
                            break;
                        } else if (event.getPointerCount() == 1) {
                            ((CurvePoint)c0.holdPoint).x = (int) event.getX();
                            ((CurvePoint)c0.holdPoint).y = (int) event.getY();

                            // The same test as in linear mode: both coordinates changed, or more
                            // than 300 ms since the single-finger down.
                            if ((Math.abs(((CurvePoint)c0.holdPoint).x -  ((CurvePoint)c0.tempPoint).x) > 1.0E-8D
                                    && Math.abs(((CurvePoint)c0.holdPoint).y - ((CurvePoint)c0.tempPoint).y) > 1.0E-8D)
                                    || (System.currentTimeMillis() - c0.timestamp > 300)) {
                                if (!c0.centered) {
                                    c0.centered = true;
                                    c0.phase = 2;
                                    ((RoundBlurView) c0.blurView).startAnimation(c0.fadeAnimation);
                                }
                                ((CurvePoint)c0.center).x += ((CurvePoint)c0.holdPoint).x
                                        - ((CurvePoint)c0.tempPoint).x;
                                ((CurvePoint)c0.center).y += ((CurvePoint)c0.holdPoint).y
                                        - ((CurvePoint)c0.tempPoint).y;
                                ((CurvePoint)c0.tempPoint).x = ((CurvePoint)c0.holdPoint).x;
                                ((CurvePoint)c0.tempPoint).y = ((CurvePoint)c0.holdPoint).y;
                                // The centre has shifted by the delta from the anchor, and the
                                // anchor now sits at the current finger.
                                c0.drawFrame(0);
                            }
                            break;
                        } else if (event.getPointerCount() == 2) {
                            c0.centered = true;
                            double v0 = android.support.v4.media.session.a_2.b(event);
                            // The radius scales like the linear radius and has the same 40 floor;
                            // for example, radius 80 with a move from 200 to 100 gives 40.
                            c0.radius = Math.max((float)(c0.radius * (v0 / c0.scale)), 40.0F);
                            c0.drawFrame(0);
                            c0.scale = v0;
                            break;
                        } else
                            break;
                    case MotionEvent.ACTION_UP:
                        if (event.getPointerCount() == 1) {
                            // A tap sets the centre at the lift point; after a drag or pinch the
                            // exit animation plays and drawFrame(1) runs.
                            if (!c0.centered) {
                                ((CurvePoint)c0.center).x = (int) event.getX();
                                ((CurvePoint)c0.center).y = (int) event.getY();
                                c0.phase = 1;
                                ((RoundBlurView) c0.blurView).startAnimation(c0.fadeAnimation);
                            } else {
                                c0.phase = 3;
                                ((RoundBlurView) c0.blurView).startAnimation(c0.exitAnimation);
                                c0.drawFrame(1);
                            }
                        }
                        break;
                }
            }
        }

        return true;
    }

    public void setActivity(BlurActivity activity)
    {
        this.activity = activity;
    }

    public void setBlurRadius(int blurRadius)
    {
        this.blurRadius = blurRadius;
        // Only image is checked, so a null originalBitmap throws inside the try blocks, and then
        // no message is sent.
        if(image != null)
        {
            Handler handler = this.handler;
            // A radius of 1 or less skips blurring and gives unblurred copies of the original as
            // both the blurred and the result bitmap.
            if(blurRadius <= 1)
            {
                try {
                    blurredBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
                    resultBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
                    handler.sendEmptyMessage(1);
                } catch (Exception |OutOfMemoryError ex) {
                }
            }
            else
            {
                try {
                    try {
                        // If the blur throws, blurredBitmap keeps its previous value, and the
                        // steps below still copy it and send the message.
                        blurredBitmap = BitmapCropper.blur(originalBitmap, blurRadius);
                    } catch (Exception ignored) {
                    }

                    if(blurredBitmap != null) {
                        resultBitmap = blurredBitmap.copy(blurredBitmap.getConfig(), true);
                    }
                    // The message is sent even when blurredBitmap is null, so the handler may see
                    // a stale or null result; any exception or OutOfMemoryError before this line
                    // stops the message.
                    handler.sendEmptyMessage(1);
                } catch (Exception | OutOfMemoryError ex) {
                }
            }
        }
    }

    public void setTiltShiftImageViewTouchListener(TiltShiftTouchListener listener)
    {
        touchListener = listener;
    }
}
