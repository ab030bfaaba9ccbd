package gesture.matrix;

/**
 * Keeps the gesture in progress; reset drops it.
 */
public class GestureManager {
    public GestureSession session;

    public void reset() {
        session = null;
    }
}
