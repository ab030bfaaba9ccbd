package gesture.matrix;

/**
 * One gesture, from the first finger down to the last one up.
 */
public class GestureSession {
}
