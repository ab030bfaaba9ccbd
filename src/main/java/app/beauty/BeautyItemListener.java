package app.beauty;

/**
 * What a click works on: for a camera beauty level, the camera screen, its preview view and the
 * preference editor the level is written to; for a button of the rate dialog, that dialog and its
 * context.
 */
public final class BeautyItemListener {
    public Object activity;
    public Object surfaceView;
    public Object editor;
    public Object dialog;
    public Object context;
}
