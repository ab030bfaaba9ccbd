package callback;

/**
 * Told how a job ended: completed, or failed with an error to show.
 */
public interface ResultCallback {
    void onComplete();

    void showError();
}
