package app.failure;

/**
 * Told when saving could not start.
 */
public interface SaveFailureListener {
    void onSaveFailed();
}
