package gesture;

import android.view.Gravity;

/**
 * Settings of a zoomable gesture view: which gestures are on, how far the picture may zoom, the
 * sizes of the view and the picture, and where the picture sits in the view.
 */
public class GestureSettings {
    public boolean panEnabled = true;
    public boolean zoomEnabled = true;
    public boolean rotationEnabled;
    public float maxZoom = 2.0F;
    public float doubleTapZoom = -1.0F;
    public float overzoomFactor = 2.0F;
    /** How far the picture may be panned past the view edges, in pixels. */
    public float offsetX, offsetY;
    public float minScale;
    public float maxScale;
    public boolean overscale;
    public int gravity = Gravity.CENTER;
    public int scaleMode;
    public int boundsMode;
    public int exitMode;
    public int activeAnimations;
    public int imageWidth;
    public int imageHeight;
    public int viewportWidth;
    public int viewportHeight;
    public int viewWidth;
    public int viewHeight;
    public int rotatedViewWidth;
    public int rotatedViewHeight;
    public boolean rotated;
    public boolean areaSpecified;
    public int areaWidth;
    public int areaHeight;
    /** Run by update, so the owning view can apply changed settings. */
    public Runnable updateListener;

    /** True while any gesture is on. */
    public boolean isEnabled() {
        return panEnabled || zoomEnabled || rotationEnabled;
    }

    /** Applies changed settings to the owning view. */
    public void update() {
        if (updateListener != null) {
            updateListener.run();
        }
    }
}
