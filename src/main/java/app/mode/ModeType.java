package app.mode;

/**
 * The shared mode object.
 */
public final class ModeType {
    public static final ModeType instance = new ModeType();
}
