/*
 * Tracks per-view state for a zoom transition: clamp flags, scale, translation and offsets. This
 * state is checked against the host's settings and a ZoomView's position animator. isAnimating
 * gates both reset and animateBack, and reset returns the fields to their starting values.
 */
package app.zoom;

import android.graphics.Point;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import animation.PositionAnimator;

import gesture.GestureSettings;

import transform.DetailTransformHost;
import transform.Transform;
import transform.TransformHost;

import widget.ZoomView;

public final class ViewTransitionState {
    /**
     * hasClamp reports whether either flag is set, and reset clears both.
     */
    public boolean clampX;
    public boolean clampY;
    public float scale;
    public float startX;
    public float startY;
    public float translateX;
    public float zoomFactor;
    public float offsetX;
    public float offsetY;
    public boolean flagReset;
    public final TransformHost host;
    public final ZoomView zoomView;
    public boolean flagDone;
    public boolean isDragging;
    public boolean isScaling;
    public final float minDragDistance;
    public static final RectF tmpRect = new RectF();
    public static final Point tmpPoint = new Point();

    public ViewTransitionState(View view, TransformHost transformHost) {
        float f = 1.0f;
        this.scale = f;
        this.zoomFactor = f;
        this.host = transformHost;
        // zoomView is null for any view that is not a ZoomView, and isAnimating then returns
        // false.
        this.zoomView = ((view instanceof ZoomView) ? ((ZoomView) view) : null);
        // Thirty density-independent pixels converted to screen pixels, for example 90 on a
        // display with density 3.
        this.minDragDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, view.getContext().getResources().getDisplayMetrics());
    }

    /**
     * True only when the settings are enabled, the exit mode is not 4 and a ZoomView exists whose
     * animator's animating flag is false. Disabled settings count as exit mode 4.
     */
    public final boolean isAnimating() {
        GestureSettings settings = this.host.settings;
        if ((settings.isEnabled() ? settings.exitMode : 4) != 4) {
            ZoomView zoomView = this.zoomView;
            if (zoomView != null && !zoomView.getPositionAnimator().animating) {
                return true;
            }
        }
        return false;
    }

    public final void reset() {
        // When a clamp flag is set, zoomView must be non-null, because its animator is read before
        // isAnimating is checked. Each such call decrements the host's activeAnimations count
        // once.
        if (hasClamp()) {
            TransformHost transformHost = this.host;
            if (transformHost instanceof DetailTransformHost) {
                ((DetailTransformHost) transformHost).getClass();
            }

            transformHost.settings.activeAnimations--;
            PositionAnimator positionAnimator = this.zoomView.getPositionAnimator();
            if (!positionAnimator.exiting && isAnimating()) {
                float progress = positionAnimator.position;
                // Reaching this point with progress below 0.75 throws IllegalStateException.
                if (progress < 0.75f) {
                    throw new IllegalStateException("You should call enter(...) before calling exit(...)");
                }
                Transform transform = transformHost.state;
                float scaleX = transform.scaleX;
                float scaleY = transform.scaleY;
                if (this.clampX) {
                    Transform.nearlyEquals(scaleX, this.startX);
                }

                if (this.clampY) {
                    Transform.nearlyEquals(scaleY, this.startY);
                }

                if (progress < 1.0F) {
                    PositionAnimator.checkStarted();
                    throw null;
                }
            }
        }

        // Always reached when no clamp flag is set. The fields return to their starting values:
        // flags false, scale and zoomFactor 1, translation and offsets 0.
        this.clampX = false;
        this.clampY = false;
        this.flagDone = false;
        this.scale = 1.0F;
        this.translateX = 0.0F;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.zoomFactor = 1.0F;
    }

    public final boolean hasClamp() {
        return this.clampX || this.clampY;
    }

    /**
     * Does nothing unless isAnimating holds, which also guarantees zoomView is non-null. It then
     * passes the host's current state and this.scale to the animator's setToState.
     */
    public final void animateBack() {
        if (!isAnimating()) {
            return;
        }
        ZoomView zoomView = this.zoomView;
        zoomView.getPositionAnimator().setToState(this.host.state, this.scale);
        zoomView.getPositionAnimator().getClass();
        PositionAnimator.checkStarted();
        throw null;
    }
}
