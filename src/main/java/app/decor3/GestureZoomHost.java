package app.decor3;

/**
 * A container that zooms its children; getGestureZoom is the current zoom (1 = none).
 */
public interface GestureZoomHost {
    float getGestureZoom();
}
