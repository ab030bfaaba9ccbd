package preview;

/**
 * A preview whose decoded frames are handed to its frame listener.
 */
public final class PreviewFrame {
    public Object frameListener;
}
