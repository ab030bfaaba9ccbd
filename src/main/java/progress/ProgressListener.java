package progress;

/**
 * Told a new progress value.
 */
public interface ProgressListener {

    void setProgress(int progress);
}
