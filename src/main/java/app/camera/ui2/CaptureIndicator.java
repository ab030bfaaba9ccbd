package app.camera.ui2;

/**
 * Whether the indicator of a capture is on screen, and since when (ms, 0 when it is not).
 */
public final class CaptureIndicator {
    public boolean showing;
    public long shownAt;
}
