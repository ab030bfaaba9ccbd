package w1;

/**
 * Listener of a seek bar's progress; the bar hands the progress to its host.
 */
public interface OnProgressChangedListener {
}
