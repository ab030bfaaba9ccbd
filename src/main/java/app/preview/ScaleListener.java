/*
 * Handles pinch gestures for one of two target types, chosen by mode. Mode 0 expects an
 * app.preview.CameraController: it turns the pinch into a step along that controller's zoomRatios
 * list, then moves the zoom seekbar to match. Every other mode expects a FacePointView and scales
 * its matrix about the pinch focus. A target of the wrong type for its mode fails with a
 * ClassCastException on the first scale event.
 */
package app.preview;

import android.view.ScaleGestureDetector;
import android.widget.SeekBar;

import camera.control.CameraController;
import camera.control.CameraController2;

import com.camera.x.R;
import com.ss.camera.MainActivity;

import image.beauty.com.imagebeauty.view.FacePointView;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * 0 selects camera zoom; any other value selects FacePointView scaling.
     */
    public final int mode;
    public final Object target;

    public ScaleListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.mode) {
            case 0:
                app.preview.CameraController preview = (app.preview.CameraController) this.target;
                // Without a camera controller or zoom support the pinch is ignored but still
                // reported as handled.
                if (preview.cameraController != null && preview.supportsZoom) {
                    preview.scaleTime = System.currentTimeMillis();
                    preview.scaleEndTime = 0L;
                    float scaleFactor = scaleGestureDetector.getScaleFactor();
                    CameraController2 controller = preview.cameraController;
                    if (controller != null && preview.supportsZoom) {
                        int currentIndex = ((CameraController) controller).currentZoom;
                        // zoomRatios holds zoom values in hundredths, so 150 means 1.5x; the
                        // target is the current ratio times this event's scale factor.
                        float targetZoom = (((Integer) preview.zoomRatios.get(currentIndex)).intValue() / 100.0f) * scaleFactor;
                        int newIndex;
                        if (targetZoom <= 1.0f) {
                            newIndex = 0;
                        } else if (targetZoom >= ((Integer) preview.zoomRatios.get(preview.maxZoom)).intValue() / 100.0f) {
                            newIndex = preview.maxZoom;
                        } else {
                            // Nearest zoom step in the pinch direction, or the current one if none matches
                            newIndex = currentIndex;
                            // Example: with ratios 100, 150, 200, 300 at index 1 and factor 1.2,
                            // the target is 1.8; the upward search skips 1.5 and stops at index 2
                            // (2.0). Pinching in by 0.9 from index 2 also targets 1.8, and the
                            // downward search stops at index 1 (1.5).
                            if (scaleFactor > 1.0f) {
                                for (int index = currentIndex; index < preview.zoomRatios.size(); index++) {
                                    if (((Integer) preview.zoomRatios.get(index)).intValue() / 100.0f >= targetZoom) {
                                        newIndex = index;
                                        break;
                                    }
                                }
                            } else {
                                for (int index = currentIndex; index >= 0; index--) {
                                    if (((Integer) preview.zoomRatios.get(index)).intValue() / 100.0f <= targetZoom) {
                                        newIndex = index;
                                        break;
                                    }
                                }
                            }
                        }
                        ((Integer) preview.zoomRatios.get(currentIndex)).getClass();
                        ((Integer) preview.zoomRatios.get(newIndex)).getClass();
                        preview.zoomTo(newIndex);
                        // The seekbar holds a zoom index, not a ratio, and it is read from the
                        // activity's own preview controller after zoomTo has run.
                        MainActivity mainActivity = preview.gestureHandler.activity;
                        SeekBar seekBar = mainActivity.findViewById(R.id.zoom_seekbar);
                        CameraController2 activityController = mainActivity.preview.cameraController;
                        if (activityController != null) {
                            seekBar.setProgress(((CameraController) activityController).currentZoom);
                        }
                        seekBar.getProgress();
                    }
                }
                // Returning true makes the detector measure the next scale factor from this event,
                // so each factor is a per-step change, not a cumulative one.
                return true;
            default:
                float scaleFactor2 = scaleGestureDetector.getScaleFactor();
                FacePointView facePointView = (FacePointView) this.target;
                float currentScale = FacePointView.getScale(facePointView);
                float newScale = currentScale * scaleFactor2;
                // Keep the resulting scale within 1x..10x
                if (newScale < 1.0f) {
                    // Example: at scale 8, a factor of 1.5 would give 12, so the factor becomes 10
                    // / 8 = 1.25 and the result lands exactly on 10.
                    scaleFactor2 = 1.0f / currentScale;
                } else if (newScale > 10.0f) {
                    scaleFactor2 = 10.0f / currentScale;
                }
                facePointView.matrix.postScale(scaleFactor2, scaleFactor2, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                // inverseMatrix is rebuilt after every change, so it always undoes the current
                // matrix.
                facePointView.matrix.invert(facePointView.inverseMatrix);
                facePointView.invalidate();
                return true;
        }
    }
}
