/*
 * Routes each GestureDetector callback to one of several views or controllers. The integer kind,
 * fixed at construction, picks the route, and target is cast to the class that kind expects. Kinds
 * 0, 3, 9 and 10 forward several callbacks to the ImageViewTouch library's own listener, kinds 0,
 * 7, 8 and 9 compute their own double-tap zoom, and kinds 7 and 8 handle their own fling or
 * scroll. Kind 11 records the hit handle in onDown and reads it back in onScroll, so both must see
 * the same gesture in that order. The only state held here is doubleTapDirection; unmatched kinds
 * get the base listener's defaults.
 */
package app.gesture;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.decor3.ScaleRotateView;
import app.edit.listeners.EditImageSaveListener;
import app.photo.ListenerHolder;
import app.pinch.FlingAnimator;
import app.pinch.MatrixPool;
import app.pinch.ZoomAnimator;
import app.preview.CameraController;
import com.base.common.imageanim.PinchImageView;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;
import com.alriDex.ForgroundImageView;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.image.common.RippleView;
import com.ss.camera.MainActivity;

/**
 * Gesture listener shared by several views; {@code kind} selects which
 * target type and handling applies.
 */
public final class GestureDispatcher extends GestureDetector.SimpleOnGestureListener {
    /**
     * Chooses the branch in every callback and must agree with the runtime class of target,
     * because each branch casts target without checking and a mismatch throws ClassCastException
     * during touch handling.
     */
    public final int kind;
    public final Object target;

    public GestureDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void handleEvent(MotionEvent event) {
    }

    /** Direction of the next double tap for kinds 0 and 9: 1 zooms in, -1 zooms back. */
    private int doubleTapDirection = 1;

    /** The zoom library's own gesture handling, for the kinds whose target is an ImageViewTouch. */
    private GestureDetector.SimpleOnGestureListener zoomListener() {
        // A new inner listener is built on each call, bound to target, so every forwarded callback
        // reaches the library's handling for that same view; the cast fails for any target that is
        // not an ImageViewTouch.
        return ((ImageViewTouch) target).new GestureListener();
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Kinds 2 and 10 let the view itself decide whether the down is consumed; kind 5 always
        // claims it.
        switch (kind) {
            case 2: {
                return ((VignetteImageView) target).onTouchDown(event);
            }
            case 5: {
                MainActivity activity = (MainActivity) target;
                // Dereferencing preview throws NullPointerException when it is null; otherwise the
                // down is returned as handled.
                activity.preview.getClass();
                return true;
            }
            case 10: {
                return ((ImageViewTouch) target).onDown(event);
            }
            case 11: {
                float x = event.getX();
                float y = event.getY();
                ScaleRotateView view = (ScaleRotateView) target;
                // The hit result is stored on the view rather than here because onScroll reads
                // touchHandle on every move of the same gesture; when no handle is hit, whatever
                // value hitTestHandle returns is later passed to onDragHandle.
                view.touchHandle = view.hitTestHandle(x, y);

                // 4 is the delete handle, 3 the mirror handle
                if (view.touchHandle == 4) {
                    Intent mIntent = new Intent("delete_shape");
                    // setPackage limits the broadcast to receivers in this app's package; the down
                    // is consumed, and later moves of this gesture go to the base onScroll, so no
                    // drag happens.
                    mIntent.setPackage(view.getContext().getPackageName());
                    view.getContext().sendBroadcast(mIntent);

                    return true;
                } else if (view.touchHandle == 3) {
                    Intent mIntent = new Intent("mirror_shape");
                    mIntent.setPackage(view.getContext().getPackageName());
                    view.getContext().sendBroadcast(mIntent);
                    return true;
                } else {
                    return super.onDown(event);
                }
            }
            default: {
                return super.onDown(event);
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Kind 2 reports the tap as unhandled while kinds 4 and 10 claim it; every other kind
        // returns the base value, which is false.
        switch (kind) {
            case 2: {
                return false;
            }
            case 4: {
                return true;
            }
            case 10: {
                return true;
            }
            default: {
                return super.onSingleTapUp(event);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        final Object obj = target;
        switch (kind) {
            case 0: {
                return super.onSingleTapConfirmed(event);
            }
            case 3: {
                return super.onSingleTapConfirmed(event);
            }
            case 4: {
                return true;
            }
            case 7: {
                return super.onSingleTapConfirmed(event);
            }
            case 8: {
                // The tap is claimed whether or not m is set, so nothing further handles it.
                PinchImageView pinch = (PinchImageView) obj;
                if (pinch.m != null) {
                    pinch.m.onClick(pinch);
                }
                return true;
            }
            case 9: {
                // Only kind 9 defers its confirmed single tap to the library; kinds 0, 3 and 7 use
                // the base listener, which returns false.
                return zoomListener().onSingleTapConfirmed(event);
            }
            case 10: {
                return true;
            }
            default: {
                return super.onSingleTapConfirmed(event);
            }
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        switch (kind) {
            case 0: {
                ImageViewTouch view = (ImageViewTouch) target;
                if (view.getDoubleTapEnabled()) {
                    // The parent is barred from intercepting only while the zoom is started. The
                    // bar is always lifted before returning, including when double tap is off.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    float maxScale = view.getMaxScale();
                    float targetScale;
                    // Each direction sends its own broadcast, restricted to this app's package,
                    // before the zoom is started, so the broadcast and the flip of
                    // doubleTapDirection happen together on every enabled double tap.
                    if (doubleTapDirection == 1) {
                        Intent intent = new Intent("image_double_tab_disable");
                        intent.setPackage(view.getContext().getPackageName());
                        view.getContext().sendBroadcast(intent);
                        doubleTapDirection = -1;
                        // Every other tap lands on a third of maxScale, lifted by 1 if that falls
                        // below 1. maxScale 2 gives 0.667, which becomes 1.667; maxScale 6 gives
                        // 2. The direction alternates between 1 and -1 on each enabled double tap.
                        targetScale = maxScale / 3.0F;
                    } else {
                        Intent intent = new Intent("image_double_tab_enable");
                        intent.setPackage(view.getContext().getPackageName());
                        view.getContext().sendBroadcast(intent);
                        doubleTapDirection = 1;
                        targetScale = 1.0F;
                    }
                    view.zoomTo(targetScale < 1.0F ? targetScale + 1.0F : targetScale, 200L);
                    view.invalidate();
                }
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return super.onDoubleTap(event);
            }
            case 2: {
                // Kind 2 refuses double taps, as it does single-tap-ups and flings, leaving them
                // to other handling.
                return false;
            }
            case 3: {
                // The library's own double tap: one scale-factor step up per tap until the
                // maximum, then back to 1.
                return zoomListener().onDoubleTap(event);
            }
            case 6: {
                CameraController controller = (CameraController) target;
                // A picture is taken only when the controller is not busy and the touch-capture
                // preference is "double"; a missing preference reads as "none". The double tap is
                // claimed in every case.
                if (!controller.busy) {
                    if (PreferenceManager.getDefaultSharedPreferences(controller.gestureHandler.getContext()).getString("preference_touch_capture", "none").equals("double")) {
                        controller.takePicture();
                    }
                }
                return true;
            }
            case 7: {
                ForgroundImageView view = (ForgroundImageView) target;
                if (view.doubleTapEnabled) {
                    view.setUserScaled();
                    float scale = view.getScale();
                    float targetScale = view.getMaxScale();
                    // Zooming in adds doubleTapScale while two more steps would still fit under
                    // the maximum, else it jumps to the maximum and flips direction. With scale 1,
                    // step 1 and max 4: 1 + 2 ≤ 4 gives 2; at 2, 2 + 2 ≤ 4 gives 3; at 3, 3 + 2 >
                    // 4 gives 4 and direction -1; the next tap returns to 1. This direction lives
                    // on the view, not in this class's field.
                    if (view.doubleTapDirection == 1) {
                        float step = view.doubleTapScale;
                        if (2.0F * step + scale <= targetScale) {
                            targetScale = scale + step;
                        } else {
                            view.doubleTapDirection = -1;
                        }
                    } else {
                        view.doubleTapDirection = 1;
                        targetScale = 1.0F;
                    }
                    // The target is clamped into the range from getMinScale to getMaxScale, and
                    // zoomTo receives the tap point and a 200 ms duration.
                    view.zoomTo(Math.min(view.getMaxScale(), Math.max(targetScale, view.getMinScale())), event.getX(),
                            event.getY(), 200L);
                    view.invalidate();
                }
                return super.onDoubleTap(event);
            }
            case 8: {
                PinchImageView pinch = (PinchImageView) target;
                // Runs only when q is 1, no animator in w is running and g() holds; a double tap
                // during an animation is still claimed but changes nothing.
                if (pinch.q == 1) {
                    Animator animator = pinch.w;
                    if (animator == null || !animator.isRunning()) {
                        float x = event.getX();
                        float y = event.getY();
                        if (pinch.g()) {
                            Matrix innerMatrix = MatrixPool.obtainMatrix();
                            pinch.f(innerMatrix);
                            float innerScale = MatrixPool.getMatrixScale(innerMatrix)[0];
                            Matrix outerMatrix = pinch.o;
                            // Current scale is the outer scale times innerScale. Below 4 the
                            // target is 4, otherwise innerScale; it is then capped at getMaxScale
                            // and floored at innerScale. With innerScale 0.5 and outer scale 2,
                            // current is 1 and, if the max is at least 4, the target is 4, giving
                            // ratio 4. At a current scale of 4 or more, the ratio brings the
                            // product back to innerScale.
                            float currentScale = MatrixPool.getMatrixScale(outerMatrix)[0] * innerScale;
                            float width = pinch.getWidth();
                            float height = pinch.getHeight();
                            float maxScale = pinch.getMaxScale();
                            float nextScale = 4.0F;
                            if (!(currentScale < 4.0F)) {
                                nextScale = innerScale;
                            }
                            if (!(nextScale > maxScale)) {
                                maxScale = nextScale;
                            }
                            float targetScale = !(maxScale < innerScale) ? maxScale : innerScale;
                            Matrix animEnd = MatrixPool.copyMatrix(outerMatrix);
                            float ratio = targetScale / currentScale;
                            // Scaling about the tap point keeps that point fixed, and the
                            // translation then moves it to the view centre: in a 1000-wide view a
                            // tap at x 200 is shifted by 300.
                            animEnd.postScale(ratio, ratio, x, y);
                            float halfWidth = width / 2.0F;
                            float halfHeight = height / 2.0F;
                            animEnd.postTranslate(halfWidth - x, halfHeight - y);
                            // The end matrix, combined with innerMatrix, is applied to the
                            // drawable's intrinsic bounds to find where the image would finally
                            // land, so the edge correction uses end positions rather than current
                            // ones.
                            Matrix testMatrix = MatrixPool.copyMatrix(innerMatrix);
                            testMatrix.postConcat(animEnd);
                            RectF testBound = MatrixPool.obtainRect(pinch.getDrawable().getIntrinsicWidth(),
                                    pinch.getDrawable().getIntrinsicHeight());
                            testMatrix.mapRect(testBound);
                            // With width 1000 and mapped bounds 100 to 1300, the image is wider
                            // than the view and left is positive, so postX is -100 to close the
                            // gap at the left edge; bounds 200 to 700 are narrower and get 500 -
                            // 450 = 50 to centre them.
                            float right = testBound.right;
                            float left = testBound.left;
                            float postY = 0.0F;
                            // keep the zoomed image centred or pinned to the view edges
                            float postX = right - left < width ? halfWidth - (right + left) / 2.0F
                                    : left > 0.0F ? -left : right < width ? width - right : 0.0F;
                            // Vertically the same three cases apply, against height and
                            // halfHeight.
                            float bottom = testBound.bottom;
                            float top = testBound.top;
                            if (bottom - top < height) {
                                postY = halfHeight - (bottom + top) / 2.0F;
                            } else if (top > 0.0F) {
                                postY = -top;
                            } else if (bottom < height) {
                                postY = height - bottom;
                            }
                            animEnd.postTranslate(postX, postY);
                            pinch.b();
                            pinch.w = new ZoomAnimator(pinch, outerMatrix, animEnd);
                            pinch.w.start();
                            MatrixPool.recycleRect(testBound);
                            MatrixPool.recycleMatrix(testMatrix);
                            MatrixPool.recycleMatrix(animEnd);
                            MatrixPool.recycleMatrix(innerMatrix);
                        }
                    }
                }
                return true;
            }
            case 9: {
                ImageViewTouch view = (ImageViewTouch) target;
                if (view.getDoubleTapEnabled()) {
                    float maxScale = view.getMaxScale();
                    float targetScale;
                    if (doubleTapDirection == 1) {
                        Intent intent = new Intent("image_double_tab_disable");
                        intent.setPackage(view.getContext().getPackageName());
                        view.getContext().sendBroadcast(intent);
                        doubleTapDirection = -1;
                        // Same toggle as kind 0 but with an eighth of maxScale and no change to
                        // parent interception: maxScale 4 gives 0.5, which zoomTo receives lifted
                        // to 1.5; maxScale 16 gives 2.
                        targetScale = maxScale / 8.0F;
                    } else {
                        Intent intent = new Intent("image_double_tab_enable");
                        intent.setPackage(view.getContext().getPackageName());
                        view.getContext().sendBroadcast(intent);
                        doubleTapDirection = 1;
                        targetScale = 1.0F;
                    }
                    view.zoomTo(targetScale < 1.0F ? targetScale + 1.0F : targetScale, 200L);
                    view.invalidate();
                }
                return super.onDoubleTap(event);
            }
            case 10: {
                return zoomListener().onDoubleTap(event);
            }
            default: {
                return super.onDoubleTap(event);
            }
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
        Object obj = target;
        switch (kind) {
            case 0: {
                zoomListener().onLongPress(event);
                break;
            }
            case 1: {
                // The long-click listener, when set, receives the holder's image view rather than
                // the holder itself.
                ListenerHolder holder = (ListenerHolder) obj;
                View.OnLongClickListener listener = holder.longClickListener;
                if (listener != null) {
                    listener.onLongClick(holder.getImageView());
                }
                break;
            }
            // Kind 2 ignores long presses completely, not even calling the base listener.
            case 2:
                return;
            case 3: {
                zoomListener().onLongPress(event);
                break;
            }
            case 4: {
                super.onLongPress(event);
                RippleView ripple = (RippleView) obj;
                ripple.a(event);
                ripple.b(Boolean.TRUE);
                break;
            }
            case 7: {
                ForgroundImageView view = (ForgroundImageView) obj;
                // A long click fires only on a long-clickable view and never while a pinch is in
                // progress, so holding two fingers during a scale does not trigger it.
                if (view.isLongClickable()) {
                    if (!view.scaleDetector.isInProgress()) {
                        view.setPressed(true);
                        view.performLongClick();
                    }
                }
                break;
            }
            case 8: {
                PinchImageView pinch = (PinchImageView) obj;
                if (pinch.n != null) {
                    pinch.n.onLongClick(pinch);
                }
                break;
            }
            case 9: {
                zoomListener().onLongPress(event);
                break;
            }
            case 10: {
                zoomListener().onLongPress(event);
                break;
            }
            // Kinds 5, 6 and 11, and any unknown kind, reach the base listener, whose onLongPress
            // does nothing.
            default: {
                super.onLongPress(event);
                return;
            }
        }

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (kind) {
            case 0: {
                // Flings pan only a zoomed image (scale other than 1), with one pointer and no
                // pinch in progress.
                return zoomListener().onFling(e1, e2, velocityX, velocityY);
            }
            case 2: {
                return false;
            }
            case 3: {
                return zoomListener().onFling(e1, e2, velocityX, velocityY);
            }
            case 5: {
                MainActivity activity = (MainActivity) target;
                try {
                    e1.getX(); e1.getY(); e2.getX(); e2.getY();
                    ViewConfiguration configuration = ViewConfiguration.get(activity);
                    // Thresholds are compared squared so no square root is needed. minDistance is
                    // 160 times density, truncated after adding 0.5: density 2 gives 320.5, then
                    // 320, so the finger must travel more than 320 px and the speed exceed the
                    // system minimum fling velocity.
                    int minDistance = (int) (160 * activity.density + 0.5f);
                    int minVelocity = configuration.getScaledMinimumFlingVelocity();
                    e1.getX(); e1.getY(); e2.getX(); e2.getY();
                    float diffX = e1.getX() - e2.getX();
                    float diffY = e1.getY() - e2.getY();
                    float distance_sq = diffY * diffY + diffX * diffX;
                    if (distance_sq > minDistance * minDistance) {
                        float speed_sq = velocityY * velocityY + velocityX * velocityX;
                        if (speed_sq > minVelocity * minVelocity) {
                            // If preview is null, getClass throws, the catch swallows it and the
                            // locker is left as it was; otherwise the locker view loses its touch
                            // listener and lockerActive is cleared.
                            activity.preview.getClass();
                            activity.findViewById(R.id.locker).setOnTouchListener(null);
                            activity.lockerActive = false;
                        }
                    }
                } catch (Exception ignored) { }
                // The fling is never reported as consumed, whether or not the locker was released.
                return false;
            }
            case 7: {
                ForgroundImageView view = (ForgroundImageView) target;
                // A fling pans only with scrolling enabled, one pointer in both events, no pinch
                // and a scale other than 1; then a velocity above 800 px/s on either axis scrolls
                // by half the total drag, so a drag from (100,100) to (300,160) scrolls by
                // (100,30).
                if (view.scrollEnabled && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !view.scaleDetector.isInProgress() && view.getScale() != 1.0F) {
                    float diffX = e2.getX() - e1.getX();
                    float diffY = e2.getY() - e1.getY();
                    if (Math.abs(velocityX) > 800.0F || Math.abs(velocityY) > 800.0F) {
                        view.setUserScaled();
                        view.scrollBy(diffX / 2.0F, diffY / 2.0F);
                        view.invalidate();
                        return true;
                    }
                }
                return false;
            }
            case 8: {
                PinchImageView pinch = (PinchImageView) target;
                // Starts only when q is 0, no animator in w is running and g() holds; velocities
                // are divided by 60, so 1200 px/s becomes 20.
                if (pinch.q == 0) {
                    Animator animator = pinch.w;
                    if ((animator == null || !animator.isRunning()) && pinch.g()) {
                        pinch.b();
                        pinch.x = new FlingAnimator(pinch, velocityX / 60.0f, velocityY / 60.0f);
                        pinch.x.start();
                    }
                }
                // Breaking out instead of returning sends this branch to the final return, so a
                // kind-8 fling is reported as handled whether or not an animation started.
                break;
            }
            case 9: {
                return zoomListener().onFling(e1, e2, velocityX, velocityY);
            }
            case 10: {
                return zoomListener().onFling(e1, e2, velocityX, velocityY);
            }
            default: {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (kind) {
            case 0: {
                return zoomListener().onScroll(e1, e2, distanceX, distanceY);
            }
            case 2: {
                return ((VignetteImageView) target).onTouchScroll(distanceX, distanceY);
            }
            case 3: {
                return zoomListener().onScroll(e1, e2, distanceX, distanceY);
            }
            case 7: {
                ForgroundImageView view = (ForgroundImageView) target;
                // GestureDetector gives distance as previous minus current position, so scrolling
                // by the negated values moves the image with the finger; the conditions match the
                // fling branch plus null checks on both events.
                if (view.scrollEnabled && e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !view.scaleDetector.isInProgress() && view.getScale() != 1.0F) {
                    view.setUserScaled();
                    view.scrollBy(-distanceX, -distanceY);
                    view.invalidate();
                    return true;
                }
                return false;
            }
            case 9: {
                return zoomListener().onScroll(e1, e2, distanceX, distanceY);
            }
            case 10: {
                return zoomListener().onScroll(e1, e2, distanceX, distanceY);
            }
            case 11: {
                ScaleRotateView view = (ScaleRotateView) target;
                // Delete and mirror handles act only in onDown, so their drags go to the base
                // listener and do nothing; any other touchHandle value from this gesture's onDown
                // is dragged by the latest motion at e2's position.
                if (view.touchHandle == 4) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                } else if (view.touchHandle == 3) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                } else {
                    view.onDragHandle(e2.getX(), e2.getY(), distanceX, distanceY, view.touchHandle);
                    return true;
                }
            }
            default: {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        }
    }
}
