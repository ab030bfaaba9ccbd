package transform;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import gesture.GestureSettings;
import gesture.matrix.GestureDispatcher;

/**
 * Turns a view's touch events into pans and zooms of a Transform, within the limits of its
 * settings, and hands each change to its dispatchers.
 */
public class TransformHost {
    public final GestureSettings settings = new GestureSettings();
    public final Transform state = new Transform();
    private final List<GestureDispatcher> dispatchers = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public TransformHost(View view) {
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!settings.panEnabled) {
                    return false;
                }
                state.matrix.postTranslate(-dx, -dy);
                update();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!settings.zoomEnabled) {
                    return false;
                }
                float zoom = Math.max(1.0F, Math.min(settings.maxZoom, state.zoom * detector.getScaleFactor()));
                state.zoomTo(zoom, detector.getFocusX(), detector.getFocusY());
                update();
                return true;
            }
        });
    }

    public void addDispatcher(GestureDispatcher dispatcher) {
        dispatchers.add(dispatcher);
    }

    /** Feeds a touch event to the gestures; true while any gesture is on. */
    public boolean onTouch(MotionEvent event) {
        if (!settings.isEnabled()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Puts the content back at its start position. */
    public void resetState() {
        state.matrix.reset();
        state.updateFromMatrix(true, true);
        for (GestureDispatcher dispatcher : dispatchers) {
            dispatcher.resetTransform(state);
        }
    }

    /** The same as resetState, under the name most callers use. */
    public void k() {
        resetState();
    }

    /** Keeps the view covered by the zoomed content, then hands the change on. */
    private void update() {
        state.updateFromMatrix(true, false);
        float width = settings.viewWidth;
        float height = settings.viewHeight;
        float x = Math.max(width - width * state.zoom, Math.min(0.0F, state.scaleX));
        float y = Math.max(height - height * state.zoom, Math.min(0.0F, state.scaleY));
        state.matrix.postTranslate(x - state.scaleX, y - state.scaleY);
        state.updateFromMatrix(false, false);
        for (GestureDispatcher dispatcher : dispatchers) {
            dispatcher.applyTransform(state);
        }
    }
}
