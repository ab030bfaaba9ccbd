package app.asynctask;

/**
 * Told about touches on a tilt-shift BlurImageView; the view reads its screen through it.
 */
public interface TiltShiftTouchListener {
}
